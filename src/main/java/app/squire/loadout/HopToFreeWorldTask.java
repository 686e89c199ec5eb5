/*
 * Hops to a random world once a hop has been requested and a matching object is nearby. When the
 * client reports that it is hopping, the task writes to the request flag again. That flag lives in
 * the injected corp object, and this task is declared blocking at the highest priority.
 */
package app.squire.loadout;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.corp.SquireCorp;

import net.runelite.api.GameState;
import net.runelite.api.World;
import net.runelite.api.events.GameStateChanged;
import net.runelite.client.eventbus.Subscribe;
import net.unethicalite.api.game.Worlds;

@TaskDesc(name = "Hopping for free world", priority = Integer.MAX_VALUE, blocking = true, register = true)
public class HopToFreeWorldTask extends BaseTravelTask {

    @Inject
    private SquireCorp corp;

    @Override
    public boolean run() {
    	if (isZero(corp.isHopNeeded() ? 1 : 0)) {
    		return intConstants[0] != 0;
    	}
    	if (isZero(isPortalNearby() ? 1 : 0)) {
    		return intConstants[0] != 0;
    	}
        // Only worlds that are both normal and members qualify; with none available the task does
        // nothing on this pass.
        World hopWorld = Worlds.getRandom(world -> {
			return isNonZero(world.isNormal() ? 1 : 0) && isNonZero(world.isMembers() ? 1 : 0);
		});
        if (isNull(hopWorld)) {
            return intConstants[0] != 0;
        }
        // Opening the hopper uses up a pass of its own, so the hop happens on a later call once
        // the hopper reports open.
        if (isZero(Worlds.isHopperOpen() ? 1 : 0)) {
            Worlds.openHopper();
            return intConstants[1] != 0;
        }
        Worlds.hopTo(hopWorld);
        return intConstants[1] != 0;
    }

    @Subscribe
    public void onGameStateChanged(GameStateChanged e) {
    	// Identity comparison is exact for enum constants; on hopping, the flag receives the
    	// intConstants[0] outcome.
    	if (isSame(e.getGameState(), GameState.HOPPING)) {
    		corp.setHopNeeded(intConstants[0] != 0);
    	}
    }
     private static int[] intConstants;
     private static boolean isNonZero(int n) {
          if (n != 0)
              return true;
          return false;
    }
     private static boolean isNull(Object o) {
          if (o == null)
              return true;
          return false;
    }
     private static boolean isZero(int n) {
          if (n == 0)
              return true;
          return false;
    }
     private static boolean isSame(Object o, Object o2) {
          if (o == o2)
              return true;
          return false;
    }
     private static void initIntConstants() {
          intConstants = new int[2];
          intConstants[0] = (27 + 164 - 128 + 128 ^ 141 + 32 - 138 + 122) & (2 ^ 0x71 ^ (0x3b ^ 0x6a) ^ -" ".length());
          intConstants[1] = " ".length();
    }
     static {
          initIntConstants();
    }
}
