package com.elrora.tickchanger;

import com.mojang.logging.LogUtils;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.slf4j.Logger;

// The value here should match an entry in the META-INF/mods.toml file
@Mod(TickChangerMod.MODID)
public class TickChangerMod {
    // Define mod id in a common place for everything to reference
    public static final String MODID = "tickchanger";
    // Directly reference a slf4j logger
    private static final Logger LOGGER = LogUtils.getLogger();


    public TickChangerMod() {
        FMLJavaModLoadingContext.get().getModEventBus();

        // Register ourselves for server events
        MinecraftForge.EVENT_BUS.register(this);

        LOGGER.info("Tick Changer Mod initialized!");
    }
    
    /**
     * An instance handler, so it only fires because the constructor registers this object on the
     * Forge event bus. The tree is rebuilt on every command registration event.
     */
    @SubscribeEvent
    public void onRegisterCommands(RegisterCommandsEvent event) {
        TickCommand.register(event.getDispatcher());
    }

}
