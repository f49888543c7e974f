/*
 * Builds one Brigadier command tree under a single root and turns each branch into a call on
 * TickManager's static state, then sends a message back to the command source and returns 1. The
 * handlers keep no state of their own, so what a branch does depends on what earlier commands left
 * in TickManager; for example a step count only advances ticks while the game is frozen.
 */
package com.elrora.tickchanger;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.FloatArgumentType;
import com.mojang.brigadier.arguments.IntegerArgumentType;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;

public class TickCommand {
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        // The requires predicate guards the whole tree, so a source that fails it can use no
        // branch, query included.
        dispatcher.register(
            Commands.m_82127_("tick")
                .requires(source -> source.m_6761_(2))
                // /tick <rate> and /tick rate <value>
                .then(Commands.m_82129_("tickRate", FloatArgumentType.floatArg(0.1f, 1000f))
                    .executes(context -> {
                        // The float range 0.1 to 1000 keeps the rate positive, so TickManager's
                        // 1000 / rate never divides by zero; it gives 10000 ms per tick at 0.1 and
                        // 1 ms at 1000.
                        float rate = FloatArgumentType.getFloat(context, "tickRate");
                        TickManager.setTickRate(rate);
                        context.getSource().m_288197_(() -> Component.m_237113_("Tick rate set to " + rate), true);
                        return 1;
                    }))
                .then(Commands.m_82127_("rate")
                    .then(Commands.m_82129_("value", FloatArgumentType.floatArg(0.1f, 1000f))
                        .executes(context -> {
                            float rate = FloatArgumentType.getFloat(context, "value");
                            TickManager.setTickRate(rate);
                            context.getSource().m_288197_(() -> Component.m_237113_("Tick rate set to " + rate), true);
                            return 1;
                        })))
                .then(Commands.m_82127_("freeze")
                    .executes(context -> {
                        TickManager.setFrozen(true);
                        context.getSource().m_288197_(() -> Component.m_237113_("Game frozen"), true);
                        return 1;
                    }))
                .then(Commands.m_82127_("unfreeze")
                    .executes(context -> {
                        TickManager.setFrozen(false);
                        context.getSource().m_288197_(() -> Component.m_237113_("Game unfrozen"), true);
                        return 1;
                    }))
                .then(Commands.m_82127_("continue")
                    .executes(context -> {
                        // Both counters go to zero, a value the argument rules below never allow
                        // since they start at 1; the rate stays as it was and is reported.
                        TickManager.setFrozen(false);
                        TickManager.step(0);
                        TickManager.sprint(0);
                        context.getSource().m_288197_(() -> Component.m_237113_("Game resumed at " + TickManager.getTickRate() + " TPS"), true);
                        return 1;
                    }))
                // /tick step <ticks>
                .then(Commands.m_82127_("step")
                    .then(Commands.m_82129_("ticks", IntegerArgumentType.integer(1))
                        .executes(context -> {
                            int ticks = IntegerArgumentType.getInteger(context, "ticks");
                            // step does not touch frozen, so while the game runs the count waits;
                            // TickManager counts steps down only while frozen and stops ticking
                            // again when the count reaches zero.
                            TickManager.step(ticks);
                            context.getSource().m_288197_(() -> Component.m_237113_("Stepping " + ticks + " ticks"), true);
                            return 1;
                        })))
                // /tick sprint <ticks> and /tick sprint stop
                .then(Commands.m_82127_("sprint")
                    .then(Commands.m_82129_("ticks", IntegerArgumentType.integer(1))
                        .executes(context -> {
                            int ticks = IntegerArgumentType.getInteger(context, "ticks");
                            // Sprinting also clears frozen, and while the counter is above zero
                            // TickManager reports 1 ms per tick in place of the chosen rate.
                            TickManager.sprint(ticks);
                            context.getSource().m_288197_(() -> Component.m_237113_("Sprinting for " + ticks + " ticks"), true);
                            return 1;
                        }))
                    .then(Commands.m_82127_("stop")
                        .executes(context -> {
                            // Zeroing the counter ends the sprint but, unlike continue, leaves any
                            // pending step count in place.
                            TickManager.sprint(0);
                            context.getSource().m_288197_(() -> Component.m_237113_("Sprint stopped"), true);
                            return 1;
                        })))
                // /tick query - shows current tick rate and frozen state
                .then(Commands.m_82127_("query")
                    .executes(context -> {
                        // Only the configured rate and frozen flag are reported; step and sprint
                        // counters are not shown, so a running sprint is not visible here.
                        float rate = TickManager.getTickRate();
                        boolean frozen = TickManager.isFrozen();
                        context.getSource().m_288197_(() -> Component.m_237113_("Current tick rate: " + rate + " TPS. Frozen: " + frozen), true);
                        return 1;
                    }))
                // /tick default - set tick rate to 20 (normal)
                .then(Commands.m_82127_("default")
                    .executes(context -> {
                        // Resets rate and freeze but leaves any step or sprint count as it is.
                        TickManager.setTickRate(20.0f);
                        TickManager.setFrozen(false);
                        context.getSource().m_288197_(() -> Component.m_237113_("Tick rate reset to default (20 TPS)"), true);
                        return 1;
                    }))
        );
    }
}
