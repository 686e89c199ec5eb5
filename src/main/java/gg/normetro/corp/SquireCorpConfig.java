/*
 * Declares the user settings stored under the group "squirecorp": which saved loadout to withdraw
 * when banking, which saved gear to wear for each of the three special attack weapons, and the
 * limits for drinking a boost, eating and looting. Each default holds until a value is stored
 * under the same key name, as the tests do through ConfigManager.setConfiguration.
 */
package gg.normetro.corp;

import net.runelite.client.config.Config;
import net.runelite.client.config.ConfigGroup;
import net.runelite.client.config.ConfigItem;
import net.runelite.client.plugins.squire.SavedLoadout;

@ConfigGroup("squirecorp")
public interface SquireCorpConfig extends Config
{
	@ConfigItem(keyName = "bankLoadout", name = "Bank loadout", description = "The saved loadout to withdraw when banking")
	default SavedLoadout bankLoadout()
	{
		// A loadout naming nothing is the "none chosen" case; with it the bank check does not
		// start banking.
		return new SavedLoadout(null);
	}

	@ConfigItem(keyName = "dwhLoadout", name = "Hammer loadout", description = "The saved gear to special attack with the hammer")
	default SavedLoadout dwhLoadout()
	{
		return new SavedLoadout(null);
	}

	@ConfigItem(keyName = "arcLightLoadout", name = "Arclight loadout", description = "The saved gear to special attack with arclight")
	default SavedLoadout arcLightLoadout()
	{
		return new SavedLoadout(null);
	}

	@ConfigItem(keyName = "bgsLoadout", name = "Godsword loadout", description = "The saved gear to special attack with the godsword")
	default SavedLoadout bgsLoadout()
	{
		return new SavedLoadout(null);
	}

	@ConfigItem(keyName = "boostPercentage", name = "Boost percentage", description = "Drink a boost when the boost is at or below this percentage of the level")
	default int boostPercentage()
	{
		return 5;
	}

	@ConfigItem(keyName = "eatAt", name = "Eat at", description = "Eat when hitpoints are at or below this")
	default int eatAt()
	{
		return 50;
	}

	/**
	 * The comparison is strictly greater: 11 Magic logs at 1,000 each, worth 11,000, are looted
	 * under this default, but not once the threshold is set to 20,000.
	 */
	@ConfigItem(keyName = "lootThreshold", name = "Loot threshold", description = "Only loot stacks worth more than this")
	default int lootThreshold()
	{
		return 10000;
	}
}
