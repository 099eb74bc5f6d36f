// Stand-in for the Minecraft server's API.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;
import org.bukkit.inventory.ItemStack;

public class World {
    private final List<Entity> entities = new ArrayList<>();

    public Item dropItem(Location location, ItemStack stack) {
        Item item = new Item(location, stack);
        entities.add(item);
        return item;
    }

    /**
     * Lists only dropItem's items, not every entity as in Bukkit.
     */
    public List<Entity> getEntities() {
        return new ArrayList<>(entities);
    }
}
