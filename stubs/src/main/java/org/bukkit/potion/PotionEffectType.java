// Stand-in for the Minecraft server's API.
package org.bukkit.potion;

public class PotionEffectType {
    public static final PotionEffectType INVISIBILITY = new PotionEffectType();
}
