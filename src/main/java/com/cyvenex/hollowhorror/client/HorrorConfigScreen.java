/*
 * Builds the screen from both specs whenever it initialises. It walks their values depth first,
 * making a toggle button for booleans and enums and a text box for everything else. Edits go only
 * into the pending map, keyed by config value, and widgets read pending before the stored value,
 * so unsaved edits survive a re-initialisation such as a window resize. Scrolling shifts each row
 * from its unscrolled y and hides rows that leave the visible band. Closing copies pending into
 * the configs and saves them.
 */
package com.cyvenex.hollowhorror.client;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

import com.cyvenex.hollowhorror.config.ClientConfig;
import com.cyvenex.hollowhorror.config.HorrorConfig;
import com.electronwill.nightconfig.core.UnmodifiableConfig;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraftforge.common.ForgeConfigSpec;

/**
 * The mod's settings: every ClientConfig switch and the intensity, then every HorrorConfig value,
 * one row each with its translated name. Switches toggle, choices cycle, numbers are typed and
 * only kept while they are within range. Taller than the window, so it scrolls; Done saves both
 * config files and returns to the parent.
 */
public class HorrorConfigScreen extends Screen {
    /**
     * The title is drawn at y 12, so rows start below it.
     */
    private static final int TOP = 32;
    private static final int ROW_HEIGHT = 24;
    /**
     * Done sits at height - 26 and is 20 high, so rows must stop 36 above the bottom.
     */
    private static final int BOTTOM_MARGIN = 36;

    @Nullable
    private final Screen parent;
    private final List<Row> rows = new ArrayList<>();
    /** Edited values not yet saved, by setting. */
    private final Map<ForgeConfigSpec.ConfigValue<?>, Object> pending = new LinkedHashMap<>();
    /**
     * Kept across re-initialisation and clamped again by scrollTo at the end of init.
     */
    private int scroll;

    /**
     * baseY is the row's y at zero scroll.
     */
    private record Row(Component label, AbstractWidget widget, int baseY) {}

    public HorrorConfigScreen(@Nullable Screen parent) {
        super(Component.m_237115_("config.hollowhorror.title"));
        this.parent = parent;
    }

    @Override
    protected void m_7856_() {
        // init can run more than once, so rows are rebuilt rather than appended.
        rows.clear();
        int y = TOP;
        for (ForgeConfigSpec spec : List.of(ClientConfig.SPEC, HorrorConfig.SPEC)) {
            for (ForgeConfigSpec.ConfigValue<?> value : values(spec.getValues(), new ArrayList<>())) {
                // A value at section a, key b gets the key config.hollowhorror.a.b.
                Component label = Component.m_237115_("config.hollowhorror." + String.join(".", value.getPath()));
                // The widget is 140 wide at width - 150, so it ends 10 px from the right edge.
                rows.add(new Row(label, this.m_142416_(widget(spec, value, this.f_96543_ - 150, y, label)), y));
                y += ROW_HEIGHT;
            }
        }
        this.m_142416_(Button.m_253074_(Component.m_237115_("gui.done"), button -> this.m_7379_())
                .m_252987_(this.f_96543_ / 2 - 100, this.f_96544_ - 26, 200, 20).m_253136_());
        scrollTo(scroll);
    }

    private static List<ForgeConfigSpec.ConfigValue<?>> values(UnmodifiableConfig config, List<ForgeConfigSpec.ConfigValue<?>> out) {
        for (Object entry : config.valueMap().values()) {
            // Subsections are walked recursively, so nested values come in map order, each
            // section's values where that section appears.
            if (entry instanceof ForgeConfigSpec.ConfigValue<?> value) out.add(value);
            else if (entry instanceof UnmodifiableConfig section) values(section, out);
        }
        return out;
    }

    private AbstractWidget widget(ForgeConfigSpec spec, ForgeConfigSpec.ConfigValue<?> value, int x, int y, Component label) {
        Object current = pending.getOrDefault(value, value.get());
        if (current instanceof Boolean || current instanceof Enum<?>) {
            return Button.m_253074_(text(current), button -> {
                // Reads pending at click time rather than the captured current, so repeated clicks
                // keep advancing.
                Object next = next(pending.getOrDefault(value, value.get()));
                pending.put(value, next);
                button.m_93666_(text(next));
            }).m_252987_(x, y, 140, 20).m_253136_();
        }
        EditBox box = new EditBox(this.f_96547_, x, y, 140, 20, label);
        box.m_94144_(String.valueOf(current));
        box.m_94151_(typed -> {
            // The kind comes from the value at creation time: an Integer parses the text as int,
            // anything else as double.
            Object parsed = parse(typed, current);
            ForgeConfigSpec.ValueSpec valueSpec = spec.getSpec().get(value.getPath());
            // test checks the spec's range. Invalid text turns red and drops the pending edit, so
            // the stored value is kept.
            boolean valid = parsed != null && valueSpec.test(parsed);
            box.m_94202_(valid ? 0xE0E0E0 : 0xFF5555);
            if (valid) pending.put(value, parsed);
            else pending.remove(value);
        });
        return box;
    }

    private static Component text(Object value) {
        if (value instanceof Boolean on) return Component.m_237115_(on ? "options.on" : "options.off");
        // For example, an enum constant LOW gives config.hollowhorror.value.low.
        return Component.m_237115_("config.hollowhorror.value." + ((Enum<?>) value).name().toLowerCase());
    }

    /** The other switch position, or the next choice round the list. */
    private static Object next(Object value) {
        if (value instanceof Boolean on) return !on;
        Enum<?> choice = (Enum<?>) value;
        Object[] all = choice.getDeclaringClass().getEnumConstants();
        // Wraps around: the last of three constants (ordinal 2) gives (2 + 1) % 3 = 0, the first.
        return all[(choice.ordinal() + 1) % all.length];
    }

    /** The typed text as a number of the setting's kind, or null. */
    @Nullable
    private static Object parse(String typed, Object current) {
        try {
            // Trims surrounding spaces, so " 5 " parses; "abc" throws and gives null.
            return current instanceof Integer ? (Object) Integer.valueOf(typed.trim()) : (Object) Double.valueOf(typed.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private void scrollTo(int offset) {
        int content = rows.size() * ROW_HEIGHT;
        int visible = this.f_96544_ - TOP - BOTTOM_MARGIN;
        // Example: 20 rows give 480 px of content and a height of 240 gives 172 visible px, so
        // scroll runs 0 to 308. When content is shorter than the visible band, the negative bound
        // is lifted to 0.
        scroll = Math.max(0, Math.min(offset, content - visible));
        for (Row row : rows) {
            int y = row.baseY() - scroll;
            row.widget().m_253211_(y);
            // Rows even partly outside the band are hidden, and render skips the labels of hidden
            // rows.
            row.widget().f_93624_ = y >= TOP && y + 20 <= this.f_96544_ - BOTTOM_MARGIN;
        }
    }

    @Override
    public boolean m_6050_(double mouseX, double mouseY, double delta) {
        // One wheel notch (delta 1) moves 12 px, half a row. Positive delta scrolls up.
        scrollTo(scroll - (int) (delta * ROW_HEIGHT / 2));
        return true;
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        this.m_280273_(graphics);
        graphics.m_280653_(this.f_96547_, this.f_96539_, this.f_96543_ / 2, 12, 0xFFFFFF);
        for (Row row : rows) {
            if (row.widget().f_93624_) {
                // The label is placed 6 px below the widget's top, so it lines up with the 20-high
                // widget at x 8.
                graphics.m_280430_(this.f_96547_, row.label(), 8, row.widget().m_252907_() + 6, 0xFFFFFF);
            }
        }
        // Widgets are drawn last, over the background and labels.
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
    }

    /** Saves what was changed to both config files and goes back. */
    @Override
    @SuppressWarnings("unchecked")
    public void m_7379_() {
        // The cast holds because each pending value was made from that setting's own kind.
        // Minecraft also calls this method on Escape, so leaving by Escape saves too.
        pending.forEach((value, edited) -> ((ForgeConfigSpec.ConfigValue<Object>) value).set(edited));
        ClientConfig.SPEC.save();
        HorrorConfig.SPEC.save();
        // A null parent leaves no screen open.
        this.f_96541_.m_91152_(parent);
    }
}
