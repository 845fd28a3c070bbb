/* Stand-in for Minecraft 1.20.1 (stubs/): a plain replacement of the host, not Minecraft code. */
package net.minecraft.world.item.crafting;

import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

/** A crafting recipe: what goes in (a grid or a bag of ingredients) and what comes out. */
public interface Recipe<C> {
    ResourceLocation getId();

    List<Ingredient> getIngredients();

    /**
     * Minecraft's takes a registry access; this stub takes no argument.
     */
    ItemStack getResultItem();
}
