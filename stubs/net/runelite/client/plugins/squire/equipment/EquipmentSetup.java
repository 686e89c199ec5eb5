/* Stand-in for the game client that loads the plug-in (not the real client): saved gear: the item id of each equipment slot, in slot order, -1 where it is empty. */
package net.runelite.client.plugins.squire.equipment;

public class EquipmentSetup
{
	private final int[] ids;

	public EquipmentSetup(int... ids)
	{
		this.ids = ids;
	}

	public int[] getIds()
	{
		return ids;
	}
}
