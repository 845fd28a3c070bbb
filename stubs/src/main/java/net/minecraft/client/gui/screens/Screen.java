/* Stand-in for Minecraft 1.20.1 (stubs/): a plain replacement of the host, not Minecraft code. */
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.network.chat.Component;

/**
 * A menu screen: laid out by init for the window's GUI size, drawn each frame with its widgets,
 * passing clicks to the widget under the mouse and keys to the focused one.
 */
public abstract class Screen implements GuiEventListener {
    protected final Component f_96539_;
    @Nullable
    protected Minecraft f_96541_;
    protected final Font f_96547_ = new Font();
    protected int f_96543_;
    protected int f_96544_;
    private final List<AbstractWidget> widgets = new ArrayList<>();
    @Nullable
    private AbstractWidget focused;

    protected Screen(Component title) {
        this.f_96539_ = title;
    }

    public final void init(Minecraft minecraft, int width, int height) {
        this.f_96541_ = minecraft;
        this.f_96543_ = width;
        this.f_96544_ = height;
        widgets.clear();
        m_7856_();
    }

    protected void m_7856_() {
    }

    protected <T extends AbstractWidget> T m_142416_(T widget) {
        widgets.add(widget);
        return widget;
    }

    public List<AbstractWidget> children() {
        return widgets;
    }

    public void m_280273_(GuiGraphics graphics) {
        // A flat translucent fill in this stub; Minecraft's Screen draws a gradient over the level
        // in game and a dirt backdrop on the menus.
        graphics.m_280509_(0, 0, f_96543_, f_96544_, 0xC0101010);
    }

    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        for (AbstractWidget widget : widgets) widget.render(graphics, f_96547_, mouseX, mouseY, partialTick);
    }

    public void m_86600_() {
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        for (AbstractWidget widget : widgets) {
            if (widget.m_6375_(mouseX, mouseY, button)) {
                if (focused != null && focused != widget) focused.setFocused(false);
                focused = widget;
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean m_5534_(char codePoint, int modifiers) {
        return focused != null && focused.m_5534_(codePoint, modifiers);
    }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        // Keys go straight to the focused widget here; Minecraft's Screen first closes itself on
        // Escape and moves focus on Tab.
        return focused != null && focused.m_7933_(keyCode, scanCode, modifiers);
    }

    public void m_7379_() {
        if (f_96541_ != null) f_96541_.m_91152_(null);
    }
}
