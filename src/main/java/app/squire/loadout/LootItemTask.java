/*
 * Picks up valuable ground loot in the target region. The nearest reachable ground item whose
 * stack value, quantity times price, exceeds `config.lootThreshold()` is chosen. When the
 * inventory is full, the cheapest tradable inventory stack is acted on first, but only if it is
 * worth no more than the ground stack, and both actions happen in the same `run`. Action names are
 * read from `STRINGS`, filled at class load by `xorDecode` and `decryptBlowfish` after
 * `initNumbers`.
 */
package app.squire.loadout;

import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.Comparator;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.runelite.api.TileItem;
import net.unethicalite.api.entities.TileItems;
import net.unethicalite.api.game.Prices;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Reachable;

@TaskDesc(name = "Looting item", priority = 100, blocking = true)
public class LootItemTask extends NpcTask {
	private static int[] NUMBERS;
	private static String[] STRINGS;

	static {
		LootItemTask.initNumbers();
		LootItemTask.initStrings();
	}

	public boolean run() {
		if (LootItemTask.isZero(this.hasTargetRegion() ? 1 : 0)) {
			return LootItemTask.NUMBERS[0] != 0x0;
		}
		// The filter returns `(result & 1) != 0`, with `result` set to `NUMBERS[1]` (1) on a match
		// and `NUMBERS[0]` otherwise.
		final TileItem tileItem = TileItems.getNearest(item -> {
			final int result;
			// The comparison is strict: with a threshold of 3000, three items priced 1000 (3000)
			// are skipped, while four (4000) are taken.
			if (LootItemTask.isGreater(item.getQuantity()*Prices.getItemPrice(item.getId()), this.config.lootThreshold()) && LootItemTask.isNonZero(Reachable.isInteractable(item) ? 1 : 0)) {
				result = LootItemTask.NUMBERS[1];
				"".length();
				// Never true
				if (" ".length() <= ((0x4d ^ 0x64) & ~(0x1a ^ 0x33))) {
					return ((0x19 ^ 0x47) & ~(0x70 ^ 0x2e) & 1) != 0;
				}
			}
			else {
				result = LootItemTask.NUMBERS[0];
			}
			return (result & 0x1) != 0x0;
		});
		if (LootItemTask.isNull(tileItem)) {
			return LootItemTask.NUMBERS[0] != 0x0;
		}
		if (LootItemTask.isNonZero(Inventory.isFull() ? 1 : 0)) {
			// Untradable items are never considered for replacement. The cheapest stack is ranked
			// by the same quantity-times-price value as the ground filter.
			final Item cheapestItem = Inventory.getAll(Item::isTradable).stream().min(Comparator.comparingInt(item -> item.getQuantity()*Prices.getItemPrice(item.getId()))).orElse(null);
			if (LootItemTask.isNull(cheapestItem)) {
				return LootItemTask.NUMBERS[0] != 0x0;
			}
			// A more valuable inventory stack blocks looting. For example, 500 in the bag versus
			// 400 on the ground returns without acting, while 400 versus 400 goes ahead.
			if (LootItemTask.isGreater(Prices.getItemPrice(cheapestItem.getId())*cheapestItem.getQuantity(), Prices.getItemPrice(tileItem.getId())*tileItem.getQuantity())) {
				return LootItemTask.NUMBERS[0] != 0x0;
			}
			// Action `STRINGS[0]` on the cheap stack frees a slot, and the pickup below is issued
			// right after with no wait between.
			cheapestItem.interact(LootItemTask.STRINGS[LootItemTask.NUMBERS[0]]);
		}
		tileItem.interact(LootItemTask.STRINGS[LootItemTask.NUMBERS[1]]);
		// `NUMBERS[1]` is 1, so an issued pickup returns true.
		return LootItemTask.NUMBERS[1] != 0;
	}

	private static boolean isNonZero(final int n) {
		return n != 0;
	}

	private static boolean isNull(final Object o) {
		return o == null;
	}

	private static boolean isGreater(final int n, final int n2) {
		return n > n2;
	}

	private static boolean isLess(final int n, final int n2) {
		return n < n2;
	}

	private static boolean isZero(final int n) {
		return n == 0;
	}

	private static void initNumbers() {
		(LootItemTask.NUMBERS = new int[3])[0] = (0x44 ^ 0x68) & ~(0x66 ^ 0x4a);
		LootItemTask.NUMBERS[1] = " ".length();
		LootItemTask.NUMBERS[2] = "  ".length();
	}

	private static void initStrings() {
		(LootItemTask.STRINGS = new String[LootItemTask.NUMBERS[2]])[LootItemTask.NUMBERS[0]] = xorDecode("", "");
		LootItemTask.STRINGS[LootItemTask.NUMBERS[1]] = decryptBlowfish("", "wycoS");
	}

	// Base64-decodes the text and decrypts it with Blowfish, keyed by a digest of the key
	private static String decryptBlowfish(final String text, final String key) {
		try {
			final SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "Blowfish");
			final Cipher cipher = Cipher.getInstance("Blowfish");
			// Mode 2 is `Cipher.DECRYPT_MODE`.
			cipher.init(LootItemTask.NUMBERS[2], keySpec);
			return new String(cipher.doFinal(Base64.getDecoder().decode(text.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		}
		catch (Exception ex) {
			// On any failure the stack trace is printed and null stored in place of the string.
			ex.printStackTrace();
			return null;
		}
	}

	// Base64-decodes the text and XORs it with the repeating key
	private static String xorDecode(String text, final String key) {
		text = new String(Base64.getDecoder().decode(text.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		final StringBuilder builder = new StringBuilder();
		final char[] keyChars = key.toCharArray();
		// `keyIndex` and `i` start from the same `NUMBERS[0]` value and advance together, so each
		// character uses the key character at its own position modulo the key length.
		int keyIndex = LootItemTask.NUMBERS[0];
		final char[] chars = text.toCharArray();
		final int length = chars.length;
		int i = LootItemTask.NUMBERS[0];
		while (isLess(i, length)) {
			// With a key of length 3, character 4 is XORed with key character 1 (4 % 3), so the
			// key repeats over the text.
			builder.append((char)(chars[i] ^ keyChars[keyIndex % keyChars.length]));
			"".length();
			++keyIndex;
			++i;
			"".length();
			// Never true
			if (((63 + 134 - 114 + 59 ^ 86 + 171 - 194 + 134) & (235 + 115 - 231 + 129 ^ 35 + 104 - 28 + 68 ^ -" ".length())) != 0) {
				return null;
			}
		}
		return String.valueOf(builder);
	}
}
