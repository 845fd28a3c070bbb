/* Stand-in for Minecraft 1.20.1 (stubs/): a plain replacement of the host, not Minecraft code. */
package net.minecraft.world;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/** Slots holding item stacks. */
public interface Container {
    int getContainerSize();

    ItemStack getItem(int slot);

    /** How many of the item all slots hold together. */
    default int m_18947_(Item item) {
        int total = 0;
        for (int i = 0; i < getContainerSize(); i++) {
            ItemStack stack = getItem(i);
            if (stack.m_41720_() == item) total += stack.getCount();
        }
        return total;
    }
}
