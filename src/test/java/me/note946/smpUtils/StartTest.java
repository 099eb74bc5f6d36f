/*
 * Checks that enabling the plugin writes every default setting to config.yml and that the command
 * is registered.
 */
package me.note946.smpUtils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.util.List;

import org.junit.jupiter.api.Test;

class StartTest extends ServerTest {

    @Test
    void enablingWritesEveryDefaultAndTheCommandAnswers() throws IOException {
        String config = config();
        // Each entry is matched as YAML text; explosionDamageCaps is a nested map, so its four
        // sources are checked as one indented block.
        for (String line : List.of("itemExplosions: false", "itemLimits: {}", "itemLimiterEnabled: true", "itemLimitMethod: onMove",
                "enchantLimits: {}", "enchantLimiterEnabled: true", "invisibleKills: false", "instantRestock: false", "maceDamageCap: true",
                "maceDamageCapNumber: 100.0", "explosionDamageCap: true", "explosionDamageCaps:\n  all: 100.0\n  tnt: 100.0\n  carts: 100.0\n  crystals: 100.0",
                "nameTagFix: false")) {
            assertTrue(config.contains(line), line);
        }
        // A bare /smpUtils answers with an error rather than a usage line.
        assertEquals(List.of("Not enough arguments!"), run("smpUtils"));
    }
}
