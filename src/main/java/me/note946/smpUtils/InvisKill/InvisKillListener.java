/*
 * Hides the killer's name in a player's death message when that killer is invisible, either by
 * flag or by the invisibility potion effect. The name is replaced with a fixed one in the magic
 * chat format.
 */
package me.note946.smpUtils.InvisKill;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.potion.PotionEffectType;

public class InvisKillListener implements Listener {

    public static boolean enabled;

    public InvisKillListener(Plugin pl) {
        pl.getServer().getPluginManager().registerEvents(this, pl);
        enabled = pl.getConfig().getBoolean("invisibleKills");
    }

    @EventHandler
    private void death(PlayerDeathEvent e) {

        if(!enabled) return;

        Player p = e.getPlayer();

        // Deaths without a player killer keep the normal message.
        if(p.getKiller() == null) return;

        if(p.getKiller().isInvisible() || p.getKiller().hasPotionEffect(PotionEffectType.INVISIBILITY)) {
            e.setDeathMessage(p.getName() + " was killed by " + ChatColor.MAGIC + " invisguy");
        }

    }
}
