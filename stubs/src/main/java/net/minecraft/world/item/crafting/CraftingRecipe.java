/* Stand-in for Minecraft 1.20.1 (stubs/): a plain replacement of the host, not Minecraft code. */
package net.minecraft.world.item.crafting;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * A shaped ({@code minecraft:crafting_shaped}: pattern rows of key letters) or shapeless
 * ({@code minecraft:crafting_shapeless}) crafting recipe, parsed strictly: an unknown type, item
 * or key letter is an error.
 */
public record CraftingRecipe(ResourceLocation getId, boolean shaped, List<String> pattern, List<Ingredient> getIngredients,
        ItemStack getResultItem) implements Recipe<Object> {

    public static CraftingRecipe fromJson(ResourceLocation id, JsonObject json) {
        String type = json.get("type").getAsString();
        ItemStack result = new ItemStack(item(json.getAsJsonObject("result").get("item").getAsString()),
                json.getAsJsonObject("result").has("count") ? json.getAsJsonObject("result").get("count").getAsInt() : 1);
        List<Ingredient> ingredients = new ArrayList<>();
        List<String> pattern = new ArrayList<>();
        switch (type) {
            case "minecraft:crafting_shaped" -> {
                Map<Character, Ingredient> key = new HashMap<>();
                // Only the first letter of each key is read; Minecraft rejects keys longer than
                // one letter and keys the pattern never uses.
                json.getAsJsonObject("key").entrySet().forEach(e -> key.put(e.getKey().charAt(0), ingredient(e.getValue())));
                for (JsonElement row : json.getAsJsonArray("pattern")) {
                    pattern.add(row.getAsString());
                    for (char c : row.getAsString().toCharArray()) {
                        if (c == ' ') continue;
                        Ingredient ingredient = key.get(c);
                        if (ingredient == null) throw new IllegalStateException("Pattern key '" + c + "' is not defined");
                        ingredients.add(ingredient);
                    }
                }
                // Only the row count is checked; Minecraft also requires every row to have the
                // same width, at most three.
                if (pattern.isEmpty() || pattern.size() > 3) throw new IllegalStateException("A pattern has 1 to 3 rows");
            }
            case "minecraft:crafting_shapeless" -> json.getAsJsonArray("ingredients").forEach(e -> ingredients.add(ingredient(e)));
            default -> throw new IllegalStateException("Unknown recipe type " + type);
        }
        if (ingredients.isEmpty() || ingredients.size() > 9) throw new IllegalStateException("A recipe takes 1 to 9 ingredients");
        return new CraftingRecipe(id, type.endsWith("shaped"), pattern, ingredients, result);
    }

    private static Ingredient ingredient(JsonElement json) {
        // Only a single "item" entry is read; Minecraft also accepts tags and lists of choices.
        return Ingredient.m_43929_(item(json.getAsJsonObject().get("item").getAsString()));
    }

    private static Item item(String name) {
        Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(name));
        if (item == null) throw new IllegalStateException("Unknown item " + name);
        return item;
    }
}
