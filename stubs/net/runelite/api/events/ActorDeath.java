/* Stand-in for the game client that loads the plug-in (not the real client): the event posted when an actor dies. */
package net.runelite.api.events;

import net.runelite.api.Actor;

public class ActorDeath
{
	private final Actor actor;

	public ActorDeath(Actor actor)
	{
		this.actor = actor;
	}

	public Actor getActor()
	{
		return actor;
	}
}
