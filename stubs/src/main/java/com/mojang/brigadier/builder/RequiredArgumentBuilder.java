// Stand-in of Brigadier.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.tree.CommandNode;

public class RequiredArgumentBuilder<S, T> extends ArgumentBuilder<S, RequiredArgumentBuilder<S, T>> {
    private final String name;
    private final ArgumentType<T> type;

    public RequiredArgumentBuilder(String name, ArgumentType<T> type) {
        this.name = name;
        this.type = type;
    }

    protected RequiredArgumentBuilder<S, T> getThis() { return this; }

    /**
     * Builds a plain CommandNode, where Brigadier builds an ArgumentCommandNode carrying
     * suggestions.
     */
    public CommandNode<S> build() {
        CommandNode<S> node = new CommandNode<>(name, type);
        node.setCommand(command);
        return build(node);
    }
}
