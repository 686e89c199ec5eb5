/*
 * Restocks the inventory from the bank when the selected loadout isn't met, as a blocking task
 * with the highest priority. run() first calls isMissingLoadoutItems and clears the corp's banking
 * flag when nothing is missing. It goes on only while the corp reports banking. If the bank isn't
 * open, it calls walkToBank; once the bank is open, it starts a BankLoadouts.withdraw and polls
 * the returned future on later calls. lastWithdrawTick limits how long one withdraw may stay
 * pending. The strings array is filled once at class load by the two static decode helpers.
 */
package app.squire.loadout;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.corp.SquireCorp;
import gg.normetro.corp.SquireCorpConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CompletableFuture;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Client;
import net.runelite.api.Item;
import net.runelite.client.plugins.squire.BankLoadouts;
import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;
import net.runelite.client.plugins.squire.inventory.InventorySetup;
import net.unethicalite.api.items.Bank;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.movement.pathfinder.model.BankLocation;

@TaskDesc(name = "Banking", priority = Integer.MAX_VALUE, blocking = true)
public class BankingTask extends Task
{
    // Ticks after which a pending withdraw is dropped and retried
    private static final int WITHDRAW_TIMEOUT_TICKS = 30;
    /**
     * Filled once in the static block: index 0 from decodeXor, index 1 from decrypt; walkToBank
     * matches item names against index 1 and interacts using index 0.
     */
    private static String[] strings;
    @Inject
    private Client client;
    @Inject
    private SquireCorp corp;
    @Inject
    private SquireCorpConfig config;
    @Inject
    private SquireLoadoutSelector loadoutSelector;

    /**
     * Null means no withdraw is in flight; run starts one, polls it on later calls, and clears it
     * once it is done or has timed out.
     */
    private CompletableFuture<Boolean> pendingWithdraw;
    /**
     * Chosen on the first walk and never reset, so every later walk heads for the same bank area.
     */
    private BankLocation bankLocation;
    private int lastWithdrawTick;

    static
    {
        strings = new String[2];
        strings[0] = decodeXor("", "");
        strings[1] = decrypt("", "");
    }

    /**
     * Linear scan of the loaded map regions that returns true on the first match and false if none
     * match.
     */
    protected boolean hasMapRegion(int id)
    {
        for (int region : client.getMapRegions())
        {
            if (region == id)
            {
                return true;
            }
        }

        return false;
    }

    private static boolean isNonZero(int arg0) {
        return arg0 != 0;
    }

    /**
     * If an inventory item's name contains strings[1], interacts with it and stops there;
     * otherwise walks toward the cached bank. Both paths return true, so run reports the task as
     * having acted.
     */
    private boolean walkToBank()
    {
        Item match = Inventory.getFirst(item -> item.getName().contains(strings[1]));

        if (match != null)
        {
            match.interact(strings[0]);
            return true;
        }
        else
        {
            if (bankLocation == null)
            {
                bankLocation = BankLocation.getNearestCommon();
            }

            Movement.walkTo(bankLocation.getArea());
        }

        return true;
    }

    @Override
    public boolean run() {
        // When nothing is missing, the banking flag is cleared and returning false lets
        // lower-priority tasks run.
        if (isZero(isMissingLoadoutItems() ? 1 : 0)) {
            corp.setBanking(false);
            return false;
        }
        // Even with items missing, this task acts only while the corp's banking flag is set.
        if (isZero(corp.isBanking() ? 1 : 0)) {
            return false;
        }
        BankLoadout bankLoadout = config.bankLoadout().selected(BankLoadout.class);
        if (isZero(Bank.open() ? 1 : 0)) {
            return walkToBank();
        }
        loadoutSelector.reset();
        // Example: a withdraw started at tick 100 is dropped at tick 131 (31 > 30) and a new one
        // begins below; at tick 130 the difference is 30, which is not greater, so it is kept.
        if (isGreaterThan(client.getTickCount() - lastWithdrawTick, WITHDRAW_TIMEOUT_TICKS)) {
            pendingWithdraw = null;
        }
        if (isNull(pendingWithdraw)) {
            pendingWithdraw = BankLoadouts.withdraw(bankLoadout, true);
            lastWithdrawTick = client.getTickCount();
        }
        // join is reached only once the future is done, so it returns at once; if the future
        // failed, join rethrows. Clearing the field lets the next call start another withdraw if
        // items are still missing.
        if (isNonZero(pendingWithdraw.isDone() ? 1 : 0)) {
            boolean success = pendingWithdraw.join();
            this.pendingWithdraw = null;
            if (isNonZero(success ? 1 : 0)) {
                sleep(20);
            }
        }
        // Returning true while banking keeps this blocking task holding the turn.
        return true;
    }

    private static boolean isEqual(int arg0, int arg1) {
        return arg0 == arg1;
    }

    /**
     * Checks whether the inventory holds fewer of any item than the selected loadout asks for.
     *
     * @return true if an item of the loadout is missing from the inventory
     */
    protected boolean isMissingLoadoutItems() {
        BankLoadout bankLoadout = this.config.bankLoadout().selected(BankLoadout.class);
        if (isNull(bankLoadout)) {
            return false;
        }
        InventorySetup setup = bankLoadout.getInventorySetup();
        // Counts each id once per slot entry. Example: ids [385, 385, 385, -1] give {385: 3, -1:
        // 1}.
        Map<Integer, Integer> idCountMap = new HashMap<>();
        for (int id : setup.getIds()) {
            idCountMap.put(id, idCountMap.getOrDefault(id, 0) + 1);
        }
        Set<Integer> keys = idCountMap.keySet();
        for (Iterator<Integer> itr = keys.iterator(); isNonZero(itr.hasNext() ? 1 : 0); ) {
            Integer key = itr.next();
            // Entries with id -1 are never required.
            if (isEqual(key, -1)) {
                continue;
            } else {
                int totalAmount = idCountMap. get(key);
                int ownedAmount = Inventory.getCount(key);
                // Example: with 2 of id 385 owned and 3 wanted, 2 < 3 returns true at once; having
                // more than the loadout asks for never counts.
                if (isLessThan(ownedAmount, totalAmount)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static boolean isGreaterThan(int arg0, int arg1) {
        return arg0 > arg1;
    }

    private static boolean isNull(Object arg0) {
        return arg0 == null;
    }

    private static boolean isZero(int arg0) {
        return arg0 == 0;
    }

    private static boolean isLessThan(int arg0, int arg1) {
        return arg0 < arg1;
    }

    // Base64-decodes the text and XORs it with the repeated key
    private static String decodeXor(String encoded, String key)
    {
        // The key repeats: with a three-char key, chars 0, 1 and 2 use key chars 0, 1 and 2, and
        // char 3 wraps back to key char 0.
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
            // The key bytes are the digest of the password's UTF-8 bytes; the digest, key and
            // cipher algorithms are taken from the names passed here.
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("")
                    .digest(password.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception e)
        {
            // Any failure, whether in the algorithm lookup, the Base64 decoding or the decryption,
            // is printed and turned into a null result instead of an exception.
            e.printStackTrace();
            return null;
        }
    }
}
