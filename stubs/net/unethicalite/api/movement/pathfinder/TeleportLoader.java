/* Stand-in for the game client that loads the plug-in (not the real client): teleports. */
package net.unethicalite.api.movement.pathfinder;

import net.unethicalite.client.Static;

public class TeleportLoader
{
	public static void enterHouse()
	{
		Static.getClient().act("teleport to house");
	}
}
