/*
 * Limits how many of each material a player may carry, using the counts in KitLimitMap. The
 * configured method picks when the check runs: "onMove" runs it on every move event, and "onHit"
 * runs it on the victim when one player damages another. Any other value turns both off. Both
 * paths collect the distinct materials in the inventory and call limitMaterial for each limited
 * one, which drops the excess at the player's eyes. The enabled flag is set by
 * KitLimitMap.loadMap, not here.
 */
package me.note946.smpUtils.KitLimiter;

import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Material;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.plugin.Plugin;

public class KitLimitListener implements Listener {

    public static boolean enabled;
    /**
     * Read once in the constructor and compared without regard to case.
     */
    public static String method;

    public KitLimitListener(Plugin pl) {
        pl.getServer().getPluginManager().registerEvents(this, pl);
        method = pl.getConfig().getString("itemLimitMethod");
    }

    @EventHandler
    public void limiter(PlayerMoveEvent event) {

        if(!enabled) return;

        if(!method.equalsIgnoreCase("onMove")) return;

        Player player = event.getPlayer();

        // The LinkedHashSet keeps one entry per material in inventory order, so each limited
        // material is handled once per check.
        Set<Material> playerMaterials = Arrays.stream(player.getInventory().getContents())
                .filter(Objects::nonNull)
                .map(ItemStack::getType)
                .collect(Collectors.toCollection(LinkedHashSet::new));

        HashMap<Material, Integer> materials = KitLimitMap.getLimitMap();

        for (Material material : playerMaterials) {
            if (materials.containsKey(material)) limitMaterial(player, material, materials.get(material));
        }

    }

    @EventHandler
    private void limiterHit(EntityDamageByEntityEvent e) {

        // Only the damaged player is checked, never the attacker.
        if(!(e.getEntity() instanceof Player player)) return;
        if(!(e.getDamager() instanceof Player)) return;

        if(!enabled) return;

        if(!method.equalsIgnoreCase("onHit")) return;

        Set<Material> playerMaterials = Arrays.stream(player.getInventory().getContents())
                .filter(Objects::nonNull)
                .map(ItemStack::getType)
                .collect(Collectors.toCollection(LinkedHashSet::new));

        HashMap<Material, Integer> materials = KitLimitMap.getLimitMap();

        for (Material material : playerMaterials) {
            if (materials.containsKey(material)) limitMaterial(player, material, materials.get(material));
        }

    }

    private void limitMaterial(Player player, Material material, int limit) {

        int totalAmount = 0;

        PlayerInventory inventory = player.getInventory();

        // A player inventory's contents include the armour and off-hand slots, so those count
        // toward the total.
        for (int slot = 0; slot < inventory.getContents().length; slot++) {
            ItemStack stack = inventory.getContents()[slot];
            if (stack == null || !stack.getType().equals(material)) continue;
            totalAmount += stack.getAmount();
        }

        // Example: a limit of 16 with stacks of 64 and 10 gives 74, so 58 are over; the first
        // stack covers that, leaving it at 6 and dropping 58.
        int amountOver = totalAmount - limit;

        if (amountOver > 0) {

            while (amountOver > 0) {

                // Falls back to the armour and off-hand slots when the material is not in the main
                // storage slots
                int slot = inventory.first(material);
                ItemStack stack = (slot >= 0) && (slot <= inventory.getContents().length) ?
                        inventory.getItem(slot) :
                        Arrays.stream(inventory.getContents()).filter(Objects::nonNull).filter(other -> other.getType().equals(material)).findFirst().orElse(null);

                assert stack != null;
                int maxRemove = stack.getAmount();
                int removeAmount;

                // The whole stack is taken when it holds no more than the excess, otherwise only
                // the excess, and the loop then looks up the next matching stack.
                if (amountOver > maxRemove) {
                    removeAmount = maxRemove;
                    amountOver -= maxRemove;
                } else {
                    removeAmount = amountOver;
                    amountOver = 0;
                }

                ItemStack copyStack = new ItemStack(stack);
                copyStack.setAmount(removeAmount);
                stack.setAmount(stack.getAmount() - removeAmount);
                Item item = player.getWorld().dropItem(player.getEyeLocation(), copyStack);
                // The delay is in ticks, so the dropped excess cannot be picked straight back up
                // for about two seconds.
                item.setPickupDelay(40);
                // One warning is sent per dropped stack, not per check.
                player.sendMessage(ChatColor.RED + "[SMPUtils] You have exceeded your item limit for " + material.toString().toLowerCase());
            }
        }
    }
}
