/* Stand-in for Minecraft Forge 1.20.1 (stubs/): a plain replacement of the host, not Forge code. */
package net.minecraftforge.common.world;

import com.google.gson.JsonObject;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.DataResources;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.biome.Biome;
import net.minecraftforge.registries.ForgeRegistries;

/** The data pack's biome modifiers ({@code data/<ns>/forge/biome_modifier/*.json}), applied when the server starts. */
public final class ForgeBiomeModifiers {
    private ForgeBiomeModifiers() {}

    /** Adds the spawners of each {@code forge:add_spawns} modifier for {@code #minecraft:is_overworld} to the biome's monster spawns. */
    public static void addOverworldSpawns(Biome overworld) {
        DataResources.list("forge").forEach((id, json) -> {
            if (!id.getPath().startsWith("biome_modifier/") || !"forge:add_spawns".equals(json.get("type").getAsString())
                    || !"#minecraft:is_overworld".equals(json.get("biomes").getAsString())) return;
            JsonObject s = json.getAsJsonObject("spawners");
            EntityType<?> type = ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation(s.get("type").getAsString()));
            // This always uses the monster list, where Forge files each spawner under its type's
            // category.
            overworld.getMonsterSpawns().add(new Biome.SpawnerData(type, s.get("weight").getAsInt(),
                    s.get("minCount").getAsInt(), s.get("maxCount").getAsInt()));
        });
    }
}
