/*
 * Handles a core NPC while the NPC from the inherited findNearestNpc is present. It also reacts to
 * one projectile id and to NPC spawns. With a reachable core, run leaves for the house when health
 * is below 45. Otherwise it interacts with the core when standing on its tile, or steps away when
 * one tile off. With no reachable core, projectile 319 triggers an interaction with inventory item
 * 11804. onNpcSpawned is an event-bus handler: for a spawn on the player's own tile whose name
 * differs from entry 3, it uses the same item, then interacts with the new NPC. All six names and
 * actions come from a table filled once at class load.
 */
package app.squire.loadout;

import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.NpcSpawned;
import net.runelite.client.eventbus.Subscribe;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.Projectiles;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.movement.Reachable;
import net.unethicalite.api.movement.pathfinder.TeleportLoader;

@TaskDesc(name = "Killing core", priority = 500, blocking = true, register = true)
public class KillingCoreTask extends NpcTask {
    /**
     * This is the only projectile id the fallback branch in run looks for.
     */
    private static final int projectileId = 319;
    private static String[] strings;

    static {
        initStrings();
    }

    // Fills the string table from its encrypted form at class load.
    private static void initStrings() {
        strings = new String[6];
        strings[0] = decryptDes("", "");
        strings[1] = decryptDes("", "");
        strings[2] = decryptXor("", "");
        strings[3] = decryptXor("", "");
        strings[4] = decryptXor("", "");
        strings[5] = decryptXor("", "");
    }

    @Subscribe
    public void onNpcSpawned(NpcSpawned npcSpawned) {
        NPC npc = npcSpawned.getNpc();
        // Spawns named as entry 3 are ignored before the location is compared.
        if (npc.getName().equals(strings[3])) {
            return;
        }
        // WorldPoint equality compares x, y and plane, so only a spawn exactly on the local
        // player's tile passes.
        if (!npc.getWorldLocation().equals(Players.getLocal().getWorldLocation())) {
            return;
        }
        // If the item is held, its interaction is issued before the NPC one. Without it, the
        // spawned NPC is still targeted.
        Item godsword = Inventory.getFirst(11804);
        if (godsword != null) {
            godsword.interact(strings[4]);
        }
        npc.interact(strings[5]);
    }

    // Base64-decodes the input, then XORs it with the repeating key.
    private static String decryptXor(String encoded, String key) {
        // The decoded bytes are turned back into UTF-8 characters before the XOR, so the key is
        // applied per char, not per byte.
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)),
                StandardCharsets.UTF_8);
        StringBuilder builder = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = 0;
        char[] chars = encoded.toCharArray();
        int length = chars.length;
        int i = 0;
        while (i < length) {
            char c = chars[i];
            // The modulo wraps the key. With a 3-char key, positions 0, 1, 2, 3 use key chars 0,
            // 1, 2, 0.
            builder.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
            keyIndex++;
            i++;
        }
        return String.valueOf(builder);
    }

    // DES-decrypts Base64 input with a key taken from the first 8 bytes of the key's digest.
    private static String decryptDes(String encoded, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), 8), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public boolean run() {
        // No action is taken unless findNearestNpc finds an NPC. Its area is also used below, so
        // the step-away tile stays outside it.
        NPC npc = this.findNearestNpc();
        if (npc == null) {
            return false;
        }
        NPC core = NPCs.getNearest(strings[0]);
        // A core that exists but fails Reachable.isInteractable falls through to the projectile
        // check.
        if (core != null && Reachable.isInteractable(core)) {
            // Health is checked before any core action. At 44 or lower, the task enters the house
            // and returns false even with the core adjacent.
            if (Combat.getCurrentHealth() < 45) {
                TeleportLoader.enterHouse();
                return false;
            }
            // The distance is zero only when the player shares the core's tile, and only then is
            // entry 2 sent to the core.
            if (core.getWorldLocation().distanceTo(Players.getLocal()) == 0) {
                core.interact(strings[2]);
            } else if (core.getWorldLocation().distanceTo(Players.getLocal()) <= 1) {
                // Step to a walkable tile at least two tiles from the core and outside the NPC's area.
                WorldPoint moveTo = Players.getLocal().getWorldLocation().createWorldArea(2)
                        .toWorldPointList().stream()
                        .filter(point -> point.distanceTo(core.getWorldLocation()) >= 2)
                        .filter(point -> !npc.getWorldArea().contains(point))
                        .filter(Reachable::isWalkable)
                        .min(Comparator.comparingInt(point -> point.distanceTo(Players.getLocal()))).orElse(null);
                // If every nearby tile is removed by the three filters, run returns false without
                // moving.
                if (moveTo == null) {
                    return false;
                }
                // Only the destination is set. run returns true at once, without waiting for the
                // player to arrive.
                Movement.setDestination(moveTo);
            }
            // A core two or more tiles away also reaches here with no action taken, and still
            // returns true.
            return true;
        }
        // Reached only when no reachable core was found. It returns true whether or not the item
        // is held.
        if (Projectiles.getNearest(projectileId) != null) {
            Item godsword = Inventory.getFirst(11804);
            if (godsword != null) {
                godsword.interact(strings[1]);
            }
            return true;
        }
        // This is reached when there is neither a reachable core nor the projectile.
        return false;
    }
}
