/*
 * Tests the granjero's own behaviour: taming and healing with items, petting, opening its
 * inventory, xp and levels, the stats synced to its client copy, saving and loading, reactions to
 * hits, idle talk, the hoe it holds while working, and its movement. stats lists xp, level, skill
 * points and the three skills in a fixed order, so whole stat sets compare in one assertion.
 */
package com.ixtedor.tierragranjero;

import static org.junit.jupiter.api.Assertions.*;

import com.ixtedor.tierragranjero.entity.TierraGranjeroEntity;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.item.*;

class GranjeroTest extends GranjeroWorld {
    static List<Integer> stats(TierraGranjeroEntity g) {
        return List.of(g.xp, g.level, g.skillPoints, g.skillSpeed, g.skillEfficiency, g.skillLuck);
    }

    void setStats() {
        granjero.xp = 7;
        granjero.level = 4;
        granjero.skillPoints = 3;
        granjero.skillSpeed = 1;
        granjero.skillEfficiency = 2;
        granjero.skillLuck = 5;
    }

    @Test
    void seedsTameItOneTryInThree() {
        granjero = spawn(-2.5, 0.5);
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Items.f_42404_, 100));
        int tries = 0;
        // Each try uses one item and no message may come before taming. The loop stops counting
        // once tamed, so the items left are 100 minus tries.
        while (!granjero.m_21824_() && tries++ < 100) {
            assertTrue(player.messages.isEmpty());
            granjero.m_6071_(player, InteractionHand.MAIN_HAND);
        }
        assertEquals(100 - tries, player.m_21205_().m_41613_());
        assertTrue(granjero.m_21830_(player) && granjero.m_21827_() && heard("tame"));

        player.m_150110_().f_35937_ = true;
        // With f_35937_ set on the player's abilities, clicking a second wild granjero takes no
        // item.
        spawn(-2.5, 2.5).m_6071_(player, InteractionHand.MAIN_HAND);
        assertEquals(100 - tries, player.m_21205_().m_41613_());
    }

    @Test
    void seedsHealItUntilFull() {
        granjero.m_21153_(10);
        use(Items.f_42404_);
        // One item from the 64 in hand heals 2, taking health from 10 to 12.
        assertEquals(List.of(12.0F, 63), List.of(granjero.m_21223_(), player.m_21205_().m_41613_()));
        granjero.m_21153_(20);
        use(Items.f_42577_);
        // At full health the item is not taken and the full message is sent.
        assertTrue(heard("full") && player.m_21205_().m_41613_() == 64);
    }

    @Test
    void stickPetsIt() {
        use(Items.f_42398_);
        assertTrue(heard("pet"));
    }

    @Test
    void sneakingEmptyHandOpensItsInventory() {
        player.m_20260_(true);
        use(Items.f_41852_);
        ChestMenu menu = (ChestMenu) player.f_36096_;
        // The menu's container is the granjero's own inventory object, not a copy.
        assertSame(granjero.inventory, menu.m_39261_());
        assertEquals(3, menu.m_39265_());
        assertEquals("Inventario de Tierra Granjero", player.menuTitle.getString());
    }

    @Test
    void xpLevelsUpUntilLevelTwenty() {
        granjero.addXp(10);
        // 10 xp from the start is exactly enough for level 2. It leaves xp at 0 and grants 1 skill
        // point.
        assertEquals(List.of(0, 2, 1, 0, 0, 0), stats(granjero));
        assertTrue(said("<Tierra Granjero> ¡He subido al nivel 2!"));
        assertTrue(((MutableComponent) player.messages.get(0)).style.contains(ChatFormatting.GOLD));
        assertTrue(level.log.containsAll(List.of("minecraft:happy_villager", "minecraft:entity.player.levelup")));

        granjero.level = 20;
        // At level 20 no further level is gained, and the added xp is not kept.
        granjero.addXp(500);
        assertEquals(List.of(20, 0), List.of(granjero.level, granjero.xp));
    }

    @Test
    void clientCopyReadsTheSynchedStats() {
        setStats();
        level.tick();
        TierraGranjeroEntity copy = client();
        copy.m_9236_().tick();
        // The server tick sends the stats and the client tick applies them to the copy.
        assertEquals(stats(granjero), stats(copy));
    }

    @Test
    void saveAndLoadKeepStatsAndInventory() {
        setStats();
        give(Items.f_42387_, 1);
        granjero.inventory.m_8020_(0).m_41622_(3, granjero, g -> {});
        granjero.inventory.m_6836_(4, new ItemStack(Items.f_42404_, 12));
        granjero.setFarmingArea(new BlockPos(-1, -70, -3), new BlockPos(0, 0, 2));
        granjero.isCaring = true;
        CompoundTag tag = new CompoundTag();
        // Saved into a fresh tag and loaded into a second granjero. The load must keep the stats,
        // the item damage, the slot contents, the farming flags, the farm center and the queue
        // order.
        granjero.m_7380_(tag);

        TierraGranjeroEntity loaded = spawn(0, 0);
        loaded.m_7378_(tag);
        assertEquals(stats(granjero), stats(loaded));
        assertEquals("12 minecraft:wheat_seeds", loaded.inventory.m_8020_(4).toString());
        assertTrue(loaded.inventory.m_8020_(0).m_150930_(Items.f_42387_) && loaded.inventory.m_8020_(0).m_41773_() == 3);
        assertEquals(List.of(true, true, granjero.farmCenter, List.copyOf(granjero.farmingQueue)), List.of(loaded.isFarming, loaded.isCaring, loaded.farmCenter, List.copyOf(loaded.farmingQueue)));
    }

    @Test
    void hitByAPlayerItSometimesComplains() {
        // Hits of 1 are repeated, up to 60, until a hurt complaint appears.
        for (int i = 0; i < 60 && !heard("hurt"); i++) granjero.m_6469_(player.m_269291_().m_269333_(player), 1);
        assertTrue(heard("hurt"));
        give(Items.f_42404_, 5);
        granjero.f_19802_ = 0;
        // With f_19802_ at 0, a hit of 100 is expected to kill it and drop the 5 items given as
        // one stack.
        granjero.m_6469_(player.m_269291_().m_269333_(player), 100);
        assertEquals(5, level.m_45976_(ItemEntity.class, granjero.m_20191_()).get(0).m_32055_().m_41613_());
    }

    @Test
    void idleTalkToTheOwner() {
        // Up to 40000 ticks may pass before the first idle line reaches the owner.
        assertTrue(tickUntil(() -> !player.messages.isEmpty(), 40000));
        assertTrue(List.of(1, 2, 3, 4, 5).stream().anyMatch(i -> heard("idle" + i)));
        assertTrue(((MutableComponent) player.messages.get(0)).style.containsAll(List.of(ChatFormatting.GRAY, ChatFormatting.ITALIC)));
    }

    @Test
    void holdsItsHoeOrAnIronHoeWhileWorking() throws Exception {
        give(Items.f_42387_, 1);
        granjero.inventory.m_8020_(0).m_41622_(5, granjero, g -> {});
        run("granjerocmd ID care");
        level.tick();
        assertEquals(5, granjero.m_21205_().m_41773_());
        // The hand holds a separate stack with the same damage, not the inventory stack itself.
        assertNotSame(granjero.inventory.m_8020_(0), granjero.m_21205_());

        granjero.inventory.m_6836_(0, ItemStack.f_41583_);
        level.tick();
        // With the inventory slot emptied, it holds an undamaged f_42387_ instead.
        assertTrue(granjero.m_21205_().m_150930_(Items.f_42387_) && granjero.m_21205_().m_41773_() == 0);
        run("granjerocmd ID wait");
        level.tick();
        // Once ordered to wait, the hand is emptied.
        assertTrue(granjero.m_21205_().m_41619_());
    }

    @Test
    void sitsFollowsFloatsStrollsAndLooksAround() throws Exception {
        player.m_6034_(-8.5, 1, 0.5);
        run("granjerocmd ID wait");
        tickUntil(() -> false, 40);
        // Sitting keeps it at its spawn x of 2.5, although the owner stands at -8.5.
        assertEquals(2.5, granjero.m_20185_());
        run("granjerocmd ID follow");
        assertTrue(tickUntil(() -> granjero.m_20280_(player) < 4, 100));

        TierraGranjeroEntity wild = spawn(8.5, 8.5);
        wild.m_6034_(8.5, 0, 8.5);
        level.tick();
        // A wild one placed at y 0 is above 0 after one tick.
        assertTrue(wild.m_20186_() > 0);
        // Within 3000 ticks it must both move away from its start and have a look target set.
        assertTrue(tickUntil(() -> wild.m_20275_(8.5, 0, 8.5) > 4 && wild.m_21563_().wanted() != null, 3000));
    }
}
