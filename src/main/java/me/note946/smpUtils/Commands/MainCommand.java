/*
 * Handles the /smpUtils command by choosing a feature from the first argument and an action from
 * the second, then changing static state on the feature classes (enabled flags, limit maps, damage
 * caps) or reporting it. Nothing is stored in this class, so every change is made directly on the
 * static fields of the listener, runnable and map classes. Tab completion follows the same
 * argument tree, and makeName turns underscore-separated names into title case for chat messages.
 * Each path through onCommand ends by returning true, including input that matches no branch.
 */
package me.note946.smpUtils.Commands;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

import me.note946.smpUtils.EnchantLimiter.EnchantLimitListener;
import me.note946.smpUtils.EnchantLimiter.EnchantLimitMap;
import me.note946.smpUtils.ExplosionDamageCap.ExplosionDMGListener;
import me.note946.smpUtils.InstantRestock.InstantRestockListener;
import me.note946.smpUtils.InvisKill.InvisKillListener;
import me.note946.smpUtils.ItemExplosions.ItemExplosionRunnable;
import me.note946.smpUtils.KitLimiter.KitLimitListener;
import me.note946.smpUtils.KitLimiter.KitLimitMap;
import me.note946.smpUtils.MaceDamageCap.MaceDMGListener;
import me.note946.smpUtils.NameTagFix.NameTagFixListener;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.enchantments.Enchantment;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Serves as both the executor and the tab completer for the command, and keeps no fields of its
 * own.
 */
public class MainCommand implements CommandExecutor, TabCompleter {


    /**
     * Runs independent if-blocks on args[0] in sequence; most actions return early, and the ones
     * that don't continue down to the final return.
     */
    @Override
    public boolean onCommand(@NotNull CommandSender sender, @NotNull Command command, @NotNull String label, @NotNull String @NotNull [] args) {
        // Checked first because every later branch reads args[0].
        if (args.length == 0) {
            sender.sendMessage(ChatColor.RED + "Not enough arguments!");
            return true;
        }
        if (args[0].equalsIgnoreCase("itemLimiter")) {
            // Guards the read of args[1]; the add, remove, clear and method actions each check
            // their own exact argument count below.
            if (args.length < 2) {
                sender.sendMessage(ChatColor.RED + "Usage: /smpUtils itemLimiter <add/remove/list/clear/toggle/method>");
                return true;
            }
            if (args[1].equalsIgnoreCase("add")) {
                // Needs exactly four words, e.g. "itemLimiter add diamond 3"; extra or missing
                // words print the usage line.
                if (args.length != 4) {
                    sender.sendMessage(ChatColor.RED + "Usage: /smpUtils itemLimit add <material> <limit>");
                    return true;
                }
                // A null from matchMaterial means the name resolves to no material, so the lookup
                // below is only reached with a name that resolves.
                if (Material.matchMaterial(args[2]) == null) {
                    sender.sendMessage(ChatColor.RED + "Invalid material!");
                    return true;
                }

                // Only non-numeric text is rejected here; the parsed int goes to addLimit
                // unchanged, so "abc" gives "Invalid limit!" while "5" is stored as 5.
                try {
                    KitLimitMap.addLimit(Material.matchMaterial(args[2]), Integer.parseInt(args[3]));
                } catch (NumberFormatException e) {
                    sender.sendMessage(ChatColor.RED + "Invalid limit!");
                    return true;
                }
                // Echoes the raw typed limit and a title-cased form of the typed name, e.g.
                // "diamond_sword" is shown as "Diamond Sword".
                sender.sendMessage(ChatColor.GREEN + "Added a limit of " + args[3] + " for " + makeName(args[2]));
                return true;
            }
            if (args[1].equalsIgnoreCase("remove")) {
                if (args.length != 3) {
                    sender.sendMessage(ChatColor.RED + "Usage: /smpUtils itemLimit remove <material>");
                    return true;
                }
                if (Material.matchMaterial(args[2]) == null) {
                    sender.sendMessage(ChatColor.RED + "Invalid material!");
                    return true;
                }
                // Reports an error instead of calling removeLimit when the material has no entry.
                if (!KitLimitMap.hasLimit(Material.matchMaterial(args[2]))) {
                    sender.sendMessage(ChatColor.RED + "Material does not have a limit!");
                    return true;
                }
                KitLimitMap.removeLimit(Material.matchMaterial(args[2]));
                sender.sendMessage(ChatColor.GREEN + "Removed limit for " + makeName(args[2]));
                return true;
            }
            // Ignores any words after "list"; with no limits set, only the header line is sent.
            if (args[1].equalsIgnoreCase("list")) {
                sender.sendMessage(ChatColor.GREEN + "Item Limits:");
                // Iterates the key set returned by getLimitMap and looks up each limit separately
                // through getLimit.
                for (Material mat : KitLimitMap.getLimitMap().keySet()) {
                    sender.sendMessage(ChatColor.BLUE + "  " + makeName(mat) + ": " + KitLimitMap.getLimit(mat));
                }
                return true;
            }
            // Works as a two-step confirmation: without a third word, or with any third word other
            // than "confirm", only the warning is sent and nothing is cleared.
            if (args[1].equalsIgnoreCase("clear")) {
                if (args.length != 3) {
                    sender.sendMessage(ChatColor.RED + "Are you sure you want to clear the item limits? Type /smpUtils itemLimit clear confirm to confirm and clear the item limits.");
                    return true;
                }
                if (args[2].equalsIgnoreCase("confirm")) {
                    // Empties the public materials collection directly instead of going through a
                    // KitLimitMap method.
                    KitLimitMap.materials.clear();
                    sender.sendMessage(ChatColor.GREEN + "Cleared item limits!");
                } else {
                    sender.sendMessage(ChatColor.RED + "Are you sure you want to clear the item limits? Type /smpUtils itemLimit clear confirm to confirm and clear the item limits.");
                }

                return true;
            }
            // Flips the listener's static flag and reports the new state; words after "toggle" are
            // ignored.
            if (args[1].equalsIgnoreCase("toggle")) {
                KitLimitListener.enabled = !KitLimitListener.enabled;
                if (KitLimitListener.enabled) {
                    sender.sendMessage(ChatColor.LIGHT_PURPLE + "Item Limiter Enabled!");
                } else {
                    sender.sendMessage(ChatColor.LIGHT_PURPLE + "Item Limiter Disabled!");
                }
                return true;
            }

            // Accepts only onMove or onHit, compared case-insensitively, and rejects anything else
            // before assigning.
            if (args[1].equalsIgnoreCase("method")) {
                if (args.length != 3) {
                    sender.sendMessage(ChatColor.RED + "Usage: /smpUtils itemLimit method <onMove/onHit>");
                    return true;
                }
                if (args[2].equalsIgnoreCase("onMove")) {
                    // Stores args[2] exactly as typed, so "ONMOVE" is saved as "ONMOVE" and not as
                    // "onMove".
                    KitLimitListener.method = args[2];
                } else if (args[2].equalsIgnoreCase("onHit")) {
                    KitLimitListener.method = args[2];
                } else {
                    sender.sendMessage(ChatColor.RED + "Invalid method!");
                    return true;
                }
                // There is no return after this message, so control passes through the remaining
                // args[0] checks, none of which match, and reaches the final return.
                sender.sendMessage(ChatColor.GREEN + "Kit limit method set to " + KitLimitListener.method);
            }
        }
        // Follows the same add/remove/list/clear/toggle layout as the item limiter, keyed by
        // Enchantment instead of Material.
        if (args[0].equalsIgnoreCase("enchantLimiter")) {
            if (args.length < 2) {
                sender.sendMessage(ChatColor.RED + "Usage: /smpUtils enchantLimiter <add/remove/list/clear/toggle>");
                return true;
            }
            if (args[1].equalsIgnoreCase("add")) {
                if (args.length != 4) {
                    sender.sendMessage(ChatColor.RED + "Usage: /smpUtils enchantLimit add <enchantment> <limit>");
                    return true;
                }
                // getByName returns null for a name it does not know, and that case is answered
                // with an error before the lookup is used.
                if (Enchantment.getByName(args[2]) == null) {
                    sender.sendMessage(ChatColor.RED + "Invalid enchantment!");
                    return true;
                }

                try {
                    // A non-numeric level is caught and reported; any int that parses is passed to
                    // addLimit as is.
                    EnchantLimitMap.addLimit(Enchantment.getByName(args[2]), Integer.parseInt(args[3]));
                } catch (NumberFormatException e) {
                    sender.sendMessage(ChatColor.RED + "Invalid limit!");
                    return true;
                }
                // The message shows the typed name after makeName, e.g. "fire_aspect" becomes
                // "Fire Aspect".
                sender.sendMessage(ChatColor.GREEN + "Maximum level of " + makeName(args[2]) + " is now " + args[3]);
                return true;
            }
            if (args[1].equalsIgnoreCase("remove")) {
                if (args.length != 3) {
                    sender.sendMessage(ChatColor.RED + "Usage: /smpUtils enchantLimit remove <enchantment>");
                    return true;
                }
                if (Enchantment.getByName(args[2]) == null) {
                    sender.sendMessage(ChatColor.RED + "Invalid enchantment!");
                    return true;
                }
                if (!EnchantLimitMap.hasLimit(Enchantment.getByName(args[2]))) {
                    sender.sendMessage(ChatColor.RED + "Enchantment does not have a limit!");
                    return true;
                }
                EnchantLimitMap.removeLimit(Enchantment.getByName(args[2]));
                sender.sendMessage(ChatColor.GREEN + "Removed limit for " + makeName(args[2]));
                return true;
            }
            if (args[1].equalsIgnoreCase("list")) {
                sender.sendMessage(ChatColor.GREEN + "Enchant Limits:");
                // Names come from getName and are title-cased through the String overload of
                // makeName.
                for (Enchantment enc : EnchantLimitMap.getLimitMap().keySet()) {
                    sender.sendMessage(ChatColor.BLUE + "  " + makeName(enc.getName()) + ": " + EnchantLimitMap.getLimit(enc));
                }
                return true;
            }
            if (args[1].equalsIgnoreCase("clear")) {
                if (args.length != 3) {
                    sender.sendMessage(ChatColor.RED + "Are you sure you want to clear the enchant limits? Type /smpUtils enchantLimit clear confirm to confirm and clear the enchant limits.");
                    return true;
                }
                if (args[2].equalsIgnoreCase("confirm")) {
                    // Clears the public enchantments collection directly, so the change takes
                    // effect immediately with no further step.
                    EnchantLimitMap.enchantments.clear();
                    sender.sendMessage(ChatColor.GREEN + "Cleared enchant limits!");
                } else {
                    sender.sendMessage(ChatColor.RED + "Are you sure you want to clear the enchant limits? Type /smpUtils enchantLimit clear confirm to confirm and clear the enchant limits.");
                }
                return true;
            }
            if (args[1].equalsIgnoreCase("toggle")) {
                EnchantLimitListener.enabled = !EnchantLimitListener.enabled;
                if (EnchantLimitListener.enabled) {
                    sender.sendMessage(ChatColor.DARK_GREEN + "Enchant Limiter Enabled!");
                } else {
                    sender.sendMessage(ChatColor.DARK_GREEN + "Enchant Limiter Disabled!");
                }
                return true;
            }

        }
        // Needs exactly two words; a second word other than "toggle" passes the count check but
        // matches nothing and falls through silently.
        if (args[0].equalsIgnoreCase("instantRestock")) {
            if (args.length != 2) {
                sender.sendMessage(ChatColor.RED + "Usage: /smpUtils instantRestock <toggle>");
                return true;
            }
            if (args[1].equalsIgnoreCase("toggle")) {
                InstantRestockListener.enabled = !InstantRestockListener.enabled;
                if (InstantRestockListener.enabled) {
                    sender.sendMessage(ChatColor.GREEN + "Instant Restock Enabled!");
                } else {
                    sender.sendMessage(ChatColor.GREEN + "Instant Restock Disabled!");
                }
                return true;
            }
        }
        if (args[0].equalsIgnoreCase("itemExplosions")) {
            if (args.length != 2) {
                sender.sendMessage(ChatColor.RED + "Usage: /smpUtils itemExplosions <toggle>");
                return true;
            }
            if (args[1].equalsIgnoreCase("toggle")) {
                // Here an enabled flag means items are protected from explosions, as the two
                // messages below show.
                ItemExplosionRunnable.enabled = !ItemExplosionRunnable.enabled;
                if (ItemExplosionRunnable.enabled) {
                    sender.sendMessage(ChatColor.YELLOW + "Items are no longer able to be destroyed from explosions!");
                } else {
                    sender.sendMessage(ChatColor.YELLOW + "Items can now be destroyed from explosions!");
                }
                return true;
            }

        }

        // Same shape as the other single-toggle features: exactly two words, and only "toggle"
        // acts.
        if (args[0].equalsIgnoreCase("invisibleKills")) {
            if (args.length != 2) {
                sender.sendMessage(ChatColor.RED + "Usage: /smpUtils invisibleKills <toggle>");
                return true;
            }

            if (args[1].equalsIgnoreCase("toggle")) {
                InvisKillListener.enabled = !InvisKillListener.enabled;
                if (InvisKillListener.enabled) {
                    sender.sendMessage(ChatColor.DARK_PURPLE + "If somebody is killed by an invisible player, the killers name will no longer be shown!");
                } else {
                    sender.sendMessage(ChatColor.DARK_PURPLE + "Death messages reverted to normal!");
                }
                return true;
            }
        }

        // Checks for at least two words only, so set, get and toggle each ignore any extra words.
        if (args[0].equalsIgnoreCase("maceDamageCap")) {
            if (args.length < 2) {
                sender.sendMessage(ChatColor.RED + "Usage: /smpUtils maceDamageCap <set/get/toggle>");
                return true;
            }
            if (args[1].equalsIgnoreCase("toggle")) {
                MaceDMGListener.enabled = !MaceDMGListener.enabled;
                if (MaceDMGListener.enabled) {
                    sender.sendMessage(ChatColor.of(Color.ORANGE) + "Mace Damage Cap Enabled!");
                } else {
                    sender.sendMessage(ChatColor.of(Color.ORANGE) + "Mace Damage Cap Disabled!");
                }
                return true;
            }
            if (args[1].equalsIgnoreCase("set")) {
                if (args.length < 3) {
                    sender.sendMessage(ChatColor.RED + "Usage: /smpUtils maceDamageCap set <cap>");
                    return true;
                }
                try {
                    // parseDouble also accepts forms such as "1e1", which stores 10.0; text it
                    // cannot parse leaves the old cap in place.
                    MaceDMGListener.cap = Double.parseDouble(args[2]);
                } catch (NumberFormatException e) {
                    sender.sendMessage(ChatColor.RED + "Invalid cap!");
                    return true;
                }
                // No return follows, so the "get" check below is still evaluated but cannot match
                // because args[1] is "set".
                sender.sendMessage(ChatColor.of(Color.ORANGE) + "Mace Damage Cap set to " + MaceDMGListener.cap);
            }
            if(args[1].equalsIgnoreCase("get")) {
                sender.sendMessage(ChatColor.of(Color.ORANGE) + "Mace Damage Cap is currently set to: " + MaceDMGListener.cap);

            }
        }

        // Caps are kept per source in capMap, which is keyed by the source string given to set and
        // get.
        if (args[0].equalsIgnoreCase("explosionDamageCap")) {
            if (args.length < 2) {
                sender.sendMessage(ChatColor.RED + "Usage: /smpUtils explosionDamageCap <set/get/toggle>");
                return true;
            }
            if (args[1].equalsIgnoreCase("toggle")) {
                ExplosionDMGListener.enabled = !ExplosionDMGListener.enabled;
                if (ExplosionDMGListener.enabled) {
                    sender.sendMessage(ChatColor.of(Color.PINK) + "Explosion Damage Cap Enabled!");
                } else {
                    sender.sendMessage(ChatColor.of(Color.PINK) + "Explosion Damage Cap Disabled!");
                }
                return true;
            }
            if (args[1].equalsIgnoreCase("set")) {
                // Needs both a source and a cap, e.g. "explosionDamageCap set tnt 8".
                if (args.length < 4) {
                    sender.sendMessage(ChatColor.RED + "Usage: /smpUtils explosionDamageCap set <source> <cap>");
                    return true;
                }
                String source = args[2];
                // The source is checked case-insensitively against tnt, carts, crystals and all
                // before the map is touched.
                if (!source.equalsIgnoreCase("tnt") && !source.equalsIgnoreCase("carts") && !source.equalsIgnoreCase("crystals") && !source.equalsIgnoreCase("all")) {
                    sender.sendMessage(ChatColor.RED + "Usage: /smpUtils explosionDamageCap set <source> <cap>");
                    return true;
                }
                try {
                    // The key put into capMap is args[2] exactly as typed, and the confirmation
                    // below reads it back with that same string.
                    ExplosionDMGListener.capMap.put(args[2], Double.parseDouble(args[3]));
                } catch (NumberFormatException e) {
                    sender.sendMessage(ChatColor.RED + "Invalid cap!");
                    return true;
                }
                sender.sendMessage(ChatColor.of(Color.PINK) + "Explosion Damage Cap for " + source + " set to " + ExplosionDMGListener.capMap.get(source));
            }

            if(args[1].equalsIgnoreCase("get")) {
                // A source is required for get as well, and it goes through the same four-way
                // check as set.
                if (args.length < 3) {
                    sender.sendMessage(ChatColor.RED + "Usage: /smpUtils explosionDamageCap get <source>");
                    return true;
                }
                String source = args[2];
                if (!source.equalsIgnoreCase("tnt") && !source.equalsIgnoreCase("carts") && !source.equalsIgnoreCase("crystals") && !source.equalsIgnoreCase("all")) {
                    sender.sendMessage(ChatColor.RED + "Usage: /smpUtils explosionDamageCap get <source>");
                    return true;
                }
                // Whatever capMap.get returns is concatenated into the message; a null return
                // would appear as the text "null".
                sender.sendMessage(ChatColor.of(Color.PINK) + "Explosion Damage Cap for " + source + " is currently set to: " + ExplosionDMGListener.capMap.get(source));
            }
        }

        // Exactly two words are needed; "toggle" switches the feature and "info" only sends a
        // description.
        if (args[0].equalsIgnoreCase("nameTagFix")) {
            if (args.length != 2) {
                sender.sendMessage(ChatColor.GRAY + "Usage: /smpUtils nameTagFix <toggle/info>");
                return true;
            }

            if (args[1].equalsIgnoreCase("toggle")) {
                // The flag is flipped before enable() is called, so enable() runs with the flag
                // already true.
                NameTagFixListener.enabled = !NameTagFixListener.enabled;
                if (NameTagFixListener.enabled) {
                    sender.sendMessage(ChatColor.GRAY + "Name Tag Fixer turned on, name tags will be removed whilst crouched!!");
                    NameTagFixListener.enable();
                } else {
                    sender.sendMessage(ChatColor.GRAY + "Name Tag Fixer turned off!");
                    // Turning the feature off empties the listener's team by removing each of its
                    // current entries.
                    NameTagFixListener.team.getEntries().forEach(s -> NameTagFixListener.team.removeEntry(s));
                }
                return true;
            }
            if (args[1].equalsIgnoreCase("info")) {
                sender.sendMessage(ChatColor.GRAY + "" + ChatColor.BOLD + "Name tag fixer fixes an issue with 1.21.10 that can keep name tags visible even whilst crouched, it completely removes a players Name Tag whilst they are crouched using teams!");
            }
        }

        // Reached whenever no earlier branch returned, including unknown first words; returning
        // true keeps the server's own usage text from being shown.
        return true;
    }

    /**
     * Chooses suggestions by how many words have been typed so far, working from the same command
     * tree as onCommand.
     */
    @Override
    public @Nullable List<String> onTabComplete(@NotNull CommandSender commandSender, @NotNull Command command, @NotNull String alias, @NotNull String @NotNull [] strings) {
        if (strings.length == 1) {
            // First position: the eight feature keywords that onCommand recognises.
            return List.of("itemLimiter", "instantRestock", "itemExplosions", "invisibleKills", "enchantLimiter", "maceDamageCap", "explosionDamageCap", "nameTagFix");
        }
        if (strings.length == 2) {
            if (strings[0].equalsIgnoreCase("itemLimiter")) {
                return List.of("add", "remove", "list", "clear", "toggle", "method");
            }
            if (strings[0].equalsIgnoreCase("enchantLimiter")) {
                return List.of("add", "remove", "list", "clear", "toggle");
            }
            if (strings[0].equalsIgnoreCase("maceDamageCap") || strings[0].equalsIgnoreCase("explosionDamageCap")) {
                return List.of("set", "get", "toggle");
            }
            if(strings[0].equalsIgnoreCase("nameTagFix")) {
                return List.of("toggle", "info");
            }
            // Any other first word, including unknown ones, is offered only "toggle".
            return List.of("toggle");
        }
        if (strings.length == 3) {
            if (strings[0].equalsIgnoreCase("itemLimiter")) {
                if (strings[1].equalsIgnoreCase("add")) {
                    ArrayList<String> mats = new ArrayList<>();
                    // Lists every Material as a lowercase name, e.g. DIAMOND_SWORD becomes
                    // "diamond_sword", which is the form typed into the add action.
                    for (Material mat : Material.values()) {
                        mats.add(mat.toString().toLowerCase());
                    }
                    // Adds "wind_charge" only when the Material list does not already hold it, so
                    // it appears once either way.
                    if (!mats.contains("wind_charge")) {
                        mats.add("wind_charge");
                    }
                    return mats;
                }
                if (strings[1].equalsIgnoreCase("remove")) {
                    // For remove, only materials that currently have a limit are offered, so
                    // suggestions follow the live contents of the map.
                    return KitLimitMap.getLimitMap().keySet().stream().map(material -> material.toString().toLowerCase()).toList();
                }
                if (strings[1].equalsIgnoreCase("method")) {
                    return List.of("onMove", "onHit");
                }
            }
            if (strings[0].equalsIgnoreCase("enchantLimiter")) {
                if (strings[1].equalsIgnoreCase("add")) {
                    ArrayList<String> enchs = new ArrayList<>();
                    // Builds suggestions from every registered enchantment's getName in lowercase.
                    for (Enchantment enc : Enchantment.values()) {
                        enchs.add(enc.getName().toLowerCase());
                    }
                    return enchs;
                }
                if (strings[1].equalsIgnoreCase("remove")) {
                    // As for items, remove suggests only enchantments that currently have a limit.
                    return EnchantLimitMap.getLimitMap().keySet().stream().map(enchantment -> enchantment.getName().toLowerCase()).toList();
                }
            }

            // Offers the four sources accepted by the explosion cap set and get actions.
            if(strings[0].equalsIgnoreCase("explosionDamageCap") && (strings[1].equalsIgnoreCase("set") || strings[1].equalsIgnoreCase("get"))) {
                return List.of("tnt", "carts", "crystals", "all");
            }

        }

        // Returns an empty list instead of null, so no fallback completions are shown for
        // positions past the third word or for unmatched branches.
        return List.of();
    }

    /**
     * Title-cases the material's enum name: "DIAMOND_SWORD" becomes "Diamond Sword".
     */
    public static String makeName(final Material item) {
        final StringBuilder name = new StringBuilder(item.toString());

        final ArrayList<Integer> capitals = new ArrayList<>();
        // Index 0 is always capitalised, so the first letter is uppercase even when there is no
        // underscore.
        capitals.add(0);

        // At an underscore the next index is recorded before the loop reaches it, and the
        // underscore becomes a space; the space then goes through toLowerCase, which leaves it
        // unchanged. For "DIAMOND_SWORD", i=7 records 8, so 'S' stays upper and every other letter
        // is lowered.
        for (int i = 0; i < name.length(); i++) {
            if (name.charAt(i) == '_') {
                capitals.add(i + 1);
                name.setCharAt(i, ' ');
            }
            if (capitals.contains(i)) {
                name.setCharAt(i, Character.toUpperCase(name.charAt(i)));
            } else {
                name.setCharAt(i, Character.toLowerCase(name.charAt(i)));
            }
        }

        return name.toString();
    }

    /**
     * Same conversion for any string, whatever its case: "fire_aspect" and "FIRE_ASPECT" both give
     * "Fire Aspect". An empty string comes back empty, and "a__b" gives "A  B" because each
     * underscore becomes its own space.
     */
    public static String makeName(final String item) {
        final StringBuilder name = new StringBuilder(item);

        final ArrayList<Integer> capitals = new ArrayList<>();
        capitals.add(0);

        for (int i = 0; i < name.length(); i++) {
            if (name.charAt(i) == '_') {
                // For a trailing underscore the recorded index equals the length, so the loop
                // never reaches it and the result just ends with a space.
                capitals.add(i + 1);
                name.setCharAt(i, ' ');
            }
            if (capitals.contains(i)) {
                name.setCharAt(i, Character.toUpperCase(name.charAt(i)));
            } else {
                name.setCharAt(i, Character.toLowerCase(name.charAt(i)));
            }
        }

        return name.toString();
    }


}
