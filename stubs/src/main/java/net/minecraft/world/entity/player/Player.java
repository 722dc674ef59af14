// Stand-in of Minecraft.
package net.minecraft.world.entity.player;

import java.util.*;

import net.minecraft.network.chat.Component;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.*;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {
    private final String name;
    private final Abilities abilities = new Abilities();
    private final Inventory inventory = new Inventory(this);
    private int containerCounter;
    public AbstractContainerMenu f_36096_;
    // the title the client shows over the open menu
    public Component menuTitle;
    public final List<Component> messages = new ArrayList<>();

    public Player(Level level, String name) {
        super(EntityType.f_20532_, level);
        this.name = name;
    }

    public Abilities m_150110_() { return abilities; }
    public Inventory m_150109_() { return inventory; }

    /**
     * Unlike Minecraft's server player, this neither closes an already open menu nor handles a
     * null menu from the provider.
     */
    public OptionalInt m_5893_(MenuProvider provider) {
        if (provider == null) return OptionalInt.empty();
        containerCounter = containerCounter % 100 + 1;
        f_36096_ = provider.m_7208_(containerCounter, inventory, this);
        menuTitle = provider.m_5446_();
        return OptionalInt.of(containerCounter);
    }

    public void m_213846_(Component message) {
        messages.add(message);
        System.out.println("[" + name + "] " + message.getString());
    }

    public Component m_7755_() { return Component.m_237113_(name); }
}
