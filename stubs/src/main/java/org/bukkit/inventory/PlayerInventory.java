// Stand-in for the Minecraft server's API.
package org.bukkit.inventory;

import java.util.Arrays;
import java.util.Iterator;

import org.bukkit.Material;

/**
 * Slots 0 to 35 are the main storage (0 the held one), 36 to 39 the armour, 40 the off hand. A
 * stack whose amount has dropped to 0 counts as an empty slot, which gives null.
 */
public class PlayerInventory extends EntityEquipment implements Iterable<ItemStack> {
    public PlayerInventory() {
        super(41);
    }

    public ItemStack getItem(int slot) {
        return inSlot(slot);
    }

    public void setItem(int slot, ItemStack item) {
        slots[slot] = item;
    }

    /**
     * The live stacks, in a new array.
     */
    public ItemStack[] getContents() {
        ItemStack[] contents = new ItemStack[slots.length];
        for (int slot = 0; slot < slots.length; slot++) contents[slot] = getItem(slot);
        return contents;
    }

    /**
     * The first main storage slot holding the material, or -1.
     */
    public int first(Material material) {
        for (int slot = 0; slot < 36; slot++) {
            ItemStack stack = inSlot(slot);
            if (stack != null && stack.getType() == material) return slot;
        }
        return -1;
    }

    @Override
    public Iterator<ItemStack> iterator() {
        return Arrays.asList(getContents()).iterator();
    }
}
