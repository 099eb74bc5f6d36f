// Stand-in for the Minecraft server's API.
package org.bukkit.inventory;

import org.bukkit.Material;

/**
 * Slots of a living entity: the main hand is the first, the off hand the last. An empty hand gives
 * an AIR stack.
 */
public class EntityEquipment {
    protected final ItemStack[] slots;

    public EntityEquipment(int size) {
        slots = new ItemStack[size];
    }

    public ItemStack getItemInMainHand() {
        return orAir(slots[0]);
    }

    public void setItemInMainHand(ItemStack item) {
        slots[0] = item;
    }

    public ItemStack getItemInOffHand() {
        return orAir(slots[slots.length - 1]);
    }

    public void setItemInOffHand(ItemStack item) {
        slots[slots.length - 1] = item;
    }

    private static ItemStack orAir(ItemStack stack) {
        return stack == null || stack.getAmount() <= 0 ? new ItemStack(Material.AIR) : stack;
    }
}
