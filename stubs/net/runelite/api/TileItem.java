/* Stand-in for the game client that loads the plug-in (not the real client): an item lying on the ground. */
package net.runelite.api;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

public class TileItem implements Locatable
{
	private final int id;
	private final int quantity;
	private final WorldPoint location;

	public TileItem(int id, int quantity, WorldPoint location)
	{
		this.id = id;
		this.quantity = quantity;
		this.location = location;
	}

	public int getId()
	{
		return id;
	}

	public int getQuantity()
	{
		return quantity;
	}

	@Override
	public WorldPoint getWorldLocation()
	{
		return location;
	}

	/**
	 * Records only; the real one performs it.
	 */
	public void interact(String action)
	{
		Static.getClient().act(Static.getClient().getItemDefinition(id).getName() + " on the ground: " + action);
	}
}
