/*
 * Checks MathHelper's leading-digit helper, its int and double clamps, and its degree-to-radian
 * factor on small hand-picked values.
 */
package me.note946.smpUtils;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class MathHelperTest {

    @Test
    void firstDigitKeepsTheLeadingDigit() {
        assertEquals(4, MathHelper.firstDigit(4721));
        assertEquals(7, MathHelper.firstDigit(7));
        // A negative number keeps its sign.
        assertEquals(-5, MathHelper.firstDigit(-5));
    }

    @Test
    void clampsKeepValuesInRange() {
        assertEquals(3, MathHelper.clamp(5, 0, 3));
        assertEquals(0, MathHelper.clamp(-1, 0, 3));
        assertEquals(2, MathHelper.clamp(2, 0, 3));
        assertEquals(2.5, MathHelper.clampDouble(2.6, 0, 2.5));
        assertEquals(0.5, MathHelper.clampDouble(0.1, 0.5, 2.5));
        assertEquals(1.5, MathHelper.clampDouble(1.5, 0.5, 2.5));
    }

    @Test
    void radiansTurnsDegrees() {
        // radians is a factor that turns degrees into radians when multiplied by them.
        assertEquals(Math.PI / 2, 90 * MathHelper.radians, 1e-12);
    }
}
