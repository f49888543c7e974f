// Stand-in for Mixin's injection point, read inside @Inject.
package org.spongepowered.asm.mixin.injection;

public @interface At {
    String value();
}
