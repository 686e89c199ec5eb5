/* Stand-in for the game client that loads the plug-in (not the real client): finds projectiles in the game state. */
package net.unethicalite.api.entities;

import java.util.Arrays;
import net.runelite.api.Locatable;
import net.runelite.api.Projectile;
import net.unethicalite.client.Static;

public class Projectiles
{
	public static Projectile getNearest(int... ids)
	{
		return Locatable.nearest(Static.getClient().projectiles,
			projectile -> Arrays.stream(ids).anyMatch(id -> id == projectile.getId()));
	}
}
