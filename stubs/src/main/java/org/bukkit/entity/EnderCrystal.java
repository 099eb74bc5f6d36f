// Stand-in for the Minecraft server's API.
package org.bukkit.entity;

import org.bukkit.Location;

public class EnderCrystal extends Entity {
    public EnderCrystal(Location location) {
        super("End Crystal", location);
    }
}
