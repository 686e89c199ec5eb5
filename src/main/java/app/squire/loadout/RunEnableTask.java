package app.squire.loadout;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Enabling run")
public class RunEnableTask extends Task {

    private static int[] constants;

    static {
        initConstants();
    }

    private static boolean isZero(int value) {
        return value == 0;
    }

    private static void initConstants() {
        (constants = new int[3])[0] = (8 ^ 2);
        constants[1] = ((8 ^ 0x53 ^ (0x27 ^ 0x36)) & (188 + 174 - 174 + 28 ^ 77 + 39 - -28 + 2 ^ -" ".length()));
        constants[2] = " ".length();
    }

    @Override
    public boolean run() {
        if (isZero(Movement.isRunEnabled() ? 1 : 0) && !intLessThan(Movement.getRunEnergy(), constants[0])) {
            Movement.toggleRun();
            return constants[2] != 0;
        }
        return constants[1] != 0;
    }

    private static boolean intLessThan(int left, int right) {
        return left < right;
    }
}
