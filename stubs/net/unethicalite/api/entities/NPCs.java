/* Stand-in for the game client that loads the plug-in (not the real client): finds NPCs in the game state. */
package net.unethicalite.api.entities;

import java.util.Arrays;
import net.runelite.api.Locatable;
import net.runelite.api.NPC;
import net.unethicalite.client.Static;

public class NPCs
{
	public static NPC getNearest(String... names)
	{
		return Locatable.nearest(Static.getClient().npcs, npc -> Arrays.asList(names).contains(npc.getName()));
	}
}
