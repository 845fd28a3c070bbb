/* Stand-in for Minecraft 1.20.1 (stubs/): a plain replacement of the host, not Minecraft code. */
package net.minecraft.world.level.storage.loot;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * A loot table read from {@code data/<ns>/loot_tables/<path>.json}: pools rolled a number of
 * times (a number or {min, max}), each roll picking one {@code minecraft:item} entry by weight,
 * with an optional {@code minecraft:set_count}. A table nobody wrote is empty.
 */
public final class LootTable {
    public static final LootTable EMPTY = new LootTable(List.of());
    private static final Map<ResourceLocation, LootTable> CACHE = new ConcurrentHashMap<>();

    private record Entry(Item item, int weight, JsonElement count) {}

    private record Pool(JsonElement rolls, List<Entry> entries) {}

    private final List<Pool> pools;

    private LootTable(List<Pool> pools) {
        this.pools = pools;
    }

    /**
     * Tables come from the classpath, not data packs, and each id is read once per process.
     */
    public static LootTable byId(ResourceLocation id) {
        return CACHE.computeIfAbsent(id, LootTable::load);
    }

    private static LootTable load(ResourceLocation id) {
        String path = "data/" + id.getNamespace() + "/loot_tables/" + id.getPath() + ".json";
        try (InputStream in = Thread.currentThread().getContextClassLoader().getResourceAsStream(path)) {
            if (in == null) return EMPTY;
            JsonObject json = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            List<Pool> pools = new ArrayList<>();
            for (JsonElement p : json.getAsJsonArray("pools")) {
                JsonObject pool = p.getAsJsonObject();
                List<Entry> entries = new ArrayList<>();
                for (JsonElement e : pool.getAsJsonArray("entries")) {
                    JsonObject entry = e.getAsJsonObject();
                    // Other entry types such as tags, nested tables and alternatives throw here,
                    // and conditions are ignored.
                    if (!"minecraft:item".equals(entry.get("type").getAsString())) {
                        throw new IllegalStateException("Unsupported loot entry " + entry.get("type") + " in " + path);
                    }
                    Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(entry.get("name").getAsString()));
                    if (item == null) throw new IllegalStateException("Unknown item " + entry.get("name") + " in " + path);
                    JsonElement count = null;
                    if (entry.has("functions")) {
                        for (JsonElement f : entry.getAsJsonArray("functions")) {
                            // Only set_count is applied, without its add flag.
                            if ("minecraft:set_count".equals(f.getAsJsonObject().get("function").getAsString())) {
                                count = f.getAsJsonObject().get("count");
                            }
                        }
                    }
                    entries.add(new Entry(item, entry.has("weight") ? entry.get("weight").getAsInt() : 1, count));
                }
                pools.add(new Pool(pool.get("rolls"), entries));
            }
            return new LootTable(pools);
        } catch (IOException e) {
            throw new UncheckedIOException("Could not read loot table " + path, e);
        }
    }

    private static int number(JsonElement value, RandomSource random) {
        if (value == null) return 1;
        if (value.isJsonPrimitive()) return value.getAsInt();
        // Any object counts as a uniform range; other number provider types are not told apart.
        JsonObject range = value.getAsJsonObject();
        int min = range.get("min").getAsInt(), max = range.get("max").getAsInt();
        return min + random.m_188503_(max - min + 1);
    }

    /** One roll of the whole table. */
    public List<ItemStack> getRandomItems(RandomSource random) {
        List<ItemStack> drops = new ArrayList<>();
        for (Pool pool : pools) {
            int total = pool.entries().stream().mapToInt(Entry::weight).sum();
            for (int roll = number(pool.rolls(), random); roll > 0 && total > 0; roll--) {
                int pick = random.m_188503_(total);
                for (Entry entry : pool.entries()) {
                    if ((pick -= entry.weight()) < 0) {
                        int count = number(entry.count(), random);
                        // A count above the stack size is not split into several stacks, as the
                        // game does.
                        if (count > 0) drops.add(new ItemStack(entry.item(), count));
                        break;
                    }
                }
            }
        }
        return drops;
    }
}
