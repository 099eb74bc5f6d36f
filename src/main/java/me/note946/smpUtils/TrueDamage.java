/*
 * Applies damage that skips armour and other reductions by setting health directly. Each method
 * returns at once for dead targets and for players in spectator or creative mode. Otherwise it
 * deals a 0.01 hit through damage(), attributed to the attacker when one is given. It then drains
 * absorption first and sets health from the remainder. A totem in either hand changes the floor:
 * the true-damage methods leave 0.01 health and follow with a hit of 1, while percent damage
 * leaves at least 1 health in both branches.
 */
package me.note946.smpUtils;

import java.util.Objects;

import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.attribute.Attribute;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;

public class TrueDamage {
    public static void doTrueDamage(Player player, LivingEntity target, double damage) {
        // Read before the 0.01 hit below, so the health set later replaces that hit's effect.
        double health = target.getHealth();
        if (target.isDead()) return;
        if (target instanceof Player targetPlayer) if (targetPlayer.getGameMode() == GameMode.SPECTATOR || targetPlayer.getGameMode() == GameMode.CREATIVE) return;

        target.damage(0.01,player);
        // Clears the invulnerability window opened by the 0.01 hit, so the follow-up damage(1) on
        // the totem path is not ignored.
        target.setNoDamageTicks(0);
        // Absorption is spent first: damage 10 with absorption 4 leaves absorption 0 and costs 6
        // health; with absorption 12, absorption drops to 2 and health is untouched.
        double normalDamage = Math.max(damage - target.getAbsorptionAmount(), 0);
        double absorptionDamage = Math.min(damage, target.getAbsorptionAmount());
        target.setAbsorptionAmount(target.getAbsorptionAmount() - absorptionDamage);

        if (!Objects.requireNonNull(target.getEquipment()).getItemInOffHand().getType().equals(Material.TOTEM_OF_UNDYING) && !Objects.requireNonNull(target.getEquipment()).getItemInMainHand().getType().equals(Material.TOTEM_OF_UNDYING)) {
            // Without a totem the floor is 0, so enough damage kills; the upper bound is the max
            // health attribute.
            target.setHealth(MathHelper.clampDouble(health - normalDamage, 0, target.getAttribute(Attribute.MAX_HEALTH).getValue()));
        } else {
            target.setHealth(MathHelper.clampDouble(health - normalDamage, 0.01, target.getAttribute(Attribute.MAX_HEALTH).getValue()));
            target.damage(1, player);
        }
    }
    /**
     * Same steps as the attacker overload, but the hits carry no source entity.
     */
    public static void doTrueDamage(LivingEntity target, double damage) {
        double health = target.getHealth();
        if (target.isDead()) return;
        if (target instanceof Player player) if (player.getGameMode() == GameMode.SPECTATOR || player.getGameMode() == GameMode.CREATIVE) return;
        target.damage(0.01);
        target.setNoDamageTicks(0);
        double normalDamage = Math.max(damage - target.getAbsorptionAmount(), 0);
        double absorptionDamage = Math.min(damage, target.getAbsorptionAmount());
        target.setAbsorptionAmount(target.getAbsorptionAmount() - absorptionDamage);
        if (!Objects.requireNonNull(target.getEquipment()).getItemInOffHand().getType().equals(Material.TOTEM_OF_UNDYING) && !Objects.requireNonNull(target.getEquipment()).getItemInMainHand().getType().equals(Material.TOTEM_OF_UNDYING)) target.setHealth(MathHelper.clampDouble(health - normalDamage, 0, target.getAttribute(Attribute.MAX_HEALTH).getValue()));
        else {
            target.setHealth(MathHelper.clampDouble(health - normalDamage, 0.01,  target.getAttribute(Attribute.MAX_HEALTH).getValue()));
            // 1 stays above the 0.01 health left after armour and resistance, so the hit is lethal.
            target.damage(1);
        }
    }
    public static void doPercentDamage(Player player, LivingEntity target, double percentDecrease, boolean total) {
        double health = target.getHealth();
        // With total false, both the percentage base and the clamp's upper bound are current
        // health.
        double maxHealth = (total ? target.getAttribute(Attribute.MAX_HEALTH).getValue() : health);
        if (target.isDead()) return;
        if (target instanceof Player targetPlayer) if (targetPlayer.getGameMode() == GameMode.SPECTATOR || targetPlayer.getGameMode() == GameMode.CREATIVE) return;

        // Example: 0.25 with total and max health 20 gives 5; without total at health 8 it gives
        // 2.
        double damage = maxHealth * percentDecrease;
        target.damage(0.01,player);
        double normalDamage = Math.max(damage - target.getAbsorptionAmount(), 0);
        double absorptionDamage = Math.min(damage, target.getAbsorptionAmount());
        target.setAbsorptionAmount(target.getAbsorptionAmount() - absorptionDamage);

        if (!Objects.requireNonNull(target.getEquipment()).getItemInOffHand().getType().equals(Material.TOTEM_OF_UNDYING) && !Objects.requireNonNull(target.getEquipment()).getItemInMainHand().getType().equals(Material.TOTEM_OF_UNDYING)) {
            // The lower bound of 1 keeps the target alive: health 8 taking 10 ends at 1.
            target.setHealth(MathHelper.clampDouble(health - normalDamage, 1, maxHealth));
        } else {
            target.setHealth(MathHelper.clampDouble(health - normalDamage, 1, maxHealth));
        }
    }
}
