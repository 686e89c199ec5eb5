/* Stand-in for the game client that loads the plug-in (not the real client): finds items on the ground in the game state. */
package net.unethicalite.api.entities;

import java.util.function.Predicate;
import net.runelite.api.Locatable;
import net.runelite.api.TileItem;
import net.unethicalite.client.Static;

public class TileItems
{
	public static TileItem getNearest(Predicate<TileItem> filter)
	{
		return Locatable.nearest(Static.getClient().groundItems, filter);
	}
}
