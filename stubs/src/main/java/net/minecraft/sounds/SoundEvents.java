/* Stand-in for Minecraft 1.20.1 (stubs/): a plain replacement of the host, not Minecraft code. */
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

/** The vanilla sound events the mod plays. */
public final class SoundEvents {
    public static final SoundEvent f_11678_ = of("item.armor.equip_leather");
    public static final SoundEvent f_11679_ = of("item.armor.equip_netherite");
    public static final SoundEvent f_11750_ = of("entity.chicken.ambient");
    public static final SoundEvent f_11767_ = of("block.conduit.activate");
    public static final SoundEvent f_11785_ = of("entity.cat.ambient");
    public static final SoundEvent f_11830_ = of("entity.cow.ambient");
    public static final SoundEvent f_11834_ = of("entity.cow.step");
    public static final SoundEvent f_11971_ = of("entity.horse.ambient");
    public static final SoundEvent f_12233_ = of("entity.pig.ambient");
    public static final SoundEvent f_12323_ = of("entity.player.hurt");
    public static final SoundEvent f_12341_ = of("entity.sheep.ambient");
    public static final SoundEvent f_12345_ = of("entity.sheep.step");
    public static final SoundEvent f_12503_ = of("entity.villager.ambient");
    public static final SoundEvent f_12625_ = of("entity.wolf.whine");

    private SoundEvents() {}

    /**
     * Builds each event without registering it, unlike Minecraft, which also adds every one to the
     * sound event registry.
     */
    private static SoundEvent of(String path) {
        return SoundEvent.m_262824_(new ResourceLocation(path));
    }
}
