// Stand-in for the Minecraft server's API.
package org.bukkit.inventory;

public class MerchantRecipe {
    private int demand;

    public int getDemand() {
        return demand;
    }

    public void setDemand(int demand) {
        this.demand = demand;
    }
}
