/*
 * Opens the mod's config screen through the factory on its mod container, switches off the first
 * row and types into the second, then presses Done. It then checks the saved values and the client
 * config file. Rows are found by position, or by message key or shown text, and each click lands
 * one pixel inside the widget's top-left corner.
 */
package com.cyvenex.hollowhorror.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;

import org.junit.jupiter.api.Test;

import com.cyvenex.hollowhorror.ClientSideTest;
import com.cyvenex.hollowhorror.config.ClientConfig;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.MutableComponent;
import net.minecraftforge.client.ConfigScreenHandler;
import net.minecraftforge.fml.ModList;

/** The config screen behind the mod's config button: a toggle switched off is saved; an out-of-range number is not. */
class HorrorConfigScreenTest extends ClientSideTest {
    private static AbstractWidget widget(Screen screen, String key) {
        // Matches a child whose message has the given translation key or shows it as text; the
        // cast requires every child's message to be a MutableComponent.
        return screen.children().stream()
                .filter(w -> ((MutableComponent) w.getMessage()).getKey().equals(key)
                        || w.getMessage().getString().equals(key)).findFirst().orElseThrow();
    }

    private static void click(Screen screen, AbstractWidget widget) {
        // Mouse button 0 at one pixel right of and below the widget's corner.
        screen.m_6375_(widget.getX() + 1, widget.m_252907_() + 1, 0);
    }

    @Test
    void doneSavesAToggleButNotANumberOutOfRange() throws Exception {
        Minecraft minecraft = new Minecraft(gameDir.toFile());
        Screen screen = ModList.get().getModContainerById("hollowhorror")
                .flatMap(c -> c.getCustomExtension(ConfigScreenHandler.ConfigScreenFactory.class)).orElseThrow()
                .screenFunction().apply(minecraft, null);
        minecraft.m_91152_(screen);

        AbstractWidget master = screen.children().get(0);
        // The master switch starts out showing options.on; the click below turns it off.
        assertEquals("options.on", ((MutableComponent) master.getMessage()).getKey(), "the first row is the master switch");
        click(screen, master);
        EditBox intensity = (EditBox) screen.children().get(1);
        click(screen, intensity);
        // Three presses of key code 259, then a typed '5'; the assertion below requires that the
        // presses leave nothing of the earlier text.
        for (int i = 0; i < 3; i++) screen.m_7933_(259, 0, 0);
        screen.m_5534_('5', 0);
        assertEquals("5", intensity.m_94155_());
        click(screen, widget(screen, "gui.done"));

        // Done closes the screen, so no screen is open afterwards.
        assertNull(minecraft.f_91080_, "back to the game");
        assertFalse(ClientConfig.JUMPSCARES.get());
        // The toggle is saved, but 5 is out of range for intensity, so it stays at 1.0 both in
        // memory and in the file.
        assertEquals(1.0, ClientConfig.INTENSITY.get(), "out of range: not saved");
        String file = Files.readString(gameDir.resolve("config/hollowhorror-client.toml"));
        assertTrue(file.contains("enabled = false") && file.contains("intensity = 1.0"), file);
    }
}
