/*
 * Holds tick control state in static fields shared by the commands and the server mixin, and
 * decides once per server tick whether that tick runs. A sprint outranks freezing, and steps are
 * consumed only while frozen.
 */
package com.elrora.tickchanger;

public class TickManager {
    private static float tickRate = 20.0f;
    private static long msPerTick = 50;
    private static boolean frozen = false;
    private static int stepTicks = 0;
    private static int sprintTicks = 0;

    public static void setTickRate(float rate) {
        tickRate = rate;
        // Truncates to whole milliseconds: 20 gives 50, 30 gives 33, 0.1 gives 10000.
        msPerTick = (long) (1000f / rate);
    }

    public static float getTickRate() {
        return tickRate;
    }
    public static long getMsPerTick() {
        if (sprintTicks > 0) return 1; // fast as possible
        return msPerTick;
    }
    public static boolean isFrozen() { return frozen; }
    public static void setFrozen(boolean value) { frozen = value; }
    public static void step(int ticks) {
        stepTicks = ticks;
    }
    public static void sprint(int ticks) {
        sprintTicks = ticks;
        frozen = false;
    }
    // Called by mixin to check if tick should run
    public static boolean shouldTick() {
        // Each call uses up one unit, so a sprint of 5 lets exactly the next 5 calls through
        // whatever the frozen flag says.
        if (sprintTicks > 0) {
            sprintTicks--;
            return true;
        }
        if (!frozen) return true;
        if (stepTicks > 0) {
            stepTicks--;
            if (stepTicks == 0) frozen = true;
            return true;
        }
        return false;
    }
    public static int getStepTicks() {
        return stepTicks;
    }
    public static int getSprintTicks() {
        return sprintTicks;
    }
}
