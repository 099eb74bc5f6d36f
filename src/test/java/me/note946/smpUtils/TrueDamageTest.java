/*
 * Calls TrueDamage directly on entities built without a location or server, checking how
 * absorption, game mode and percentages shape the health lost.
 */
package me.note946.smpUtils;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.bukkit.GameMode;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

class TrueDamageTest {
    final Player attacker = new Player("Alex", null);
    final LivingEntity target = new LivingEntity("Zombie", null);

    @Test
    void absorptionIsUsedUpBeforeHealth() {
        target.setAbsorptionAmount(4);
        TrueDamage.doTrueDamage(attacker, target, 10);
        assertEquals(0, target.getAbsorptionAmount());
        // Of the 10 damage, 4 is taken from absorption and 6 from health: 20 - 6 = 14.
        assertEquals(14, target.getHealth(), 0.011);
        target.setAbsorptionAmount(4);
        // The form without an attacker also drains absorption first: 3 of 4 leaves 1, and health
        // stays 14.
        TrueDamage.doTrueDamage(target, 3);
        assertEquals(1, target.getAbsorptionAmount(), 0.011);
        assertEquals(14, target.getHealth(), 0.011);
    }

    @Test
    void creativeAndSpectatorTargetsAreUntouched() {
        Player target = new Player("Steve", null);
        target.setGameMode(GameMode.CREATIVE);
        TrueDamage.doTrueDamage(attacker, target, 10);
        TrueDamage.doPercentDamage(attacker, target, 0.5, true);
        target.setGameMode(GameMode.SPECTATOR);
        TrueDamage.doTrueDamage(target, 10);
        // Creative and spectator players keep 20 through all three calls.
        assertEquals(20, target.getHealth());
    }

    @Test
    void percentDamageTakesAShareAndLeavesAtLeastOne() {
        target.setHealth(10);
        TrueDamage.doPercentDamage(attacker, target, 0.25, true);
        // With true, 10 loses 5, which is a quarter of 20; with false, it loses 2.5, a quarter of
        // the current 10.
        assertEquals(5, target.getHealth());
        target.setHealth(10);
        TrueDamage.doPercentDamage(attacker, target, 0.25, false);
        assertEquals(7.5, target.getHealth());
        target.setHealth(2);
        TrueDamage.doPercentDamage(attacker, target, 0.9, true);
        // 0.9 would take more than the 2 left, but the target keeps 1.
        assertEquals(1, target.getHealth());
    }
}
