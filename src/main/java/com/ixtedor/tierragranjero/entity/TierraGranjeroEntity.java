/*
 * A tamable farmer mob that, once given a rectangle, works through a queue of positions, turning
 * each into tilled, seeded ground. It can also tend an area by harvesting ready crops, storing the
 * drops and replanting. State lives in public fields shared by the entity and its three inner
 * goals. setFarmingArea and onCropBroken fill farmingQueue, FarmAreaGoal drains it through
 * processSingleFarmBlock, RefillMaterialsGoal restocks water and seeds, and HarvestAndStoreGoal
 * runs while isCaring is set. Experience, level and skill fields are saved to NBT and copied each
 * tick from server to client through synced data keys. Player interaction covers taming, healing,
 * the inventory menu, area selection and a client menu screen.
 */
package com.ixtedor.tierragranjero.entity;

import com.ixtedor.tierragranjero.client.GranjeroMenuScreen;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.Container;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.FollowOwnerGoal;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.ai.goal.SitWhenOrderedToGoal;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.item.HoeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.IPlantable;

/**
 * Ownership, sitting and the owner-follow goal come from the tamable base class; the 27-slot
 * inventory declared below supplies every hoe, bucket and seed used for work and is the fallback
 * store for harvests.
 */
public class TierraGranjeroEntity extends TamableAnimal {

    // --- ESTADOS Y VARIABLES ---
    public BlockPos farmingTarget = null;
    /**
     * Middle of the selected rectangle: processSingleFarmBlock turns this position into water, and
     * the return goal pulls a caring farmer back toward it.
     */
    public BlockPos farmCenter = null;
    /**
     * isFarming drives FarmAreaGoal and isCaring drives HarvestAndStoreGoal; both may be true at
     * once, and the tick packs them into one synced int.
     */
    public boolean isFarming = false;
    public boolean isCaring = false;
    /**
     * Counts crop breakings and is reset to zero on the third one, when the harsher punishment
     * fires.
     */
    public int angerCount = 0;
    /**
     * Ticks spent at the current target; a block is processed once this reaches the
     * efficiency-based threshold, then it restarts at zero.
     */
    public int farmTickTimer = 0;

    // Cooldown para evitar spam de mensajes de falta de materiales
    public int noMaterialMessageCooldown = 0;

    /**
     * Positions still to process, head first; FarmAreaGoal removes the head only after
     * processSingleFarmBlock succeeds, so a failed block is retried rather than skipped.
     */
    public Queue<BlockPos> farmingQueue = new LinkedList<>();

    // Atributos base RPG
    public int xp = 0;
    /**
     * Level starts at 1 and addXp stops gaining at 20; each level gained adds one skill point.
     */
    public int level = 1;
    public int skillPoints = 0;

    // Habilidades
    public int skillSpeed = 0;
    /**
     * Per point, speed adds 0.15 to movement speed, efficiency removes 2 ticks from the per-block
     * wait, and luck adds 0.03 to the rare-drop chance.
     */
    public int skillEfficiency = 0;
    public int skillLuck = 0;

    /**
     * Server-to-client mirrors of the RPG and work fields: the tick writes the fields into these
     * on the server and reads them back on the client.
     */
    private static final EntityDataAccessor<Integer> DATA_XP = SynchedEntityData.m_135353_(TierraGranjeroEntity.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Integer> DATA_LEVEL = SynchedEntityData.m_135353_(TierraGranjeroEntity.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Integer> DATA_SKILL_POINTS = SynchedEntityData.m_135353_(TierraGranjeroEntity.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Integer> DATA_SKILL_SPEED = SynchedEntityData.m_135353_(TierraGranjeroEntity.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Integer> DATA_SKILL_EFFICIENCY = SynchedEntityData.m_135353_(TierraGranjeroEntity.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Integer> DATA_SKILL_LUCK = SynchedEntityData.m_135353_(TierraGranjeroEntity.class, EntityDataSerializers.f_135028_);
    // Trabajo (cavar = 1, cuidar = 2): el cliente lo lee para dibujar la azada
    private static final EntityDataAccessor<Integer> DATA_WORK = SynchedEntityData.m_135353_(TierraGranjeroEntity.class, EntityDataSerializers.f_135028_);

    /**
     * Registers each synced key with its starting value; the values match the field initialisers,
     * so the client sees level 1 and no work until the first server update.
     */
    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(DATA_XP, 0);
        this.f_19804_.m_135372_(DATA_LEVEL, 1);
        this.f_19804_.m_135372_(DATA_SKILL_POINTS, 0);
        this.f_19804_.m_135372_(DATA_SKILL_SPEED, 0);
        this.f_19804_.m_135372_(DATA_SKILL_EFFICIENCY, 0);
        this.f_19804_.m_135372_(DATA_SKILL_LUCK, 0);
        this.f_19804_.m_135372_(DATA_WORK, 0);
    }

    /**
     * Only one level can be gained per call, and leftover xp carries over. Example: at level 3
     * with 25 xp, adding 7 gives 32, which meets the 30 needed, so xp becomes 2 and level 4. xp
     * above the next threshold stays stored and levels up on a later call.
     */
    public void addXp(int amount) {
        // At level 20 or above, further xp is ignored, not stored.
        if (this.level >= 20) return;
        this.xp += amount;
        int required = this.level * 10;
        if (this.xp >= required) {
            this.xp -= required;
            this.level++;
            this.skillPoints++;
            // Owner message, particles and sound are produced only on the server side.
            if (!this.m_9236_().f_46443_) {
                if (this.m_269323_() instanceof Player player) {
                    // Mensaje privado al dueño
                    player.m_213846_(Component.m_237110_("chat.tierragranjero.levelup", this.m_7755_().getString(), this.level).m_130940_(ChatFormatting.GOLD));
                }
                if (this.m_9236_() instanceof ServerLevel sl) {
                    sl.m_8767_(ParticleTypes.f_123748_, this.m_20185_(), this.m_20186_() + 1.0D, this.m_20189_(), 10, 0.5D, 0.5D, 0.5D, 0.1D);
                    sl.m_5594_(null, this.m_20183_(), SoundEvents.f_12275_, SoundSource.NEUTRAL, 1.0F, 1.0F);
                }
            }
        }
    }

    // Inventario del granjero
    public final SimpleContainer inventory = new SimpleContainer(27);

    public TierraGranjeroEntity(EntityType<? extends TamableAnimal> type, Level level) {
        super(type, level);
    }

    // Al morir suelta su inventario
    @Override
    protected void m_5907_() {
        // After the base drop, each inventory slot's stack is spawned as a drop.
        super.m_5907_();
        for (int i = 0; i < inventory.m_6643_(); i++) {
            this.m_19983_(inventory.m_8020_(i));
        }
    }

    /**
     * One in three hits whose source entity is a player send that player a complaint; the damage
     * always goes on to the base class unchanged.
     */
    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        if (!this.m_9236_().m_5776_() && this.f_19796_.m_188503_(3) == 0 && source.m_7639_() instanceof Player player) {
            player.m_213846_(Component.m_237110_("chat.tierragranjero.hurt", this.m_7755_().getString()).m_130940_(ChatFormatting.RED));
        }
        return super.m_6469_(source, amount);
    }

    // --- CÁLCULO DE RUTA DE CAVA Y CULTIVO ---
    public void setFarmingArea(BlockPos corner1, BlockPos corner2) {
        // Only corner1's height is used, so the area is flat. Example: corners (0,64,0) and
        // (4,64,2) give center (2,64,1) and a queue of 15 positions: the center first, then the
        // other 14 with x as the outer loop and z as the inner loop.
        int minX = Math.min(corner1.m_123341_(), corner2.m_123341_());
        int maxX = Math.max(corner1.m_123341_(), corner2.m_123341_());
        int minZ = Math.min(corner1.m_123343_(), corner2.m_123343_());
        int maxZ = Math.max(corner1.m_123343_(), corner2.m_123343_());
        int y = corner1.m_123342_();

        // Integer division truncates toward zero, so a negative sum such as -3 gives -1.
        this.farmCenter = new BlockPos((minX + maxX) / 2, y, (minZ + maxZ) / 2);
        this.farmingTarget = this.farmCenter;
        this.isFarming = true;
        this.farmTickTimer = 0;
        // Any earlier queue is dropped, so a new area replaces unfinished work rather than
        // extending it.
        this.farmingQueue.clear();

        // AL INICIAR LA CAVA, SE LEVANTA
        this.m_21839_(false);

        // Forzar centro primero
        farmingQueue.add(this.farmCenter);

        // Generar ruta recorriendo el área
        for (int x = minX; x <= maxX; x++) {
            for (int z = minZ; z <= maxZ; z++) {
                BlockPos pos = new BlockPos(x, y, z);
                // The center is skipped here because it was already queued first, where it becomes
                // the water source.
                if (!pos.equals(this.farmCenter)) {
                    farmingQueue.add(pos);
                }
            }
        }
    }

    // --- MANEJO DE HERRAMIENTAS ---
    @Override
    public void m_8119_() {
        // Runs on both sides. The server equips a hoe and pushes the fields into synced data, and
        // the client pulls them back; both the first branch and the display-hoe step further down
        // write the main hand.
        super.m_8119_();

        // Restar temporizador de anti-spam
        if (noMaterialMessageCooldown > 0) {
            // Counts down once per tick, so the 200 used elsewhere is about ten seconds at the
            // usual 20 ticks per second.
            noMaterialMessageCooldown--;
        }

        if (!this.m_9236_().m_5776_()) {
            this.f_19804_.m_135381_(DATA_XP, this.xp);
            if (this.isFarming || this.isCaring) {
                // Copies the first hoe found in the inventory into the main hand, so the shown hoe
                // matches the real one; the inventory stack is the one that takes wear.
                boolean hasHoe = false;
                for (int i = 0; i < inventory.m_6643_(); i++) {
                    ItemStack stack = inventory.m_8020_(i);
                    if (stack.m_41720_() instanceof HoeItem) {
                        this.m_8061_(EquipmentSlot.MAINHAND, stack.m_41777_());
                        hasHoe = true;
                        break;
                    }
                }
                if (!hasHoe) {
                    this.m_8061_(EquipmentSlot.MAINHAND, ItemStack.f_41583_);
                }
            } else {
                this.m_8061_(EquipmentSlot.MAINHAND, ItemStack.f_41583_);
            }
            this.f_19804_.m_135381_(DATA_LEVEL, this.level);
            this.f_19804_.m_135381_(DATA_SKILL_POINTS, this.skillPoints);
            this.f_19804_.m_135381_(DATA_SKILL_SPEED, this.skillSpeed);
            this.f_19804_.m_135381_(DATA_SKILL_EFFICIENCY, this.skillEfficiency);
            this.f_19804_.m_135381_(DATA_SKILL_LUCK, this.skillLuck);
            // Work state as bits: farming sets 1, caring sets 2, both give 3; the client unpacks
            // it with the same masks.
            this.f_19804_.m_135381_(DATA_WORK, (this.isFarming ? 1 : 0) | (this.isCaring ? 2 : 0));
        } else {
            // On the client these fields are copies overwritten every tick, so client-side writes
            // to them do not last.
            this.xp = this.f_19804_.m_135370_(DATA_XP);
            this.level = this.f_19804_.m_135370_(DATA_LEVEL);
            this.skillPoints = this.f_19804_.m_135370_(DATA_SKILL_POINTS);
            this.skillSpeed = this.f_19804_.m_135370_(DATA_SKILL_SPEED);
            this.skillEfficiency = this.f_19804_.m_135370_(DATA_SKILL_EFFICIENCY);
            this.skillLuck = this.f_19804_.m_135370_(DATA_SKILL_LUCK);
            this.isFarming = (this.f_19804_.m_135370_(DATA_WORK) & 1) != 0;
            this.isCaring = (this.f_19804_.m_135370_(DATA_WORK) & 2) != 0;
        }

        // Applies only to a living, tamed farmer on the server.
        if (!this.m_9236_().m_5776_() && this.m_6084_() && this.m_21824_()) {
            // HERRAMIENTAS VISIBLES AL TRABAJAR
            boolean shouldHoldHoe = this.isFarming || this.isCaring;

            // When working with an empty hand, which follows from having no hoe in the inventory,
            // a fresh hoe of one fixed type is shown, with the slot's drop chance set to 0.
            if (shouldHoldHoe && this.m_21205_().m_41619_()) {
                this.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(Items.f_42387_));
                this.m_21409_(EquipmentSlot.MAINHAND, 0.0F);
            } else if (!shouldHoldHoe && !this.m_21205_().m_41619_()) {
                this.m_8061_(EquipmentSlot.MAINHAND, ItemStack.f_41583_);
            }

            // --- FRASES AMBIENTALES PRIVADAS ---
            if (this.f_19796_.m_188503_(2000) == 0 && this.m_269323_() instanceof Player player) {
                // About one tick in 2000, the owner gets one of the five idle lines at random.
                String[] phraseKeys = {"chat.tierragranjero.idle1", "chat.tierragranjero.idle2", "chat.tierragranjero.idle3", "chat.tierragranjero.idle4", "chat.tierragranjero.idle5"};
                player.m_213846_(Component.m_237110_(phraseKeys[this.f_19796_.m_188503_(phraseKeys.length)], this.m_7755_().getString()).m_130944_(ChatFormatting.GRAY, ChatFormatting.ITALIC));
            }
        }
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        // Saves the RPG fields, the work flags, the center, the queue and the inventory;
        // farmingTarget is not stored and is taken again from the queue head when FarmAreaGoal
        // starts.
        super.m_7380_(tag);
        tag.m_128405_("XP", xp);
        tag.m_128405_("Level", level);
        tag.m_128405_("SkillPoints", skillPoints);
        tag.m_128405_("SkillSpeed", skillSpeed);
        tag.m_128405_("SkillEfficiency", skillEfficiency);
        tag.m_128405_("SkillLuck", skillLuck);
        tag.m_128379_("Farming", isFarming);
        tag.m_128379_("Caring", isCaring);
        if (farmCenter != null) tag.m_128356_("FarmCenter", farmCenter.m_121878_());
        // The queue is stored as packed longs in order, so the center-first order survives a
        // reload.
        tag.m_128388_("FarmingQueue", farmingQueue.stream().mapToLong(BlockPos::m_121878_).toArray());

        ListTag listtag = new ListTag();
        for (int i = 0; i < this.inventory.m_6643_(); ++i) {
            ItemStack itemstack = this.inventory.m_8020_(i);
            // Empty slots are skipped, and each stored stack carries its slot index as a byte.
            if (!itemstack.m_41619_()) {
                CompoundTag compoundtag = new CompoundTag();
                compoundtag.m_128344_("Slot", (byte)i);
                itemstack.m_41739_(compoundtag);
                listtag.add(compoundtag);
            }
        }
        tag.m_128365_("Inventory", listtag);
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        // A missing key leaves that field at its current value, while the two work flags read as
        // false when absent.
        super.m_7378_(tag);
        if (tag.m_128441_("XP")) xp = tag.m_128451_("XP");
        if (tag.m_128441_("Level")) level = tag.m_128451_("Level");
        if (tag.m_128441_("SkillPoints")) skillPoints = tag.m_128451_("SkillPoints");
        if (tag.m_128441_("SkillSpeed")) skillSpeed = tag.m_128451_("SkillSpeed");
        if (tag.m_128441_("SkillEfficiency")) skillEfficiency = tag.m_128451_("SkillEfficiency");
        if (tag.m_128441_("SkillLuck")) skillLuck = tag.m_128451_("SkillLuck");
        isFarming = tag.m_128471_("Farming");
        isCaring = tag.m_128471_("Caring");
        if (tag.m_128441_("FarmCenter")) farmCenter = BlockPos.m_122022_(tag.m_128454_("FarmCenter"));
        // Positions are appended to the existing queue, which is empty for a freshly created
        // entity.
        for (long pos : tag.m_128467_("FarmingQueue")) farmingQueue.add(BlockPos.m_122022_(pos));

        // 9 and 10 are the NBT type ids for a list and a compound.
        if (tag.m_128425_("Inventory", 9)) {
            ListTag listtag = tag.m_128437_("Inventory", 10);
            for (int i = 0; i < listtag.size(); ++i) {
                CompoundTag compoundtag = listtag.m_128728_(i);
                // Masking with 255 reads the byte back as unsigned; any slot outside the 27-slot
                // range is ignored.
                int slot = compoundtag.m_128445_("Slot") & 255;
                if (slot >= 0 && slot < this.inventory.m_6643_()) {
                    this.inventory.m_6836_(slot, ItemStack.m_41712_(compoundtag));
                }
            }
        }
    }

    // --- LÓGICA DE LA IA ---
    @Override
    protected void m_8099_() {
        // Reglas fijas
        this.f_21345_.m_25352_(0, new FloatGoal(this));                   // Flotar en el agua
        // Lower numbers win when goals need the same flags. Refilling (2) outranks digging (3),
        // which outranks harvesting (4); all three claim movement and look, so only one of them
        // runs at a time.
        this.f_21345_.m_25352_(1, new SitWhenOrderedToGoal(this));        // Obediencia total

        // Custom Goals (Nuestro trabajo principal)
        this.f_21345_.m_25352_(3, new FarmAreaGoal(this));                // Cavar terrenos
        this.f_21345_.m_25352_(2, new RefillMaterialsGoal(this));         // Buscar agua/semillas
        this.f_21345_.m_25352_(4, new HarvestAndStoreGoal(this));         // Recolectar frutos

        // Movimiento Base (Solo si no está trabajando)
        this.f_21345_.m_25352_(5, new FollowOwnerGoal(this, 1.2D, 10.0F, 2.0F, false) {
            @Override
            public boolean m_8036_() {
                // Following the owner is suppressed while the farmer has any work.
                return super.m_8036_() && !TierraGranjeroEntity.this.isCaring && !TierraGranjeroEntity.this.isFarming;
            }
        });

        this.f_21345_.m_25352_(6, new RandomStrollGoal(this, 1.0D) {
            @Override
            public boolean m_8036_() {
                // Wandering is blocked only while caring.
                return super.m_8036_() && !TierraGranjeroEntity.this.isCaring;
            }
        });

        // Volver al centro de la granja si se aleja al cuidarla
        this.f_21345_.m_25352_(6, new Goal() {
            @Override
            public boolean m_8036_() {
                // Triggers while caring when the squared distance to the center exceeds 25, that
                // is, more than 5 blocks.
                return isCaring && farmCenter != null && TierraGranjeroEntity.this.m_20275_(farmCenter.m_123341_(), farmCenter.m_123342_(), farmCenter.m_123343_()) > 25.0D;
            }
            @Override
            public void m_8037_() {
                // Issues the path to the center again on every tick while the goal runs.
                TierraGranjeroEntity.this.m_21573_().m_26519_(farmCenter.m_123341_(), farmCenter.m_123342_(), farmCenter.m_123343_(), 1.0D);
            }
        });

        this.f_21345_.m_25352_(7, new RandomLookAroundGoal(this));
    }

    // --- INTERACCIÓN ---
    @Override
    public InteractionResult m_6071_(Player player, InteractionHand hand) {
        // Only the main hand is handled here; the off hand and every unmatched case go to the base
        // class. The sided result reports success on the client and consumed on the server.
        ItemStack itemstack = player.m_21120_(hand);

        if (hand == InteractionHand.MAIN_HAND) {
            // For a wild farmer, any item that maps to a plant state works as a taming treat. One
            // is used up unless the player is in creative mode, and taming succeeds one time in
            // three; on success, navigation stops, the target is cleared and the farmer is ordered
            // to sit.
            if (this.getSeedPlantState(itemstack) != null && !this.m_21824_()) {
                if (!this.m_9236_().m_5776_()) {
                    if (!player.m_150110_().f_35937_) itemstack.m_41774_(1);
                    if (this.f_19796_.m_188503_(3) == 0) {
                        this.m_21828_(player);
                        this.f_21344_.m_26573_();
                        this.m_6710_(null);
                        this.m_21839_(true);
                        this.m_9236_().m_7605_(this, (byte)7);
                        player.m_213846_(Component.m_237110_("chat.tierragranjero.tame", this.m_7755_().getString()));
                    } else {
                        this.m_9236_().m_7605_(this, (byte)6);
                    }
                }
                return InteractionResult.m_19078_(this.m_9236_().m_5776_());
            }

            // Owner branches are tested in order, so a sneaking player holding seeds falls through
            // to the later branches, and a sneaking player with an empty hand opens the inventory
            // instead of the menu screen.
            if (this.m_21824_() && this.m_21830_(player)) {
                if (this.getSeedPlantState(itemstack) != null && !player.m_6144_()) {
                    // Heals 2 health per seed, but only below max health; at full health no seed
                    // is used.
                    if (this.m_21223_() < this.m_21233_()) {
                        if (!player.m_150110_().f_35937_) itemstack.m_41774_(1);
                        this.m_5634_(2.0F);
                        if (!this.m_9236_().m_5776_()) {
                            this.m_9236_().m_7605_(this, (byte)7);
                            if (this.f_19796_.m_188503_(3) == 0) {
                                player.m_213846_(Component.m_237110_("chat.tierragranjero.heal", this.m_7755_().getString()));
                            }
                        }
                        return InteractionResult.m_19078_(this.m_9236_().m_5776_());
                    } else {
                        if (!this.m_9236_().m_5776_()) {
                            player.m_213846_(Component.m_237110_("chat.tierragranjero.full", this.m_7755_().getString()));
                            this.m_9236_().m_7605_(this, (byte)7);
                        }
                        return InteractionResult.m_19078_(this.m_9236_().m_5776_());
                    }
                } else if (itemstack.m_150930_(Items.f_42398_)) {
                    if (!this.m_9236_().m_5776_()) {
                        player.m_213846_(Component.m_237110_("chat.tierragranjero.pet", this.m_7755_().getString()).m_130944_(ChatFormatting.LIGHT_PURPLE, ChatFormatting.ITALIC));
                        this.m_9236_().m_7605_(this, (byte)7);
                    }
                    return InteractionResult.m_19078_(this.m_9236_().m_5776_());
                } else if (player.m_6144_() && itemstack.m_41619_()) {
                    // Opens a chest-style menu bound directly to the farmer's inventory, so
                    // changes made there are what the goals see.
                    if (!this.m_9236_().m_5776_()) {
                        // Abrir el inventario del granjero
                        player.m_5893_(new SimpleMenuProvider(
                                (id, playerInv, menuPlayer) -> ChestMenu.m_39237_(id, playerInv, inventory),
                                Component.m_237110_("gui.tierragranjero.inventory", this.m_7755_().getString())
                        ));
                    }
                    return InteractionResult.m_19078_(this.m_9236_().m_5776_());
                } else if (itemstack.m_41720_() instanceof HoeItem) {
                    if (!this.m_9236_().m_5776_()) {
                        // Records this farmer's UUID in the player's persistent data and removes
                        // the GranjeroPos1X key, so the next selection starts with no first corner
                        // stored.
                        player.getPersistentData().m_128359_("CommandingGranjero", this.m_20148_().toString());
                        player.getPersistentData().m_128473_("GranjeroPos1X");

                        player.m_213846_(Component.m_237110_("chat.tierragranjero.build_mode", this.m_7755_().getString()));
                    }
                    return InteractionResult.m_19078_(this.m_9236_().m_5776_());
                } else if (itemstack.m_41619_()) {
                    // The menu screen is a client class, so it is opened only on the client side.
                    if (this.m_9236_().m_5776_()) {
                        GranjeroMenuScreen.open(this.m_20148_(), this.m_7755_().getString());
                    }
                    return InteractionResult.m_19078_(this.m_9236_().m_5776_());
                }
            }
        }

        return super.m_6071_(player, hand);
    }

    // --- REGLAS NATURALES / DINÁMICAS ---
    public BlockState getSeedPlantState(ItemStack stack) {
        // Null means the stack cannot be planted, and every caller uses that null test as its seed
        // check. Plantable items are asked for their plant at the farmer's own position; the fixed
        // item-to-block mappings below cover the other items.
        if (stack.m_41619_()) return null;
        Item item = stack.m_41720_();

        if (item instanceof IPlantable plantable) {
            return plantable.getPlant(this.m_9236_(), this.m_20183_());
        }

        if (item == Items.f_42404_) return Blocks.f_50092_.m_49966_();
        if (item == Items.f_42577_) return Blocks.f_50189_.m_49966_();
        if (item == Items.f_42578_) return Blocks.f_50190_.m_49966_();
        if (item == Items.f_42733_) return Blocks.f_50444_.m_49966_();
        if (item == Items.f_42619_) return Blocks.f_50249_.m_49966_();
        if (item == Items.f_42620_) return Blocks.f_50250_.m_49966_();
        if (item == Items.f_271133_) return Blocks.f_271410_.m_49966_();
        if (item == Items.f_276594_) return Blocks.f_276665_.m_49966_();

        return null;
    }

    /**
     * Reports everything missing in one message, with each missing kind's text appended after the
     * base text; returns true only when a hoe, a water bucket and a plantable item are all
     * present.
     */
    public boolean checkInitialMaterials(Player player) {
        boolean hasHoe = false;
        boolean hasWater = false;
        boolean hasSeeds = false;

        for(int i = 0; i < inventory.m_6643_(); i++) {
            ItemStack stack = inventory.m_8020_(i);
            if(stack.m_41720_() instanceof HoeItem) hasHoe = true;
            if(stack.m_41720_() == Items.f_42447_) hasWater = true;
            if(getSeedPlantState(stack) != null) hasSeeds = true;
        }

        if (!hasHoe || !hasWater || !hasSeeds) {
            // Mensaje pidiendo recursos
            MutableComponent msg = Component.m_237110_("chat.tierragranjero.missing_materials", this.m_7755_().getString(), "");
            if (!hasHoe) msg.m_7220_(Component.m_237115_("chat.tierragranjero.missing_hoe"));
            if (!hasWater) msg.m_7220_(Component.m_237115_("chat.tierragranjero.missing_water"));
            if (!hasSeeds) msg.m_7220_(Component.m_237115_("chat.tierragranjero.missing_seeds"));

            player.m_213846_(msg);
            return false;
        }
        return true;
    }

    // --- CASTIGO POR ROMPER CULTIVOS ---
    public void onCropBroken(Player player, BlockPos pos, BlockState state) {
        // Client calls are ignored. On the server, the first two breaks hurt and push the player
        // and send a random phrase; the third strikes lightning at the player, launches them
        // upward and resets the count. In both cases the block below the broken one is put at the
        // front of the queue and digging resumes.
        if (this.m_9236_().m_5776_()) return;

        if (this.m_9236_() instanceof ServerLevel sl) {
            sl.m_8767_(ParticleTypes.f_123792_, this.m_20185_(), this.m_20186_() + 1.2D, this.m_20189_(), 5, 0.5D, 0.2D, 0.5D, 0.0D);
            angerCount++;

            String[] phraseKeys = {
                    "chat.tierragranjero.angry1", "chat.tierragranjero.angry2",
                    "chat.tierragranjero.angry3", "chat.tierragranjero.angry4",
                    "chat.tierragranjero.angry5"
            };

            if (angerCount >= 3) {
                player.m_213846_(Component.m_237110_("chat.tierragranjero.angry_villager", this.m_7755_().getString()).m_130944_(ChatFormatting.DARK_RED, ChatFormatting.BOLD));
                LightningBolt lightning = EntityType.f_20465_.m_20615_(sl);
                if (lightning != null) {
                    lightning.m_20219_(Vec3.m_82539_(player.m_20183_()));
                    lightning.m_20874_(true);
                    sl.m_7967_(lightning);
                }
                // Horizontal velocity is kept and vertical velocity is set to 1.5; marking the
                // player lets the new velocity reach them.
                player.m_20334_(player.m_20184_().f_82479_, 1.5D, player.m_20184_().f_82481_);
                player.f_19864_ = true;
                angerCount = 0;
            } else {
                // Selecciona una llave de traducción aleatoria
                String key = phraseKeys[this.f_19796_.m_188503_(phraseKeys.length)];
                player.m_213846_(Component.m_237110_(key, this.m_7755_().getString()).m_130940_(ChatFormatting.RED));

                // Resetting the invulnerability timer lets this 1 damage land even right after
                // another hit.
                player.f_19802_ = 0;
                player.m_6469_(this.m_269291_().m_269333_(this), 1.0F);
                // The push is the unit vector from farmer to player scaled to 0.8, with a fixed
                // upward 0.3.
                Vec3 push = player.m_20182_().m_82546_(this.m_20182_()).m_82541_().m_82490_(0.8D);
                player.m_20334_(push.f_82479_, 0.3D, push.f_82481_);
                player.f_19864_ = true;
            }
        }

        // The new position goes in ahead of the old queue, so it is the next one processed.
        Queue<BlockPos> newQueue = new LinkedList<>();
        newQueue.add(pos.m_7495_());
        newQueue.addAll(this.farmingQueue);
        this.farmingQueue = newQueue;
        this.farmingTarget = pos.m_7495_();
        this.isFarming = true;
    }

    // --- OBJETIVOS DE IA ---
    class RefillMaterialsGoal extends Goal {
        /**
         * Restocks while working and not sitting. It fills an empty bucket at nearby water when no
         * water bucket is held; otherwise it picks up a dropped plantable item when the inventory
         * has none. Water is checked first.
         */
        private final TierraGranjeroEntity entity;
        private BlockPos waterTarget;
        private ItemEntity seedTarget;
        private int checkTimer = 0;

        public RefillMaterialsGoal(TierraGranjeroEntity entity) {
            this.entity = entity;
            this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
        }

        @Override
        public boolean m_8036_() {
            if (!entity.isFarming && !entity.isCaring) return false;
            if (entity.m_21827_()) return false;

            // Throttle: after a scan, the next 40 calls return false and the 41st scans again.
            if (checkTimer-- > 0) return false;
            checkTimer = 40;

            boolean hasBucket = false, hasWaterBucket = false, hasSeeds = false;
            for (int i = 0; i < entity.inventory.m_6643_(); i++) {
                ItemStack stack = entity.inventory.m_8020_(i);
                if (stack.m_41720_() == Items.f_42446_) hasBucket = true;
                if (stack.m_41720_() == Items.f_42447_) hasWaterBucket = true;
                if (entity.getSeedPlantState(stack) != null) hasSeeds = true;
            }

            // Fills only when there is an empty bucket and no water bucket; with no bucket at all,
            // nothing is fetched.
            if (hasBucket && !hasWaterBucket) {
                waterTarget = findWater();
                if (waterTarget != null) return true;
            }

            if (!hasSeeds) {
                seedTarget = findDroppedSeeds();
                if (seedTarget != null) return true;
            }

            return false;
        }

        /**
         * && binds before ||, so the goal continues while a water target is set, or while the seed
         * item still exists.
         */
        @Override
        public boolean m_8045_() { return waterTarget != null || seedTarget != null && seedTarget.m_6084_(); }

        @Override
        public void m_8037_() {
            if (waterTarget != null) {
                double dist = entity.m_20275_(waterTarget.m_123341_() + 0.5, waterTarget.m_123342_(), waterTarget.m_123343_() + 0.5);
                // A squared distance above 4 means more than 2 blocks away; speed rises 0.15 per
                // speed point, so skill 2 gives 1.3.
                if (dist > 4.0D) {
                    entity.m_21573_().m_26519_(waterTarget.m_123341_(), waterTarget.m_123342_(), waterTarget.m_123343_(), 1.0D + (entity.skillSpeed * 0.15D));
                } else {
                    // The first empty bucket is replaced by a water bucket; the water block in the
                    // world is left unchanged.
                    for (int i = 0; i < entity.inventory.m_6643_(); i++) {
                        if (entity.inventory.m_8020_(i).m_41720_() == Items.f_42446_) {
                            entity.inventory.m_6836_(i, new ItemStack(Items.f_42447_));
                            break;
                        }
                    }
                    if (entity.m_9236_() instanceof ServerLevel sl) sl.m_5594_(null, entity.m_20183_(), SoundEvents.f_11781_, SoundSource.NEUTRAL, 1.0F, 1.0F);
                    waterTarget = null;
                }
            } else if (seedTarget != null && seedTarget.m_6084_()) {
                double dist = entity.m_20280_(seedTarget);
                if (dist > 2.0D) {
                    entity.m_21573_().m_26519_(seedTarget.m_20185_(), seedTarget.m_20186_(), seedTarget.m_20189_(), 1.0D + (entity.skillSpeed * 0.15D));
                } else {
                    // An empty slot takes all that is left and the dropped item is removed; a
                    // matching stack below 64 takes what fits. Example: 10 seeds meeting a
                    // matching stack of 60 add 4, and the other 6 go to a later matching or empty
                    // slot.
                    ItemStack stack = seedTarget.m_32055_();
                    for (int i = 0; i < entity.inventory.m_6643_(); i++) {
                        if (entity.inventory.m_8020_(i).m_41619_()) {
                            entity.inventory.m_6836_(i, stack.m_41777_());
                            seedTarget.m_146870_();
                            break;
                        } else if (ItemStack.m_150942_(entity.inventory.m_8020_(i), stack) && entity.inventory.m_8020_(i).m_41613_() < 64) {
                            int space = 64 - entity.inventory.m_8020_(i).m_41613_();
                            int toAdd = Math.min(space, stack.m_41613_());
                            entity.inventory.m_8020_(i).m_41769_(toAdd);
                            stack.m_41774_(toAdd);
                            if (stack.m_41619_()) {
                                seedTarget.m_146870_();
                                break;
                            }
                        }
                    }
                    if (entity.m_9236_() instanceof ServerLevel sl) sl.m_5594_(null, entity.m_20183_(), SoundEvents.f_12019_, SoundSource.NEUTRAL, 0.2F, 2.0F);
                    seedTarget = null;
                }
            }
        }

        /**
         * Scans a 31 by 9 by 31 box (8649 positions) and returns the first water found in x, then
         * y, then z order, which need not be the nearest.
         */
        private BlockPos findWater() {
            for (int x = -15; x <= 15; x++) {
                for (int y = -4; y <= 4; y++) {
                    for (int z = -15; z <= 15; z++) {
                        BlockPos pos = entity.m_20183_().m_7918_(x, y, z);
                        if (entity.m_9236_().m_8055_(pos).m_60713_(Blocks.f_49990_)) return pos;
                    }
                }
            }
            return null;
        }

        /**
         * Returns the first plantable dropped item within 15 blocks, in the order the level's
         * query gives, not the nearest.
         */
        private ItemEntity findDroppedSeeds() {
            List<ItemEntity> items = entity.m_9236_().m_6443_(
                    ItemEntity.class,
                    entity.m_20191_().m_82400_(15.0D),
                    item -> entity.getSeedPlantState(item.m_32055_()) != null
            );
            return items.isEmpty() ? null : items.get(0);
        }
    }

    class FarmAreaGoal extends Goal {
        /**
         * Handles one position at a time: walk to the head, wait a number of ticks set by
         * efficiency, process it, and remove it only on success.
         */
        private final TierraGranjeroEntity entity;
        private int pathingTimer = 0;
        public FarmAreaGoal(TierraGranjeroEntity entity) {
            this.entity = entity;
            this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
        }

        @Override
        public boolean m_8036_() { return entity.isFarming && !entity.farmingQueue.isEmpty(); }

        @Override
        public void m_8056_() {
            // AL INICIAR LA CAVA, RESETEAMOS EL ESTADO SENTADO
            entity.m_21839_(false);
            entity.farmingTarget = entity.farmingQueue.peek();
            pathingTimer = 0;
        }

        @Override
        public void m_8037_() {
            if (entity.farmingTarget == null && !entity.farmingQueue.isEmpty()) {
                entity.farmingTarget = entity.farmingQueue.peek();
                pathingTimer = 0;
            }
            if (entity.farmingTarget == null) return;

            BlockPos target = entity.farmingTarget;
            double dist = entity.m_20275_(target.m_123341_() + 0.5, target.m_123342_(), target.m_123343_() + 0.5);

            // A squared distance of 3 is about 1.7 blocks. The path aims one block above the
            // target, since the target is the ground block itself.
            if (dist > 3.0D && pathingTimer < 40) {
                entity.m_21573_().m_26519_(target.m_123341_(), target.m_123342_() + 1, target.m_123343_(), 1.2D + (entity.skillSpeed * 0.15D));
                pathingTimer++;
            } else {
                // TELEPORTACIÓN ANTI-ATASCO PURA
                if (pathingTimer >= 40) {
                    // After 40 ticks of pathing without arriving, the farmer is placed directly on
                    // the block above the target.
                    entity.m_6034_(target.m_123341_() + 0.5, target.m_123342_() + 1, target.m_123343_() + 0.5);
                }

                pathingTimer = 0;
                entity.m_21573_().m_26573_();
                entity.m_21563_().m_24950_(target.m_123341_() + 0.5, target.m_123342_(), target.m_123343_() + 0.5, 10.0F, entity.m_8132_());

                entity.farmTickTimer++;
                // The wait per block is 10 ticks minus 2 per efficiency point, with a minimum of
                // 1: efficiency 0 gives 10, 3 gives 4, and 5 or more gives 1.
                int requiredTicks = Math.max(1, 10 - (entity.skillEfficiency * 2));

                if (entity.farmTickTimer >= requiredTicks) {
                    entity.farmTickTimer = 0;
                    BlockPos pos = entity.farmingQueue.peek();
                    if (pos != null) {
                        boolean success = entity.processSingleFarmBlock(pos);
                        // The timer is already back at zero, so the same head position is retried
                        // after another full wait.
                        if(!success) return; // Se pausa si no hay recursos
                        entity.farmingQueue.poll();
                    }

                    // An empty queue ends digging; the owner is told only if care mode is not also
                    // on.
                    if (entity.farmingQueue.isEmpty() && entity.isFarming) {
                        entity.isFarming = false;
                        entity.farmingTarget = null;
                        if (!entity.isCaring && entity.m_269323_() instanceof Player player) {
                            player.m_213846_(Component.m_237110_("chat.tierragranjero.finish_farm", entity.m_7755_().getString()));
                        }
                    } else {
                        entity.farmingTarget = entity.farmingQueue.peek();
                    }
                }
            }
        }
    }

    class HarvestAndStoreGoal extends Goal {
        /**
         * While caring and not sitting, it finds a ready crop, walks there, harvests it, files the
         * drops and replants. Each target gets one attempt, because the tick always clears
         * targetCrop afterwards, which ends the goal.
         */
        private final TierraGranjeroEntity entity;
        private BlockPos targetCrop;
        private int checkCooldown = 0;
        private int pathingTimer = 0;

        public HarvestAndStoreGoal(TierraGranjeroEntity entity) {
            this.entity = entity;
            this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
        }

        @Override
        public boolean m_8036_() {
            if (!entity.isCaring || entity.m_21827_()) return false;
            // Scans at most once every 11 calls, since findMatureCrop checks a large volume.
            if (checkCooldown-- > 0) return false;
            checkCooldown = 10;
            targetCrop = findMatureCrop();
            return targetCrop != null;
        }

        @Override
        public boolean m_8045_() { return targetCrop != null; }

        @Override
        public void m_8056_() { pathingTimer = 0; }

        @Override
        public void m_8037_() {
            if (targetCrop == null) return;

            double dist = entity.m_20275_(targetCrop.m_123341_() + 0.5, targetCrop.m_123342_(), targetCrop.m_123343_() + 0.5);

            // Same walk-then-teleport rule as digging, but aimed at the crop block itself.
            if (dist > 3.0D && pathingTimer < 40) {
                entity.m_21573_().m_26519_(targetCrop.m_123341_(), targetCrop.m_123342_(), targetCrop.m_123343_(), 1.0D + (entity.skillSpeed * 0.15D));
                pathingTimer++;
            } else {
                // TELEPORTACIÓN ANTI-ATASCO PURA PARA COSECHAR
                if (pathingTimer >= 40) {
                    entity.m_6034_(targetCrop.m_123341_() + 0.5, targetCrop.m_123342_(), targetCrop.m_123343_() + 0.5);
                }

                pathingTimer = 0;
                entity.m_21573_().m_26573_();
                entity.m_21563_().m_24950_(targetCrop.m_123341_() + 0.5, targetCrop.m_123342_(), targetCrop.m_123343_() + 0.5, 10.0F, entity.m_8132_());

                Level lvl = entity.m_9236_();
                BlockState state = lvl.m_8055_(targetCrop);

                // The block is checked again on arrival, because it may have changed since the
                // scan.
                if (state.m_60734_() instanceof CropBlock crop && crop.m_52307_(state)) {
                    if (!lvl.m_5776_()) {
                        // Drops are computed first with an empty tool, and the block is then
                        // removed with its own drops off, so nothing is dropped twice.
                        List<ItemStack> drops = new ArrayList<>(Block.m_49874_(state, (ServerLevel) lvl, targetCrop, null, entity, ItemStack.f_41583_));
                        entity.addXp(2);

                        // The rare bonus chance is 0.05 plus 0.03 per luck point, so luck 2 gives
                        // 0.11; one of the six items is picked uniformly.
                        if (entity.m_217043_().m_188501_() < (0.05F + (entity.skillLuck * 0.03F))) {
                            Item[] rareItems = { Items.f_42415_, Items.f_42616_, Items.f_42417_, Items.f_42436_, Items.f_42656_, Items.f_42416_ };
                            Item rareItem = rareItems[entity.m_217043_().m_188503_(rareItems.length)];
                            drops.add(new ItemStack(rareItem, 1));
                            if (entity.m_269323_() instanceof Player player) {
                                player.m_213846_(Component.m_237110_("chat.tierragranjero.found_item", entity.m_7755_().getString()).m_130940_(ChatFormatting.AQUA));
                            }
                        }

                        lvl.m_46953_(targetCrop, false, entity);
                        BlockEntity be = null;
                        // Looks for the first block of the checked type in a 21 by 5 by 21 box
                        // around the farmer; the loops stop as soon as a block entity is found.
                        for (int cx = -10; cx <= 10 && be == null; cx++) {
                            for (int cy = -2; cy <= 2 && be == null; cy++) {
                                for (int cz = -10; cz <= 10 && be == null; cz++) {
                                    BlockPos cpos = entity.m_20183_().m_7918_(cx, cy, cz);
                                    if (lvl.m_8055_(cpos).m_60713_(Blocks.f_50087_)) {
                                        be = lvl.m_7702_(cpos);
                                    }
                                }
                            }
                        }

                        // If nothing is found, or the block entity is not a Container, the
                        // farmer's own inventory becomes the destination.
                        Container chest = be instanceof Container c ? c : entity.inventory;

                        for (ItemStack drop : drops) {
                            ItemStack remainder = drop.m_41777_();

                            // Drops fill empty slots whole and top up matching stacks to their max
                            // size. What remains tries the farmer's inventory when that was not
                            // already the target, then spawns as an item at the crop.
                            for (int i = 0; i < chest.m_6643_() && !remainder.m_41619_(); i++) {
                                ItemStack inSlot = chest.m_8020_(i);
                                if (inSlot.m_41619_()) {
                                    chest.m_6836_(i, remainder.m_41777_());
                                    remainder.m_41764_(0);
                                } else if (ItemStack.m_150942_(inSlot, remainder) && inSlot.m_41613_() < inSlot.m_41741_()) {
                                    int space = inSlot.m_41741_() - inSlot.m_41613_();
                                    int toAdd = Math.min(space, remainder.m_41613_());
                                    inSlot.m_41769_(toAdd);
                                    remainder.m_41774_(toAdd);
                                }
                            }

                            if (!remainder.m_41619_() && chest != entity.inventory) {
                                for (int i = 0; i < entity.inventory.m_6643_() && !remainder.m_41619_(); i++) {
                                    ItemStack inSlot = entity.inventory.m_8020_(i);
                                    if (inSlot.m_41619_()) {
                                        entity.inventory.m_6836_(i, remainder.m_41777_());
                                        remainder.m_41764_(0);
                                    } else if (ItemStack.m_150942_(inSlot, remainder) && inSlot.m_41613_() < inSlot.m_41741_()) {
                                        int space = inSlot.m_41741_() - inSlot.m_41613_();
                                        int toAdd = Math.min(space, remainder.m_41613_());
                                        inSlot.m_41769_(toAdd);
                                        remainder.m_41774_(toAdd);
                                    }
                                }
                            }

                            if (!remainder.m_41619_()) {
                                ItemEntity itemEntity = new ItemEntity(lvl, targetCrop.m_123341_() + 0.5, targetCrop.m_123342_() + 0.5, targetCrop.m_123343_() + 0.5, remainder);
                                lvl.m_7967_(itemEntity);
                            }
                        }

                        // Replants with the first plantable item in the inventory, which can be a
                        // different crop from the one harvested.
                        boolean hasSeed = false;
                        for (int i = 0; i < entity.inventory.m_6643_(); i++) {
                            ItemStack stack = entity.inventory.m_8020_(i);
                            BlockState plantState = entity.getSeedPlantState(stack);
                            if (plantState != null) {
                                lvl.m_46597_(targetCrop, plantState);
                                stack.m_41774_(1);
                                hasSeed = true;
                                break;
                            }
                        }

                        // The missing-seed notice shares the 200-tick cooldown, and the cooldown
                        // is set only when an owner is present.
                        if (!hasSeed && entity.noMaterialMessageCooldown <= 0) {
                            if (entity.m_269323_() instanceof Player player) {
                                // AVISO: No replantó porque no hay semillas
                                player.m_213846_(Component.m_237113_("<" + entity.m_7755_().getString() + "> Necesito semillas en mi inventario para replantar la zona."));
                                entity.noMaterialMessageCooldown = 200;
                            }
                        }
                    }
                }
                targetCrop = null;
                checkCooldown = 10;
            }
        }

        /**
         * Checks 7 by 51 by 51 positions (18207) in y, x, z order, starting from the lowest layer,
         * and returns the first ready crop rather than the nearest.
         */
        private BlockPos findMatureCrop() {
            for (int y = -3; y <= 3; y++) {
                for (int x = -25; x <= 25; x++) {
                    for (int z = -25; z <= 25; z++) {
                        BlockPos pos = entity.m_20183_().m_7918_(x, y, z);
                        BlockState state = entity.m_9236_().m_8055_(pos);
                        if (state.m_60734_() instanceof CropBlock crop && crop.m_52307_(state)) return pos;
                    }
                }
            }
            return null;
        }
    }

    /**
     * Turns one position into planted tilled ground (f_50093_). It returns false only when a hoe
     * or seed is missing, which makes FarmAreaGoal keep the position and retry.
     */
    public boolean processSingleFarmBlock(BlockPos pos) {
        Level lvl = this.m_9236_();

        // El centro de la granja se convierte en agua
        if (pos.equals(this.farmCenter)) {
            // Uses the first water bucket, leaving an empty bucket, to make the center water and
            // overwrite the two blocks above. Without a water bucket nothing changes, yet true is
            // returned, so the center leaves the queue.
            for(int i = 0; i < inventory.m_6643_(); i++) {
                if (inventory.m_8020_(i).m_41720_() == Items.f_42447_) {
                    inventory.m_6836_(i, new ItemStack(Items.f_42446_));
                    lvl.m_46597_(pos, Blocks.f_49990_.m_49966_());
                    lvl.m_46597_(pos.m_7494_(), Blocks.f_50016_.m_49966_());
                    lvl.m_46597_(pos.m_6630_(2), Blocks.f_50016_.m_49966_());
                    break;
                }
            }
            return true;
        }

        // 1. LIMPIEZA DE OBSTÁCULOS (Romper bloques encima)
        for (int h = 1; h <= 3; h++) {
            // Up to three blocks above the position are broken with drops, making room for a crop.
            BlockPos toBreak = pos.m_6630_(h);
            BlockState stateAbove = lvl.m_8055_(toBreak);
            if(!stateAbove.m_60795_()) {
                lvl.m_46961_(toBreak, true);
            }
        }

        // 2. EXCAVACIÓN
        if(!lvl.m_8055_(pos).m_60713_(Blocks.f_50493_) && !lvl.m_8055_(pos).m_60713_(Blocks.f_50440_) && !lvl.m_8055_(pos).m_60713_(Blocks.f_152481_) && !lvl.m_8055_(pos).m_60713_(Blocks.f_50093_) && !lvl.m_8055_(pos).m_247087_() && !lvl.m_8055_(pos).m_60713_(Blocks.f_49990_)) {
            // Anything that is not one of the four accepted ground types, not replaceable and not
            // water is broken with drops.
            lvl.m_46961_(pos, true);
        }

        // 3. ARAR
        BlockState currentState = lvl.m_8055_(pos);
        // Replaceable cells, including air left by the step above, and water become the first
        // ground type, so the next check always passes for them.
        if (currentState.m_247087_() || currentState.m_60713_(Blocks.f_49990_)) {
            lvl.m_46597_(pos, Blocks.f_50493_.m_49966_());
            currentState = Blocks.f_50493_.m_49966_();
        }

        if (currentState.m_60713_(Blocks.f_50493_) || currentState.m_60713_(Blocks.f_50440_) || currentState.m_60713_(Blocks.f_152481_) || currentState.m_60713_(Blocks.f_50093_)) {

            // Already-tilled ground needs no hoe and costs no durability, so a position retried
            // after a seed failure does not wear the hoe twice.
            boolean hasHoe = currentState.m_60713_(Blocks.f_50093_);
            if (!hasHoe) {
                for(int i = 0; i < inventory.m_6643_(); i++) {
                    ItemStack stack = inventory.m_8020_(i);
                    if (stack.m_41720_() instanceof HoeItem) {
                        // Wears the inventory hoe by one point; if it breaks, the callback reports
                        // the break against the main-hand slot.
                        stack.m_41622_(1, this, e -> e.m_21166_(EquipmentSlot.MAINHAND));
                        hasHoe = true;
                        break;
                    }
                }
            }

            if (!hasHoe) {
                // AVISO: Si falta la azada
                if (this.noMaterialMessageCooldown <= 0 && isFarming) {
                    if (this.m_269323_() instanceof Player player) {
                        player.m_213846_(Component.m_237110_("chat.tierragranjero.no_hoe", this.m_7755_().getString()));
                        this.noMaterialMessageCooldown = 200;
                    }
                }
                return false;
            }

            // Tilling happens before the seed check, so a position can be left tilled but
            // unplanted when seeds run out.
            lvl.m_46597_(pos, Blocks.f_50093_.m_49966_());
            BlockPos above = pos.m_7494_();

            // Plants only where the space above is replaceable or air; otherwise the block stays
            // tilled and true is returned.
            if (lvl.m_8055_(above).m_247087_() || lvl.m_8055_(above).m_60795_()) {
                boolean hasSeed = false;
                for(int i = 0; i < inventory.m_6643_(); i++) {
                    ItemStack stack = inventory.m_8020_(i);
                    BlockState plantState = getSeedPlantState(stack);

                    if (plantState != null) {
                        lvl.m_46597_(above, plantState);
                        stack.m_41774_(1);
                        hasSeed = true;
                        // Each seed planted while digging gives 1 xp, while each harvest gives 2.
                        addXp(1);
                        break;
                    }
                }
                if (!hasSeed) {
                    // AVISO: Si le falta solo la semilla y le dijiste que cave
                    if (this.noMaterialMessageCooldown <= 0 && isFarming) {
                        if (this.m_269323_() instanceof Player player) {
                            player.m_213846_(Component.m_237110_("chat.tierragranjero.no_seeds", this.m_7755_().getString()));
                            this.noMaterialMessageCooldown = 200;
                        }
                    }
                    return false; // PAUSA LA CAVA
                }
            }
        }
        return true;
    }

    /**
     * Returns null, so breeding produces no offspring.
     */
    @Override
    public AgeableMob m_142606_(ServerLevel level, AgeableMob mate) {
        return null;
    }
}
