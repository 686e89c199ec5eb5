/*
 * Enters the house through TeleportLoader unless a matching object is already nearby. While no hop
 * is pending, it also waits when the player is busy, fighting or banking; a pending hop skips
 * those three checks.
 */
package app.squire.loadout;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.corp.SquireCorp;

import net.unethicalite.api.movement.pathfinder.TeleportLoader;

@TaskDesc(name = "Teleporting to house")
public class TeleportToHouseTask extends BaseTravelTask {

    @Inject
    private SquireCorp corp;

    @Override
    public boolean run() {
    	if (isZero(corp.isHopNeeded() ? 1 : 0)) {
        	if (isNonZero(isBusy() ? 1 : 0)) {
        		return intConstants[0] != 0;
        	}
        	if (isNonZero(corp.isFightActive() ? 1 : 0)) {
        		return intConstants[0] != 0;
        	}
        	if (isNonZero(corp.isBanking() ? 1 : 0)) {
        		return intConstants[0] != 0;
        	}
    	}
    	if (isNonZero(isPortalNearby() ? 1 : 0)) {
    		return intConstants[0] != 0;
    	}
    	// Only this path returns true, after starting the house entry; every earlier exit returns
    	// the intConstants[0] outcome.
    	TeleportLoader.enterHouse();
    	return intConstants[1] != 0;
    }
     private static int[] intConstants;
     private static boolean isZero(int n) {
          if (n == 0)
              return true;
          return false;
    }
     private static void initIntConstants() {
          intConstants = new int[2];
          intConstants[0] = (0x1C ^ 0x46) & ~(0x5D ^ 0x7);
          intConstants[1] = " ".length();
    }
     static {
          initIntConstants();
    }
     private static boolean isNonZero(int n) {
          if (n != 0)
              return true;
          return false;
    }
     public TeleportToHouseTask() {
    }
}
