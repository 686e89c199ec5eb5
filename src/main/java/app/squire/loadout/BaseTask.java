package app.squire.loadout;

import gg.normetro.client.plugins.fw.Task;

import net.unethicalite.api.entities.Players;

/**
 * Adds one shared idle check to the framework's Task.
 */
public abstract class BaseTask extends Task {

    // True while the local player is not idle
    protected boolean isBusy() {
        return !Players.getLocal().isIdle();
    }
}
