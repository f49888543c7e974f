/*
 * Runs the tick command through the stub server and checks its effects: TickManager's milliseconds
 * per tick, whether tickServer runs a tick, the query output and the next tick time. All tests
 * share one server and its mod state, so reset runs continue and default before each test to undo
 * the last one's freeze, step, sprint or rate.
 */
package com.elrora.tickchanger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.MinecraftServer;

import org.junit.Before;
import org.junit.Test;

public class TickCommandTest {
    private static MinecraftServer server;

    @Before
    public void reset() throws Exception {
        // Started only once, since Mixins keeps every config it is given and a second start would
        // run each handler twice.
        if (server == null) server = MinecraftServer.start("com.elrora.tickchanger.TickChangerMod", "tickchanger.mixins.json");
        run("tick continue", "tick default");
    }

    private static void run(String... commands) {
        for (String command : commands) server.getDispatcher().execute(command, new CommandSourceStack(4));
    }

    @Test
    public void setsRateEitherWayWithinBounds() {
        // 10 TPS is 1000 / 10 = 100 ms per tick; 4 TPS is 250.
        run("tick 10");
        assertEquals(100, TickManager.getMsPerTick());
        run("tick rate 4");
        assertEquals(250, TickManager.getMsPerTick());
        assertThrows(IllegalArgumentException.class, () -> run("tick 5 7"));
        assertThrows(IllegalArgumentException.class, () -> run("tick 0.05"));
    }

    @Test
    public void freezeCancelsTicksUntilUnfrozenOrDefault() throws Exception {
        run("tick freeze");
        // False means a HEAD handler cancelled the tick.
        assertFalse(server.tickServer());
        run("tick unfreeze");
        assertTrue(server.tickServer());
        run("tick 10", "tick freeze", "tick default");
        assertEquals(50, TickManager.getMsPerTick());
        assertTrue(server.tickServer());
    }

    @Test
    public void continueClearsStepAndSprintButKeepsRate() throws Exception {
        run("tick 10", "tick step 3", "tick sprint 5", "tick continue");
        assertEquals(100, TickManager.getMsPerTick());
        run("tick freeze");
        assertFalse(server.tickServer());
    }

    @Test
    public void stepRunsThatManyTicksWhileFrozen() throws Exception {
        run("tick freeze", "tick step 2");
        assertTrue(server.tickServer());
        assertTrue(server.tickServer());
        assertFalse(server.tickServer());
        assertThrows(IllegalArgumentException.class, () -> run("tick step 0"));
    }

    @Test
    public void sprintRunsTicksOneMillisecondApartUntilStopped() throws Exception {
        run("tick freeze", "tick sprint 3");
        assertEquals(1, TickManager.getMsPerTick());
        assertTrue(server.tickServer());
        run("tick sprint stop");
        // 50 ms is the 20 TPS rate that reset left in place.
        assertEquals(50, TickManager.getMsPerTick());
    }

    @Test
    public void queryPrintsRateAndFrozen() {
        run("tick 10", "tick freeze");
        // The stub source prints feedback to System.out, so it is captured here; trim drops
        // println's line separator.
        PrintStream console = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out));
        run("tick query");
        System.setOut(console);
        assertEquals("Current tick rate: 10.0 TPS. Frozen: true", out.toString().trim());
    }

    @Test
    public void rateMovesNextTickTimeAtTail() throws Exception {
        run("tick 10");
        long next = server.getNextTickTime();
        // The stub tickServer never moves the next tick time itself, so the 50 ms shift comes from
        // the injected handlers; it matches 100 ms at 10 TPS minus the 50 ms the stub main loop
        // adds per line.
        server.tickServer();
        assertEquals(next + 50, server.getNextTickTime());
    }

    @Test
    public void refusesNonOperator() {
        // At level 1 the command is refused, which the stub reports as IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> server.getDispatcher().execute("tick freeze", new CommandSourceStack(1)));
    }
}
