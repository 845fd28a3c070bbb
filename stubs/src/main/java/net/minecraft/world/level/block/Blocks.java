/* Stand-in for Minecraft 1.20.1 (stubs/): a plain replacement of the host, not Minecraft code. */
package net.minecraft.world.level.block;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import javax.annotation.Nullable;

import net.minecraft.tags.BlockTags;
import net.minecraft.world.level.material.Fluids;

/** The vanilla blocks the mod names, and their tags. */
public final class Blocks {
    /**
     * Only the blocks listed here exist in this stub, and byName gives null for any other id,
     * while the game's block registry holds every vanilla block and gives air for an unknown id.
     */
    private static final Map<String, Block> BY_NAME = new HashMap<>();

    public static final Block f_50016_ = register(new Block("minecraft:air", false, false, 0, Fluids.EMPTY, Set.of()));
    public static final Block f_49990_ = register(new Block("minecraft:water", false, false, 0, Fluids.WATER, Set.of()));
    public static final Block f_49991_ = register(new Block("minecraft:lava", false, false, 15, Fluids.LAVA, Set.of()));
    public static final Block BEDROCK = register(Block.solid("minecraft:bedrock", Set.of()));
    public static final Block f_50069_ = register(Block.solid("minecraft:stone", Set.of(BlockTags.f_13061_, BlockTags.f_144282_)));
    public static final Block f_50493_ = register(Block.solid("minecraft:dirt", Set.of(BlockTags.f_144274_, BlockTags.f_144283_)));
    public static final Block f_50440_ = register(Block.solid("minecraft:grass_block", Set.of(BlockTags.f_144274_, BlockTags.f_144283_)));
    public static final Block f_49994_ = register(Block.solid("minecraft:gravel", Set.of(BlockTags.f_144283_)));
    public static final Block f_50129_ = register(Block.solid("minecraft:clay", Set.of(BlockTags.f_144283_)));
    public static final Block f_50127_ = register(Block.solid("minecraft:snow_block", Set.of(BlockTags.f_144283_)));
    public static final Block f_50062_ = register(Block.solid("minecraft:sandstone", Set.of(BlockTags.f_144282_)));
    public static final Block f_50394_ = register(Block.solid("minecraft:red_sandstone", Set.of(BlockTags.f_144282_)));
    public static final Block f_50080_ = register(Block.solid("minecraft:obsidian", Set.of(BlockTags.f_144282_)));
    public static final Block f_50089_ = register(Block.solid("minecraft:diamond_ore", Set.of(BlockTags.f_144282_)));
    public static final Block f_152559_ = register(Block.solid("minecraft:deepslate_tiles", Set.of(BlockTags.f_144282_)));
    public static final Block f_49999_ = register(Block.solid("minecraft:oak_log", Set.of(BlockTags.f_13106_)));
    public static final Block f_50141_ = register(new Block("minecraft:glowstone", true, true, 15, Fluids.EMPTY, Set.of()));
    public static final Block f_50050_ = register(new Block("minecraft:oak_leaves", true, false, 0, Fluids.EMPTY, Set.of(BlockTags.f_13035_)));
    public static final Block f_50033_ = register(new Block("minecraft:cobweb", false, false, 0, Fluids.EMPTY, Set.of()));

    private Blocks() {}

    private static Block register(Block block) {
        BY_NAME.put(block.name, block);
        return block;
    }

    /** The block of that id ({@code minecraft:stone}), or null. */
    @Nullable
    public static Block byName(String name) {
        return BY_NAME.get(name.contains(":") ? name : "minecraft:" + name);
    }
}
