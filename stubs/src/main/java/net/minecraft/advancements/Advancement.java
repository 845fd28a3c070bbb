/* Stand-in for Minecraft 1.20.1 (stubs/): a plain replacement of the host, not Minecraft code. */
package net.minecraft.advancements;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceLocation;

/** An advancement: its parent, its criteria (by trigger) and the recipes it unlocks. */
public record Advancement(ResourceLocation id, @Nullable ResourceLocation parent, List<String> triggers,
        List<ResourceLocation> rewardRecipes) {
}
