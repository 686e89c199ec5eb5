/*
 * Supplies the checks that travel tasks share: one reports whether special attack, health, prayer
 * or run energy is still short, and one looks for a nearby object that has both a stored name and
 * a stored action. Both checks read the static intConstants and stringConstants tables. The static
 * initializer fills the numbers first because the string setup sizes and indexes its array with
 * them. Subclasses call these checks from run to decide whether to wait or act.
 */
package app.squire.loadout;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Skill;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.game.Skills;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.widgets.Prayers;

public abstract class BaseTravelTask extends BaseTask {

    /**
     * Tests the four resources in order and returns the intConstants[0] outcome at the first
     * shortfall. Prayer counts as short whenever its points sit below the base prayer level, and
     * health whenever any is missing. Only a player who passes all four checks reaches the
     * intConstants[1] outcome.
     */
    public boolean needsRecovery() {
        if (isLess(Combat.getSpecEnergy(), intConstants[2])) {
            return intConstants[0] != 0;
        }
        if (isPositive(Combat.getMissingHealth())) {
            return intConstants[0] != 0;
        }
        if (isLess(Prayers.getPoints(), Skills.getLevel(Skill.PRAYER))) {
            return intConstants[0] != 0;
        }
        if (isLess(Movement.getRunEnergy(), intConstants[3])) {
            return intConstants[0] != 0;
        }
        return intConstants[1] != 0;
    }

    public boolean isPortalNearby() {
        // Both tests must hold: the name must equal stringConstants[intConstants[1]] and the
        // object must offer the action stringConstants[intConstants[0]].
        if (isNotNull(TileObjects.getNearest(e -> {
			return isNonZero(e.getName().equals(stringConstants[intConstants[1]]) ? 1 : 0) && isNonZero(e.hasAction(stringConstants[intConstants[0]]) ? 1 : 0);
		}))) {
            return intConstants[0] != 0;
        }
        return intConstants[1] != 0;
    }
     private static int[] intConstants;
     private static String[] stringConstants;
     private static boolean isLess(int n, int n2) {
          if (n < n2)
              return true;
          return false;
    }
     /**
      * Hashes the password to form a Blowfish key and decrypts the Base64-decoded text. Any
      * failure prints the stack trace and yields null instead of throwing.
      */
     private static String decryptBlowfish(String cipherText, String password) {
          try {
               SecretKeySpec key = new SecretKeySpec(MessageDigest.getInstance("").digest(password.getBytes(StandardCharsets.UTF_8)), "Blowfish");
               Cipher cipher = Cipher.getInstance("Blowfish");
               // intConstants[4] is the length of a two-space string, 2, which Cipher.init reads
               // as DECRYPT_MODE.
               cipher.init(intConstants[4], key);
               return new String(cipher.doFinal(Base64.getDecoder().decode(cipherText.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
          }
          catch (Exception e) {
               e.printStackTrace();
          }
          return null;
    }
     private static boolean isPositive(int n) {
          if (n > 0)
              return true;
          return false;
    }
     private static boolean isNotNull(Object o) {
          if (o != null)
              return true;
          return false;
    }
     private static void initStringConstants() {
          stringConstants = new String[intConstants[4]];
          stringConstants[intConstants[1]] = decryptBlowfish("", "yLejr");
          stringConstants[intConstants[0]] = decodeXor("", "");
    }
     /**
      * After Base64 decoding, each character is XORed with the key character at the same position
      * modulo the key length, so a three-character key reuses its first character for the fourth.
      * Non-empty text with an empty key throws ArithmeticException from the modulo.
      */
     private static String decodeXor(String encodedString, String inputKey) {
          encodedString = new String(Base64.getDecoder().decode(encodedString.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
          StringBuilder sb = new StringBuilder();
          char[] keyChars = inputKey.toCharArray();
          int i = intConstants[1];
          char[] charArray;
          int length = (charArray = encodedString.toCharArray()).length;
          int j = intConstants[1];
          while (isLess(j, length)) {
               char c = charArray[j];
               sb.append((char)(c ^ keyChars[i % keyChars.length]));
               ++i;
               ++j;
          }
          return String.valueOf(sb);
    }
     private static boolean isNonZero(int n) {
          if (n != 0)
              return true;
          return false;
    }
     private static void initIntConstants() {
          intConstants = new int[5];
          intConstants[0] = " ".length();
          intConstants[1] = (134 + 116 - 214 + 109 ^ 97 + 32 - 71 + 113) & (135 + 27 - -2 + 9 ^ 0 + 11 - -124 + 16 ^ -" ".length());
          intConstants[2] = 49 + 207 - 137 + 93 ^ 40 + 96 - 68 + 108;
          intConstants[3] = 101 + 173 - 122 + 31 ^ 47 + 109 - 39 + 16;
          intConstants[4] = "  ".length();
    }
     static {
          initIntConstants();
          initStringConstants();
    }
}
