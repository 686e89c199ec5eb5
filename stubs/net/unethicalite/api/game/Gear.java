/* Stand-in for the game client that loads the plug-in (not the real client): wears saved gear. */
package net.unethicalite.api.game;

import java.util.Arrays;
import java.util.Map;
import net.runelite.api.Client;
import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.Item;
import net.runelite.client.plugins.squire.equipment.EquipmentSetup;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.client.Static;

public class Gear
{
	// True when every given item is worn
	public static boolean isEquipped(int... ids)
	{
		Map<EquipmentInventorySlot, Item> equipment = Static.getClient().equipment;
		return Arrays.stream(ids).allMatch(id -> id == -1
			|| equipment.values().stream().anyMatch(item -> item.getId() == id));
	}

	// Wears each item of the setup found in the inventory, putting what its slot held into the inventory
	public static void swapTo(EquipmentSetup setup)
	{
		Client client = Static.getClient();
		EquipmentInventorySlot[] slots = EquipmentInventorySlot.values();
		int[] ids = setup.getIds();
		for (int slot = 0; slot < ids.length; slot++)
		{
			int id = ids[slot];
			Item item = id == -1 ? null : Inventory.getFirst(id);
			if (item == null)
			{
				continue;
			}
			client.inventory.remove(item);
			Item worn = client.equipment.put(slots[slot], item);
			if (worn != null)
			{
				client.inventory.add(worn);
			}
			client.act(item.getName() + ": Wear");
		}
	}
}
