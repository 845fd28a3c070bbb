/* Stand-in for Minecraft 1.20.1 (stubs/): a plain replacement of the host, not Minecraft code. */
package net.minecraft.client.gui.components;

import java.util.function.Consumer;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

/** A one-line text field: typing appends when focused, backspace deletes; a responder hears each change. */
public class EditBox extends AbstractWidget {
    private static final int KEY_BACKSPACE = 259;
    private String value = "";
    private Consumer<String> responder = text -> {};
    private int textColor = 0xE0E0E0;

    public EditBox(Font font, int x, int y, int width, int height, Component message) {
        super(x, y, width, height, message);
    }

    public void m_94144_(String text) {
        value = text;
        responder.accept(value);
    }

    public String m_94155_() {
        return value;
    }

    public void m_94151_(Consumer<String> responder) {
        this.responder = responder;
    }

    public void m_94202_(int color) {
        textColor = color;
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        setFocused(isMouseOver(mouseX, mouseY));
        return focused;
    }

    @Override
    public boolean m_5534_(char codePoint, int modifiers) {
        if (!focused) return false;
        // Appends at the end with no character filter or length cap in this stub; Minecraft's
        // EditBox inserts at the cursor, drops disallowed characters and stops at its maximum
        // length, 32 by default.
        m_94144_(value + codePoint);
        return true;
    }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        if (!focused || keyCode != KEY_BACKSPACE || value.isEmpty()) return false;
        m_94144_(value.substring(0, value.length() - 1));
        return true;
    }

    @Override
    public void render(GuiGraphics graphics, Font font, int mouseX, int mouseY, float partialTick) {
        if (!f_93624_) return;
        graphics.m_280509_(x, y, x + width, y + height, focused ? 0xFFFFFFFF : 0xFFA0A0A0);
        graphics.m_280509_(x + 1, y + 1, x + width - 1, y + height - 1, 0xFF000000);
        graphics.m_280430_(font, Component.m_237113_(value), x + 4, y + (height - 8) / 2, textColor);
    }
}
