// Stand-in for the Minecraft server, and the start: each input line runs as an operator's command, then a tick.
package net.minecraft.server;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.commands.CommandSourceStack;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;

import org.spongepowered.asm.mixin.Mixins;

public class MinecraftServer {
    private long f_129726_ = System.currentTimeMillis(); // nextTickTime
    private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();

    public MinecraftServer() throws ReflectiveOperationException {
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(dispatcher));
    }

    // Builds the mod class, as Forge does, and applies its mixins.
    public static MinecraftServer start(String modClass, String mixinConfig) throws Exception {
        Class.forName(modClass).getConstructor().newInstance();
        Mixins.addConfiguration(mixinConfig);
        return new MinecraftServer();
    }

    // True when the tick ran.
    public boolean tickServer() throws ReflectiveOperationException {
        // Unlike Minecraft, nothing ticks here: only the injected handlers run, and a HEAD cancel
        // skips TAIL.
        if (Mixins.inject(this, "tickServer", "HEAD")) return false;
        Mixins.inject(this, "tickServer", "TAIL");
        return true;
    }

    public CommandDispatcher<CommandSourceStack> getDispatcher() {
        return dispatcher;
    }

    public long getNextTickTime() {
        return f_129726_;
    }

    // Usage: MinecraftServer <mod class> <mixin config>
    public static void main(String[] args) throws Exception {
        MinecraftServer server = start(args[0], args[1]);
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = input.readLine()) != null; ) {
            try {
                server.dispatcher.execute(line.replaceFirst("^/", ""), new CommandSourceStack(4));
            } catch (IllegalArgumentException e) {
                System.out.println(e.getMessage());
            }
            server.f_129726_ += 50;
            server.tickServer();
            Thread.sleep(Math.max(0, server.f_129726_ - System.currentTimeMillis()));
        }
    }
}
