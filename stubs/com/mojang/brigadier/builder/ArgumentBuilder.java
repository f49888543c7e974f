// Stand-in for Brigadier's node builder, here also the tree's node.
package com.mojang.brigadier.builder;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.ToIntFunction;

import com.mojang.brigadier.context.CommandContext;

public class ArgumentBuilder<S> {
    private final String name;
    private final Function<String, ?> type; // parses an argument's word; null for a literal
    private final Map<String, ArgumentBuilder<S>> children = new LinkedHashMap<>();
    private Predicate<S> requirement = source -> true;
    private ToIntFunction<CommandContext<S>> command;

    public ArgumentBuilder(String name, Function<String, ?> type) {
        this.name = name;
        this.type = type;
    }

    public ArgumentBuilder<S> requires(Predicate<S> requirement) {
        this.requirement = requirement;
        return this;
    }

    public ArgumentBuilder<S> executes(ToIntFunction<CommandContext<S>> command) {
        this.command = command;
        return this;
    }

    public ArgumentBuilder<S> then(ArgumentBuilder<S> child) {
        // A same-named child replaces the old one; Brigadier merges them.
        children.put(child.name, child);
        return this;
    }

    // Each word takes the literal of its name, else an argument that parses it.
    public int run(String[] words, S source) {
        ArgumentBuilder<S> node = this;
        Map<String, Object> arguments = new HashMap<>();
        for (String word : words) {
            node = node.child(word, source, arguments);
        }
        if (node.command == null) throw new IllegalArgumentException("Incomplete command");
        return node.command.applyAsInt(new CommandContext<>(source, arguments));
    }

    private ArgumentBuilder<S> child(String word, S source, Map<String, Object> arguments) {
        ArgumentBuilder<S> literal = children.get(word);
        // Unlike Brigadier, a literal that fails its requirement falls through to argument
        // children, and only the first permitted argument is tried, with no backtracking.
        if (literal != null && literal.type == null && literal.requirement.test(source)) return literal;
        for (ArgumentBuilder<S> child : children.values()) {
            if (child.type != null && child.requirement.test(source)) {
                arguments.put(child.name, child.type.apply(word));
                return child;
            }
        }
        throw new IllegalArgumentException("Unknown command at '" + word + "'");
    }
}
