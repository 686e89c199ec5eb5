package app.squire.loadout;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.client.util.Log;
import gg.normetro.corp.SquireCorp;
import gg.normetro.corp.SquireCorpConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.client.Static;

@TaskDesc(name = "Checking if we should bank")
public class BankCheckTask extends Task {

    @Inject
    private SquireCorpConfig config;

    @Inject
    private SquireCorp corp;
    private static String[] strings;

    private static int[] constants;

    static {
        initConstants();
        initStrings();
    }

    private static String decryptDes(String ciphertext, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), constants[9]), "DES");

            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(constants[3], keySpec);
            byte[] decodedBase64 = Base64.getDecoder().decode(ciphertext.getBytes(StandardCharsets.UTF_8));

            byte[] plaintextBytes = cipher.doFinal(decodedBase64);
            return new String(plaintextBytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static void initStrings() {
        strings = new String[constants[8]];
        strings[constants[1]] = decryptDesNoKey("", "");
        strings[constants[0]] = decryptDes("", "");
        strings[constants[3]] = decryptDesNoKey("", "");
        strings[constants[4]] = decodeString("", "");
        strings[constants[5]] = decryptDes("", "");
        strings[constants[6]] = decryptDes("", "");
        strings[constants[7]] = decryptDesNoKey("", "");
    }

    private boolean hasLoadoutAction() {
        BankLoadout bankLoadout = config.bankLoadout().selected(BankLoadout.class);
        if (isNull(bankLoadout)) {
            return false;
        }
        return Arrays.stream(bankLoadout.getInventorySetup().getIds()).mapToObj(id -> Static.getClient().getItemDefinition(id))
                .flatMap(itemComposition -> Arrays.stream(itemComposition.getInventoryActions())).anyMatch(s -> strings[constants[4]].equals(s));
    }

    private boolean hasLoadoutNameMatch() {
        BankLoadout bankLoadout = config.bankLoadout().selected(BankLoadout.class);
        if (isNull(bankLoadout)) {
            return false;
        }
        return Arrays.stream(bankLoadout.getInventorySetup().getIds()).mapToObj(id -> Static.getClient().getItemDefinition(id))
                .anyMatch(itemComposition -> matchesBankName(itemComposition.getName()));
    }

    private static boolean isNull(Object value) {
        return value == null;
    }

    private static void initConstants() {
        (constants = new int[10])[0] = " ".length();
        constants[1] = ((0x61 ^ 0x2E) & ~(8 ^ 0x47));
        constants[2] = (4 ^ 0x32 ^ (0x5F ^ 0x63));
        constants[3] = "  ".length();
        constants[4] = "   ".length();
        constants[5] = (0x6F ^ 0x36 ^ (0x68 ^ 0x35));
        constants[6] = ((0x61 ^ 0x29) & ~(0x44 ^ 0xC) ^ (0x8C ^ 0x89));
        constants[7] = (0x28 ^ 0x2E);
        constants[8] = (0x33 ^ 0x4F ^ (0x5E ^ 0x25));
        constants[9] = (0xB8 ^ 0xB0);
    }

    private static boolean isNonZero(int value) {
        return value != 0;
    }

    private boolean matchesBankName(String s) {
        return (isZero(s.toLowerCase().contains(strings[constants[5]]) ? 1 : 0) && !isNonZero(s.toLowerCase().contains(strings[constants[6]]) ? 1 : 0)) ?
                (constants[1] != 0) :
                (constants[0] != 0);
    }

    private static String decryptDesNoKey(String ciphertext, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");

            Cipher cipher = Cipher.getInstance("");
            cipher.init(constants[3], keySpec);
            byte[] decodedBase64 = Base64.getDecoder().decode(ciphertext.getBytes(StandardCharsets.UTF_8));

            byte[] plaintextBytes = cipher.doFinal(decodedBase64);
            return new String(plaintextBytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static boolean isNotNull(Object value) {
        return value != null;
    }

    public boolean run() {
        final String[] ss = new String[constants[0]];
        ss[constants[1]] = strings[constants[1]];
        if (isNotNull(NPCs.getNearest(ss))) {
            this.sleep(constants[2]);
            return constants[1] != 0;
        }
        if (isNonZero(corp.isFightActive() ? 1 : 0)) {
            return constants[1] != 0;
        }
        if (isNonZero(corp.isBanking() ? 1 : 0)) {
            return constants[1] != 0;
        }
        if (isNonZero(Inventory.isFull() ? 1 : 0)) {
            Log.info(strings[constants[0]]);
            this.corp.setBanking(constants[0] != 0);
        }
        if (isNull(Inventory.getFirst(item -> matchesBankName(item.getName()))) && isNonZero(hasLoadoutNameMatch() ? 1 : 0)) {
            this.corp.setBanking(constants[0] != 0);
        }
        if (isNull(Inventory.getFirst(item -> item.hasAction(new String[]{strings[constants[7]]}))) && isNonZero(hasLoadoutAction() ? 1 : 0)) {
            Log.info(strings[constants[3]]);
            this.corp.setBanking(constants[0] != 0);
        }

        return constants[1] != 0;
    }

    private static boolean isZero(int value) {
        return value == 0;
    }

    private static boolean intLessThan(int left, int right) {
        return left < right;
    }

    private static String decodeString(String encoded, final String key) {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder sb = new StringBuilder();
        final char[] keyChars = key.toCharArray();
        int keyIndex = constants[1];
        final char[] cs = encoded.toCharArray();
        final int length = cs.length;
        int index = constants[1];
        while (intLessThan(index, length)) {
            final int c = cs[index];
            sb.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
            "".length();
            ++keyIndex;
            ++index;
            "".length();
            if (3 == 2) {
                return null;
            }
        }
        return String.valueOf(sb);
    }
}
