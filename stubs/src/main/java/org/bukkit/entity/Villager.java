// Stand-in for the Minecraft server's API.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.inventory.MerchantRecipe;

public class Villager extends LivingEntity {
    private final List<MerchantRecipe> recipes = new ArrayList<>();
    private int restocksToday;

    public Villager(Location location) {
        super("Villager", location);
    }

    public int getRestocksToday() {
        return restocksToday;
    }

    public void setRestocksToday(int restocks) {
        restocksToday = restocks;
    }

    /**
     * The live list of trades.
     */
    public List<MerchantRecipe> getRecipes() {
        // Mutable here; Bukkit's Merchant.getRecipes returns an immutable list.
        return recipes;
    }
}
