// Stand-in for Brigadier's dispatcher.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;

public class CommandDispatcher<S> {
    private final ArgumentBuilder<S> root = new ArgumentBuilder<>("", null);

    public void register(ArgumentBuilder<S> command) {
        root.then(command);
    }

    /**
     * Errors here are IllegalArgumentException, unlike Brigadier's CommandSyntaxException.
     */
    public int execute(String input, S source) {
        return root.run(input.split(" "), source);
    }
}
