/*
 * Starts a special-attack fight with the target NPC. `run` bails out outside the target region or
 * when the NPC is missing, unreachable or dead. It flags a world hop on the shared `corp` state
 * when another non-friend player targets the same NPC. It sends the player home when special
 * energy or health is too low. It swaps to the selected loadout before anything else, returning so
 * a later run re-checks. Only then does it enable special attack, attack, and set the fight flag
 * that `EnterCorpLairTask` also reads and writes.
 */
package app.squire.loadout;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.corp.SquireCorp;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.NPC;
import net.runelite.client.plugins.squire.equipment.EquipmentSetup;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.game.Gear;
import net.unethicalite.api.movement.Reachable;
import net.unethicalite.api.movement.pathfinder.TeleportLoader;

@TaskDesc(name = "Specing Corp")
public class SpecCorpTask extends NpcTask {
	private static int[] NUMBERS;
	private static String[] STRINGS;

	static {
		SpecCorpTask.initNumbers();
		SpecCorpTask.initStrings();
	}

	public boolean run() {
		if (SpecCorpTask.isZero(this.hasTargetRegion() ? 1 : 0)) {
			return SpecCorpTask.NUMBERS[0] != 0;
		}
		final NPC nearestNpc = this.findNearestNpc();
		// Any one of these three failures ends the run with no action.
		if (SpecCorpTask.isNull(nearestNpc) || SpecCorpTask.isZero(Reachable.isInteractable(nearestNpc) ? 1 : 0) || SpecCorpTask.isNonZero(nearestNpc.isDead() ? 1 : 0)) {
			return SpecCorpTask.NUMBERS[0] != 0;
		}
		// Another player, not a friend, is fighting the same NPC
		if (SpecCorpTask.isNotNull(Players.getNearest(player -> {
			final int result;
			// A match is a different player object from the local one whose interaction target is
			// the very same NPC instance (reference equality) and who is not a friend.
			if (SpecCorpTask.isDifferent(player, Players.getLocal()) && SpecCorpTask.isSame(player.getInteracting(), nearestNpc) && SpecCorpTask.isZero(player.isFriend() ? 1 : 0)) {
				result = SpecCorpTask.NUMBERS[1];
				"".length();
				// Never true
				if ("   ".length() == (131 + 124 - 118 + 9 ^ 64 + 65 - 123 + 144)) {
					return ((0xaa ^ 0xc7 ^ (0x4b ^ 0x1c)) & (55 + 85 - 55 + 59 ^ 51 + 16 - -62 + 41 ^ -" ".length()) & 1) != 0;
				}
			}
			else {
				result = SpecCorpTask.NUMBERS[0];
			}
			return (result & 1) != 0;
		}))) {
			// `NUMBERS[1]` is 1, so the hop flag is set to true, but this run itself returns
			// `NUMBERS[0] != 0`.
			corp.setHopNeeded(SpecCorpTask.NUMBERS[1] != 0);
			return SpecCorpTask.NUMBERS[0] != 0;
		}
		// A null loadout from the selector stops the run before any gear or combat change.
		final EquipmentSetup loadout = loadoutSelector.getLoadout();
		if (SpecCorpTask.isNull(loadout)) {
			return SpecCorpTask.NUMBERS[0] != 0;
		}
		// Low resources end the fight: special energy below `NUMBERS[2]` or current health below
		// `NUMBERS[3]` both send the player home before gear is checked.
		if (!SpecCorpTask.isAtLeast(Combat.getSpecEnergy(), SpecCorpTask.NUMBERS[2]) || SpecCorpTask.isLess(Combat.getCurrentHealth(), SpecCorpTask.NUMBERS[3])) {
			TeleportLoader.enterHouse();
			"".length();
			return SpecCorpTask.NUMBERS[0] != 0;
		}
		// The swap returns true immediately, so spec and attack wait for a later run that sees the
		// loadout equipped.
		if (SpecCorpTask.isZero(Gear.isEquipped(loadout.getIds()) ? 1 : 0)) {
			Gear.swapTo(loadout);
			"".length();
			return SpecCorpTask.NUMBERS[1] != 0;
		}
		// `toggleSpec` flips the setting, so it is called only when special attack is off.
		if (SpecCorpTask.isZero(Combat.isSpecEnabled() ? 1 : 0)) {
			Combat.toggleSpec();
		}
		nearestNpc.interact(SpecCorpTask.STRINGS[SpecCorpTask.NUMBERS[0]]);
		// The fight flag becomes true only after the attack order is issued.
		corp.setFightActive(SpecCorpTask.NUMBERS[1] != 0);
		return SpecCorpTask.NUMBERS[1] != 0;
	}

	private static boolean isZero(final int n) {
		return n == 0;
	}

	private static boolean isDifferent(final Object o, final Object o2) {
		return o != o2;
	}

	private static boolean isLess(final int n, final int n2) {
		return n < n2;
	}

	private static boolean isAtLeast(final int n, final int n2) {
		return n >= n2;
	}

	private static boolean isNull(final Object o) {
		return o == null;
	}

	private static boolean isNotNull(final Object o) {
		return o != null;
	}

	private static boolean isNonZero(final int n) {
		return n != 0;
	}

	private static boolean isSame(final Object o, final Object o2) {
		return o == o2;
	}

	private static void initNumbers() {
		(SpecCorpTask.NUMBERS = new int[6])[0] = (66 + 160 - 122 + 91 ^ 5 + 38 - -33 + 53) & (0x19 ^ 0x44 ^ (0xa0 ^ 0xbf) ^ -" ".length());
		SpecCorpTask.NUMBERS[1] = " ".length();
		SpecCorpTask.NUMBERS[2] = 0x23 ^ 0x43 ^ (0x56 ^ 4);
		SpecCorpTask.NUMBERS[3] = 0x4d ^ 0x2e ^ (0xcd ^ 0x83);
		SpecCorpTask.NUMBERS[4] = 0x74 ^ 0xa ^ (0xff ^ 0x89);
		SpecCorpTask.NUMBERS[5] = "  ".length();
	}

	private static void initStrings() {
		(SpecCorpTask.STRINGS = new String[SpecCorpTask.NUMBERS[1]])[SpecCorpTask.NUMBERS[0]] = decryptDes("", "");
	}

	// Base64-decodes the text and decrypts it with DES, keyed by a truncated digest of the key
	private static String decryptDes(final String text, final String key) {
		try {
			// The digest of the key text is cut by `Arrays.copyOf` to `NUMBERS[4]` bytes to form
			// the DES key.
			final byte[] digest = MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8));
			final Cipher cipher = Cipher.getInstance("DES");
			// `NUMBERS[5]` is 2, the value of `Cipher.DECRYPT_MODE`.
			cipher.init(SpecCorpTask.NUMBERS[5], new SecretKeySpec(Arrays.copyOf(digest, SpecCorpTask.NUMBERS[4]), "DES"));
			return new String(cipher.doFinal(Base64.getDecoder().decode(text.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		}
		catch (Exception ex) {
			// Any exception prints its trace and yields null, which then sits in `STRINGS[0]`.
			ex.printStackTrace();
			return null;
		}
	}

	@Inject
	private SquireLoadoutSelector loadoutSelector;

	@Inject
	private SquireCorp corp;
}
