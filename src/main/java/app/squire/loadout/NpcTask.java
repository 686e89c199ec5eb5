package app.squire.loadout;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.corp.SquireCorpConfig;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.inject.Inject;

import net.runelite.api.NPC;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.client.Static;

public abstract class NpcTask extends Task {

    private static final int targetRegion;

    private static final int otherTargetRegion;

    private static String[] strings;

    private static int[] constants;

    @Inject
    protected SquireCorpConfig config;

    static {
        initConstants();
        initStrings();
        targetRegion = constants[2];
        otherTargetRegion = constants[3];
    }

    public NPC findNearestNpc() {
        final String[] ss = new String[constants[0]];
        ss[constants[1]] = strings[constants[1]];
        return NPCs.getNearest(ss);
    }

    private static boolean intEquals(int left, int right) {
        return left == right;
    }

    private static boolean intNotEquals(int left, int right) {
        return left != right;
    }

    private static String decodeString(String encoded, final String key) {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder sb = new StringBuilder();
        final char[] keyChars = key.toCharArray();
        int keyIndex = constants[1];
        final char[] cs = encoded.toCharArray();
        int length = cs.length;
        int index = constants[1];
        while (intLessThan(index, length)) {
            final char c = cs[index];
            sb.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
            "".length();
            ++keyIndex;
            ++index;
            "".length();
            if (4 < 3) {
                return null;
            }
        }
        return String.valueOf(sb);
    }

    private static void initConstants() {
        (constants = new int[4])[0] = " ".length();
        constants[1] = ((0x68 ^ 0x5A ^ (0x6F ^ 0x47)) & (130 + 50 - 133 + 93 ^ 129 + 21 - 105 + 105 ^ -" ".length()));
        constants[2] = -(~0x2A4D & 0x7BFF) & (~8 & 0x7FFB);
        constants[3] = (~0x5113 & 0x7F57);
    }

    // True when any loaded map region is one of the two region ids above
    public boolean hasTargetRegion() {
        final int[] mapRegions = Static.getClient().getMapRegions();
        final int length = mapRegions.length;
        int n = constants[1];
        while (intLessThan(n, length)) {
            final int n2 = mapRegions[n];
            if (!intNotEquals(n2, targetRegion) || intEquals(n2, otherTargetRegion)) {
                return constants[0] != 0;
            }
            ++n;
            "".length();
            if (-" ".length() >= 0) {
                continue;
            }
        }
        return constants[1] != 0;
    }

    private static void initStrings() {
        (strings = new String[constants[0]])[constants[1]] = decodeString(
                "",
                "");
    }

    private static boolean intLessThan(int left, int right) {
        return left < right;
    }
}
