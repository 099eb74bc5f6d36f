// Stand-in for the Minecraft server's API.
package org.bukkit.entity;

import org.bukkit.Location;

public class TNTPrimed extends Entity {
    public TNTPrimed(Location location) {
        super("Primed TNT", location);
    }
}
