/* Stand-in for the game client that loads the plug-in (not the real client): the world list and hopping. */
package net.unethicalite.api.game;

import java.util.List;
import java.util.concurrent.ThreadLocalRandom;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import net.runelite.api.Client;
import net.runelite.api.World;
import net.unethicalite.client.Static;

public class Worlds
{
	// A random world, other than the current one, that matches; null when none does
	public static World getRandom(Predicate<World> filter)
	{
		Client client = Static.getClient();
		List<World> matches = client.worlds.stream().filter(world -> world != client.world).filter(filter)
			.collect(Collectors.toList());
		return matches.isEmpty() ? null : matches.get(ThreadLocalRandom.current().nextInt(matches.size()));
	}

	public static boolean isHopperOpen()
	{
		return Static.getClient().hopperOpen;
	}

	public static void openHopper()
	{
		Static.getClient().hopperOpen = true;
		Static.getClient().act("open world hopper");
	}

	public static void hopTo(World world)
	{
		Static.getClient().world = world;
		Static.getClient().act("hop to " + world);
	}
}
