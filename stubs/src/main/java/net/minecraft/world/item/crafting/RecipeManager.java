/* Stand-in for Minecraft 1.20.1 (stubs/): a plain replacement of the host, not Minecraft code. */
package net.minecraft.world.item.crafting;

import java.util.Map;
import java.util.Optional;
import java.util.TreeMap;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.DataResources;

/** The data pack's recipes ({@code data/<ns>/recipes/*.json}), read when the server starts. */
public class RecipeManager {
    private final Map<ResourceLocation, Recipe<?>> recipes = new TreeMap<>();

    public RecipeManager() {
        DataResources.list("recipes").forEach((id, json) -> {
            try {
                recipes.put(id, CraftingRecipe.fromJson(id, json));
            } catch (RuntimeException e) {
                throw new IllegalStateException("Parsing error loading recipe " + id + ": " + e.getMessage(), e);
            }
        });
    }

    public Optional<? extends Recipe<?>> m_44043_(ResourceLocation id) {
        return Optional.ofNullable(recipes.get(id));
    }
}
