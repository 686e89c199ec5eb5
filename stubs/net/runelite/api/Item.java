/* Stand-in for the game client that loads the plug-in (not the real client): an item held in the inventory, equipment or bank. */
package net.runelite.api;

import java.util.Arrays;
import net.unethicalite.client.Static;

public class Item
{
	private final int id;
	public int quantity;

	public Item(int id, int quantity)
	{
		this.id = id;
		this.quantity = quantity;
	}

	public int getId()
	{
		return id;
	}

	public int getQuantity()
	{
		return quantity;
	}

	public String getName()
	{
		return Static.getClient().getItemDefinition(id).getName();
	}

	public boolean isTradable()
	{
		return Static.getClient().getItemDefinition(id).isTradable();
	}

	public boolean hasAction(String... actions)
	{
		return Arrays.stream(Static.getClient().getItemDefinition(id).getInventoryActions())
			.anyMatch(Arrays.asList(actions)::contains);
	}

	/**
	 * Records only; the real interact performs the action.
	 */
	public void interact(String action)
	{
		Static.getClient().act(getName() + ": " + action);
	}
}
