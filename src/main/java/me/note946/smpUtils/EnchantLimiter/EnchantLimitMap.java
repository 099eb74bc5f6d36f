/*
 * Holds the per-enchantment level limits in a static map that the listener reads, loading them
 * from and saving them to the plugin's config. Entries live in the "enchantLimits" section keyed
 * by enchantment name, and the same round trip carries the listener's enabled flag.
 */
package me.note946.smpUtils.EnchantLimiter;

import java.util.HashMap;

import me.note946.smpUtils.SMPUtils;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.plugin.Plugin;

public class EnchantLimitMap {

    public static HashMap<Enchantment, Integer> enchantments = new HashMap<>();
    /**
     * Resolved once when the class is first used, so the plugin instance must already be available
     * at that point.
     */
    private static final Plugin plugin = SMPUtils.getPlugin();
    private static final FileConfiguration config = plugin.getConfig();

    public static void loadMap() {
        ConfigurationSection sect = config.getConfigurationSection("enchantLimits");

        for(String enc : sect.getKeys(false)) {
            // Names matching no enchantment are skipped; a later key for the same enchantment
            // overwrites an earlier one.
            if(Enchantment.getByName(enc) == null) continue;
            enchantments.put(Enchantment.getByName(enc), sect.getInt(enc));
        }

        EnchantLimitListener.enabled = config.getBoolean("enchantLimiterEnabled");
    }

    public static void addLimit(Enchantment m, int limit) {
        enchantments.put(m, limit);
    }

    public static void removeLimit(Enchantment m) {
        enchantments.remove(m);
    }

    /**
     * Unboxes the stored value, so callers check hasLimit first, as the listener does.
     */
    public static int getLimit(Enchantment m) {
        return enchantments.get(m);
    }

    public static boolean hasLimit(Enchantment m) {
        return enchantments.containsKey(m);
    }

    /**
     * Returns the live map, so changes made through it act on the stored limits.
     */
    public static HashMap<Enchantment, Integer> getLimitMap() {
        return enchantments;
    }

    public static void saveMap() {
        // Creating the section anew replaces the old one, so limits removed from the map also
        // leave the file.
        ConfigurationSection sect = config.createSection("enchantLimits");
        for(Enchantment enc : enchantments.keySet()) sect.set(enc.getName(), enchantments.get(enc));
        config.set("enchantLimiterEnabled", EnchantLimitListener.enabled);

        plugin.saveConfig();
    }
}
