// Stand-in for the Minecraft server's API.
package org.bukkit.entity;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.Location;
import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeInstance;
import org.bukkit.inventory.EntityEquipment;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class LivingEntity extends Entity {
    private final AttributeInstance maxHealth = new AttributeInstance(20);
    private final EntityEquipment equipment;
    private final Set<PotionEffectType> effects = new HashSet<>();
    private double health = 20;
    private double absorption;
    private Player killer;

    public LivingEntity(String name, Location location) {
        this(name, location, new EntityEquipment(2));
    }

    protected LivingEntity(String name, Location location, EntityEquipment equipment) {
        super(name, location);
        this.equipment = equipment;
    }

    public double getHealth() {
        return health;
    }

    /**
     * In this stub there is no range check, unlike Bukkit, which throws for health outside zero to
     * the maximum.
     */
    public void setHealth(double health) {
        this.health = health;
    }

    public boolean isDead() {
        return health <= 0;
    }

    /**
     * Absorption is used up before health. No armour is simulated.
     */
    public void damage(double amount) {
        double absorbed = Math.min(amount, absorption);
        absorption -= absorbed;
        health = Math.max(0, health - (amount - absorbed));
    }

    /**
     * In this stub the source is ignored and no damage event is fired, unlike Bukkit.
     */
    public void damage(double amount, Entity source) {
        damage(amount);
    }

    /**
     * Ticks are not simulated, so there are no damage immunity frames to set.
     */
    public void setNoDamageTicks(int ticks) {
    }

    public double getAbsorptionAmount() {
        return absorption;
    }

    public void setAbsorptionAmount(double amount) {
        absorption = amount;
    }

    public EntityEquipment getEquipment() {
        return equipment;
    }

    /**
     * Only MAX_HEALTH exists here.
     */
    public AttributeInstance getAttribute(Attribute attribute) {
        return maxHealth;
    }

    public Player getKiller() {
        return killer;
    }

    public void setKiller(Player killer) {
        this.killer = killer;
    }

    public boolean hasPotionEffect(PotionEffectType type) {
        return effects.contains(type);
    }

    public void addPotionEffect(PotionEffect effect) {
        effects.add(effect.getType());
    }
}
