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
        return orAir(inSlot(0));
    }

    public void setItemInMainHand(ItemStack item) {
        slots[0] = item;
    }

    public ItemStack getItemInOffHand() {
        return orAir(inSlot(slots.length - 1));
    }

    public void setItemInOffHand(ItemStack item) {
        slots[slots.length - 1] = item;
    }

    /**
     * The stack in the slot, or null when the slot is empty or the stack's amount has dropped to 0.
     */
    protected ItemStack inSlot(int slot) {
        ItemStack stack = slots[slot];
        return stack == null || stack.getAmount() <= 0 ? null : stack;
    }

    private static ItemStack orAir(ItemStack stack) {
        return stack == null ? new ItemStack(Material.AIR) : stack;
    }
}
