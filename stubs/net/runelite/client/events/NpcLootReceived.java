/* Stand-in for the game client that loads the plug-in (not the real client): the event posted when an NPC drops loot for the player. */
package net.runelite.client.events;

import java.util.Collection;
import net.runelite.client.game.ItemStack;

public class NpcLootReceived
{
	private final Collection<ItemStack> items;

	public NpcLootReceived(Collection<ItemStack> items)
	{
		this.items = items;
	}

	public Collection<ItemStack> getItems()
	{
		return items;
	}
}
