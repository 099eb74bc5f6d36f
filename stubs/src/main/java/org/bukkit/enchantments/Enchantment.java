// Stand-in for the Minecraft server's API.
package org.bukkit.enchantments;

public enum Enchantment {
    PROTECTION(4), SHARPNESS(5), UNBREAKING(3), FIRE_ASPECT(2), KNOCKBACK(2);

    private final int maxLevel;

    Enchantment(int maxLevel) {
        this.maxLevel = maxLevel;
    }

    public int getMaxLevel() {
        return maxLevel;
    }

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
