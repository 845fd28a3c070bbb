/* Stand-in for Minecraft 1.20.1 (stubs/): a plain replacement of the host, not Minecraft code. */
package net.minecraft.network.chat;

import java.util.EnumSet;
import java.util.Set;

import net.minecraft.ChatFormatting;
import net.minecraft.locale.Language;

/** Text that can be styled: a translation key or literal text, with its formatting. */
public class MutableComponent implements Component {
    private final String contents;
    private final boolean translatable;
    private final Set<ChatFormatting> style = EnumSet.noneOf(ChatFormatting.class);

    MutableComponent(String contents, boolean translatable) {
        this.contents = contents;
        this.translatable = translatable;
    }

    public MutableComponent m_130940_(ChatFormatting format) {
        style.add(format);
        return this;
    }

    public MutableComponent m_130944_(ChatFormatting... formats) {
        for (ChatFormatting f : formats) style.add(f);
        return this;
    }

    /** The translation key, or the literal text. */
    public String getKey() {
        return contents;
    }

    @Override
    public String getString() {
        return translatable ? Language.getInstance().getOrDefault(contents) : contents;
    }

    @Override
    public String toString() {
        return (translatable ? "translation{" : "literal{") + contents + "}" + style;
    }
}
