/* Stand-in for the game client that loads the plug-in (not the real client): the player's health, special attack and boosts. */
package net.unethicalite.api.game;

import net.runelite.api.Client;
import net.runelite.api.Item;
import net.runelite.api.Skill;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.client.Static;

public class Combat
{
	public static int getCurrentHealth()
	{
		return Skills.getBoostedLevel(Skill.HITPOINTS);
	}

	public static int getMissingHealth()
	{
		return Skills.getLevel(Skill.HITPOINTS) - getCurrentHealth();
	}

	public static int getSpecEnergy()
	{
		return Static.getClient().specEnergy;
	}

	public static boolean isSpecEnabled()
	{
		return Static.getClient().specEnabled;
	}

	public static void toggleSpec()
	{
		Client client = Static.getClient();
		client.specEnabled = !client.specEnabled;
		client.act("special attack " + (client.specEnabled ? "on" : "off"));
	}

	// Drinks a potion from the inventory when the strength boost is at or below the percentage of the level
	public static boolean drinkBoostingPotion(int boostPercentage)
	{
		int level = Skills.getLevel(Skill.STRENGTH);
		if (Skills.getBoostedLevel(Skill.STRENGTH) - level > level * boostPercentage / 100)
		{
			return false;
		}
		Item potion = Inventory.getFirst(item -> item.hasAction("Drink"));
		if (potion == null)
		{
			return false;
		}
		potion.interact("Drink");
		return true;
	}
}
