/* Stand-in for the game client that loads the plug-in (not the real client): whether tiles can be reached from where the player stands. */
package net.unethicalite.api.movement;

import net.runelite.api.Locatable;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

public class Reachable
{
	public static boolean isWalkable(WorldPoint point)
	{
		return !Static.getClient().unreachable.contains(point);
	}

	public static boolean isInteractable(Locatable thing)
	{
		return isWalkable(thing.getWorldLocation());
	}
}
