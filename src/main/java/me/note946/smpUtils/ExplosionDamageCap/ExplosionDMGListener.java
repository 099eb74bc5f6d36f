/*
 * Caps the damage players take from primed TNT, explosive minecarts and end crystals. The
 * constructor registers the listener and reads the flag and the caps into capMap: "all" applies to
 * every source, while "tnt", "carts" and "crystals" each apply to one source. When the final
 * damage passes either the shared cap or the source's own cap, the hit is zeroed.
 * TrueDamage.doTrueDamage is then called with the smaller of the two caps.
 */
package me.note946.smpUtils.ExplosionDamageCap;

import java.util.HashMap;

import me.note946.smpUtils.TrueDamage;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.EnderCrystal;
import org.bukkit.entity.Player;
import org.bukkit.entity.TNTPrimed;
import org.bukkit.entity.minecart.ExplosiveMinecart;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.plugin.Plugin;

public class ExplosionDMGListener implements Listener {

    public static boolean enabled;

    /**
     * Static, so each construction adds to the same map and repeated keys overwrite earlier
     * values.
     */
    public static final HashMap<String, Double> capMap = new HashMap<>();

    public ExplosionDMGListener(Plugin pl) {

        pl.getServer().getPluginManager().registerEvents(this, pl);

        enabled = pl.getConfig().getBoolean("explosionDamageCap");

        ConfigurationSection sect = pl.getConfig().getConfigurationSection("explosionDamageCaps");

        for(String s : sect.getKeys(false)) {
            capMap.put(s, sect.getDouble(s));
        }

    }

    @EventHandler
    private void damageAgain(EntityDamageByEntityEvent e) {

        if(!enabled) return;

        if(!(e.getEntity() instanceof Player p)) return;

        // Invulnerable players keep the normal damage handling.
        if(p.isInvulnerable()) return;

        if(e.getDamager() instanceof TNTPrimed) {
            // Example: with all at 10 and tnt at 6, a TNT hit of 8 exceeds 6, so the player takes
            // 6 through TrueDamage; a hit of 5 passes through unchanged.
            if(e.getFinalDamage() > capMap.get("all") || e.getFinalDamage() > capMap.get("tnt")) {
                e.setDamage(0);
                TrueDamage.doTrueDamage(p, Math.min(capMap.get("all"), capMap.get("tnt")));
            }
        }

        if(e.getDamager() instanceof ExplosiveMinecart) {
            if(e.getFinalDamage() > capMap.get("all") || e.getFinalDamage() > capMap.get("carts")) {
                e.setDamage(0);
                TrueDamage.doTrueDamage(p, Math.min(capMap.get("all"), capMap.get("carts")));
            }
        }

        if(e.getDamager() instanceof EnderCrystal) {
            if(e.getFinalDamage() > capMap.get("all") || e.getFinalDamage() > capMap.get("crystals")) {
                e.setDamage(0);
                TrueDamage.doTrueDamage(p, Math.min(capMap.get("all"), capMap.get("crystals")));
            }
        }

    }

}
