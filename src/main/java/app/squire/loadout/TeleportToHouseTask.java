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
        	if (isNonZero4(isBusy() ? 1 : 0)) {
        		return intConstants4[0] != 0;
        	}
        	if (isNonZero4(corp.isFightActive() ? 1 : 0)) {
        		return intConstants4[0] != 0;
        	}
        	if (isNonZero4(corp.isBanking() ? 1 : 0)) {
        		return intConstants4[0] != 0;
        	}
    	}
    	if (isNonZero4(isPortalNearby() ? 1 : 0)) {
    		return intConstants4[0] != 0;
    	}
    	TeleportLoader.enterHouse();
    	return intConstants4[1] != 0;
    }
     private static int[] intConstants4;
     private static boolean isZero(int n) {
          if (n == 0)
              return true;
          return false;
    }
     private static void initIntConstants4() {
          intConstants4 = new int[2];
          intConstants4[0] = (0x1C ^ 0x46) & ~(0x5D ^ 0x7);
          intConstants4[1] = " ".length();
    }
     static {
          initIntConstants4();
    }
     private static boolean isNonZero4(int n) {
          if (n != 0)
              return true;
          return false;
    }
     public TeleportToHouseTask() {
    }
}
