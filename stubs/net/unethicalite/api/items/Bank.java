/* Stand-in for the game client that loads the plug-in (not the real client): the player's bank. */
package net.unethicalite.api.items;

import net.runelite.api.Client;
import net.runelite.api.TileObject;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.movement.Reachable;
import net.unethicalite.client.Static;

public class Bank
{
	// True when the bank is open; otherwise opens the nearest reachable bank, ready on the next call
	public static boolean open()
	{
		Client client = Static.getClient();
		if (client.bankOpen)
		{
			return true;
		}
		TileObject booth = TileObjects.getNearest(object -> object.hasAction("Bank"));
		if (booth != null && Reachable.isInteractable(booth))
		{
			booth.interact("Bank");
			client.bankOpen = true;
		}
		return false;
	}
}
