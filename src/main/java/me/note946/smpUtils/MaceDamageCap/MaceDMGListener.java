/*
 * Caps melee damage from a player holding a mace in the main hand. When the feature is enabled,
 * any hit whose final damage is above the configured cap is zeroed and the cap is dealt through
 * TrueDamage instead. The config is read in the constructor into static fields, so every instance
 * shares the values of the last one built.
 */
package me.note946.smpUtils.MaceDamageCap;

import me.note946.smpUtils.TrueDamage;

import org.bukkit.Material;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.plugin.Plugin;

public class MaceDMGListener implements Listener {
    public static boolean enabled;
    public static double cap;

    public MaceDMGListener(Plugin pl) {
        pl.getServer().getPluginManager().registerEvents(this, pl);

        enabled = pl.getConfig().getBoolean("maceDamageCap");
        cap = pl.getConfig().getDouble("maceDamageCapNumber");
    }

    @EventHandler
    private void mace(EntityDamageByEntityEvent e) {
        if (!enabled) return;
        if (e.getDamager() instanceof Player p) {
            if (e.getEntity() instanceof LivingEntity en) {
                // The held item is checked only after the damager and target types match; off-hand
                // maces are ignored.
                if (!p.getInventory().getItemInMainHand().getType().equals(Material.MACE)) return;
                // Replace damage above the cap with exactly the cap as true damage
                if (e.getFinalDamage() > cap) {
                    // Example: final damage 30 with cap 20 zeroes the event and deals 20 as true
                    // damage; a hit of 20 or less is left as is.
                    e.setDamage(0);
                    TrueDamage.doTrueDamage(p, en, cap);
                }
            }
        }
    }
}
