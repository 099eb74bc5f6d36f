// Stand-in for the Minecraft server's API.
package org.bukkit.enchantments;

public enum Enchantment {
    PROTECTION, SHARPNESS, UNBREAKING, FIRE_ASPECT, KNOCKBACK;

    public String getName() {
        return name();
    }

    /**
     * The enchantment that getName() names, in any case, or null.
     */
    public static Enchantment getByName(String name) {
        for (Enchantment enchantment : values()) if (enchantment.getName().equalsIgnoreCase(name)) return enchantment;
        return null;
    }
}
