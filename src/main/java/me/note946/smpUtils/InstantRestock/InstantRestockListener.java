/*
 * Removes the daily restock limit on villagers. Each time a villager replenishes trades, its
 * restock count for the day is reset and any positive demand on its trades is cleared.
 */
package me.note946.smpUtils.InstantRestock;

import org.bukkit.entity.Villager;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.VillagerReplenishTradeEvent;
import org.bukkit.inventory.MerchantRecipe;
import org.bukkit.plugin.Plugin;

public class InstantRestockListener implements Listener {

    public static boolean enabled;

    public InstantRestockListener(Plugin pl) {
        pl.getServer().getPluginManager().registerEvents(this, pl);
        enabled = pl.getConfig().getBoolean("instantRestock");
    }

    /**
     * HIGHEST priority runs after lower-priority handlers of the same event.
     */
    @EventHandler(priority = EventPriority.HIGHEST)
    private void villager(VillagerReplenishTradeEvent e) {

        if(!enabled) return;

        if(!(e.getEntity() instanceof Villager v)) return;

        v.setRestocksToday(0);

        for(MerchantRecipe r : v.getRecipes()) {
            if(r.getDemand() > 0) r.setDemand(0);
        }

    }

}
