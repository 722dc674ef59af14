/*
 * Connects the mod to Forge and turns a few gameplay events into work for nearby farmer entities.
 * The constructor registers the entity and item registries and three setup listeners on the mod
 * bus. It then puts this instance on the global bus so that the @SubscribeEvent handlers receive
 * block, command and click events. Crop breaks and farmland trampling are passed to the first
 * caring or farming farmer found near the block. Two commands find a farmer by UUID, check it
 * against the player through m_21830_, and change its mode or spend skill points. The "area"
 * action and the hoe click handler share state through the player's persistent-data keys
 * "CommandingGranjero" and "GranjeroPos1X/Y/Z", so the command must run before the two corner
 * clicks.
 */
package com.ixtedor.tierragranjero;

import com.ixtedor.tierragranjero.entity.TierraGranjeroEntity;
import com.ixtedor.tierragranjero.registry.ModEntities;
import com.ixtedor.tierragranjero.registry.ModItems;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;

import java.util.List;
import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.UuidArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.HoeItem;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.StemBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.entity.SpawnPlacementRegisterEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

/**
 * The string in the annotation must stay identical to MOD_ID below, because Forge matches this
 * class to the mod by this id.
 */
@Mod("tierragranjero") // Aquí se usa el MOD_ID directamente como String
public class TierraGranjeroMod {

    public static final String MOD_ID = "tierragranjero"; // Define MOD_ID como un String

    /**
     * Forge builds the mod class once while loading, so every listener and registry hookup is set
     * up here before any of the events they handle can fire.
     */
    public TierraGranjeroMod() {
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();

        // Registro de Entidades e Ítems
        ModEntities.ENTITIES.register(modEventBus);
        // The listeners added below call TIERRA_GRANJERO.get(), so the entity registry has to be
        // attached to this same bus for those calls to find a registered type.
        ModItems.ITEMS.register(modEventBus);

        // Listeners del bus del mod
        modEventBus.addListener(this::registerAttributes);
        // These three handlers run once during setup. The instance registration that follows is
        // separate and is what feeds the @SubscribeEvent methods, which the mod bus would not
        // deliver.
        modEventBus.addListener(this::addCreative);
        modEventBus.addListener(this::registerSpawnPlacements);

        // Registramos 'this' en el BUS de EVENTOS GLOBAL para capturar el romper bloques y comandos
        MinecraftForge.EVENT_BUS.register(this);
    }

    /**
     * REPLACE overwrites any placement already registered for this entity type. The farmer then
     * spawns on the ground like an animal, using the Animal predicate m_218104_ against the
     * MOTION_BLOCKING_NO_LEAVES heightmap, so leaves are not treated as the surface.
     */
    private void registerSpawnPlacements(SpawnPlacementRegisterEvent event) {
        event.register(
            ModEntities.TIERRA_GRANJERO.get(),
            SpawnPlacements.Type.ON_GROUND,
            Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
            Animal::m_218104_,
            SpawnPlacementRegisterEvent.Operation.REPLACE
        );
    }

    /**
     * Builds the farmer's attribute set from the Mob base set plus three overridden values: 20.0,
     * 0.3 and 1.0. Without this entry the entity type would have no attributes to spawn with.
     */
    private void registerAttributes(EntityAttributeCreationEvent event) {
        event.put(ModEntities.TIERRA_GRANJERO.get(), Mob.m_21552_()
                .m_22268_(Attributes.f_22276_, 20.0)
                .m_22268_(Attributes.f_22279_, 0.3)
                .m_22268_(Attributes.f_22281_, 1.0)
                .m_22265_());
    }

    private void addCreative(BuildCreativeModeTabContentsEvent event) {
        // The tab key is compared by identity against a single vanilla tab, so the spawn egg
        // appears only in that tab and every other tab event is ignored.
        if (event.getTabKey() == CreativeModeTabs.f_256869_) {
            event.accept(ModItems.SPAWN_EGG);
        }
    }

    // --- FUNCIONALIDADES DE GRANJERO ---

    @SubscribeEvent
    public void onBlockBreak(BlockEvent.BreakEvent event) {
        // Stops early when the level check is true. Together with the ServerLevel test below, this
        // means farmers are only searched for and told about breaks on the server side.
        if (event.getLevel().m_5776_()) return;

        BlockState state = event.getState();
        // Only CropBlock and StemBlock breaks matter, for example wheat or a melon stem. Breaking
        // any other block leaves the farmers untouched.
        if (state.m_60734_() instanceof CropBlock || state.m_60734_() instanceof StemBlock) {
            BlockPos pos = event.getPos();
            Player player = event.getPlayer();

            if (event.getLevel() instanceof ServerLevel sl) {
                // Rango de detección (15 bloques)
                List<TierraGranjeroEntity> granjeros = sl.m_45976_(TierraGranjeroEntity.class, new AABB(pos).m_82400_(15.0));
                for (TierraGranjeroEntity granjero : granjeros) {
                    // Farmers that are neither caring nor farming are skipped. The first active
                    // one gets the break and the return stops the loop, so with two active farmers
                    // in range only the one listed first reacts. The break event itself is never
                    // cancelled.
                    if (granjero.isCaring || granjero.isFarming) {
                        granjero.onCropBroken(player, pos, state); // Pasamos player
                        return;
                    }
                }
            }
        }
    }

    @SubscribeEvent
    public void onFarmlandTrample(BlockEvent.FarmlandTrampleEvent event) {
        // Mirrors onBlockBreak but for trampling. Only a Player that tramples counts, so farmland
        // ruined by mobs or other entities reaches no farmer.
        if (event.getLevel().m_5776_()) return;

        BlockPos pos = event.getPos();
        Entity entity = event.getEntity();

        // FarmlandTrampleEvent.getEntity() da la entidad que pisó
        if (entity instanceof Player player && event.getLevel() instanceof ServerLevel sl) {
            // Uses the same 15.0-widened box and the same first-active-farmer rule as
            // onBlockBreak, centred on the trampled farmland.
            List<TierraGranjeroEntity> granjeros = sl.m_45976_(TierraGranjeroEntity.class, new AABB(pos).m_82400_(15.0));
            for (TierraGranjeroEntity granjero : granjeros) {
                if (granjero.isCaring || granjero.isFarming) {
                    // Passes the position one block above the farmland and the state found there,
                    // not the farmland itself. The farmer therefore gets the crop cell through the
                    // same onCropBroken path as a normal crop break, whatever block currently
                    // occupies it.
                    granjero.onCropBroken(player, pos.m_7494_(), event.getLevel().m_8055_(pos.m_7494_())); // Bloque sobre la tierra de cultivo
                    return;
                }
            }
        }
    }

    /**
     * Registers /granjeroupgrade <uuid> <skill> and /granjerocmd <uuid> <action>.
     * StringArgumentType.word() limits skill and action to one token, for example "speed" or
     * "follow". Each executor returns 1 even when nothing changes, and sends no chat message on
     * any failed check.
     */
    @SubscribeEvent
    public void onRegisterCommands(RegisterCommandsEvent event) {
        // Registro del comando /granjeroupgrade
        event.getDispatcher().register(Commands.m_82127_("granjeroupgrade")
                .then(Commands.m_82129_("uuid", UuidArgument.m_113850_())
                        .then(Commands.m_82129_("skill", StringArgumentType.word())
                                .executes((CommandContext<CommandSourceStack> context) -> {
                                    
                                    // Both arguments are read by the names given in the node tree
                                    // above. Renaming a node without changing these lookups would
                                    // break parsing at run time.
                                    UUID uuid = UuidArgument.m_113853_(context, "uuid");
                                    String skill = StringArgumentType.getString(context, "skill");

                                    // Accedemos al jugador que ejecuta el comando
                                    if (context.getSource().m_81373_() instanceof Player player) {
                                        ServerLevel serverLevel = context.getSource().m_81372_();
                                        Entity entity = serverLevel.m_8791_(uuid);

                                        // The UUID is looked up only in the command source's own
                                        // level, so a farmer in another dimension counts as not
                                        // found. It must also pass the m_21830_ check against the
                                        // executing player and have at least one skill point,
                                        // otherwise the command silently does nothing.
                                        if (entity instanceof TierraGranjeroEntity granjero &&
                                                granjero.m_21830_(player) && // isOwnedBy
                                                granjero.skillPoints > 0) {

                                            // Each skill is capped at 5 and costs one point. For
                                            // example, with skillSpeed 4 and 2 points, one call
                                            // leaves speed at 5 and 1 point, and the next "speed"
                                            // call changes nothing. An unknown skill word falls
                                            // through every branch without spending a point.
                                            if (skill.equals("speed") && granjero.skillSpeed < 5) {
                                                granjero.skillSpeed++;
                                                granjero.skillPoints--;
                                                player.m_213846_(Component.m_237115_("chat.tierragranjero.speed_up").m_130940_(ChatFormatting.GREEN));
                                            } else if (skill.equals("efficiency") && granjero.skillEfficiency < 5) {
                                                granjero.skillEfficiency++;
                                                granjero.skillPoints--;
                                                player.m_213846_(Component.m_237115_("chat.tierragranjero.efficiency_up").m_130940_(ChatFormatting.GREEN));
                                            } else if (skill.equals("luck") && granjero.skillLuck < 5) {
                                                granjero.skillLuck++;
                                                granjero.skillPoints--;
                                                player.m_213846_(Component.m_237115_("chat.tierragranjero.luck_up").m_130940_(ChatFormatting.GREEN));
                                            }
                                        }
                                    }
                                    // Always reports success to the dispatcher, so a wrong UUID, a
                                    // non-owner or a maxed skill still counts as a successful
                                    // command run.
                                    return 1;
                                })
                        )
                )
        );

        // Registro del comando /granjerocmd
        event.getDispatcher().register(Commands.m_82127_("granjerocmd")
                .then(Commands.m_82129_("uuid", UuidArgument.m_113850_())
                        .then(Commands.m_82129_("action", StringArgumentType.word())
                                .executes((CommandContext<CommandSourceStack> context) -> {
                                    
                                    UUID uuid = UuidArgument.m_113853_(context, "uuid");
                                    String action = StringArgumentType.getString(context, "action");

                                    // Accedemos al jugador que ejecuta el comando
                                    if (context.getSource().m_81373_() instanceof Player player) {

                                        ServerLevel serverLevel = context.getSource().m_81372_();
                                        Entity entity = serverLevel.m_8791_(uuid);

                                        if (entity instanceof TierraGranjeroEntity granjero &&
                                                granjero.m_21830_(player)) { // isOwnedBy

                                            switch (action) {
                                                case "follow":
                                                    granjero.m_21839_(false);
                                                    granjero.isCaring = false;
                                                    granjero.isFarming = false;
                                                    granjero.farmingQueue.clear();
                                                    granjero.m_21573_().m_26573_();
                                                    player.m_213846_(Component.m_237110_("chat.tierragranjero.follow", granjero.m_7755_().getString()));
                                                    break;
                                                case "wait":
                                                    granjero.m_21839_(true);
                                                    granjero.isFarming = false;
                                                    granjero.isCaring = false;
                                                    granjero.farmingQueue.clear();
                                                    granjero.m_21573_().m_26573_();
                                                    player.m_213846_(Component.m_237110_("chat.tierragranjero.wait", granjero.m_7755_().getString()));
                                                    break;
                                                case "care":
                                                    granjero.m_21839_(false);
                                                    granjero.isFarming = false;
                                                    granjero.isCaring = true;
                                                    granjero.farmingQueue.clear();
                                                    granjero.m_21573_().m_26573_();
                                                    granjero.farmCenter = granjero.m_20183_();
                                                    player.m_213846_(Component.m_237110_("chat.tierragranjero.care", granjero.m_7755_().getString()));
                                                    break;
                                                case "area":
                                                    granjero.m_21839_(true);
                                                    granjero.isCaring = false;
                                                    granjero.isFarming = false;
                                                    granjero.farmingQueue.clear();
                                                    granjero.m_21573_().m_26573_();
                                                    player.getPersistentData().m_128359_("CommandingGranjero", granjero.m_20148_().toString());
                                                    player.getPersistentData().m_128473_("GranjeroPos1X");
                                                    player.m_213846_(Component.m_237110_("chat.tierragranjero.build_mode", granjero.m_7755_().getString()));
                                                    break;
                                                case "skill_speed":
                                                    if (granjero.skillPoints > 0 && granjero.skillSpeed < 5) {
                                                        granjero.skillPoints--;
                                                        granjero.skillSpeed++;
                                                        player.m_213846_(Component.m_237113_("<" + granjero.m_7755_().getString() + "> Velocidad mejorada!"));
                                                    }
                                                    break;
                                                case "skill_efficiency":
                                                    if (granjero.skillPoints > 0 && granjero.skillEfficiency < 5) {
                                                        granjero.skillPoints--;
                                                        granjero.skillEfficiency++;
                                                        player.m_213846_(Component.m_237113_("<" + granjero.m_7755_().getString() + "> Eficiencia mejorada!"));
                                                    }
                                                    break;
                                                case "skill_luck":
                                                    if (granjero.skillPoints > 0 && granjero.skillLuck < 5) {
                                                        granjero.skillPoints--;
                                                        granjero.skillLuck++;
                                                        player.m_213846_(Component.m_237113_("<" + granjero.m_7755_().getString() + "> Suerte mejorada!"));
                                                    }
                                                    break;
                                            }
                                        }
                                    }
                                    return 1;
                                })
                        )
                )
        );
    
        // Segundo registro de /granjerocmd con la misma estructura: su ejecución reemplaza a la del registro anterior.
        event.getDispatcher().register(Commands.m_82127_("granjerocmd")
            .then(Commands.m_82129_("uuid", UuidArgument.m_113850_())
                .then(Commands.m_82129_("action", StringArgumentType.word())
                    .executes(context -> {
                        // Registering the same literal and argument names again merges into the
                        // existing nodes, and this executor is the one that ends up attached to
                        // the action node. This switch therefore decides what /granjerocmd does.
                        UUID uuid = UuidArgument.m_113853_(context, "uuid");
                        String action = StringArgumentType.getString(context, "action");
                        
                        if (context.getSource().m_81373_() instanceof Player player) {
                            ServerLevel serverLevel = context.getSource().m_81372_();
                            Entity entity = serverLevel.m_8791_(uuid);

                            // Uses the same ownership rule as the upgrade command but needs no
                            // skill points, because only mode changes are handled here.
                            if (entity instanceof TierraGranjeroEntity granjero && granjero.m_21830_(player)) {
                                
                                // Every mode case clears isCaring, isFarming and farmingQueue and
                                // calls m_21573_().m_26573_() before setting the new mode, so no
                                // queued work survives a mode switch. m_21839_ gets true for
                                // "wait" and "area" and false for "follow" and "care". Any other
                                // action word changes nothing and sends no message.
                                switch(action) {
                                    case "follow":
                                        granjero.m_21839_(false);
                                        granjero.isCaring = false;
                                        granjero.isFarming = false;
                                        granjero.farmingQueue.clear();
                                        granjero.m_21573_().m_26573_();
                                        player.m_213846_(Component.m_237110_("chat.tierragranjero.follow", granjero.m_7755_().getString()));
                                        break;
                                    case "wait":
                                        granjero.m_21839_(true);
                                        granjero.isFarming = false;
                                        granjero.isCaring = false;
                                        granjero.farmingQueue.clear();
                                        granjero.m_21573_().m_26573_();
                                        player.m_213846_(Component.m_237110_("chat.tierragranjero.wait", granjero.m_7755_().getString()));
                                        break;
                                    // "care" is the only case that sets isCaring. It also stores
                                    // the farmer's block position at that moment as farmCenter, so
                                    // the care area is centred where the farmer stood when the
                                    // command ran.
                                    case "care":
                                        granjero.m_21839_(false);
                                        granjero.isFarming = false;
                                        granjero.isCaring = true;
                                        granjero.farmingQueue.clear();
                                        granjero.m_21573_().m_26573_();
                                        granjero.farmCenter = granjero.m_20183_();
                                        player.m_213846_(Component.m_237110_("chat.tierragranjero.care", granjero.m_7755_().getString()));
                                        break;
                                    case "area":
                                        // Establecemos el jugador como "comandante" y le damos instrucciones.
                                        granjero.m_21839_(true);
                                        granjero.isCaring = false;
                                        granjero.isFarming = false;
                                        granjero.farmingQueue.clear();
                                        granjero.m_21573_().m_26573_();
                                        // Stores the farmer's UUID as text for onRightClickBlock
                                        // to read. Removing GranjeroPos1X resets any half-finished
                                        // selection, so the next hoe click always records corner
                                        // 1. The Y and Z keys are left in place because the first
                                        // click overwrites them.
                                        player.getPersistentData().m_128359_("CommandingGranjero", granjero.m_20148_().toString());
                                        player.getPersistentData().m_128473_("GranjeroPos1X");
                                        player.m_213846_(Component.m_237110_("chat.tierragranjero.build_mode", granjero.m_7755_().getString()));
                                        break;
                                }
                            }
                        }
                        // Returns 1 for every action, including unknown ones, just like the
                        // upgrade command.
                        return 1;
                    })
                )
            )
        );
    }
    
        /**
         * Second half of the "area" flow. With a hoe and a stored farmer UUID, the first
         * right-click on a block records corner 1 and the second one gives both corners to the
         * farmer. Each of those clicks is cancelled so the hoe does not till the block.
         */
        @SubscribeEvent
        public void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
            Player player = event.getEntity();
            // The click fires on both sides. Returning on the client keeps the persistent-data
            // changes and the farmer calls on the server only.
            if (player.m_9236_().f_46443_) return; // Solo lógica en el servidor

            // Verificamos si el jugador tiene una azada en la mano
            if (event.getItemStack().m_41720_() instanceof HoeItem) {
                // Verificamos si el jugador tiene un comando de granjero pendiente
                String uuidStr = player.getPersistentData().m_128461_("CommandingGranjero");
                // An empty or absent value means no "area" command is pending, so the hoe keeps
                // its normal behaviour.
                if (uuidStr == null || uuidStr.isEmpty()) return;

                // Covers the UUID parse and the ServerLevel cast. A malformed stored string makes
                // UUID.fromString throw, and the catch then drops the pending command so later hoe
                // clicks stop retrying it.
                try {
                    UUID uuid = UUID.fromString(uuidStr);
                    ServerLevel serverLevel = (ServerLevel) player.m_9236_();
                    Entity entity = serverLevel.m_8791_(uuid);

                    if (entity instanceof TierraGranjeroEntity granjero) {
                        // Cancelling only after the farmer is found means that, if the farmer is
                        // gone or in another dimension, the hoe tills normally and the pending
                        // command stays stored.
                        event.setCanceled(true); // Cancelamos la interacción original de arar

                        // Comprobamos si ya establecimos el primer punto
                        if (!player.getPersistentData().m_128441_("GranjeroPos1X")) {
                            // --- PRIMER CLIC (Punto 1) ---
                            player.getPersistentData().m_128405_("GranjeroPos1X", event.getPos().m_123341_());
                            // X, Y and Z are always written together, so whether the X key exists
                            // is enough to tell the first click from the second.
                            player.getPersistentData().m_128405_("GranjeroPos1Y", event.getPos().m_123342_());
                            player.getPersistentData().m_128405_("GranjeroPos1Z", event.getPos().m_123343_());
                            player.m_213846_(Component.m_237110_("chat.tierragranjero.corner1", granjero.m_7755_().getString()));

                        } else {
                            // --- SEGUNDO CLIC (Punto 2) ---
                            int x = player.getPersistentData().m_128451_("GranjeroPos1X");
                            // Rebuilds corner 1 from the three stored ints. Corner 2 is the block
                            // clicked now, and the two corners are passed in click order without
                            // being sorted.
                            int y = player.getPersistentData().m_128451_("GranjeroPos1Y");
                            int z = player.getPersistentData().m_128451_("GranjeroPos1Z");
                            BlockPos p1 = new BlockPos(x, y, z);
                            BlockPos p2 = event.getPos();

                            // setFarmingArea runs only after checkInitialMaterials passes for this
                            // player. When the check fails, no area is set and the materials_ready
                            // message is not sent.
                            if (granjero.checkInitialMaterials(player)) {
                                granjero.setFarmingArea(p1, p2); // Inicia la construcción

                                player.m_213846_(Component.m_237110_("chat.tierragranjero.materials_ready", granjero.m_7755_().getString()));

                            }

                            // Limpiamos el estado para la próxima vez
                            player.getPersistentData().m_128473_("CommandingGranjero");
                            // The selection is cleared whether or not the materials check passed.
                            // For example, if the first attempt fails for lack of materials, the
                            // player must run "area" again and pick both corners anew.
                            player.getPersistentData().m_128473_("GranjeroPos1X");
                            player.getPersistentData().m_128473_("GranjeroPos1Y");
                            player.getPersistentData().m_128473_("GranjeroPos1Z");
                        }
                    }
                } catch (Exception e) {
                    // UUID inválido, limpiamos para evitar errores
                    player.getPersistentData().m_128473_("CommandingGranjero");
                }
            }
        }
    }
