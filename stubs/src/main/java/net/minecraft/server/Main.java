// Stand-in of Minecraft's start, and the example: Forge's loading of the mod, then a small world played from standard input.
package net.minecraft.server;

import com.ixtedor.tierragranjero.TierraGranjeroMod;
import com.ixtedor.tierragranjero.client.ClientSetup;
import com.ixtedor.tierragranjero.registry.ModItems;
import com.mojang.brigadier.CommandDispatcher;

import java.io.*;
import java.util.*;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.multiplayer.*;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.entity.*;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.common.*;
import net.minecraftforge.event.*;
import net.minecraftforge.event.entity.*;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.*;

public class Main {
    public static final CommandDispatcher<CommandSourceStack> DISPATCHER = new CommandDispatcher<>();
    public static final Map<EntityType<?>, EntityRenderer<?>> RENDERERS = new HashMap<>();
    private static boolean loaded;

    // Forge's part, once: construct the mod, then post the registration and setup events on its bus
    public static synchronized void load() {
        if (loaded) return;
        loaded = true;
        // Minecraft's bootstrap: its items, blocks and entity types register as their classes load
        List.of(Items.f_41852_, Blocks.f_50016_, EntityType.f_20465_);
        IEventBus modBus = new EventBus();
        new FMLJavaModLoadingContext(modBus);
        new TierraGranjeroMod();
        Mod.EventBusSubscriber subscriber = ClientSetup.class.getAnnotation(Mod.EventBusSubscriber.class);
        // Forge scans for every annotated subscriber class, while only ClientSetup is checked
        // here.
        if (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD && List.of(subscriber.value()).contains(Dist.CLIENT)) modBus.register(ClientSetup.class);
        // Forge posts a RegisterEvent for each registry, while only entity types and items get one
        // here.
        modBus.post(new RegisterEvent(ForgeRegistries.ENTITY_TYPES));
        modBus.post(new RegisterEvent(ForgeRegistries.ITEMS));
        modBus.post(new EntityAttributeCreationEvent(DefaultAttributes.SUPPLIERS));
        modBus.post(new SpawnPlacementRegisterEvent());
        for (CreativeModeTab tab : CreativeModeTabs.m_257388_()) modBus.post(new BuildCreativeModeTabContentsEvent(tab));
        Map<ModelLayerLocation, Supplier<LayerDefinition>> layers = new HashMap<>();
        Map<EntityType<?>, EntityRendererProvider<?>> providers = new HashMap<>();
        modBus.post(new EntityRenderersEvent.RegisterLayerDefinitions(layers));
        modBus.post(new EntityRenderersEvent.RegisterRenderers(providers));
        EntityRendererProvider.Context context = new EntityRendererProvider.Context(layers);
        providers.forEach((type, provider) -> RENDERERS.put(type, provider.m_174009_(context)));
        // Forge posts this when a server starts and on reload, not once while loading.
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(DISPATCHER));
    }

    // a patch of grass with water in a corner, one player on it, and the client's copy of it
    public static Player world() {
        ServerLevel level = new ServerLevel();
        for (int x = -8; x <= 8; x++) {
            for (int z = -8; z <= 8; z++) level.m_46597_(new BlockPos(x, 0, z), Blocks.f_50440_.m_49966_());
        }
        level.m_46597_(new BlockPos(8, 0, 8), Blocks.f_49990_.m_49966_());
        Player player = new Player(level, "Steve");
        player.m_6034_(0.5, 1, 0.5);
        level.m_7967_(player);
        Minecraft minecraft = Minecraft.m_91087_();
        minecraft.f_91073_ = new ClientLevel(level);
        minecraft.f_91074_ = new LocalPlayer(minecraft.f_91073_, new ClientPacketListener(player, DISPATCHER));
        minecraft.m_91152_(null);
        return player;
    }

    public static void main(String[] args) throws IOException {
        load();
        Player player = world();
        ServerLevel level = (ServerLevel) player.m_9236_();
        Entity granjero = ((ForgeSpawnEggItem) ModItems.SPAWN_EGG.get()).m_43228_(null).m_20615_(level);
        granjero.m_6034_(3.5, 1, 0.5);
        level.m_7967_(granjero);
        System.out.println("Granjero " + granjero.m_20148_());
        System.out.println("/command | use [item id] | tick N");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            String[] words = line.trim().split(" +");
            if (line.startsWith("/")) {
                Minecraft.m_91087_().f_91074_.f_108617_.m_246623_(line.substring(1));
            } else if (words[0].equals("use")) {
                player.m_21008_(InteractionHand.MAIN_HAND, words.length > 1 ? new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation(words[1]))) : ItemStack.f_41583_);
                ((Animal) granjero).m_6071_(player, InteractionHand.MAIN_HAND);
            } else if (words[0].equals("tick") && words.length > 1) {
                for (int i = Integer.parseInt(words[1]); i > 0; i--) level.tick();
            }
        }
    }
}
