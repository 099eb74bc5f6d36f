/*
 * Drives every /smpUtils subcommand as the player Steve through the server's command dispatch and
 * checks the exact uncoloured replies, so a change to any message text breaks these tests. Each
 * test starts on a fresh server in its own temporary folder, so limits and toggles begin at their
 * defaults. State is read back through later commands such as list, get or a second toggle. Tab
 * completion is checked through the server's completer, and the last test restarts the server
 * twice to prove each setting is saved to and reloaded from config.yml.
 */
package me.note946.smpUtils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * Each /smpUtils subcommand through the server's command dispatch, its change read back through
 * the plugin.
 */
class CommandTest extends ServerTest {
    /**
     * The prompt sent when clear lacks the word confirm; it is shared by the two calls that must
     * leave the limits alone.
     */
    static final String CLEAR_ITEMS = "Are you sure you want to clear the item limits? Type /smpUtils itemLimit clear confirm to confirm and clear the item limits.";

    @Test
    void itemLimiterAddsAndLists() {
        // The typed id diamond comes back title-cased as Diamond, and the limit is echoed as
        // given.
        assertEquals(List.of("Added a limit of 16 for Diamond"), run("smpUtils itemLimiter add diamond 16"));
        // Each limit is listed under the header, indented by two spaces.
        assertEquals(List.of("Item Limits:", "  Diamond: 16"), run("smpUtils itemLimiter list"));
    }

    @Test
    void itemLimiterRejectsWrongInput() {
        // With no word after itemLimiter, the reply lists the same six subcommands the completer
        // offers.
        assertEquals(List.of("Usage: /smpUtils itemLimiter <add/remove/list/clear/toggle/method>"), run("smpUtils itemLimiter"));
        // dirtt resolves to no material, so the add is refused even though both words are given.
        assertEquals(List.of("Invalid material!"), run("smpUtils itemLimiter add dirtt 3"));
        // With the material but no limit, the reply is the add usage line, quoted as the plugin
        // words it.
        assertEquals(List.of("Usage: /smpUtils itemLimit add <material> <limit>"), run("smpUtils itemLimiter add diamond"));
        // Removing needs an existing limit, and a fresh server has none.
        assertEquals(List.of("Material does not have a limit!"), run("smpUtils itemLimiter remove diamond"));
        assertEquals(List.of("Invalid method!"), run("smpUtils itemLimiter method foo"));
        // Only the header remains, so none of the rejected commands above stored a limit.
        assertEquals(List.of("Item Limits:"), run("smpUtils itemLimiter list"));
    }

    @Test
    void itemLimiterRemovesOne() {
        run("smpUtils itemLimiter add diamond 16");
        run("smpUtils itemLimiter add ender_pearl 8");
        // ender_pearl is shown as Ender Pearl: underscores become spaces and each word is
        // capitalised.
        assertEquals(List.of("Removed limit for Ender Pearl"), run("smpUtils itemLimiter remove ender_pearl"));
        // Diamond's limit is untouched by removing another material.
        assertEquals(List.of("Item Limits:", "  Diamond: 16"), run("smpUtils itemLimiter list"));
    }

    @Test
    void itemLimiterClearsOnlyOnConfirm() {
        run("smpUtils itemLimiter add diamond 16");
        // clear alone only asks for confirmation.
        assertEquals(List.of(CLEAR_ITEMS), run("smpUtils itemLimiter clear"));
        // Any word other than confirm is treated the same as no word.
        assertEquals(List.of(CLEAR_ITEMS), run("smpUtils itemLimiter clear now"));
        // Two lines, the header and Diamond, prove that neither unconfirmed clear removed
        // anything.
        assertEquals(2, run("smpUtils itemLimiter list").size());
        assertEquals(List.of("Cleared item limits!"), run("smpUtils itemLimiter clear confirm"));
        assertEquals(List.of("Item Limits:"), run("smpUtils itemLimiter list"));
    }

    @Test
    void itemLimiterTogglesAndSetsTheMethod() {
        // The limiter is enabled by default, so the first toggle disables it and the second
        // enables it again.
        assertEquals(List.of("Item Limiter Disabled!"), run("smpUtils itemLimiter toggle"));
        assertEquals(List.of("Item Limiter Enabled!"), run("smpUtils itemLimiter toggle"));
        // The method name is echoed in the case it was typed.
        assertEquals(List.of("Kit limit method set to onHit"), run("smpUtils itemLimiter method onHit"));
    }

    @Test
    void enchantLimiterAddsRemovesClearsAndToggles() {
        // Enchantment keys are title-cased in replies the same way as materials.
        assertEquals(List.of("Maximum level of Sharpness is now 3"), run("smpUtils enchantLimiter add sharpness 3"));
        run("smpUtils enchantLimiter add fire_aspect 1");
        assertEquals(List.of("Removed limit for Fire Aspect"), run("smpUtils enchantLimiter remove fire_aspect"));
        // Only Sharpness is left after fire_aspect was removed.
        assertEquals(List.of("Enchant Limits:", "  Sharpness: 3"), run("smpUtils enchantLimiter list"));
        assertEquals(List.of("Cleared enchant limits!"), run("smpUtils enchantLimiter clear confirm"));
        assertEquals(List.of("Enchant Limits:"), run("smpUtils enchantLimiter list"));
        // The enchant limiter also starts enabled.
        assertEquals(List.of("Enchant Limiter Disabled!"), run("smpUtils enchantLimiter toggle"));
    }

    @Test
    void enchantLimiterRejectsWrongInput() {
        assertEquals(List.of("Usage: /smpUtils enchantLimiter <add/remove/list/clear/toggle>"), run("smpUtils enchantLimiter"));
        // A misspelt key is checked for both add and remove.
        assertEquals(List.of("Invalid enchantment!"), run("smpUtils enchantLimiter add sharpnes 3"));
        assertEquals(List.of("Invalid enchantment!"), run("smpUtils enchantLimiter remove sharpnes"));
        // A real enchantment with no limit gets its own refusal, distinct from the one for an
        // invalid name.
        assertEquals(List.of("Enchantment does not have a limit!"), run("smpUtils enchantLimiter remove sharpness"));
        assertEquals(List.of("Usage: /smpUtils enchantLimit add <enchantment> <limit>"), run("smpUtils enchantLimiter add sharpness"));
        // Only the line count is checked: an unconfirmed clear answers with a single prompt line.
        assertEquals(1, run("smpUtils enchantLimiter clear").size());
    }

    @Test
    void plainTogglesFlipAndCheckTheirWords() {
        // Instant restock starts off, so the first toggle turns it on.
        assertEquals(List.of("Instant Restock Enabled!"), run("smpUtils instantRestock toggle"));
        assertEquals(List.of("Instant Restock Disabled!"), run("smpUtils instantRestock toggle"));
        assertEquals(List.of("Usage: /smpUtils instantRestock <toggle>"), run("smpUtils instantRestock"));
        // Item explosions start false, and turning the flag on is what protects items, as the
        // first message shows.
        assertEquals(List.of("Items are no longer able to be destroyed from explosions!"), run("smpUtils itemExplosions toggle"));
        assertEquals(List.of("Items can now be destroyed from explosions!"), run("smpUtils itemExplosions toggle"));
        // An extra word after toggle gets the usage line instead of flipping the flag.
        assertEquals(List.of("Usage: /smpUtils itemExplosions <toggle>"), run("smpUtils itemExplosions toggle now"));
        // Invisible kills also start off, so the first toggle turns name hiding on.
        assertEquals(List.of("If somebody is killed by an invisible player, the killers name will no longer be shown!"), run("smpUtils invisibleKills toggle"));
        assertEquals(List.of("Death messages reverted to normal!"), run("smpUtils invisibleKills toggle"));
        assertEquals(List.of("Usage: /smpUtils invisibleKills <toggle>"), run("smpUtils invisibleKills"));
    }

    @Test
    void maceDamageCapSetsGetsAndToggles() {
        // The default cap is 100 and is printed as a double.
        assertEquals(List.of("Mace Damage Cap is currently set to: 100.0"), run("smpUtils maceDamageCap get"));
        // The cap is parsed as a decimal number, so 12.5 is kept exactly.
        assertEquals(List.of("Mace Damage Cap set to 12.5"), run("smpUtils maceDamageCap set 12.5"));
        assertEquals(List.of("Mace Damage Cap is currently set to: 12.5"), run("smpUtils maceDamageCap get"));
        // set without a number gives its own usage line, while the bare subcommand below gives the
        // general one.
        assertEquals(List.of("Usage: /smpUtils maceDamageCap set <cap>"), run("smpUtils maceDamageCap set"));
        assertEquals(List.of("Usage: /smpUtils maceDamageCap <set/get/toggle>"), run("smpUtils maceDamageCap"));
        // The mace cap starts enabled, so the first toggle disables it.
        assertEquals(List.of("Mace Damage Cap Disabled!"), run("smpUtils maceDamageCap toggle"));
    }

    @Test
    void explosionDamageCapSetsGetsAndToggles() {
        // An integer cap is stored and shown as a double, so 20 becomes 20.0.
        assertEquals(List.of("Explosion Damage Cap for tnt set to 20.0"), run("smpUtils explosionDamageCap set tnt 20"));
        assertEquals(List.of("Explosion Damage Cap for tnt is currently set to: 20.0"), run("smpUtils explosionDamageCap get tnt"));
        // Setting tnt leaves the all cap at its default of 100.0.
        assertEquals(List.of("Explosion Damage Cap for all is currently set to: 100.0"), run("smpUtils explosionDamageCap get all"));
        // beds is not one of the sources tnt, carts, crystals and all, so the reply is the usage
        // line rather than an error.
        assertEquals(List.of("Usage: /smpUtils explosionDamageCap set <source> <cap>"), run("smpUtils explosionDamageCap set beds 5"));
        assertEquals(List.of("Usage: /smpUtils explosionDamageCap set <source> <cap>"), run("smpUtils explosionDamageCap set tnt"));
        // get checks its source the same way.
        assertEquals(List.of("Usage: /smpUtils explosionDamageCap get <source>"), run("smpUtils explosionDamageCap get beds"));
        assertEquals(List.of("Explosion Damage Cap Disabled!"), run("smpUtils explosionDamageCap toggle"));
    }

    @Test
    void nameTagFixTogglesAndInforms() {
        // The fixer starts off, so the first toggle turns it on.
        assertEquals(List.of("Name Tag Fixer turned on, name tags will be removed whilst crouched!!"), run("smpUtils nameTagFix toggle"));
        assertEquals(List.of("Name Tag Fixer turned off!"), run("smpUtils nameTagFix toggle"));
        // Only the start of the info text is compared.
        assertTrue(run("smpUtils nameTagFix info").get(0).startsWith("Name tag fixer fixes an issue with 1.21.10"));
        assertEquals(List.of("Usage: /smpUtils nameTagFix <toggle/info>"), run("smpUtils nameTagFix"));
    }

    @Test
    void tabCompletionOffersEachWord() {
        // The trailing space leaves an empty last word. For it, eight names are offered, matching
        // the eight subcommands this file drives.
        assertEquals(8, server.tabComplete(player, "smpUtils ").size());
        assertEquals(List.of("add", "remove", "list", "clear", "toggle", "method"), server.tabComplete(player, "smpUtils itemLimiter "));
        assertEquals(List.of("set", "get", "toggle"), server.tabComplete(player, "smpUtils maceDamageCap "));
        assertEquals(List.of("toggle", "info"), server.tabComplete(player, "smpUtils nameTagFix "));
        assertEquals(List.of("toggle"), server.tabComplete(player, "smpUtils instantRestock "));
        // Material ids are offered in lower case after add.
        List<String> materials = server.tabComplete(player, "smpUtils itemLimiter add ");
        assertTrue(materials.contains("diamond_sword"));
        // wind_charge must appear exactly once, so the list holds no duplicate ids.
        assertEquals(1, materials.stream().filter("wind_charge"::equals).count());
        assertTrue(server.tabComplete(player, "smpUtils enchantLimiter add ").contains("fire_aspect"));
        run("smpUtils itemLimiter add diamond 16");
        run("smpUtils enchantLimiter add sharpness 3");
        // remove offers only materials and enchantments that currently have a limit, so each list
        // holds just the one added above.
        assertEquals(List.of("diamond"), server.tabComplete(player, "smpUtils itemLimiter remove "));
        assertEquals(List.of("sharpness"), server.tabComplete(player, "smpUtils enchantLimiter remove "));
        assertEquals(List.of("onMove", "onHit"), server.tabComplete(player, "smpUtils itemLimiter method "));
        // The explosion sources come in this fixed order, with all last.
        assertEquals(List.of("tnt", "carts", "crystals", "all"), server.tabComplete(player, "smpUtils explosionDamageCap get "));
        // Nothing is offered for the limit number.
        assertEquals(List.of(), server.tabComplete(player, "smpUtils itemLimiter add diamond "));
    }

    @Test
    void settingsSurviveARestart() throws Exception {
        run("smpUtils itemLimiter add diamond 16");
        run("smpUtils itemLimiter add ender_pearl 8");
        run("smpUtils enchantLimiter add sharpness 3");
        run("smpUtils enchantLimiter add knockback 1");
        run("smpUtils itemLimiter toggle");
        run("smpUtils enchantLimiter toggle");
        run("smpUtils instantRestock toggle");
        run("smpUtils itemExplosions toggle");
        run("smpUtils invisibleKills toggle");
        run("smpUtils nameTagFix toggle");
        run("smpUtils maceDamageCap toggle");
        run("smpUtils explosionDamageCap toggle");
        run("smpUtils maceDamageCap set 12.5");
        run("smpUtils explosionDamageCap set carts 7");
        run("smpUtils itemLimiter method onHit");
        // The first restart reloads from config.yml every setting changed above.
        restart();
        // These two changes are made on the reloaded plugin, so the second restart shows that
        // edits made after a load are saved as well.
        run("smpUtils itemLimiter remove ender_pearl");
        run("smpUtils enchantLimiter clear confirm");
        restart();
        // Both the removal of ender_pearl and the survival of diamond persisted.
        assertEquals(List.of("Item Limits:", "  Diamond: 16"), run("smpUtils itemLimiter list"));
        assertEquals(List.of("Enchant Limits:"), run("smpUtils enchantLimiter list"));
        assertEquals(List.of("Mace Damage Cap is currently set to: 12.5"), run("smpUtils maceDamageCap get"));
        // The carts cap of 7 was set before the first restart and survived both restarts.
        assertEquals(List.of("Explosion Damage Cap for carts is currently set to: 7.0"), run("smpUtils explosionDamageCap get carts"));
        // Each toggle reply reveals the saved state. The item limiter started true, was toggled to
        // false and saved, so toggling now turns it back on. Instant restock went from false to
        // true, so its next toggle disables it.
        assertEquals(List.of("Item Limiter Enabled!"), run("smpUtils itemLimiter toggle"));
        assertEquals(List.of("Enchant Limiter Enabled!"), run("smpUtils enchantLimiter toggle"));
        assertEquals(List.of("Instant Restock Disabled!"), run("smpUtils instantRestock toggle"));
        assertEquals(List.of("Items can now be destroyed from explosions!"), run("smpUtils itemExplosions toggle"));
        assertEquals(List.of("Death messages reverted to normal!"), run("smpUtils invisibleKills toggle"));
        assertEquals(List.of("Name Tag Fixer turned off!"), run("smpUtils nameTagFix toggle"));
        assertEquals(List.of("Mace Damage Cap Enabled!"), run("smpUtils maceDamageCap toggle"));
        assertEquals(List.of("Explosion Damage Cap Enabled!"), run("smpUtils explosionDamageCap toggle"));
        // The chosen method is checked in the saved file's text, since no command reports it.
        assertTrue(config().contains("itemLimitMethod: onHit"));
    }
}
