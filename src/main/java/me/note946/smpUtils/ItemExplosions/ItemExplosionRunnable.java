/*
 * Stops explosions from destroying dropped item entities by cancelling their block- and
 * entity-explosion damage while the "itemExplosions" option is on. Damage from other causes still
 * applies.
 */
package me.note946.smpUtils.ItemExplosions;

import org.bukkit.entity.Item;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.plugin.Plugin;

public class ItemExplosionRunnable implements Listener {

    public static boolean enabled;

    public ItemExplosionRunnable(Plugin pl) {
        pl.getServer().getPluginManager().registerEvents(this, pl);
        enabled = pl.getConfig().getBoolean("itemExplosions");
    }

    @EventHandler
    private static void noDeath(EntityDamageEvent e) {

        if(!enabled) return;

        // Other entities, players included, take explosion damage as usual.
        if(!(e.getEntity() instanceof Item)) return;

        if(e.getCause().equals(EntityDamageEvent.DamageCause.BLOCK_EXPLOSION) || (e.getCause().equals(EntityDamageEvent.DamageCause.ENTITY_EXPLOSION))) {
            e.setCancelled(true);
        }

    }


}
