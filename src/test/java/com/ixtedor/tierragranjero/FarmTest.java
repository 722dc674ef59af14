/*
 * Tests the farming work of the granjero from GranjeroWorld. This covers picking an area with two
 * hoe clicks in build mode, the check for required items in its inventory, tilling and planting
 * around a center water block, refilling water and picking seeds up, caring for a farm by
 * harvesting ripe crops into a chest, luck finds, and reactions when the owner breaks crops or
 * tramples farmland. Helpers post Forge events as the player, set blocks directly in the server
 * level, and tick until a condition holds.
 */
package com.ixtedor.tierragranjero;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.world.Container;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.level.BlockEvent;

class FarmTest extends GranjeroWorld {
    boolean clickWithHoe(int x, int z) {
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Items.f_42387_));
        // EVENT_BUS.post returns true when a listener cancels the event, so the result tells
        // whether the mod took the click.
        return MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(player, InteractionHand.MAIN_HAND, new BlockPos(x, 0, z)));
    }

    void giveMaterials() {
        give(Items.f_42387_, 1);
        give(Items.f_42447_, 1);
        // The 10 of f_42404_ are the stock farmsTheArea counts down as plots are planted.
        give(Items.f_42404_, 10);
    }

    BlockState at(int x, int y, int z) {
        return level.m_8055_(new BlockPos(x, y, z));
    }

    void plantRipeWheat(int x, int z) {
        // Age 7 is the highest crop age, so the wheat is ready to harvest. The block below is set
        // too, so the crop has soil.
        level.m_46597_(new BlockPos(x, 0, z), Blocks.f_50093_.m_49966_());
        level.m_46597_(new BlockPos(x, 1, z), Blocks.f_50092_.m_52289_(7));
    }

    void breakBlock(BlockPos pos, BlockState state) {
        MinecraftForge.EVENT_BUS.post(new BlockEvent.BreakEvent(level, pos, state, player));
    }

    @Test
    void hoeClicksChooseTheArea() {
        giveMaterials();
        use(Items.f_42387_);
        assertTrue(heard("build_mode"));
        assertTrue(clickWithHoe(-2, -2) && heard("corner1"));
        assertTrue(clickWithHoe(2, 2) && heard("materials_ready"));
        assertTrue(granjero.isFarming);
        // Corners -2,-2 and 2,2 span 5 by 5 = 25 positions, and the first queued is the center
        // 0,0,0.
        assertEquals(25, granjero.farmingQueue.size());
        assertEquals(new BlockPos(0, 0, 0), granjero.farmingQueue.peek());
        // The second click ends build mode and removes the CommandingGranjero key.
        assertFalse(player.getPersistentData().m_128441_("CommandingGranjero"));
    }

    @Test
    void missingMaterialsAreNamedAndEndBuildMode() throws Exception {
        run("granjerocmd ID area");
        clickWithHoe(-2, -2);
        clickWithHoe(2, 2);
        // Without the required items, farming never starts and build mode ends. A further click is
        // then no longer cancelled.
        assertTrue(said("<Tierra Granjero> Me falta en el inventario: · una azada · un cubo de agua · semillas"));
        assertFalse(granjero.isFarming);
        assertFalse(clickWithHoe(2, 2));
    }

    @Test
    void farmsTheArea() {
        giveMaterials();
        // One block sits on a plot and another sits above a second plot. The checks below still
        // expect both plots to end tilled and planted.
        level.m_46597_(new BlockPos(1, 0, 1), Blocks.f_50069_.m_49966_());
        level.m_46597_(new BlockPos(-1, 1, -1), Blocks.f_50069_.m_49966_());
        granjero.setFarmingArea(new BlockPos(-1, 0, -1), new BlockPos(1, 0, 1));
        assertTrue(tickUntil(() -> !granjero.isFarming, 2000));
        assertTrue(at(0, 0, 0).m_60713_(Blocks.f_49990_));
        for (int[] xz : new int[][] {{-1, -1}, {1, 1}, {0, 1}}) {
            assertTrue(at(xz[0], 0, xz[1]).m_60713_(Blocks.f_50093_) && at(xz[0], 1, xz[1]).m_60713_(Blocks.f_50092_));
        }
        // Nine positions minus the water at the center leave 8 plots. 10 seeds less 8 planted
        // leaves 2, the item in slot 0 takes 8 damage, and xp reaches 8. The two other counts stay
        // at what giveMaterials gave.
        assertEquals(List.of(0, 1, 2, 8, 8), List.of(count(Items.f_42446_), count(Items.f_42447_), count(Items.f_42404_), granjero.xp, granjero.inventory.m_8020_(0).m_41773_()));
        assertTrue(heard("finish_farm"));
    }

    @Test
    void farmingWaitsForAHoeThenForSeeds() {
        give(Items.f_42404_, 1);
        granjero.setFarmingArea(new BlockPos(1, 0, 1), new BlockPos(1, 0, 2));
        tickUntil(() -> false, 100);
        assertTrue(heard("no_hoe"));
        // After 100 ticks without the slot-0 item, only the second position is still queued.
        assertEquals(List.of(new BlockPos(1, 0, 2)), List.copyOf(granjero.farmingQueue));
        granjero.inventory.m_6836_(0, new ItemStack(Items.f_42387_));
        tickUntil(() -> false, 250);
        assertTrue(heard("no_seeds") && granjero.isFarming);
        // The plot is tilled although nothing is left to plant. Farming stays on and only ends
        // once one more f_42404_ arrives.
        assertTrue(at(1, 0, 2).m_60713_(Blocks.f_50093_));
        give(Items.f_42404_, 1);
        assertTrue(tickUntil(() -> !granjero.isFarming, 100));
    }

    @Test
    void refillsWaterAndPicksUpSeeds() {
        give(Items.f_42387_, 1);
        give(Items.f_42446_, 1);
        level.m_46597_(new BlockPos(4, 0, 2), Blocks.f_49990_.m_49966_());
        ItemEntity seeds = new ItemEntity(level, 0.5, 1, 0.5, new ItemStack(Items.f_42733_, 3));
        level.m_7967_(seeds);
        granjero.setFarmingArea(new BlockPos(-4, 0, 0), new BlockPos(-4, 0, 1));
        assertTrue(tickUntil(() -> !granjero.isFarming, 600));
        // After the trip to the water at 4,0,2 there is one f_42447_. The 3 f_42733_ picked up
        // from the ground are down to 2, and the item entity is gone.
        assertEquals(List.of(1, 2), List.of(count(Items.f_42447_), count(Items.f_42733_)));
        assertFalse(seeds.m_6084_());
    }

    @Test
    void caringHarvestsIntoTheChestAndWalksBack() throws Exception {
        level.m_46597_(new BlockPos(2, 1, 3), Blocks.f_50087_.m_49966_());
        plantRipeWheat(4, 0);
        run("granjerocmd ID care");
        // Harvesting the one ripe crop is expected to raise xp from 0 to 2 and fill the chest at
        // 2,1,3.
        assertTrue(tickUntil(() -> granjero.xp == 2, 400));
        Container chest = (Container) level.m_7702_(new BlockPos(2, 1, 3));
        assertEquals(List.of("1 minecraft:wheat", "1 minecraft:wheat_seeds"), List.of(chest.m_8020_(0).toString(), chest.m_8020_(1).toString()));
        // With nothing to replant from its inventory, the crop spot stays empty and the granjero
        // asks for seeds.
        assertTrue(at(4, 1, 0).m_60795_());
        assertTrue(said("<Tierra Granjero> Necesito semillas en mi inventario para replantar la zona."));
        plantRipeWheat(12, 0);
        // A second crop 8 blocks further out, at 12,0, is also harvested within 100 ticks.
        assertTrue(tickUntil(() -> granjero.xp == 4, 100));

        granjero.m_6034_(14.5, 1, 0.5);
        // After being moved to 14.5, the granjero must come back near the farm center 2,1,0 that
        // care set.
        assertTrue(tickUntil(() -> granjero.m_20275_(2, 1, 0) < 25, 100));
    }

    @Test
    void luckFindsRareItemsAndDropsReplant() throws Exception {
        granjero.skillLuck = 5;
        run("granjerocmd ID care");
        // Each round replants a ripe crop and waits until the crop at 3,1,0 is back at age 0, that
        // is, harvested and replanted. Up to 60 rounds give the random find a chance to occur.
        for (int i = 0; i < 60 && !heard("found_item"); i++) {
            plantRipeWheat(3, 0);
            tickUntil(() -> at(3, 1, 0).age() == 0, 100);
        }
        assertTrue(heard("found_item"));
        assertTrue(List.of(Items.f_42415_, Items.f_42616_, Items.f_42417_, Items.f_42436_, Items.f_42656_, Items.f_42416_).stream().anyMatch(item -> count(item) == 1));
        // No seeds were given, so the replanted crop comes from the harvest's own drops.
        assertTrue(at(3, 1, 0).m_60713_(Blocks.f_50092_));
    }

    @Test
    void breakingCropsAngersIt() throws Exception {
        run("granjerocmd ID care");
        BlockPos crop = new BlockPos(3, 1, 0);
        breakBlock(crop, Blocks.f_50092_.m_49966_());
        assertTrue(List.of(1, 2, 3, 4, 5).stream().anyMatch(i -> heard("angry" + i)));
        // Breaking a crop near a caring granjero costs the player 1 of 20 health and pushes them
        // up at 0.3.
        assertEquals(19, player.m_21223_());
        assertTrue(player.f_19864_ && player.m_20184_().f_82480_ == 0.3);
        // The farmland under the broken crop is queued, and farming starts.
        assertEquals(crop.m_7495_(), granjero.farmingQueue.peek());
        assertTrue(granjero.isFarming);

        breakBlock(crop, Blocks.f_50189_.m_49966_());
        MinecraftForge.EVENT_BUS.post(new BlockEvent.FarmlandTrampleEvent(level, new BlockPos(5, 0, 0), Blocks.f_50093_.m_49966_(), 1, player));
        assertTrue(heard("angry_villager"));
        assertTrue(level.m_45976_(LightningBolt.class, player.m_20191_()).get(0).isVisualOnly());
        // After the second break and the trample, the upward push is 1.5.
        assertEquals(1.5, player.m_20184_().f_82480_);
        // The trampled block now heads the queue.
        assertEquals(new BlockPos(5, 0, 0), granjero.farmingQueue.peek());
    }

    @Test
    void cropsBrokenFarFromAnyGranjeroAreIgnored() throws Exception {
        run("granjerocmd ID care");
        // Clears the care reply, so that any reaction to the far break would be the only message.
        player.messages.clear();
        breakBlock(new BlockPos(30, 1, 30), Blocks.f_50092_.m_49966_());
        assertTrue(player.messages.isEmpty());
        assertFalse(granjero.isFarming);
    }
}
