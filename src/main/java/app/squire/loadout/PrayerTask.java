package app.squire.loadout;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Prayer;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.widgets.Prayers;

@TaskDesc(name = "Handling Prayers", priority =Integer.MAX_VALUE)
public class PrayerTask extends Task {
    private static String[] strings;

    private static int[] constants;

    static {
        initConstants();
        initStrings();
    }

    @Override
    public boolean run() {
        final String[] ss = new String[constants[0]];
        ss[constants[1]] = strings[constants[1]];
        if (isNull(NPCs.getNearest(ss))) {
            Prayers.disableAll();
            return constants[1] != 0;
        }
        final List<Prayer> list = new ArrayList<Prayer>(List.of(new Prayer[] { Prayer.PROTECT_FROM_MAGIC }));
        list.addAll(Prayers.getMeleePrayer());
        "".length();
        if (isNonZero(Prayers.flick(list) ? 1 : 0)) {
            this.sleep(constants[0]);
        }
        return constants[0] != 0;
    }

    private static boolean isNonZero(int value) {
        return value != 0;
    }

    private static String decryptDes(String ciphertext, String key) {
        try {
            final SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), constants[2]), "DES");
            final Cipher cipher = Cipher.getInstance("DES");
            cipher.init(constants[3], keySpec);
            final byte[] decodedBase64 = Base64.getDecoder().decode(ciphertext.getBytes(StandardCharsets.UTF_8));
            final byte[] plaintextBytes = cipher.doFinal(decodedBase64);
            return new String(plaintextBytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static void initStrings() {
        (strings = new String[constants[0]])[constants[1]] = decryptDes(
                "",
                "");
    }

    private static boolean isNull(Object value) {
        return value == null;
    }

    private static void initConstants() {
        (constants = new int[4])[0] = " ".length();
        constants[1] = ((0xE0 ^ 0x9E ^ (0x3D ^ 0x46)) & (0x6E ^ 0x6B ^ (0x6E ^ 0xD) & ~(0x43 ^ 0x20) ^ -" ".length()));
        constants[2] = (0x92 ^ 0x9A);
        constants[3] = "  ".length();
    }
}
