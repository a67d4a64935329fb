/*
 * Registers one creative-menu tab in the smithstiers namespace and fills it with items from
 * ModItems. The tab is a deferred entry, so the builder supplier runs only when the registry event
 * fires. The icon and displayItems lambdas run later still, and they call get() on ModItems
 * holders, so those items must be registered on the same mod bus by then. register(eventBus) must
 * be called during mod setup, or the tab is never created.
 */
package it.ralleren.smithstiers.items;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModCreativeModeTabs {
    /**
     * Entries added here are only queued; none is created until register attaches this deferred
     * register to the event bus.
     */
    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS =
            DeferredRegister.create(Registries.CREATIVE_MODE_TAB, "smithstiers");

    /**
     * The title is a translation key resolved from language files. The icon supplier and the
     * displayItems callback are stored, not run, when the tab is built.
     */
    public static final DeferredHolder<CreativeModeTab, CreativeModeTab> SMITHS_TIERS_TAB = CREATIVE_MODE_TABS.register("smithstiers_tab",
            () -> CreativeModeTab.builder().title(Component.translatable("creativetab.smithstiers_tab"))
                    .icon(() -> new ItemStack(ModItems.SIMPLE_BLACKSMITH_HAMMER.get()))
                    .displayItems((parameters, output) -> {
                        // The order of accept calls is the order the items appear in the tab:
                        // alloys and scroll, whetstones, hammers, block items, then the five epic
                        // items.
                        output.accept(ModItems.RAW_STEEL_ALLOY.get());
                        output.accept(ModItems.STEELFORGED_ALLOY.get());
                        output.accept(ModItems.RESTORATION_SCROLL.get());

                        output.accept(ModItems.WHETSTONE.get());
                        output.accept(ModItems.SIMPLE_WHETSTONE.get());
                        output.accept(ModItems.INTERMEDIATE_WHETSTONE.get());
                        output.accept(ModItems.ADVANCED_WHETSTONE.get());
                        output.accept(ModItems.LEGENDARY_WHETSTONE.get());
                        output.accept(ModItems.MYTHICAL_WHETSTONE.get());

                        output.accept(ModItems.SIMPLE_BLACKSMITH_HAMMER.get());
                        output.accept(ModItems.INTERMEDIATE_BLACKSMITH_HAMMER.get());
                        output.accept(ModItems.ADVANCED_BLACKSMITH_HAMMER.get());
                        output.accept(ModItems.LEGENDARY_BLACKSMITH_HAMMER.get());
                        output.accept(ModItems.MYTHICAL_BLACKSMITH_HAMMER.get());
                        // The base hammer is listed after the mythical one here, although ModItems
                        // declares it before the simple hammer.
                        output.accept(ModItems.BLACKSMITH_HAMMER.get());

                        output.accept(ModItems.SMITHING_ANVIL_ITEM.get());
                        output.accept(ModItems.BLACKSMITH_FURNACE_ITEM.get());
                        output.accept(ModItems.BLACKSMITH_GRINDSTONE_ITEM.get());
                        output.accept(ModItems.STEELFORGED_BLOCK_ITEM.get());

                        output.accept(ModItems.MOLTEN_CORE.get());
                        output.accept(ModItems.MAGNETIC_CORE.get());
                        output.accept(ModItems.KNOWLEDGE_TRANSMOG.get());
                        output.accept(ModItems.LUMBERING_CORE.get());
                        output.accept(ModItems.BERSERKERS_FURY.get());
                    })
                    .build());

    /**
     * Without this call during mod construction, SMITHS_TIERS_TAB stays unbound and get() on it
     * fails.
     */
    public static void register(IEventBus eventBus) {
        CREATIVE_MODE_TABS.register(eventBus);
    }

}
