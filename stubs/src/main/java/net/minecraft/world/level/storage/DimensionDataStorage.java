/* Stand-in for Minecraft 1.20.1 (stubs/): a plain replacement of the host, not Minecraft code. */
package net.minecraft.world.level.storage;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtIo;
import net.minecraft.world.level.saveddata.SavedData;

/** A level's saved data, by name, stored as {@code data/<name>.dat} (gzip NBT with the data under "data"). */
public class DimensionDataStorage {
    private final Path dataFolder;
    private final Map<String, SavedData> cache = new HashMap<>();

    public DimensionDataStorage(Path dataFolder) {
        this.dataFolder = dataFolder;
    }

    /** The named data: cached, else read from its file, else made new. */
    @SuppressWarnings("unchecked")
    public <T extends SavedData> T m_164861_(Function<CompoundTag, T> loader, Supplier<T> factory, String name) {
        return (T) cache.computeIfAbsent(name, n -> {
            Path file = file(n);
            if (!Files.exists(file)) return factory.get();
            try (InputStream in = Files.newInputStream(file)) {
                return loader.apply(NbtIo.readCompressed(in).m_128469_("data"));
            } catch (IOException e) {
                throw new UncheckedIOException("Could not read saved data " + file, e);
            }
        });
    }

    private Path file(String name) {
        return dataFolder.resolve(name + ".dat");
    }

    /** Writes every dirty entry to its file. */
    public void save() {
        cache.forEach((name, data) -> {
            if (!data.isDirty()) return;
            CompoundTag root = new CompoundTag();
            root.m_128365_("data", data.m_7176_(new CompoundTag()));
            try {
                NbtIo.writeCompressed(root, file(name));
            } catch (IOException e) {
                throw new UncheckedIOException("Could not save saved data " + name, e);
            }
            data.setDirty(false);
        });
    }
}
