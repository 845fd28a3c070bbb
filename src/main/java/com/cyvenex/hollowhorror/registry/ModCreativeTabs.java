/*
 * Registers one creative tab under the "hollowhorror" namespace, filled from the ModItems item
 * register; TABS must be attached to the mod event bus for the tab to exist.
 */
package com.cyvenex.hollowhorror.registry;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public final class ModCreativeTabs {
    /**
     * Suppliers passed to register run only when this register fires, so MAIN's builder is not
     * built at class load.
     */
    public static final DeferredRegister<CreativeModeTab> TABS =
            DeferredRegister.create(Registries.f_279569_, "hollowhorror");

    // Lists every registered mod item, with the watcher eye as icon
    public static final RegistryObject<CreativeModeTab> MAIN = TABS.register("main", () -> CreativeModeTab.builder()
            .m_257941_(Component.m_237115_("itemGroup.hollowhorror"))
            .m_257737_(() -> new ItemStack(ModItems.WATCHER_EYE.get()))
            .m_257501_((params, output) -> ModItems.ITEMS.getEntries().forEach(item -> output.m_246326_(item.get())))
            .m_257652_());

    /**
     * Holds only static registrations, so no instance is needed.
     */
    private ModCreativeTabs() {}
}
