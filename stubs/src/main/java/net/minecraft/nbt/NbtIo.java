/* Stand-in for Minecraft 1.20.1 (stubs/): a plain replacement of the host, not Minecraft code. */
package net.minecraft.nbt;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/** Reads and writes gzip-compressed NBT: one unnamed root compound, as the game stores its files. */
public final class NbtIo {
    private NbtIo() {}

    public static CompoundTag readCompressed(InputStream in) throws IOException {
        DataInputStream data = new DataInputStream(new GZIPInputStream(in));
        if (data.readByte() != 10) throw new IOException("Root tag must be a named compound tag");
        data.readUTF();
        return CompoundTag.read(data);
    }

    public static void writeCompressed(CompoundTag tag, Path file) throws IOException {
        // Creates missing parent folders, which the game's writer does not do.
        Files.createDirectories(file.toAbsolutePath().getParent());
        try (OutputStream out = Files.newOutputStream(file);
             DataOutputStream data = new DataOutputStream(new GZIPOutputStream(out))) {
            data.writeByte(10);
            data.writeUTF("");
            tag.write(data);
        }
    }
}
