/* Stand-in for Minecraft 1.20.1 (stubs/): a plain replacement of the host, not Minecraft code. */
package net.minecraft.world.entity.ai.attributes;

/** The attributes the mod gives its creatures. */
public final class Attributes {
    /**
     * This stub's Attribute has no sync flag, unlike the game, which marks max health, movement
     * and flying speed, armor and armor toughness to be sent to clients.
     */
    public static final Attribute f_22276_ = new Attribute("generic.max_health", 20.0, 1.0, 1024.0);
    public static final Attribute f_22277_ = new Attribute("generic.follow_range", 32.0, 0.0, 2048.0);
    public static final Attribute f_22278_ = new Attribute("generic.knockback_resistance", 0.0, 0.0, 1.0);
    public static final Attribute f_22279_ = new Attribute("generic.movement_speed", 0.7, 0.0, 1024.0);
    public static final Attribute f_22280_ = new Attribute("generic.flying_speed", 0.4, 0.0, 1024.0);
    public static final Attribute f_22281_ = new Attribute("generic.attack_damage", 2.0, 0.0, 2048.0);
    public static final Attribute f_22282_ = new Attribute("generic.attack_knockback", 0.0, 0.0, 5.0);
    public static final Attribute f_22284_ = new Attribute("generic.armor", 0.0, 0.0, 30.0);
    public static final Attribute ARMOR_TOUGHNESS = new Attribute("generic.armor_toughness", 0.0, 0.0, 20.0);

    private Attributes() {}
}
