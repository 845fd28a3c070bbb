/* Stand-in for Minecraft 1.20.1 (stubs/): a plain replacement of the host, not Minecraft code. */
package net.minecraft.world.entity.decoration;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

/** An armour stand: wears armour, holds items, shows its arms when told (NBT ShowArms). */
public class ArmorStand extends LivingEntity {
    private boolean showArms;

    public ArmorStand(Level level, double x, double y, double z) {
        super(EntityType.ARMOR_STAND, level);
        m_6034_(x, y, z);
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128379_("ShowArms", showArms);
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        showArms = tag.m_128451_("ShowArms") != 0;
    }
}
