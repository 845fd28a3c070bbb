/*
 * Registers the mod's items under the hollowhorror namespace: one spawn egg per ModEntities type,
 * drop materials, usable trinkets, a tonic, three weapons and two armour sets. Every constant is a
 * lazy RegistryObject filled in when ITEMS fires on the mod event bus. The spawn eggs keep the
 * matching ModEntities handle as a supplier instead of a resolved type, so an egg can be built
 * without its entity type being read at that moment. The material and armor helpers fold repeated
 * construction into one call and depend on ITEMS being initialised before them.
 */
package com.cyvenex.hollowhorror.registry;

import com.cyvenex.hollowhorror.item.BurrowerMattockItem;
import com.cyvenex.hollowhorror.item.DescribedItem;
import com.cyvenex.hollowhorror.item.HorrorArmorItem;
import com.cyvenex.hollowhorror.item.LucidTonicItem;
import com.cyvenex.hollowhorror.item.ModArmorMaterials;
import com.cyvenex.hollowhorror.item.PaleDollItem;
import com.cyvenex.hollowhorror.item.PlagueBladeItem;
import com.cyvenex.hollowhorror.item.ScreamerHornItem;
import com.cyvenex.hollowhorror.item.StalkerDaggerItem;
import com.cyvenex.hollowhorror.item.TidecallerCharmItem;
import com.cyvenex.hollowhorror.item.WatcherLensItem;
import com.cyvenex.hollowhorror.item.WraithLanternItem;

import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;
import net.minecraftforge.common.ForgeSpawnEggItem;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModItems {
    /**
     * Declared first because the material() and armor() calls in later field initialisers read it;
     * placed below them, it would still be null and the class would fail to initialise.
     */
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "hollowhorror");

    /**
     * Each egg takes the entity's RegistryObject, then a background and a highlight colour written
     * as 0xRRGGBB, then default Properties. For example 0x2E2A28 splits into red 0x2E (46), green
     * 0x2A (42) and blue 0x28 (40).
     */
    public static final RegistryObject<Item> WATCHER_SPAWN_EGG = ITEMS.register("watcher_spawn_egg", () ->
            new ForgeSpawnEggItem(ModEntities.WATCHER, 0x2E2A28, 0xCDC7B6, new Item.Properties()));
    public static final RegistryObject<Item> CRAWLING_ONE_SPAWN_EGG = ITEMS.register("crawling_one_spawn_egg", () ->
            new ForgeSpawnEggItem(ModEntities.CRAWLING_ONE, 0x423A32, 0xD6A050, new Item.Properties()));
    public static final RegistryObject<Item> HOLLOW_SPAWN_EGG = ITEMS.register("hollow_spawn_egg", () ->
            new ForgeSpawnEggItem(ModEntities.HOLLOW, 0xBAB6AC, 0x3A0E0E, new Item.Properties()));
    public static final RegistryObject<Item> MIMIC_SPAWN_EGG = ITEMS.register("mimic_spawn_egg", () ->
            new ForgeSpawnEggItem(ModEntities.MIMIC, 0x8C6E60, 0x601818, new Item.Properties()));
    public static final RegistryObject<Item> LOST_MINER_SPAWN_EGG = ITEMS.register("lost_miner_spawn_egg", () ->
            new ForgeSpawnEggItem(ModEntities.LOST_MINER, 0x4A4236, 0xE6B050, new Item.Properties()));
    public static final RegistryObject<Item> SKINWALKER_SPAWN_EGG = ITEMS.register("skinwalker_spawn_egg", () ->
            new ForgeSpawnEggItem(ModEntities.SKINWALKER, 0x584E46, 0xD8CCB0, new Item.Properties()));
    public static final RegistryObject<Item> STALKER_SPAWN_EGG = ITEMS.register("stalker_spawn_egg", () ->
            new ForgeSpawnEggItem(ModEntities.STALKER, 0x24221F, 0xC8B040, new Item.Properties()));
    public static final RegistryObject<Item> SCREAMER_SPAWN_EGG = ITEMS.register("screamer_spawn_egg", () ->
            new ForgeSpawnEggItem(ModEntities.SCREAMER, 0x9C8A7E, 0x6A1E22, new Item.Properties()));
    public static final RegistryObject<Item> PALE_CHILD_SPAWN_EGG = ITEMS.register("pale_child_spawn_egg", () ->
            new ForgeSpawnEggItem(ModEntities.PALE_CHILD, 0xE4E0D8, 0x1C1A1A, new Item.Properties()));
    public static final RegistryObject<Item> DROWNED_VISITOR_SPAWN_EGG = ITEMS.register("drowned_visitor_spawn_egg", () ->
            new ForgeSpawnEggItem(ModEntities.DROWNED_VISITOR, 0x5E7068, 0x1E2A26, new Item.Properties()));
    public static final RegistryObject<Item> HANGING_MAN_SPAWN_EGG = ITEMS.register("hanging_man_spawn_egg", () ->
            new ForgeSpawnEggItem(ModEntities.HANGING_MAN, 0x96968E, 0x96784E, new Item.Properties()));
    public static final RegistryObject<Item> BURROWER_SPAWN_EGG = ITEMS.register("burrower_spawn_egg", () ->
            new ForgeSpawnEggItem(ModEntities.BURROWER, 0xAA6E68, 0x54463A, new Item.Properties()));
    public static final RegistryObject<Item> LANTERN_WRAITH_SPAWN_EGG = ITEMS.register("lantern_wraith_spawn_egg", () ->
            new ForgeSpawnEggItem(ModEntities.LANTERN_WRAITH, 0x464C4A, 0x96FFA0, new Item.Properties()));

    public static final RegistryObject<Item> ROT_HOUND_SPAWN_EGG = ITEMS.register("rot_hound_spawn_egg", () ->
            new ForgeSpawnEggItem(ModEntities.ROT_HOUND, 0x564C40, 0x8C4640, new Item.Properties()));
    public static final RegistryObject<Item> RAT_KING_SPAWN_EGG = ITEMS.register("rat_king_spawn_egg", () ->
            new ForgeSpawnEggItem(ModEntities.RAT_KING, 0x4E463E, 0xB0807C, new Item.Properties()));
    /**
     * Shares its background colour 0x4E463E with RAT_KING_SPAWN_EGG, so only the highlight colour
     * tells these two eggs apart.
     */
    public static final RegistryObject<Item> PLAGUE_RAT_SPAWN_EGG = ITEMS.register("plague_rat_spawn_egg", () ->
            new ForgeSpawnEggItem(ModEntities.PLAGUE_RAT, 0x4E463E, 0xAA0A0E, new Item.Properties()));
    public static final RegistryObject<Item> NIGHT_HAG_SPAWN_EGG = ITEMS.register("night_hag_spawn_egg", () ->
            new ForgeSpawnEggItem(ModEntities.NIGHT_HAG, 0x968E74, 0x100E0E, new Item.Properties()));

    /**
     * Plain drops go through material(), and the only thing that varies between them is the Rarity
     * passed in. The registry name here also forms the item id, so this entry is
     * hollowhorror:watcher_eye.
     */
    public static final RegistryObject<Item> WATCHER_EYE = material("watcher_eye", Rarity.UNCOMMON);
    public static final RegistryObject<Item> HOLLOW_SINEW = material("hollow_sinew", Rarity.COMMON);
    public static final RegistryObject<Item> MIMIC_TONGUE = material("mimic_tongue", Rarity.COMMON);
    public static final RegistryObject<Item> SKINWALKER_PELT = material("skinwalker_pelt", Rarity.COMMON);
    public static final RegistryObject<Item> STALKER_CLAW = material("stalker_claw", Rarity.COMMON);
    public static final RegistryObject<Item> SCREAMER_SAC = material("screamer_sac", Rarity.UNCOMMON);

    public static final RegistryObject<Item> BURROWER_PLATE = material("burrower_plate", Rarity.COMMON);
    public static final RegistryObject<Item> BURROWER_TOOTH = material("burrower_tooth", Rarity.COMMON);
    public static final RegistryObject<Item> WRAITH_EMBER = material("wraith_ember", Rarity.UNCOMMON);

    public static final RegistryObject<Item> HOUND_FANG = material("hound_fang", Rarity.COMMON);
    public static final RegistryObject<Item> PLAGUE_GLAND = material("plague_gland", Rarity.UNCOMMON);
    public static final RegistryObject<Item> FRAYED_NOOSE = material("frayed_noose", Rarity.COMMON);
    public static final RegistryObject<Item> DROWNED_PEARL = material("drowned_pearl", Rarity.UNCOMMON);
    public static final RegistryObject<Item> HAG_HAIR = material("hag_hair", Rarity.UNCOMMON);
    /**
     * Uses the same DescribedItem class as the materials but is registered directly, because it
     * also calls m_41487_(1) before setting the rarity, and material() has no parameter for that.
     */
    public static final RegistryObject<Item> DREAMCATCHER = ITEMS.register("dreamcatcher", () ->
            new DescribedItem(new Item.Properties().m_41487_(1).m_41497_(Rarity.UNCOMMON)));

    /**
     * The four entries from here to TIDECALLER_CHARM call m_41503_ with 32 or 24, while PALE_DOLL
     * below calls m_41487_(1) as DREAMCATCHER does. Each of these five sets an explicit Rarity.
     */
    public static final RegistryObject<Item> WATCHER_LENS = ITEMS.register("watcher_lens", () ->
            new WatcherLensItem(new Item.Properties().m_41503_(32).m_41497_(Rarity.RARE)));
    public static final RegistryObject<Item> SCREAMER_HORN = ITEMS.register("screamer_horn", () ->
            new ScreamerHornItem(new Item.Properties().m_41503_(24).m_41497_(Rarity.UNCOMMON)));
    public static final RegistryObject<Item> WRAITH_LANTERN = ITEMS.register("wraith_lantern", () ->
            new WraithLanternItem(new Item.Properties().m_41503_(32).m_41497_(Rarity.UNCOMMON)));
    public static final RegistryObject<Item> TIDECALLER_CHARM = ITEMS.register("tidecaller_charm", () ->
            new TidecallerCharmItem(new Item.Properties().m_41503_(24).m_41497_(Rarity.UNCOMMON)));
    public static final RegistryObject<Item> PALE_DOLL = ITEMS.register("pale_doll", () ->
            new PaleDollItem(new Item.Properties().m_41487_(1).m_41497_(Rarity.RARE)));

    /**
     * The only item here that passes a value above 1 to m_41487_, and one of the few that set no
     * Rarity.
     */
    public static final RegistryObject<Item> LUCID_TONIC = ITEMS.register("lucid_tonic", () ->
            new LucidTonicItem(new Item.Properties().m_41487_(16)));

    /**
     * The three weapons receive unmodified Properties, so none of the Properties calls used above
     * are applied to them at registration.
     */
    public static final RegistryObject<Item> STALKER_DAGGER = ITEMS.register("stalker_dagger", () ->
            new StalkerDaggerItem(new Item.Properties()));
    public static final RegistryObject<Item> PLAGUE_BLADE = ITEMS.register("plague_blade", () ->
            new PlagueBladeItem(new Item.Properties()));
    public static final RegistryObject<Item> BURROWER_MATTOCK = ITEMS.register("burrower_mattock", () ->
            new BurrowerMattockItem(new Item.Properties()));

    /**
     * Two armour sets of four slots each come from armor(). The CARAPACE_* field names differ from
     * their registry names burrower_carapace_*, and item ids such as
     * hollowhorror:burrower_carapace_helmet use the registry name.
     */
    public static final RegistryObject<Item> HUNTER_HIDE_HELMET = armor("hunter_hide_helmet", ModArmorMaterials.HUNTER_HIDE, ArmorItem.Type.HELMET);
    public static final RegistryObject<Item> HUNTER_HIDE_CHESTPLATE = armor("hunter_hide_chestplate", ModArmorMaterials.HUNTER_HIDE, ArmorItem.Type.CHESTPLATE);
    public static final RegistryObject<Item> HUNTER_HIDE_LEGGINGS = armor("hunter_hide_leggings", ModArmorMaterials.HUNTER_HIDE, ArmorItem.Type.LEGGINGS);
    public static final RegistryObject<Item> HUNTER_HIDE_BOOTS = armor("hunter_hide_boots", ModArmorMaterials.HUNTER_HIDE, ArmorItem.Type.BOOTS);
    public static final RegistryObject<Item> CARAPACE_HELMET = armor("burrower_carapace_helmet", ModArmorMaterials.BURROWER_CARAPACE, ArmorItem.Type.HELMET);
    public static final RegistryObject<Item> CARAPACE_CHESTPLATE = armor("burrower_carapace_chestplate", ModArmorMaterials.BURROWER_CARAPACE, ArmorItem.Type.CHESTPLATE);
    public static final RegistryObject<Item> CARAPACE_LEGGINGS = armor("burrower_carapace_leggings", ModArmorMaterials.BURROWER_CARAPACE, ArmorItem.Type.LEGGINGS);
    public static final RegistryObject<Item> CARAPACE_BOOTS = armor("burrower_carapace_boots", ModArmorMaterials.BURROWER_CARAPACE, ArmorItem.Type.BOOTS);

    /**
     * Builds a DescribedItem whose only Properties setting is the given Rarity, via m_41497_. The
     * lambda captures name and rarity, so the item is constructed when the register fires, not
     * when this method returns. A name already used in ITEMS is rejected by the DeferredRegister.
     */
    private static RegistryObject<Item> material(String name, Rarity rarity) {
        return ITEMS.register(name, () -> new DescribedItem(new Item.Properties().m_41497_(rarity)));
    }

    /**
     * Pairs an armour material with a slot Type and default Properties. The HUNTER_HIDE and
     * BURROWER_CARAPACE sets above each call it once for HELMET, CHESTPLATE, LEGGINGS and BOOTS,
     * giving eight items.
     */
    private static RegistryObject<Item> armor(String name, ModArmorMaterials mat, ArmorItem.Type type) {
        return ITEMS.register(name, () -> new HorrorArmorItem(mat, type, new Item.Properties()));
    }

    /**
     * Private so this holder of static registry handles is never instantiated.
     */
    private ModItems() {}
}
