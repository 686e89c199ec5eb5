/* Stand-in for the game client that loads the plug-in (not the real client): item prices. */
package net.unethicalite.api.game;

import net.unethicalite.client.Static;

public class Prices
{
	public static int getItemPrice(int id)
	{
		return Static.getClient().getItemDefinition(id).getPrice();
	}
}
