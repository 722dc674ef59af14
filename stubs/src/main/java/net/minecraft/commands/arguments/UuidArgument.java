// Stand-in of Minecraft.
package net.minecraft.commands.arguments;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.UUID;

import net.minecraft.commands.CommandSourceStack;

public class UuidArgument implements ArgumentType<UUID> {
    public static UuidArgument m_113850_() { return new UuidArgument(); }
    public static UUID m_113853_(CommandContext<CommandSourceStack> context, String name) { return context.getArgument(name, UUID.class); }

    /**
     * Takes one word, where Minecraft reads from a StringReader.
     */
    public UUID parse(String word) throws CommandSyntaxException {
        if (!word.matches("\\p{XDigit}+(-\\p{XDigit}+){4}")) throw new CommandSyntaxException("Invalid UUID: " + word);
        return UUID.fromString(word);
    }
}
