/*
 * Eats food at or below a configured health, as a blocking task with priority 100. run() steps
 * aside whenever loadoutSelector.chooseSpecWeapon() returns anything but -1. Otherwise it picks
 * the first inventory item that has the action held in strings[1] and interacts with it using
 * strings[0]. Both strings are filled once at class load by decode and decrypt helpers that match
 * BankingTask's.
 */
package app.squire.loadout;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Eating food", priority = 100, blocking = true)
public class EatFoodTask extends NpcTask
{
    private static String[] strings;
    @Inject
    private SquireLoadoutSelector loadoutSelector;

    static
    {
        strings = new String[2];
        strings[0] = decodeXor("", "");
        strings[1] = decrypt("", "");
    }

    @Override
    public boolean run() {
        // Only a result of -1 lets eating go ahead.
        if (isNotEqual(loadoutSelector.chooseSpecWeapon(), -1)) {
            return false;
        }
        Item edible = Inventory.getFirst(item -> item.hasAction(new String[]{strings[1]}));
        if (isNull(edible)) {
            return false;
        } else if (isGreaterThan(Combat.getCurrentHealth(), config.eatAt())) {
            return false;
        }
        // Eats one item per call and returns true, so this blocking task holds the turn.
        edible.interact(strings[0]);
        return true;
    }

    private static boolean isNull(Object arg0) {
        return arg0 == null;
    }

    private static boolean isGreaterThan(int arg0, int arg1) {
        return arg0 > arg1;
    }

    private static boolean isNotEqual(int arg0, int arg1) {
        return arg0 != arg1;
    }

    // Base64-decodes the text and XORs it with the repeated key
    private static String decodeXor(String encoded, String key)
    {
        String decoded = new String(Base64.getDecoder()
                .decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder builder = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = 0;
        for (char c : decoded.toCharArray())
        {
            builder.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
            keyIndex++;
        }
        return String.valueOf(builder);
    }

    // Decrypts the Base64 text with a key made from the digest of the password
    private static String decrypt(String encoded, String password)
    {
        try
        {
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("")
                    .digest(password.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception e)
        {
            // Failures are printed and give null instead of an exception.
            e.printStackTrace();
            return null;
        }
    }
}
