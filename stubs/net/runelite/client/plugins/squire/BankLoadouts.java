/* Stand-in for the game client that loads the plug-in (not the real client): takes a saved loadout out of the open bank. */
package net.runelite.client.plugins.squire;

import java.util.concurrent.CompletableFuture;
import net.runelite.api.Client;
import net.runelite.api.Item;
import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;
import net.unethicalite.client.Static;

public class BankLoadouts
{
	// On the client's next tick, deposits the inventory first when asked, then moves each item of the
	// loadout from the bank into the inventory; completes with whether the bank held them all
	public static CompletableFuture<Boolean> withdraw(BankLoadout loadout, boolean depositInventory)
	{
		Client client = Static.getClient();
		CompletableFuture<Boolean> done = new CompletableFuture<>();
		client.act("withdraw loadout");
		client.pending.add(() ->
		{
			if (depositInventory)
			{
				for (Item item : client.inventory)
				{
					Item stack = bankStack(client, item.getId());
					if (stack == null)
					{
						client.bank.add(new Item(item.getId(), item.getQuantity()));
					}
					else
					{
						stack.quantity += item.getQuantity();
					}
				}
				client.inventory.clear();
			}
			for (int id : loadout.getInventorySetup().getIds())
			{
				if (id == -1)
				{
					continue;
				}
				Item stack = bankStack(client, id);
				if (stack == null || client.inventory.size() >= 28)
				{
					done.complete(false);
					return;
				}
				if (--stack.quantity == 0)
				{
					client.bank.remove(stack);
				}
				client.inventory.add(new Item(id, 1));
			}
			done.complete(true);
		});
		return done;
	}

	private static Item bankStack(Client client, int id)
	{
		return client.bank.stream().filter(item -> item.getId() == id).findFirst().orElse(null);
	}
}
