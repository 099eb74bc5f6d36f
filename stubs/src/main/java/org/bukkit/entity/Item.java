// Stand-in for the Minecraft server's API.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.inventory.ItemStack;

/**
 * A stack lying in the world.
 */
public class Item extends Entity {
    private final ItemStack stack;
    private int pickupDelay;

    public Item(Location location, ItemStack stack) {
        super("Item", location);
        this.stack = stack;
    }

    public ItemStack getItemStack() {
        return stack;
    }

    public int getPickupDelay() {
        return pickupDelay;
    }

    public void setPickupDelay(int delay) {
        pickupDelay = delay;
    }
}
