/* Stand-in for the game client that loads the plug-in (not the real client): a player or NPC in the world. */
package net.runelite.api;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

public abstract class Actor implements Locatable
{
	public String name;
	public WorldPoint location;
	public Actor interacting;
	public int animation = -1;
	public boolean dead;

	protected Actor(String name, WorldPoint location)
	{
		this.name = name;
		this.location = location;
	}

	public String getName()
	{
		return name;
	}

	@Override
	public WorldPoint getWorldLocation()
	{
		return location;
	}

	public Actor getInteracting()
	{
		return interacting;
	}

	public boolean isDead()
	{
		return dead;
	}

	public boolean isIdle()
	{
		return animation == -1;
	}

	/**
	 * Records only; the real interact performs the action.
	 */
	public void interact(String action)
	{
		Static.getClient().act(name + ": " + action);
	}
}
