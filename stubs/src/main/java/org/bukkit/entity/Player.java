// Stand-in for the Minecraft server's API.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;

public class Player extends LivingEntity implements CommandSender {
    private final PlayerInventory inventory;
    private final List<String> messages = new ArrayList<>();
    private GameMode gameMode = GameMode.SURVIVAL;
    private boolean sneaking;

    public Player(String name, Location location) {
        this(name, location, new PlayerInventory());
    }

    private Player(String name, Location location, PlayerInventory inventory) {
        super(name, location, inventory);
        this.inventory = inventory;
    }

    public PlayerInventory getInventory() {
        return inventory;
    }

    public GameMode getGameMode() {
        return gameMode;
    }

    public void setGameMode(GameMode gameMode) {
        this.gameMode = gameMode;
    }

    public boolean isSneaking() {
        return sneaking;
    }

    public void setSneaking(boolean sneaking) {
        this.sneaking = sneaking;
    }

    /**
     * Always 1.62 above the feet, even when sneaking, unlike Bukkit, whose eye height drops then.
     */
    public Location getEyeLocation() {
        Location at = getLocation();
        return new Location(at.getWorld(), at.getX(), at.getY() + 1.62, at.getZ());
    }

    @Override
    public void sendMessage(String message) {
        // Only recorded for getMessages; nothing is shown.
        messages.add(message);
    }

    /**
     * The messages sent to this player, oldest first.
     */
    public List<String> getMessages() {
        return messages;
    }
}
