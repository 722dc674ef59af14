// Stand-in of Minecraft.
package net.minecraft.world.entity;

import java.util.*;

import net.minecraft.network.syncher.*;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public abstract class TamableAnimal extends Animal {
    private static final EntityDataAccessor<Byte> DATA_FLAGS_ID = SynchedEntityData.m_135353_(TamableAnimal.class, EntityDataSerializers.f_135027_);
    private static final EntityDataAccessor<Optional<UUID>> DATA_OWNERUUID_ID = SynchedEntityData.m_135353_(TamableAnimal.class, EntityDataSerializers.f_135041_);

    protected TamableAnimal(EntityType<? extends TamableAnimal> type, Level level) { super(type, level); }

    protected void m_8097_() {
        super.m_8097_();
        f_19804_.m_135372_(DATA_FLAGS_ID, (byte) 0);
        f_19804_.m_135372_(DATA_OWNERUUID_ID, Optional.empty());
    }

    // flags: 1 ordered to sit, 4 tame
    private void setFlag(int flag, boolean on) {
        byte flags = f_19804_.m_135370_(DATA_FLAGS_ID);
        f_19804_.m_135381_(DATA_FLAGS_ID, (byte) (on ? flags | flag : flags & ~flag));
    }

    public boolean m_21824_() { return (f_19804_.m_135370_(DATA_FLAGS_ID) & 4) != 0; }
    public boolean m_21827_() { return (f_19804_.m_135370_(DATA_FLAGS_ID) & 1) != 0; }
    public void m_21839_(boolean orderedToSit) { setFlag(1, orderedToSit); }

    public void m_21828_(Player player) {
        // No tame-animal advancement trigger here, unlike Minecraft.
        setFlag(4, true);
        f_19804_.m_135381_(DATA_OWNERUUID_ID, Optional.of(player.m_20148_()));
    }

    /**
     * Compares uuids only; Minecraft needs the owner loaded in the level.
     */
    public boolean m_21830_(LivingEntity entity) { return f_19804_.m_135370_(DATA_OWNERUUID_ID).filter(entity.m_20148_()::equals).isPresent(); }
    public LivingEntity m_269323_() { return f_19804_.m_135370_(DATA_OWNERUUID_ID).map(m_9236_()::m_46003_).orElse(null); }
}
