// Stand-in for Brigadier's integer argument.
package com.mojang.brigadier.arguments;

import java.util.function.Function;

import com.mojang.brigadier.context.CommandContext;

public class IntegerArgumentType {
    public static Function<String, Integer> integer(int min) {
        return word -> {
            int value = Integer.parseInt(word);
            // Brigadier throws CommandSyntaxException here; this stub throws
            // IllegalArgumentException.
            if (value < min) throw new IllegalArgumentException("Must be at least " + min + ": " + word);
            return value;
        };
    }

    public static int getInteger(CommandContext<?> context, String name) {
        return context.getArgument(name, Integer.class);
    }
}
