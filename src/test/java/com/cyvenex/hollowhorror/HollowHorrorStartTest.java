/*
 * Checks what the client start run by ClientSideTest leaves behind: what the registries hold, each
 * entity's attributes, its spawn placements, the creative tab, item tooltips and both config
 * files. Every test shares one game folder and one loaded mod. The config test's edits to the
 * common file therefore stay on disk for any test that runs after it in this JVM. Entities are
 * built in a server level made from the folder's "world" subfolder.
 */
package com.cyvenex.hollowhorror;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import com.cyvenex.hollowhorror.config.ClientConfig;
import com.cyvenex.hollowhorror.config.HorrorConfig;
import com.cyvenex.hollowhorror.registry.ModCreativeTabs;
import com.cyvenex.hollowhorror.registry.ModEntities;
import com.cyvenex.hollowhorror.registry.ModItems;
import com.cyvenex.hollowhorror.registry.ModSounds;

import net.minecraft.locale.Language;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/** The mod as the loader starts it on a client: registries, attributes, spawn rules, tab, lore and both configs. */
class HollowHorrorStartTest extends ClientSideTest {
    @Test
    void registersEverySoundEventUnderItsId() {
        // Only keys in the mod's namespace are counted, so vanilla sounds do not change the total;
        // adding or removing a sound in ModSounds must change the 117 below.
        long ours = ForgeRegistries.SOUND_EVENTS.getKeys().stream()
                .filter(k -> k.getNamespace().equals("hollowhorror")).count();
        assertEquals(117, ours);
        // assertSame checks identity: the registry object and the value looked up by its id must
        // be one instance.
        assertSame(ModSounds.WATCHER_SCREAM.get(),
                ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("hollowhorror", "entity.watcher.scream")));
        assertEquals("hollowhorror:entity.watcher.scream", ModSounds.WATCHER_SCREAM.get().m_11660_().toString());
    }

    @Test
    void everyEntityTypeHasTheAttributesItsClassGives() throws Exception {
        // One server level in the shared game folder is the world for every entity this test
        // creates.
        ServerLevel level = new MinecraftServer(gameDir.resolve("world")).m_129783_();
        assertEquals(17, ModEntities.ENTITIES.getEntries().size());
        for (RegistryObject<EntityType<?>> type : ModEntities.ENTITIES.getEntries()) {
            LivingEntity entity = (LivingEntity) type.get().m_20615_(level);
            // Calls each entity class's public static no-argument createAttributes by reflection,
            // so every registered entity class must declare one; the built supplier gives the
            // expected base values.
            AttributeSupplier expected = ((AttributeSupplier.Builder) entity.getClass().getMethod("createAttributes")
                    .invoke(null)).m_22265_();
            // The entity id is the failure message, so a mismatch names the creature whose live
            // value differs from its supplier's base value.
            assertEquals(expected.getBaseValue(Attributes.f_22276_), entity.m_21233_(), type.getId().toString());
            assertEquals(expected.getBaseValue(Attributes.f_22279_), entity.m_21133_(Attributes.f_22279_), type.getId().toString());
        }
        // Pins the Watcher's value read through m_21223_ at 40.0, on top of the supplier
        // comparison above.
        assertEquals(40.0F, ModEntities.WATCHER.get().m_20615_(level).m_21223_());
    }

    @Test
    void spawnPlacementsForAllButTheNightHagAndPlagueRat() {
        // Collects, in registry order, each type with no registered spawn placement.
        List<EntityType<?>> unplaced = ModEntities.ENTITIES.getEntries().stream().map(RegistryObject::get)
                .filter(type -> SpawnPlacements.get(type) == null).toList();
        // List equality depends on order, so the rat must be registered before the hag, and any
        // other type left without a placement fails here.
        assertEquals(List.of(ModEntities.PLAGUE_RAT.get(), ModEntities.NIGHT_HAG.get()), unplaced);
        assertEquals(SpawnPlacements.Type.IN_WATER, SpawnPlacements.get(ModEntities.DROWNED_VISITOR.get()).placement());
    }

    @Test
    void creativeTabListsEveryItemUnderTheWatcherEye() {
        CreativeModeTab tab = ModCreativeTabs.MAIN.get();
        // The display name must resolve to "Hollow Horror", so the tab's translation must be
        // present.
        assertEquals("Hollow Horror", tab.getDisplayName().getString());
        assertSame(ModItems.WATCHER_EYE.get(), tab.getIconItem().m_41720_());
        // The tab must list exactly the registered items in registry order; an item left out,
        // added twice or reordered fails.
        assertEquals(ModItems.ITEMS.getEntries().stream().map(RegistryObject::get).toList(),
                tab.getDisplayItems().stream().map(ItemStack::m_41720_).toList());
    }

    @Test
    void tooltipsCarryTheirTranslatedLore() {
        // The lens tooltip must have two lines; only the opening words of the first are checked.
        List<String> relic = tooltip(ModItems.WATCHER_LENS.get());
        assertEquals(2, relic.size());
        assertTrue(relic.get(0).startsWith("Right-click to make every horror"), relic.get(0));
        assertEquals(List.of("It never quite stops looking at you."), tooltip(ModItems.WATCHER_EYE.get()));
        assertEquals(List.of("Skinwalker pelt, tanned and stitched.", "Full set: horrors find it much harder to spot you."),
                tooltip(ModItems.HUNTER_HIDE_BOOTS.get()));
        // For every registered item, no tooltip line may start with "item.", which would be an
        // untranslated key. The item's description id must also translate to something other than
        // itself.
        for (RegistryObject<Item> item : ModItems.ITEMS.getEntries()) {
            for (String line : tooltip(item.get())) assertFalse(line.startsWith("item."), item.getId() + ": " + line);
            assertFalse(new ItemStack(item.get()).m_41778_().equals(Language.getInstance().getOrDefault(new ItemStack(item.get()).m_41778_())),
                    item.getId() + " has a name");
        }
    }

    /**
     * Gathers the tooltip as plain strings by calling the item's tooltip method with a null level
     * and the normal flag.
     */
    private static List<String> tooltip(Item item) {
        List<Component> lines = new ArrayList<>();
        item.m_7373_(new ItemStack(item), null, lines, TooltipFlag.NORMAL);
        return lines.stream().map(Component::getString).toList();
    }

    @Test
    void configsAreWrittenThenReadBackAndCorrected() throws Exception {
        Path common = gameDir.resolve("config/hollowhorror-common.toml");
        assertTrue(Files.exists(gameDir.resolve("config/hollowhorror-client.toml")));
        assertEquals(1.0, ClientConfig.INTENSITY.get());
        assertEquals(20, HorrorConfig.WATCHER_HUNT_SECONDS.get());

        // Each replace only works if the written file holds that exact default line; otherwise the
        // edit is lost and the checks below fail.
        String edited = Files.readString(common)
                .replace("huntSeconds = 20", "huntSeconds = 42")
                .replace("stareDownTicks = 80", "stareDownTicks = 5")
                .replace("lightReaction = \"FREEZE\"", "lightReaction = \"FLEE\"");
        Files.writeString(common, edited);
        // Reloads every config from the game folder, picking up the edited common file.
        ModLoader.loadConfigs(gameDir);

        assertEquals(42, HorrorConfig.WATCHER_HUNT_SECONDS.get());
        assertEquals(HorrorConfig.LightReaction.FLEE, HorrorConfig.HOLLOW_LIGHT_REACTION.get());
        // 42 is kept, but 5 falls outside the stare-down range, so the value returns to its
        // default of 80 and is written back to the file.
        assertEquals(80, HorrorConfig.WATCHER_STARE_DOWN_TICKS.get(), "out of range: back to its default");
        assertTrue(Files.readString(common).contains("stareDownTicks = 80"), "the corrected value is written back");
    }
}
