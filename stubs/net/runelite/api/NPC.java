/* Stand-in for the game client that loads the plug-in (not the real client): a non-player character. */
package net.runelite.api;

import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;

public class NPC extends Actor
{
	public final int id;
	public final int size;
	// Health as a share of 255, or -1 while no health bar shows
	public int healthRatio = -1;

	public NPC(int id, String name, WorldPoint location, int size)
	{
		super(name, location);
		this.id = id;
		this.size = size;
	}

	public int getHealthRatio()
	{
		return healthRatio;
	}

	public WorldArea getWorldArea()
	{
		return new WorldArea(location.getX(), location.getY(), size, size, location.getPlane());
	}
}
