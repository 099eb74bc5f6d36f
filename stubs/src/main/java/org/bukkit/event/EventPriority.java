// Stand-in for the Minecraft server's API.
package org.bukkit.event;

/**
 * Handlers run in this order, lowest first.
 */
public enum EventPriority {
    LOWEST, LOW, NORMAL, HIGH, HIGHEST
}
