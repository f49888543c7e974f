/*
 * Hooks the server's tickServer method: at its start TickManager decides whether the tick runs,
 * and the tick is cancelled if not; at its end f_129726_ is shifted so the gap between ticks
 * follows TickManager's ms per tick.
 */
package com.elrora.tickchanger.mixin;

import com.mojang.logging.LogUtils;
import com.elrora.tickchanger.TickManager;

import net.minecraft.server.MinecraftServer;

import org.slf4j.Logger;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(MinecraftServer.class)
public abstract class MinecraftServerMixin {
    private static final Logger LOGGER = LogUtils.getLogger();

    @Shadow
    private long f_129726_; // nextTickTime field

    @Inject(method = "tickServer", at = @At("HEAD"), cancellable = true)
    private void onTickServer(CallbackInfo ci) {
        if (!TickManager.shouldTick()) {
            LOGGER.info("[TickChanger] Cancelling tick (frozen={} stepTicks={} sprintTicks={})",
                TickManager.isFrozen(), TickManager.getStepTicks(), TickManager.getSprintTicks());
            ci.cancel();
        }
    }

    @Inject(method = "tickServer", at = @At("TAIL"))
    private void afterTickServer(CallbackInfo ci) {
        long msPerTick = TickManager.getMsPerTick();
        if (msPerTick != 50) {
            long oldNextTickTime = f_129726_;
            // Shifts by the difference from 50: at 10 TPS msPerTick is 100, adding 50; during a
            // sprint it is 1, subtracting 49. A tick cancelled at HEAD returns early and never
            // reaches this.
            f_129726_ = f_129726_ - 50 + msPerTick; // Adjust schedule
            LOGGER.info("[TickChanger] Adjusted nextTickTime: {} -> {} (msPerTick={})",
                oldNextTickTime, f_129726_, msPerTick);
        }
    }
}
