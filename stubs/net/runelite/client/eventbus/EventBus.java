/* Stand-in for the game client that loads the plug-in (not the real client): hands each posted event to the subscribers that take its type. */
package net.runelite.client.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

public class EventBus
{
	private final Map<Object, List<Method>> subscribers = new IdentityHashMap<>();

	public synchronized void register(Object subscriber)
	{
		List<Method> methods = new ArrayList<>();
		for (Class<?> type = subscriber.getClass(); type != null; type = type.getSuperclass())
		{
			for (Method method : type.getDeclaredMethods())
			{
				if (method.isAnnotationPresent(Subscribe.class) && method.getParameterCount() == 1)
				{
					method.setAccessible(true);
					methods.add(method);
				}
			}
		}
		subscribers.put(subscriber, methods);
	}

	public synchronized void unregister(Object subscriber)
	{
		subscribers.remove(subscriber);
	}

	public void post(Object event)
	{
		List<Map.Entry<Object, List<Method>>> current;
		synchronized (this)
		{
			current = new ArrayList<>(subscribers.entrySet());
		}
		for (Map.Entry<Object, List<Method>> subscriber : current)
		{
			for (Method method : subscriber.getValue())
			{
				// Matches subtypes too; RuneLite delivers only to the event's exact class.
				if (!method.getParameterTypes()[0].isInstance(event))
				{
					continue;
				}
				try
				{
					method.invoke(subscriber.getKey(), event);
				}
				catch (InvocationTargetException | IllegalAccessException e)
				{
					Throwable cause = e instanceof InvocationTargetException ? e.getCause() : e;
					System.err.println("Uncaught exception in event subscriber " + method.getDeclaringClass().getSimpleName()
						+ "." + method.getName() + ": " + cause + " at " + cause.getStackTrace()[0]);
				}
			}
		}
	}
}
