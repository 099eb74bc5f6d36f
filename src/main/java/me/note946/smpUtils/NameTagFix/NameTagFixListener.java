/*
 * Hides the name tags of crouching players by keeping their names in a main-scoreboard team whose
 * name-tag visibility is NEVER. The team is found or created once, when the class loads. Sneak
 * toggles add or remove entries while the feature is enabled, and enable() adds players who are
 * already sneaking.
 */
package me.note946.smpUtils.NameTagFix;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerToggleSneakEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.Team;

public class NameTagFixListener implements Listener {
    public static boolean enabled;

    private static final Scoreboard s = Bukkit.getScoreboardManager().getMainScoreboard();
    public static Team team = s.getTeam("CrouchedPlayers");

    // Create the team that hides name tags of crouching players
    static {
        // An existing team is reused, and only a newly created team gets the visibility option set
        // here.
        if (team == null) {
            team = s.registerNewTeam("CrouchedPlayers");
            team.setOption(Team.Option.NAME_TAG_VISIBILITY, Team.OptionStatus.NEVER);
        }
    }
    public NameTagFixListener(Plugin pl) {
        pl.getServer().getPluginManager().registerEvents(this, pl);
        enabled = pl.getConfig().getBoolean("nameTagFix");

    }

    @EventHandler
    private void onCrouch(PlayerToggleSneakEvent e) {
        if (!enabled) return;
        // Entries are keyed by player name, and the hasEntry checks keep add and remove from
        // repeating.
        if (e.isSneaking() && !team.hasEntry(e.getPlayer().getName())) team.addEntry(e.getPlayer().getName());
        if (!e.isSneaking() && team.hasEntry(e.getPlayer().getName())) team.removeEntry(e.getPlayer().getName());
    }
    @EventHandler
    private void clearTeam(PlayerMoveEvent e) {
        // This runs even when disabled, so a player left in the team, such as one who stopped
        // sneaking while the feature was off, is removed on their next move.
        if (team.hasEntry(e.getPlayer().getName()) && !e.getPlayer().isSneaking()) team.removeEntry(e.getPlayer().getName());
    }

    public static void enable() {
        // Only adds sneaking players; entries of players who are not sneaking stay until their
        // next move.
        for (Player p : Bukkit.getOnlinePlayers()) if (p.isSneaking()) team.addEntry(p.getName());
    }

}
