/*
 * Static numeric helpers for leading digits, clamping and degree-to-radian conversion.
 */
package me.note946.smpUtils;

public class MathHelper {
    public static int firstDigit(int x) {
        while (x > 9) x /= 10;
        return x;
    }
    public static double clampDouble(double value, double min, double max) {
        return Math.max(min , Math.min(max,value));
    }

    public static int clamp(int value, int min, int max) {
        return Math.max(min , Math.min(max,value));
    }

    public static final double radians = Math.PI / 180;
}
