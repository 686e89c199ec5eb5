/* Stand-in for the game client that loads the plug-in (not the real client): a saved inventory: the item id of each slot, -1 where it is empty. */
package net.runelite.client.plugins.squire.inventory;

public class InventorySetup
{
	private final int[] ids;

	public InventorySetup(int... ids)
	{
		this.ids = ids;
	}

	public int[] getIds()
	{
		return ids;
	}
}
