/*
 * Travels through the nearest portal once a matching object is nearby and needsRecovery reports
 * nothing short. If a certain widget is visible, it answers with a single keypress and leaves the
 * portal for a later pass. Otherwise it interacts with the portal using one of two actions, chosen
 * by whether the portal offers a third. Every name and action comes from stringConstants2, which
 * the static initializer fills only after intConstants3 is set.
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
import net.unethicalite.api.input.Keyboard;
import net.unethicalite.api.widgets.Widgets;

@TaskDesc(name = "Teleporting to corp")
public class TeleportToCorpTask extends BaseTravelTask {

    @Override
    public boolean run() {
    	if (isZero(isPortalNearby() ? 1 : 0)) {
    		return intConstants3[0] != 0;
    	}
    	if (isNonZero(needsRecovery() ? 1 : 0)) {
    		return intConstants3[0] != 0;
    	}
    	// The object name is lowercased before the substring test, so the stored text matches only
    	// if it is lowercase itself.
    	TileObject portal = TileObjects.getNearest(e -> {
			return e.getName().toLowerCase().contains(stringConstants2[intConstants3[5]]);
		});
    	if (isNull(portal)) {
    		return intConstants3[0] != 0;
    	}
    	// Widgets.get takes a group id and a child id; typing one character deals with the widget
    	// and returns true without touching the portal.
    	if (isNonZero(Widgets.isVisible(Widgets.get(intConstants3[1], intConstants3[0])) ? 1 : 0)) {
    		Keyboard.type((char) intConstants3[2]);
    		return intConstants3[3] != 0;
    	}
        // If the portal lacks the action stored at stringConstants2[intConstants3[0]], the action
        // at index intConstants3[3] is used; otherwise the one at intConstants3[4]. Each branch
        // returns true after one interaction.
        if (isZero(portal.hasAction(stringConstants2[intConstants3[0]]) ? 1 : 0)) {
            portal.interact(stringConstants2[intConstants3[3]]);
            return intConstants3[3] != 0;
        }
        portal.interact(stringConstants2[intConstants3[4]]);
        return intConstants3[3] != 0;
    }
     private static int[] intConstants3;
     private static String[] stringConstants2;
     private static boolean isZero(int n) {
          if (n == 0)
              return true;
          return false;
    }
     private static boolean isNonZero(int n) {
          if (n != 0)
              return true;
          return false;
    }
     private static boolean isLess2(int n, int n2) {
          if (n < n2)
              return true;
          return false;
    }
     private static boolean isNull(Object o) {
          if (o == null)
              return true;
          return false;
    }
     /**
      * Entries 3, 4 and 5 are string lengths of 1, 2 and 3; they index stringConstants2, and entry
      * 4 also serves as the cipher mode.
      */
     private static void initIntConstants3() {
          intConstants3 = new int[8];
          intConstants3[0] = (0x49 ^ 0x1D ^ (0x4C ^ 0x0)) & (62 + 201 - 217 + 172 ^ 169 + 183 - 293 + 135 ^ -" ".length());
          intConstants3[1] = ~0x5A1 & 0x7EF;
          intConstants3[2] = 0x90 ^ 0xA7 ^ (0xEF ^ 0xC4) & ~(0x1E ^ 0x35);
          intConstants3[3] = " ".length();
          intConstants3[4] = "  ".length();
          intConstants3[5] = "   ".length();
          intConstants3[6] = 0xF ^ 0xB;
          intConstants3[7] = 0x98 ^ 0x90;
    }
     /**
      * Hashes the password into a key, decrypts the Base64-decoded text in DECRYPT_MODE, and on
      * any failure prints the stack trace and returns null.
      */
     private static String decryptWithDigestKey(String cipherText, String password) {
          try {
               SecretKeySpec key = new SecretKeySpec(MessageDigest.getInstance("").digest(password.getBytes(StandardCharsets.UTF_8)), "");
               Cipher cipher = Cipher.getInstance("");
               cipher.init(intConstants3[4], key);
               return new String(cipher.doFinal(Base64.getDecoder().decode(cipherText.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
          }
          catch (Exception e) {
               e.printStackTrace();
          }
          return null;
    }
     /**
      * Each slot comes from its own decoder; a decryptor that fails leaves its slot null.
      */
     private static void initStringConstants2() {
          stringConstants2 = new String[intConstants3[6]];
          stringConstants2[intConstants3[0]] = decodeXor2("", "");
          stringConstants2[intConstants3[3]] = decryptDes("", "");
          stringConstants2[intConstants3[4]] = decryptWithDigestKey("", "");
          stringConstants2[intConstants3[5]] = decryptWithDigestKey("", "");
    }
     static {
          initIntConstants3();
          initStringConstants2();
    }
     private static String decryptDes(String cipherText, String password) {
          try {
               // The digest is cut down to intConstants3[7] bytes so that it fits a DES key.
               SecretKeySpec key = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(password.getBytes(StandardCharsets.UTF_8)), intConstants3[7]), "DES");
               Cipher cipher = Cipher.getInstance("DES");
               cipher.init(intConstants3[4], key);
               return new String(cipher.doFinal(Base64.getDecoder().decode(cipherText.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
          }
          catch (Exception e) {
               e.printStackTrace();
          }
          return null;
    }
     /**
      * Base64-decodes first, then XORs character j with key character j modulo the key length, so
      * a short key repeats across the text.
      */
     private static String decodeXor2(String encodedString, String inputKey) {
          encodedString = new String(Base64.getDecoder().decode(encodedString.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
          StringBuilder sb = new StringBuilder();
          char[] keyChars = inputKey.toCharArray();
          int i = intConstants3[0];
          char[] charArray;
          int length = (charArray = encodedString.toCharArray()).length;
          int j = intConstants3[0];
          while (isLess2(j, length)) {
               char c = charArray[j];
               sb.append((char)(c ^ keyChars[i % keyChars.length]));
               ++i;
               ++j;
          }
          return String.valueOf(sb);
    }
}
