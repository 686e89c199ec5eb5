/* Stand-in for the game client that loads the plug-in (not the real client): an item's definition. */
package net.runelite.api;

public class ItemComposition
{
	private final String name;
	private final int price;
	private final boolean tradable;
	private final String[] inventoryActions;

	public ItemComposition(String name, int price, boolean tradable, String... inventoryActions)
	{
		this.name = name;
		this.price = price;
		this.tradable = tradable;
		this.inventoryActions = inventoryActions;
	}

	public String getName()
	{
		return name;
	}

	public int getPrice()
	{
		return price;
	}

	public boolean isTradable()
	{
		return tradable;
	}

	public String[] getInventoryActions()
	{
		return inventoryActions;
	}
}
