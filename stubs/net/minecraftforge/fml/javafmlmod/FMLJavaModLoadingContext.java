// Stand-in for Forge's mod loading context.
package net.minecraftforge.fml.javafmlmod;

import net.minecraftforge.eventbus.EventBus;

public class FMLJavaModLoadingContext {
    public static FMLJavaModLoadingContext get() {
        return new FMLJavaModLoadingContext();
    }

    public EventBus getModEventBus() {
        // Fresh bus per call, unlike Forge's single one.
        return new EventBus();
    }
}
