/* Stand-in for the game client that loads the plug-in (not the real client): the player's prayers. */
package net.unethicalite.api.widgets;

import java.util.List;
import net.runelite.api.Client;
import net.runelite.api.Prayer;
import net.runelite.api.Skill;
import net.unethicalite.api.game.Skills;
import net.unethicalite.client.Static;

public class Prayers
{
	public static int getPoints()
	{
		return Skills.getBoostedLevel(Skill.PRAYER);
	}

	// The best melee prayer the player's prayer level allows
	public static List<Prayer> getMeleePrayer()
	{
		return List.of(Skills.getLevel(Skill.PRAYER) >= 70 ? Prayer.PIETY : Prayer.ULTIMATE_STRENGTH);
	}

	// Switches the prayers on for this tick, off and on again where already on; false without prayer points
	public static boolean flick(List<Prayer> prayers)
	{
		if (getPoints() <= 0)
		{
			return false;
		}
		Static.getClient().activePrayers.addAll(prayers);
		Static.getClient().act("flick " + prayers);
		return true;
	}

	public static void disableAll()
	{
		Client client = Static.getClient();
		if (!client.activePrayers.isEmpty())
		{
			client.activePrayers.clear();
			client.act("prayers off");
		}
	}
}
