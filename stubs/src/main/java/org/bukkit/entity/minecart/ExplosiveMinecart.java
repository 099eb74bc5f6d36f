// Stand-in for the Minecraft server's API.
package org.bukkit.entity.minecart;

import org.bukkit.Location;
import org.bukkit.entity.Entity;

public class ExplosiveMinecart extends Entity {
    public ExplosiveMinecart(Location location) {
        super("Minecart with TNT", location);
    }
}
