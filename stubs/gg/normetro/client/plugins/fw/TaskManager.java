/* Stand-in for the game client that loads the plug-in (not the real client): runs a plug-in's tasks on each game tick, highest priority first. */
package gg.normetro.client.plugins.fw;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import net.runelite.api.events.GameTick;
import net.runelite.client.eventbus.Subscribe;

public class TaskManager
{
	private final List<Task> tasks = new ArrayList<>();
	private String currentTask;
	private int sleepTicks;

	public void add(Task task)
	{
		task.manager = this;
		tasks.add(task);
		tasks.sort(Comparator.comparingInt((Task each) -> describe(each).priority()).reversed());
	}

	public void clear()
	{
		tasks.clear();
		currentTask = null;
		sleepTicks = 0;
	}

	public List<Task> getTasks()
	{
		return tasks;
	}

	public String getCurrentTask()
	{
		return currentTask;
	}

	void sleep(int ticks)
	{
		sleepTicks = Math.max(sleepTicks, ticks);
	}

	@Subscribe
	public void onGameTick(GameTick event)
	{
		if (sleepTicks > 0)
		{
			sleepTicks--;
			return;
		}
		for (Task task : tasks)
		{
			TaskDesc desc = describe(task);
			boolean acted;
			try
			{
				acted = task.run();
			}
			catch (RuntimeException e)
			{
				System.err.println("Task '" + desc.name() + "' failed: " + e + " at " + e.getStackTrace()[0]);
				acted = false;
			}
			if (acted)
			{
				currentTask = desc.name();
				if (desc.blocking())
				{
					return;
				}
			}
		}
	}

	private static TaskDesc describe(Task task)
	{
		return task.getClass().getAnnotation(TaskDesc.class);
	}
}
