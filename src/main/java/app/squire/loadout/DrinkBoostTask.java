/*
 * Drinks a boosting potion in combat: run() acts only when hasTargetRegion passes and the local
 * player is interacting with something, then returns Combat.drinkBoostingPotion's result for
 * config.boostPercentage().
 */
package app.squire.loadout;

import gg.normetro.client.plugins.fw.TaskDesc;

import net.unethicalite.api.entities.Players;
import net.unethicalite.api.game.Combat;

@TaskDesc(name = "Drinking boost")
public class DrinkBoostTask extends NpcTask
{
    @Override
    public boolean run() {
        if (isZero(hasTargetRegion() ? 1 : 0)) {
            return false;
        }
        if (isNull(Players.getLocal().getInteracting())) {
            return false;
        }
        return Combat.drinkBoostingPotion(config.boostPercentage());
    }

    private static boolean isZero(int arg0) {
        return arg0 == 0;
    }

    private static boolean isNull(Object arg0) {
        return arg0 == null;
    }
}
