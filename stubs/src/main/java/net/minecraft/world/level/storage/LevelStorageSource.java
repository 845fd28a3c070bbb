/* Stand-in for Minecraft 1.20.1 (stubs/): a plain replacement of the host, not Minecraft code. */
package net.minecraft.world.level.storage;

import java.nio.file.Files;
import java.nio.file.Path;

/** The saves folder: one folder per world, with its level.dat. */
public class LevelStorageSource {
    private final Path savesFolder;

    public LevelStorageSource(Path savesFolder) {
        this.savesFolder = savesFolder;
    }

    public Path getWorldFolder(String levelName) {
        return savesFolder.resolve(levelName);
    }

    public boolean m_78255_(String levelName) {
        return Files.exists(getWorldFolder(levelName).resolve("level.dat"));
    }
}
