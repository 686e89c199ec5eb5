/* Stand-in for the game client that loads the plug-in (not the real client): one step of a plug-in's work, run by the task manager. */
package gg.normetro.client.plugins.fw;

public abstract class Task
{
	TaskManager manager;

	// Acts when it should; true when it did
	public abstract boolean run();

	// Holds the task manager for the given number of ticks
	public void sleep(int ticks)
	{
		manager.sleep(ticks);
	}
}
