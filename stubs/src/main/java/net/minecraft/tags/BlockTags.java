/* Stand-in for Minecraft 1.20.1 (stubs/): a plain replacement of the host, not Minecraft code. */
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;

/** Block tags; each block lists the tags it is in (see Blocks). */
public final class BlockTags {
    public static final TagKey<Block> f_13029_ = tag("sand");
    public static final TagKey<Block> f_13035_ = tag("leaves");
    public static final TagKey<Block> f_13061_ = tag("base_stone_overworld");
    public static final TagKey<Block> f_13106_ = tag("logs");
    public static final TagKey<Block> f_144274_ = tag("dirt");
    public static final TagKey<Block> f_144282_ = tag("mineable/pickaxe");
    public static final TagKey<Block> f_144283_ = tag("mineable/shovel");
    public static final TagKey<Block> f_198156_ = tag("terracotta");

    private BlockTags() {}

    private static TagKey<Block> tag(String name) {
        return TagKey.create(Registries.BLOCK, new ResourceLocation(name));
    }
}
