/* Stand-in for Minecraft 1.20.1 (stubs/): a plain replacement of the host, not Minecraft code. */
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

/**
 * A named-binary-tag value. Type ids as the game stores them: 1 byte, 2 short, 3 int, 4 long,
 * 5 float, 6 double, 8 string, 9 list, 10 compound, 11 int array.
 */
public interface Tag {
    byte getId();

    void write(DataOutput out) throws IOException;

    static Tag read(byte type, DataInput in) throws IOException {
        return switch (type) {
            case 1 -> new NumericTag(type, in.readByte());
            case 2 -> new NumericTag(type, in.readShort());
            case 3 -> new NumericTag(type, in.readInt());
            case 4 -> new NumericTag(type, in.readLong());
            case 5 -> new NumericTag(type, in.readFloat());
            case 6 -> new NumericTag(type, in.readDouble());
            case 8 -> StringTag.m_129297_(in.readUTF());
            case 9 -> ListTag.read(in);
            case 10 -> CompoundTag.read(in);
            case 11 -> IntArrayTag.read(in);
            default -> throw new IOException("Unknown tag type " + type);
        };
    }
}
