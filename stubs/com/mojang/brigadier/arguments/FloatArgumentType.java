// Stand-in for Brigadier's float argument.
package com.mojang.brigadier.arguments;

import java.util.function.Function;

import com.mojang.brigadier.context.CommandContext;

public class FloatArgumentType {
    public static Function<String, Float> floatArg(float min, float max) {
        return word -> {
            // Bad input throws IllegalArgumentException here, not Brigadier's
            // CommandSyntaxException.
            float value = Float.parseFloat(word);
            // NaN fails both comparisons, so it is refused too
            if (!(value >= min && value <= max)) throw new IllegalArgumentException("Must be from " + min + " to " + max + ": " + word);
            return value;
        };
    }

    public static float getFloat(CommandContext<?> context, String name) {
        return context.getArgument(name, Float.class);
    }
}
