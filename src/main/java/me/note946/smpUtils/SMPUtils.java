/*
 * Plugin entry point. On enable it fills in missing config keys with defaults and saves the file.
 * It then registers one object as both executor and tab completer for the smpUtils command,
 * constructs each feature listener or runnable with the plugin, and loads the kit and enchant
 * limit maps. On disable it writes those maps back and copies feature flags and settings held in
 * static fields into the config before one final save. The static instance lets other classes
 * reach the plugin through getPlugin.
 */
package me.note946.smpUtils;

import me.note946.smpUtils.Commands.MainCommand;
import me.note946.smpUtils.EnchantLimiter.EnchantLimitListener;
import me.note946.smpUtils.EnchantLimiter.EnchantLimitMap;
import me.note946.smpUtils.ExplosionDamageCap.ExplosionDMGListener;
import me.note946.smpUtils.InstantRestock.InstantRestockListener;
import me.note946.smpUtils.InvisKill.InvisKillListener;
import me.note946.smpUtils.ItemExplosions.ItemExplosionRunnable;
import me.note946.smpUtils.KitLimiter.KitLimitListener;
import me.note946.smpUtils.KitLimiter.KitLimitMap;
import me.note946.smpUtils.MaceDamageCap.MaceDMGListener;
import me.note946.smpUtils.NameTagFix.NameTagFixListener;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

public final class SMPUtils extends JavaPlugin {
    /**
     * Set in onEnable; getPlugin returns null before that.
     */
    private static Plugin instance;

    @Override
    public void onEnable() {
        // Assigned before the features below are constructed, so getPlugin is already non-null
        // while they are built.
        instance = this;
        FileConfiguration config = getConfig();
        if (!config.contains("itemExplosions")) config.set("itemExplosions",false);
        // The limiter flag is written only when the itemLimits section is missing, so an existing
        // section keeps whatever flag the file has; itemLimitMethod is checked again on its own
        // just below.
        if (!config.contains("itemLimits")) {
            config.createSection("itemLimits");
            config.set("itemLimiterEnabled",true);
            config.set("itemLimitMethod","onMove");
        }
        if (!config.contains("itemLimitMethod")) config.set("itemLimitMethod","onMove");
        if (!config.contains("enchantLimits")) {
            config.createSection("enchantLimits");
            config.set("enchantLimiterEnabled", true);
        }
        if (!config.contains("invisibleKills")) config.set("invisibleKills",false);
        if (!config.contains("instantRestock")) config.set("instantRestock",false);
        if (!config.contains("maceDamageCap")) {
            config.set("maceDamageCap", true);
            config.set("maceDamageCapNumber",100.0);
        }
        // When the flag is missing the caps section is created here too, so the next check finds
        // it and does nothing; that check only acts when the flag exists but the section does not.
        if (!config.contains("explosionDamageCap")) {
            config.set("explosionDamageCap", true);
            ConfigurationSection sect = config.createSection("explosionDamageCaps");
            sect.set("all",100.0);
            sect.set("tnt",100.0);
            sect.set("carts",100.0);
            sect.set("crystals",100.0);
        }
        if (!config.contains("explosionDamageCaps")) {
            ConfigurationSection sect = config.createSection("explosionDamageCaps");
            sect.set("all",100.0);
            sect.set("tnt",100.0);
            sect.set("carts",100.0);
            sect.set("crystals",100.0);
        }
        if (!config.contains("nameTagFix")) config.set("nameTagFix",false);
        // The keys filled in above are written to disk by saveConfig.
        getConfig().options().copyDefaults(true);
        saveConfig();
        MainCommand mc = new MainCommand();
        // Requires smpUtils to be declared in the plugin descriptor; otherwise getCommand returns
        // null and this throws.
        this.getCommand("smpUtils").setExecutor(mc);
        this.getCommand("smpUtils").setTabCompleter(mc);
        new ItemExplosionRunnable(this);
        new InvisKillListener(this);
        new KitLimitListener(this);
        new InstantRestockListener(this);
        new EnchantLimitListener(this);
        new MaceDMGListener(this);
        new ExplosionDMGListener(this);
        new NameTagFixListener(this);
        KitLimitMap.loadMap(); EnchantLimitMap.loadMap();
    }

    @Override
    public void onDisable() {
        // Limit maps save through their own classes; everything else comes from static fields and
        // goes into the loaded config before the single saveConfig.
        KitLimitMap.saveMap();
        EnchantLimitMap.saveMap();
        getConfig().set("nameTagFix",NameTagFixListener.enabled);
        getConfig().set("itemExplosions",ItemExplosionRunnable.enabled);
        getConfig().set("invisibleKills",InvisKillListener.enabled);
        getConfig().set("instantRestock",InstantRestockListener.enabled);
        getConfig().set("itemLimitMethod",KitLimitListener.method);
        getConfig().set("maceDamageCap",MaceDMGListener.enabled);
        getConfig().set("maceDamageCapNumber",MaceDMGListener.cap);
        getConfig().set("explosionDamageCap",ExplosionDMGListener.enabled);
        // Each key in capMap, such as tnt, overwrites the same-named entry in explosionDamageCaps;
        // entries the map lacks keep their file values.
        for (String s: ExplosionDMGListener.capMap.keySet()) {
            getConfig().getConfigurationSection("explosionDamageCaps").set(s,ExplosionDMGListener.capMap.get(s));
        }
        saveConfig();
    }

    public static Plugin getPlugin() {
        return instance;
    }
}
