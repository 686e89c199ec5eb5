/*
 * Interacts with the nearest tile object named by table entry 0, using entry 1 as the action, but
 * only when isPortalNearby and the inherited needsRecovery both return true. A static initializer
 * fills the two-entry table once when the class loads, using two decryption helpers. Each helper
 * prints the stack trace and returns null on any exception. run returns true only after issuing
 * the interaction. Every failed guard, and a missing object, gives false.
 */
package app.squire.loadout;

import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.TileObject;
import net.unethicalite.api.entities.TileObjects;

@TaskDesc(name = "Drinking from pool")
public class DrinkPoolTask extends BaseTravelTask {
    /**
     * Shared by every instance: entry 0 selects the object, and entry 1 names the action sent to
     * it. An entry is null if its decryption threw.
     */
    private static String[] strings;

    static {
        initStrings();
    }

    // Fills the string table from its encrypted form at class load.
    private static void initStrings() {
        strings = new String[2];
        strings[0] = decrypt("", "");
        strings[1] = decryptDes("", "");
    }

    // Decrypts Base64 input with a key made from the key string's digest.
    private static String decrypt(String encoded, String key) {
        try {
            // The whole digest of the key string becomes the key bytes, so the key length equals
            // the digest length.
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    // DES-decrypts Base64 input with a key taken from the first 8 bytes of the key's digest.
    private static String decryptDes(String encoded, String key) {
        try {
            // Arrays.copyOf keeps only the first 8 digest bytes, which is the length a DES key
            // needs. A shorter digest would be padded with zero bytes.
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

    @Override
    public boolean run() {
        // The portal check comes first, so needsRecovery is never called when no portal is nearby.
        if (!isPortalNearby()) {
            return false;
        }
        // The super prefix binds the call to the BaseTravelTask implementation, even if a subclass
        // of this task overrides needsRecovery.
        if (!super.needsRecovery()) {
            return false;
        }

        TileObject pool = TileObjects.getNearest(strings[0]);
        if (pool == null) {
            return false;
        }

        // The interaction is only issued here. run does not wait for its result before reporting
        // true.
        pool.interact(strings[1]);
        return true;
    }
}
