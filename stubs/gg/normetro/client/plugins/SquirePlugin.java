/* Stand-in for the game client that loads the plug-in (not the real client): the base of the client's plug-ins, a Guice module whose start runs its tasks. */
package gg.normetro.client.plugins;

import com.google.inject.Binder;
import com.google.inject.Inject;
import com.google.inject.Injector;
import com.google.inject.Module;
import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.client.plugins.fw.TaskManager;
import java.time.Instant;
import net.runelite.client.eventbus.EventBus;

public abstract class SquirePlugin implements Module
{
	private final TaskManager manager = new TaskManager();
	private Instant started;
	public boolean paintDisabled;

	@Inject
	private Injector injector;

	@Inject
	private EventBus eventBus;

	protected abstract Class<?>[] tasks();

	protected abstract void onStart();

	protected abstract void onStop();

	@Override
	public void configure(Binder binder)
	{
	}

	public void startUp()
	{
		for (Class<?> type : tasks())
		{
			Task task = (Task) injector.getInstance(type);
			manager.add(task);
			if (type.getAnnotation(TaskDesc.class).register())
			{
				eventBus.register(task);
			}
		}
		eventBus.register(manager);
		eventBus.register(this);
		started = Instant.now();
		onStart();
	}

	public void shutDown()
	{
		eventBus.unregister(this);
		eventBus.unregister(manager);
		manager.getTasks().forEach(eventBus::unregister);
		manager.clear();
		onStop();
	}

	public TaskManager getManager()
	{
		return manager;
	}

	public Instant getStarted()
	{
		return started;
	}

	public boolean isPaintDisabled()
	{
		return paintDisabled;
	}
}
