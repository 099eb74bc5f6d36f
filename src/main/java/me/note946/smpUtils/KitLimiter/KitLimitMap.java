/*
 * Holds per-material carry limits in a static map shared with KitLimitListener. The map is loaded
 * from and saved to the "itemLimits" config section together with the listener's enabled flag.
 */
package me.note946.smpUtils.KitLimiter;

import java.util.HashMap;

import me.note946.smpUtils.SMPUtils;

import org.bukkit.Material;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;

public class KitLimitMap {

    public static HashMap<Material, Integer> materials = new HashMap<>();
    private static final Plugin plugin = SMPUtils.getPlugin();
    private static final FileConfiguration config = plugin.getConfig();

    public static void loadMap() {
        ConfigurationSection sect = config.getConfigurationSection("itemLimits");

        for(String mat : sect.getKeys(false)) {
            // Material.matchMaterial resolves each key. Keys it cannot match are skipped, and a
            // later key for the same material overwrites an earlier one.
            if(Material.matchMaterial(mat) == null) continue;
            materials.put(Material.matchMaterial(mat), sect.getInt(mat));
        }

        KitLimitListener.enabled = config.getBoolean("itemLimiterEnabled");
    }

    public static void addLimit(Material m, int limit) {
        materials.put(m, limit);
    }

    public static void removeLimit(Material m) {
        materials.remove(m);
    }

    /**
     * Callers check hasLimit first, since a material with no limit has no value to unbox.
     */
    public static int getLimit(Material m) {
        return materials.get(m);
    }

    public static boolean hasLimit(Material m) {
        return materials.containsKey(m);
    }

    public static HashMap<Material, Integer> getLimitMap() {
        return materials;
    }

    public static void saveMap() {
        ConfigurationSection sect = config.createSection("itemLimits");
        // Keys are written as the enum name, which matchMaterial accepts on the next load. The
        // fresh section drops limits removed from the map.
        for(Material mat : materials.keySet()) sect.set(mat.toString(), materials.get(mat));
        config.set("itemLimiterEnabled", KitLimitListener.enabled);

        plugin.saveConfig();
    }
}
