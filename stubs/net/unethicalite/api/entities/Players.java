/* Stand-in for the game client that loads the plug-in (not the real client): finds players in the game state. */
package net.unethicalite.api.entities;

import java.util.function.Predicate;
import net.runelite.api.Locatable;
import net.runelite.api.Player;
import net.unethicalite.client.Static;

public class Players
{
	public static Player getLocal()
	{
		return Static.getClient().localPlayer;
	}

	public static Player getNearest(Predicate<Player> filter)
	{
		return Locatable.nearest(Static.getClient().players, filter);
	}
}
