/* Stand-in for the game client that loads the plug-in (not the real client): anything that stands on a tile of the world. */
package net.runelite.api;

import java.util.Collection;
import java.util.Comparator;
import java.util.function.Predicate;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

public interface Locatable
{
	WorldPoint getWorldLocation();

	// The one of the given things that matches and stands nearest the local player, or null
	static <T extends Locatable> T nearest(Collection<T> all, Predicate<? super T> filter)
	{
		Player local = Static.getClient().localPlayer;
		return all.stream().filter(filter)
			.min(Comparator.comparingInt(thing -> thing.getWorldLocation().distanceTo(local))).orElse(null);
	}
}
