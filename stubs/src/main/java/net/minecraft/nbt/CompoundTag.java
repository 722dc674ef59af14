// Stand-in of Minecraft.
package net.minecraft.nbt;

import java.util.*;

public class CompoundTag implements Tag {
    private final Map<String, Object> values = new HashMap<>();

    public byte m_7060_() { return 10; }

    // Minecraft's type ids: 1 byte, 3 int, 8 string, 9 list, 10 compound
    private static int typeOf(Object value) {
        // Longs and long arrays map to 0 here, not Minecraft's 4 and 12, so checks for those or
        // for 99 miss them.
        return value instanceof Tag tag ? tag.m_7060_() : value instanceof Byte ? 1 : value instanceof Integer ? 3 : value instanceof String ? 8 : 0;
    }

    public void m_128344_(String key, byte value) { values.put(key, value); }
    public void m_128359_(String key, String value) { values.put(key, value); }
    public void m_128405_(String key, int value) { values.put(key, value); }
    public void m_128356_(String key, long value) { values.put(key, value); }
    public void m_128388_(String key, long[] value) { values.put(key, value); }
    public void m_128379_(String key, boolean value) { values.put(key, (byte) (value ? 1 : 0)); }
    public Tag m_128365_(String key, Tag tag) { return values.put(key, tag) instanceof Tag previous ? previous : null; }
    public boolean m_128441_(String key) { return values.containsKey(key); }

    public boolean m_128425_(String key, int type) {
        int found = typeOf(values.get(key));
        return found == type || type == 99 && (found == 1 || found == 3);
    }

    public ListTag m_128437_(String key, int elementType) {
        return values.get(key) instanceof ListTag list && (list.isEmpty() || list.get(0).m_7060_() == elementType) ? list : new ListTag();
    }

    public byte m_128445_(String key) { return values.get(key) instanceof Number n ? n.byteValue() : 0; }
    public int m_128451_(String key) { return values.get(key) instanceof Number n ? n.intValue() : 0; }
    public long m_128454_(String key) { return values.get(key) instanceof Number n ? n.longValue() : 0; }
    public long[] m_128467_(String key) { return values.get(key) instanceof long[] a ? a : new long[0]; }
    public boolean m_128471_(String key) { return m_128445_(key) != 0; }
    public String m_128461_(String key) { return values.get(key) instanceof String s ? s : ""; }
    public void m_128473_(String key) { values.remove(key); }
}
