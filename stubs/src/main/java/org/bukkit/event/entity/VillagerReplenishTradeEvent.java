// Stand-in for the Minecraft server's API.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Villager;
import org.bukkit.event.Event;

/**
 * Carries no recipe, unlike Bukkit's.
 */
public class VillagerReplenishTradeEvent extends Event {
    private final Villager villager;

    public VillagerReplenishTradeEvent(Villager villager) {
        this.villager = villager;
    }

    public Entity getEntity() {
        return villager;
    }
}
