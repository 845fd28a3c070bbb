/* Stand-in for Minecraft 1.20.1 (stubs/): a plain replacement of the host, not Minecraft code. */
package net.minecraft.server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.annotation.Nullable;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import net.minecraft.advancements.Advancement;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.DataResources;
import net.minecraft.world.item.crafting.RecipeManager;

/**
 * The data pack's advancements ({@code data/<ns>/advancements/*.json}), read when the server starts:
 * each needs criteria with a trigger, and the recipes it rewards must exist.
 */
public class ServerAdvancementManager {
    private final Map<ResourceLocation, Advancement> advancements = new TreeMap<>();

    public ServerAdvancementManager(RecipeManager recipes) {
        DataResources.list("advancements").forEach((id, json) -> {
            try {
                advancements.put(id, parse(id, json, recipes));
            } catch (RuntimeException e) {
                // The game logs a parsing error and skips that advancement; this stub throws
                // instead, so one bad file stops the server from starting.
                throw new IllegalStateException("Parsing error loading advancement " + id + ": " + e.getMessage(), e);
            }
        });
    }

    private static Advancement parse(ResourceLocation id, JsonObject json, RecipeManager recipes) {
        List<String> triggers = new ArrayList<>();
        JsonObject criteria = json.getAsJsonObject("criteria");
        if (criteria == null || criteria.size() == 0) throw new IllegalStateException("Advancement criteria cannot be empty");
        criteria.entrySet().forEach(e -> triggers.add(e.getValue().getAsJsonObject().get("trigger").getAsString()));
        List<ResourceLocation> rewards = new ArrayList<>();
        if (json.has("rewards") && json.getAsJsonObject("rewards").has("recipes")) {
            for (JsonElement r : json.getAsJsonObject("rewards").getAsJsonArray("recipes")) {
                ResourceLocation recipe = new ResourceLocation(r.getAsString());
                if (recipes.m_44043_(recipe).isEmpty()) throw new IllegalStateException("Unknown recipe " + recipe);
                rewards.add(recipe);
            }
        }
        ResourceLocation parent = json.has("parent") ? new ResourceLocation(json.get("parent").getAsString()) : null;
        return new Advancement(id, parent, triggers, rewards);
    }

    @Nullable
    public Advancement m_136041_(ResourceLocation id) {
        return advancements.get(id);
    }
}
