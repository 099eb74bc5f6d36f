/*
 * Checks each listener's effect on the server's world. Every feature is configured through
 * /smpUtils commands, then a constructed event is handed to the server's plugin manager, and the
 * changed inventory, entities, team or event fields are inspected. Small helpers count a material
 * in the player's inventory, list the amounts of dropped items in the world, and wrap common event
 * shapes. Messages are cleared before each event, so messages() returns only what that event
 * caused.
 */
package me.note946.smpUtils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.EnderCrystal;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.entity.TNTPrimed;
import org.bukkit.entity.Villager;
import org.bukkit.entity.minecart.ExplosiveMinecart;
import org.bukkit.event.Event;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.entity.VillagerReplenishTradeEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerToggleSneakEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.MerchantRecipe;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scoreboard.Team;
import org.junit.jupiter.api.Test;

/**
 * Each listener, set up through /smpUtils and handed its events by the server.
 */
class ListenerTest extends ServerTest {

    /**
     * Hands the event to the plugin, after clearing the player's messages.
     */
    void call(Event event) {
        player.getMessages().clear();
        server.getPluginManager().callEvent(event);
    }

    int count(Material material) {
        // Sums the amounts of the material over all stacks in getContents, skipping empty slots,
        // which are null.
        return Arrays.stream(player.getInventory().getContents()).filter(Objects::nonNull).filter(stack -> stack.getType() == material).mapToInt(ItemStack::getAmount).sum();
    }

    List<Integer> dropped() {
        // Casts every entity in the world to Item, so it holds only while dropped items are the
        // only entities there.
        return player.getWorld().getEntities().stream().map(entity -> ((Item) entity).getItemStack().getAmount()).toList();
    }

    @Test
    void itemLimiterDropsTheExcessOnMove() {
        run("smpUtils itemLimiter add ender_pearl 16");
        player.getInventory().setItem(0, new ItemStack(Material.ENDER_PEARL, 16));
        player.getInventory().setItem(1, new ItemStack(Material.ENDER_PEARL, 4));
        // 20 pearls against a limit of 16, so the 4 beyond the limit are taken out and dropped.
        call(new PlayerMoveEvent(player));
        assertEquals(16, count(Material.ENDER_PEARL));
        Item item = (Item) player.getWorld().getEntities().get(0);
        assertEquals(List.of(4), dropped());
        assertEquals(Material.ENDER_PEARL, item.getItemStack().getType());
        // The dropped stack cannot be picked up for 40 ticks and appears at the player's eye
        // height.
        assertEquals(40, item.getPickupDelay());
        assertEquals(player.getEyeLocation().getY(), item.getLocation().getY());
        // The message names the material by its lowercase id.
        assertEquals(List.of("[SMPUtils] You have exceeded your item limit for ender_pearl"), messages());
    }

    @Test
    void itemLimiterTakesFromSeveralStacksAndTheOffHand() {
        run("smpUtils itemLimiter add golden_apple 10");
        player.getInventory().setItem(0, new ItemStack(Material.GOLDEN_APPLE, 2));
        player.getInventory().setItemInOffHand(new ItemStack(Material.GOLDEN_APPLE, 16));
        // 18 apples against a limit of 10 leave 8 too many. All 2 in slot 0 go first, emptying it,
        // then 6 come from the off hand, which keeps 10.
        call(new PlayerMoveEvent(player));
        assertNull(player.getInventory().getItem(0));
        assertEquals(10, player.getInventory().getItemInOffHand().getAmount());
        assertEquals(List.of(2, 6), dropped());
    }

    @Test
    void itemLimiterTakesEveryExcessUnstackableAndWornItem() {
        run("smpUtils itemLimiter add diamond_sword 1");
        run("smpUtils itemLimiter add diamond_helmet 0");
        // Five unstackable swords fill slots 0 to 4 against a limit of 1, and a helmet in slot 39
        // has a limit of 0.
        for (int slot = 0; slot < 5; slot++) player.getInventory().setItem(slot, new ItemStack(Material.DIAMOND_SWORD));
        player.getInventory().setItem(39, new ItemStack(Material.DIAMOND_HELMET));
        player.getInventory().setItemInOffHand(new ItemStack(Material.GOLDEN_APPLE));
        call(new PlayerMoveEvent(player));
        assertEquals(1, count(Material.DIAMOND_SWORD));
        assertEquals(0, count(Material.DIAMOND_HELMET));
        assertEquals(Material.GOLDEN_APPLE, player.getInventory().getItemInOffHand().getType());
        // Four swords and the helmet make five drops of one item each, while the unlimited apple
        // in the off hand stays.
        assertEquals(List.of(1, 1, 1, 1, 1), dropped());
    }

    @Test
    void itemLimiterDoesNothingWhenOffAndTrimsOnHitWithThatMethod() {
        run("smpUtils itemLimiter add ender_pearl 16");
        player.getInventory().setItem(0, new ItemStack(Material.ENDER_PEARL, 20));
        run("smpUtils itemLimiter toggle");
        // While the limiter is disabled, 20 pearls over a limit of 16 are left alone.
        call(new PlayerMoveEvent(player));
        assertEquals(20, count(Material.ENDER_PEARL));
        run("smpUtils itemLimiter toggle");
        run("smpUtils itemLimiter method onHit");
        // With onHit, moving no longer trims.
        call(new PlayerMoveEvent(player));
        // A hit on the player by a villager does not trim either; only the hit by the player Alex
        // below does, cutting 20 to 16.
        call(new EntityDamageByEntityEvent(new Villager(player.getLocation()), player, DamageCause.ENTITY_ATTACK, 1));
        assertEquals(20, count(Material.ENDER_PEARL));
        call(new EntityDamageByEntityEvent(server.addPlayer("Alex"), player, DamageCause.ENTITY_ATTACK, 1));
        assertEquals(16, count(Material.ENDER_PEARL));
    }

    @Test
    void enchantLimiterLowersTheLevelOnMove() {
        ItemStack sword = new ItemStack(Material.DIAMOND_SWORD);
        // Sharpness 5 and unbreaking 3 are placed before any limit exists, so the limits must
        // apply to items already held.
        sword.addEnchantment(Enchantment.SHARPNESS, 5);
        sword.addEnchantment(Enchantment.UNBREAKING, 3);
        player.getInventory().setItem(4, sword);
        ItemStack overMax = new ItemStack(Material.DIAMOND_SWORD);
        // Knockback 10 is beyond the game's normal maximum, so it needs the unsafe call.
        overMax.addUnsafeEnchantment(Enchantment.KNOCKBACK, 10);
        player.getInventory().setItem(5, overMax);
        run("smpUtils enchantLimiter add sharpness 3");
        run("smpUtils enchantLimiter add knockback 7");
        call(new PlayerMoveEvent(player));
        // Sharpness is lowered to its limit of 3, unbreaking keeps 3 because it has no limit, and
        // knockback drops from 10 to 7.
        assertEquals(3, sword.getEnchantmentLevel(Enchantment.SHARPNESS));
        assertEquals(3, sword.getEnchantmentLevel(Enchantment.UNBREAKING));
        assertEquals(7, overMax.getEnchantmentLevel(Enchantment.KNOCKBACK));
        // One message per lowered enchantment, naming it by its upper-case key: sharpness from
        // slot 4 comes before knockback from slot 5.
        assertEquals(List.of("[SMPUtils] One of your items has exceeded the enchantment limit for SHARPNESS and has been adjusted!",
                "[SMPUtils] One of your items has exceeded the enchantment limit for KNOCKBACK and has been adjusted!"), messages());
    }

    @Test
    void instantRestockResetsRestocksAndDemandWhenOn() {
        Villager villager = new Villager(player.getLocation());
        MerchantRecipe trade = new MerchantRecipe();
        trade.setDemand(5);
        villager.getRecipes().add(trade);
        villager.setRestocksToday(2);
        // With instant restock off, the event leaves 2 restocks and a demand of 5.
        call(new VillagerReplenishTradeEvent(villager));
        assertEquals(2, villager.getRestocksToday());
        assertEquals(5, trade.getDemand());
        run("smpUtils instantRestock toggle");
        call(new VillagerReplenishTradeEvent(villager));
        // With it on, the villager's restock count and the trade's demand are both reset to 0.
        assertEquals(0, villager.getRestocksToday());
        assertEquals(0, trade.getDemand());
    }

    boolean cancelled(Entity target, DamageCause cause) {
        // Any damage amount works; only the cause and the type of the target matter here.
        EntityDamageEvent event = new EntityDamageEvent(target, cause, 5);
        call(event);
        return event.isCancelled();
    }

    @Test
    void itemExplosionsSpareDroppedItemsWhenOn() {
        Item item = player.getWorld().dropItem(player.getLocation(), new ItemStack(Material.DIAMOND));
        // Items take explosion damage normally until the toggle is on.
        assertFalse(cancelled(item, DamageCause.BLOCK_EXPLOSION));
        run("smpUtils itemExplosions toggle");
        assertTrue(cancelled(item, DamageCause.BLOCK_EXPLOSION));
        assertTrue(cancelled(item, DamageCause.ENTITY_EXPLOSION));
        // Only block and entity explosions are cancelled, and only for dropped items; a player's
        // explosion damage is not.
        assertFalse(cancelled(item, DamageCause.ENTITY_ATTACK));
        assertFalse(cancelled(player, DamageCause.ENTITY_EXPLOSION));
    }

    String deathMessage() {
        // The given message names Alex, so an unchanged message is easy to tell from a replaced
        // one.
        PlayerDeathEvent death = new PlayerDeathEvent(player, "Steve was slain by Alex");
        call(death);
        return death.getDeathMessage();
    }

    @Test
    void invisibleKillsHideAnInvisibleKiller() {
        Player killer = server.addPlayer("Alex");
        player.setKiller(killer);
        killer.setInvisible(true);
        // With the toggle off, even an invisible killer is named.
        assertEquals("Steve was slain by Alex", deathMessage());
        run("smpUtils invisibleKills toggle");
        // With it on, an invisible killer is replaced by the magic-formatted word invisguy.
        assertEquals("Steve was killed by " + ChatColor.MAGIC + " invisguy", deathMessage());
        killer.setInvisible(false);
        assertEquals("Steve was slain by Alex", deathMessage());
        // Invisibility from a potion effect counts as well as the invisible flag.
        killer.addPotionEffect(new PotionEffect(PotionEffectType.INVISIBILITY, 200, 0));
        assertEquals("Steve was killed by " + ChatColor.MAGIC + " invisguy", deathMessage());
        player.setKiller(null);
        // With no killer, the message is kept.
        assertEquals("Steve was slain by Alex", deathMessage());
    }

    EntityDamageByEntityEvent hit(Entity damager, Entity target, double damage) {
        EntityDamageByEntityEvent event = new EntityDamageByEntityEvent(damager, target, DamageCause.ENTITY_ATTACK, damage);
        call(event);
        return event;
    }

    @Test
    void maceDamageCapDealsTheCapAsTrueDamage() {
        run("smpUtils maceDamageCap set 5");
        Villager target = new Villager(player.getLocation());
        // Without a mace in the main hand, the damage passes unchanged.
        assertEquals(12, hit(player, target, 12).getDamage());
        player.getInventory().setItemInMainHand(new ItemStack(Material.MACE));
        // 4 is under the cap of 5, so it is left as it is and no extra damage is dealt; the target
        // stays at 20.
        assertEquals(4, hit(player, target, 4).getDamage());
        assertEquals(20, target.getHealth());
        // 12 exceeds the cap, so the event damage becomes 0 and the cap of 5 is dealt directly,
        // taking the target from 20 to 15.
        assertEquals(0, hit(player, target, 12).getDamage());
        assertEquals(15, target.getHealth());
    }

    @Test
    void explosionDamageCapDealsTheSmallerCapAsTrueDamage() {
        // The smaller of a source's own cap and the all cap applies, and sources left alone keep
        // 100.
        run("smpUtils explosionDamageCap set all 7");
        run("smpUtils explosionDamageCap set tnt 6");
        assertEquals(0, hit(new TNTPrimed(player.getLocation()), player, 8).getDamage());
        // TNT's 8 is over min(6, 7) = 6, so the event deals 0 and 6 is taken directly: 20 - 6 =
        // 14.
        assertEquals(14, player.getHealth());
        player.setHealth(20);
        assertEquals(0, hit(new EnderCrystal(player.getLocation()), player, 10).getDamage());
        // A crystal's cap is min(100, 7) = 7, so 10 becomes 7 taken directly: 20 - 7 = 13.
        assertEquals(13, player.getHealth());
        player.setHealth(20);
        // A minecart's 5 is under its cap of 7 and passes unchanged.
        assertEquals(5, hit(new ExplosiveMinecart(player.getLocation()), player, 5).getDamage());
        player.setInvulnerable(true);
        assertEquals(8, hit(new TNTPrimed(player.getLocation()), player, 8).getDamage());
        // An invulnerable player is skipped: 8 stays on the event and health is untouched.
        assertEquals(20, player.getHealth());
    }

    @Test
    void nameTagFixPutsCrouchingPlayersInTheTeam() {
        Player crouching = server.addPlayer("Alex");
        crouching.setSneaking(true);
        run("smpUtils nameTagFix toggle");
        // Turning the fixer on creates the team and adds players who are already crouching.
        Team team = server.getScoreboardManager().getMainScoreboard().getTeam("CrouchedPlayers");
        assertEquals(Team.OptionStatus.NEVER, team.getOption(Team.Option.NAME_TAG_VISIBILITY));
        assertEquals(Set.of("Alex"), team.getEntries());
        call(new PlayerToggleSneakEvent(player, true));
        // Starting to sneak adds the player.
        assertEquals(Set.of("Alex", "Steve"), team.getEntries());
        // Stopping sneaking removes Steve again.
        call(new PlayerToggleSneakEvent(player, false));
        crouching.setSneaking(false);
        // A move event from a player who is no longer sneaking removes them, even without a sneak
        // event.
        call(new PlayerMoveEvent(crouching));
        assertEquals(Set.of(), team.getEntries());
        call(new PlayerToggleSneakEvent(player, true));
        run("smpUtils nameTagFix toggle");
        // Turning the fixer off empties the team, even of a player who is still crouching.
        assertEquals(Set.of(), team.getEntries());
    }
}
