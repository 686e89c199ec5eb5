/* Stand-in for the game client that loads the plug-in (not the real client): banks the walker can go to. */
package net.unethicalite.api.movement.pathfinder.model;

import java.util.Arrays;
import java.util.Comparator;
import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

public enum BankLocation
{
	CASTLE_WARS_BANK(new WorldArea(2442, 3082, 3, 4, 0)),
	FEROX_ENCLAVE_BANK(new WorldArea(3127, 3627, 5, 5, 0));

	private final WorldArea area;

	BankLocation(WorldArea area)
	{
		this.area = area;
	}

	public WorldArea getArea()
	{
		return area;
	}

	public static BankLocation getNearestCommon()
	{
		WorldPoint here = Static.getClient().localPlayer.getWorldLocation();
		return Arrays.stream(values()).min(Comparator.comparingInt(bank -> bank.area.toWorldPointList().stream()
			.mapToInt(here::distanceTo).min().orElse(Integer.MAX_VALUE))).orElse(null);
	}
}
