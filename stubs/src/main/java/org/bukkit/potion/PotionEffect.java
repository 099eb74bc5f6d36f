// Stand-in for the Minecraft server's API.
package org.bukkit.potion;

public class PotionEffect {
    private final PotionEffectType type;

    /**
     * Effects don't wear off here, so duration and amplifier are not kept.
     */
    public PotionEffect(PotionEffectType type, int duration, int amplifier) {
        this.type = type;
    }

    public PotionEffectType getType() {
        return type;
    }
}
