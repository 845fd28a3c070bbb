/* Stand-in for Minecraft 1.20.1 (stubs/): a plain replacement of the host, not Minecraft code. */
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

/** A list of tags of one type. */
public class ListTag extends AbstractList<Tag> implements Tag {
    private final List<Tag> list = new ArrayList<>();
    private byte type;

    static ListTag read(DataInput in) throws IOException {
        ListTag tag = new ListTag();
        tag.type = in.readByte();
        int size = in.readInt();
        for (int i = 0; i < size; i++) tag.list.add(Tag.read(tag.type, in));
        return tag;
    }

    @Override
    public byte getId() {
        return 9;
    }

    /** The type of the elements (0 when empty). */
    byte getElementType() {
        return type;
    }

    @Override
    public void write(DataOutput out) throws IOException {
        out.writeByte(type);
        out.writeInt(list.size());
        for (Tag t : list) t.write(out);
    }

    @Override
    public Tag get(int index) {
        return list.get(index);
    }

    @Override
    public int size() {
        return list.size();
    }

    @Override
    public void add(int index, Tag tag) {
        if (type == 0) type = tag.getId();
        else if (tag.getId() != type) throw new UnsupportedOperationException("Trying to add tag of type " + tag.getId() + " to list of " + type);
        list.add(index, tag);
    }

    @Override
    public Tag set(int index, Tag tag) {
        // Unlike the game, which throws on a tag of another type, this stub sets any tag without
        // checking its type.
        return list.set(index, tag);
    }

    @Override
    public Tag remove(int index) {
        // The game resets the element type to 0 once the list is empty; this stub keeps the old
        // type.
        return list.remove(index);
    }

    public CompoundTag m_128728_(int index) {
        return index >= 0 && index < list.size() && list.get(index) instanceof CompoundTag c ? c : new CompoundTag();
    }

    public String m_128778_(int index) {
        return index >= 0 && index < list.size() && list.get(index) instanceof StringTag s ? s.value() : "";
    }
}
