// Stand-in for the Minecraft server's API.
package org.bukkit;

import java.util.Locale;

public enum Material {
    AIR, DIRT, DIAMOND, DIAMOND_HELMET, DIAMOND_SWORD, ENDER_PEARL, GOLDEN_APPLE, MACE, TOTEM_OF_UNDYING, WIND_CHARGE;

    public boolean isAir() {
        return this == AIR;
    }

    /**
     * Resolves a loosely written name ("diamond", "Diamond_Sword", "minecraft:diamond"), or null.
     */
    public static Material matchMaterial(String name) {
        String key = name.toUpperCase(Locale.ROOT).replaceFirst("^MINECRAFT:", "").replace(' ', '_');
        for (Material material : values()) if (material.name().equals(key)) return material;
        return null;
    }
}
