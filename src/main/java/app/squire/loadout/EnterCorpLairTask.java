/*
 * Moves the player into the lair around the target NPC. `run` does nothing outside the target
 * region. It then waits while the NPC is reachable, answers an open dialog, and opens a door when
 * the entrance can't be reached. Otherwise it walks to the entrance, and once standing on it sends
 * the player home if health or special energy is short. The static block must fill `NUMBERS`
 * before `STRINGS` and the two object ids, since both read from it. `corp` is shared with
 * `SpecCorpTask`, which also writes its fight flag.
 */
package app.squire.loadout;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.corp.SquireCorp;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.NPC;
import net.runelite.api.TileObject;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.movement.Reachable;
import net.unethicalite.api.movement.pathfinder.TeleportLoader;
import net.unethicalite.api.widgets.Dialog;

@TaskDesc(name = "Entering corp lair")
public class EnterCorpLairTask extends NpcTask {
	/**
	 * Object id passed to `TileObjects.getNearest` to find the entrance; copied from `NUMBERS[4]`
	 * in the static block.
	 */
	private static final int lairEntranceId;
	/**
	 * Object id of the door tried when the entrance is not interactable; copied from `NUMBERS[5]`.
	 */
	private static final int lairDoorId;
	private static int[] NUMBERS;
	private static String[] STRINGS;

	static {
		// `initNumbers` has to come first: `initStrings` sizes `STRINGS` with `NUMBERS[2]`, the
		// decrypt step passes `NUMBERS[3]` as cipher mode, and the ids below are read from
		// `NUMBERS`.
		EnterCorpLairTask.initNumbers();
		EnterCorpLairTask.initStrings();
		lairDoorId = EnterCorpLairTask.NUMBERS[5];
		lairEntranceId = EnterCorpLairTask.NUMBERS[4];
	}

	public boolean run() {
		if (EnterCorpLairTask.isZero(this.hasTargetRegion() ? 1 : 0)) {
			// Outside the target region no step is issued and `NUMBERS[0] != 0` is returned.
			return EnterCorpLairTask.NUMBERS[0] != 0x0;
		}
		final NPC nearestNpc = this.findNearestNpc();
		// A reachable target NPC means the player is already inside, so nothing is entered. If
		// that NPC is dead, the fight flag is set to `NUMBERS[0] != 0` and the task sleeps
		// `NUMBERS[1]` before returning.
		if (EnterCorpLairTask.isNotNull(nearestNpc) && EnterCorpLairTask.isNonZero(Reachable.isInteractable(nearestNpc) ? 1 : 0)) {
			if (EnterCorpLairTask.isNonZero(nearestNpc.isDead() ? 1 : 0)) {
				corp.setFightActive(EnterCorpLairTask.NUMBERS[0] != 0x0);
				this.sleep(EnterCorpLairTask.NUMBERS[1]);
			}
			return EnterCorpLairTask.NUMBERS[0] != 0x0;
		}
		// An open option dialog takes priority over walking. Option `NUMBERS[2]` (1) is chosen,
		// then the task sleeps `NUMBERS[3]` (2) and returns true.
		if (EnterCorpLairTask.isNonZero(Dialog.isViewingOptions() ? 1 : 0)) {
			Dialog.chooseOption(EnterCorpLairTask.NUMBERS[2]);
			"".length();
			this.sleep(EnterCorpLairTask.NUMBERS[3]);
			return EnterCorpLairTask.NUMBERS[2] != 0;
		}
		final TileObject entrance = TileObjects.getNearest(new int[] { lairEntranceId });
		// An entrance that is found but not interactable is taken as blocked, so the nearest door
		// is used with action `STRINGS[NUMBERS[0]]` instead.
		if (EnterCorpLairTask.isNotNull(entrance) && EnterCorpLairTask.isZero(Reachable.isInteractable(entrance) ? 1 : 0)) {
			final TileObject door = TileObjects.getNearest(new int[] { lairDoorId });
			if (EnterCorpLairTask.isNull(door)) {
				return EnterCorpLairTask.NUMBERS[0] != 0x0;
			}
			door.interact(EnterCorpLairTask.STRINGS[EnterCorpLairTask.NUMBERS[0]]);
			return EnterCorpLairTask.NUMBERS[2] != 0;
		}
		else {
			// No entrance nearby means nothing to walk to.
			if (EnterCorpLairTask.isNull(entrance)) {
				return EnterCorpLairTask.NUMBERS[0] != 0x0;
			}
			// Standing on the entrance tile, the task returns without moving. It sends the player
			// home if any health is missing or special energy is below `NUMBERS[6]`. For example,
			// 5 missing hit points makes `isNotPositive(5)` false, so its negation triggers
			// `enterHouse`.
			if (EnterCorpLairTask.isNonZero(Players.getLocal().getWorldLocation().equals(entrance.getWorldLocation()) ? 1 : 0)) {
				if (!EnterCorpLairTask.isNotPositive(Combat.getMissingHealth()) || EnterCorpLairTask.isLess(Combat.getSpecEnergy(), EnterCorpLairTask.NUMBERS[6])) {
					TeleportLoader.enterHouse();
					"".length();
				}
				return EnterCorpLairTask.NUMBERS[0] != 0x0;
			}
			// Not on the tile yet, so a path to it is set and true is returned.
			Movement.setDestination(entrance.getWorldLocation());
			return EnterCorpLairTask.NUMBERS[2] != 0;
		}
	}

	private static boolean isNonZero(final int n) {
		return n != 0;
	}

	private static boolean isNull(final Object o) {
		return o == null;
	}

	private static boolean isNotNull(final Object o) {
		return o != null;
	}

	private static boolean isLess(final int n, final int n2) {
		return n < n2;
	}

	private static boolean isZero(final int n) {
		return n == 0;
	}

	private static boolean isNotPositive(final int n) {
		return n <= 0;
	}

	/**
	 * Seven slots: `NUMBERS[2]` and `NUMBERS[3]` are 1 and 2, taken from string lengths.
	 */
	private static void initNumbers() {
		(EnterCorpLairTask.NUMBERS = new int[7])[0] = (0x8D ^ 0xBF) & ~(0xA ^ 0x38);
		EnterCorpLairTask.NUMBERS[1] = (0x91 ^ 0x9B);
		EnterCorpLairTask.NUMBERS[2] = " ".length();
		EnterCorpLairTask.NUMBERS[3] = "  ".length();
		EnterCorpLairTask.NUMBERS[4] = -(~0x2a0 & 0x52ba) & (~0x2800 & 0x7abd);
		EnterCorpLairTask.NUMBERS[5] = -(~0x1674 & 0x5f75) & (~0x2458 & 0x6ffd);
		EnterCorpLairTask.NUMBERS[6] = 0x29 ^ 0x73 ^ (0x3e ^ 0);
	}

	private static void initStrings() {
		(EnterCorpLairTask.STRINGS = new String[EnterCorpLairTask.NUMBERS[2]])[EnterCorpLairTask.NUMBERS[0]] = decryptBlowfish("", "");
	}

	// Base64-decodes the text and decrypts it with Blowfish, keyed by a digest of the key
	private static String decryptBlowfish(final String text, final String key) {
		try {
			// The Blowfish key bytes are the digest of the key text, not the text itself.
			final SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "Blowfish");
			final Cipher cipher = Cipher.getInstance("Blowfish");
			// `NUMBERS[3]` is 2, the value of `Cipher.DECRYPT_MODE`.
			cipher.init(EnterCorpLairTask.NUMBERS[3], keySpec);
			return new String(cipher.doFinal(Base64.getDecoder().decode(text.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		}
		catch (Exception ex) {
			// Any exception is printed and null returned, so a `STRINGS` slot can hold null.
			ex.printStackTrace();
			return null;
		}
	}

	@Inject
	private SquireCorp corp;
}
