/*
 * Keeps enchantment levels on players' items at or below the maxima held in EnchantLimitMap,
 * checking the whole inventory each time the player fires a move event. The constructor only
 * registers the listener. The enabled flag is set from config by EnchantLimitMap.loadMap, so
 * nothing is adjusted until that has run with the option on.
 */
package me.note946.smpUtils.EnchantLimiter;

import java.util.Iterator;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;

public class EnchantLimitListener implements Listener {

    /**
     * Shared on/off switch, written by EnchantLimitMap on load and read back by it when saving.
     */
    public static boolean enabled;

    public EnchantLimitListener(Plugin pl) {
        pl.getServer().getPluginManager().registerEvents(this, pl);
    }

    @EventHandler
    private void limiter(PlayerMoveEvent e) {
        
        if(!enabled) return;

        Player p = e.getPlayer();

        Iterator<ItemStack> iterator = p.getInventory().iterator();

        while(iterator.hasNext()) {

            ItemStack item = iterator.next();

            if(item == null) continue;

            if(!item.getType().isAir()) {

                // Example: with a limit of 3 for an enchantment, a level-5 item is reset to 3 and
                // one warning is sent; items at or below 3 are left alone.
                for(Enchantment en : item.getEnchantments().keySet()) {
                    if(EnchantLimitMap.hasLimit(en) && item.getEnchantmentLevel(en) > EnchantLimitMap.getLimit(en)) {
                        // The over-limit level is removed, then the enchantment is added back at
                        // exactly the configured maximum, even one outside the game's own range.
                        item.removeEnchantment(en);
                        item.addUnsafeEnchantment(en, EnchantLimitMap.getLimit(en));
                        p.sendMessage(ChatColor.RED + "[SMPUtils] One of your items has exceeded the enchantment limit for " + en.getName() + " and has been adjusted!");
                    }
                }
            }
        }
    }

}
