/*
 * Declares the mod's items as deferred entries in the smithstiers item registry: four block items
 * wrapping ModBlocks entries, two alloys, a restoration scroll, five epic-rarity items, six
 * whetstones and six hammer tiers. Each supplier runs only when the registry event fires, so the
 * ModBlocks holders it reads must be registered on the same bus by then. Other code, such as the
 * creative tab, reads these holders with get() after registration. register(eventBus) must be
 * called once during mod setup before any holder is used.
 */
package it.ralleren.smithstiers.items;

import it.ralleren.smithstiers.blocks.ModBlocks;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModItems {
    /**
     * The string passed to each register call below becomes the path of the item id in this
     * namespace, so changing one changes the id stored on existing stacks.
     */
    public static final DeferredRegister.Items
            ITEMS = DeferredRegister.createItems("smithstiers");

    /**
     * The ModBlocks holder is dereferenced inside the supplier, so the block is looked up at
     * registration time rather than when this class loads.
     */
    public static final DeferredItem<BlockItem> SMITHING_ANVIL_ITEM = ITEMS.register("smithing_anvil",
            () -> new BlockItem(ModBlocks.SMITHING_ANVIL.get(), new Item.Properties()));

    public static final DeferredItem<BlockItem> BLACKSMITH_FURNACE_ITEM = ITEMS.register("blacksmith_furnace",
            () -> new BlockItem(ModBlocks.BLACKSMITH_FURNACE.get(), new Item.Properties()));

    public static final DeferredItem<BlockItem> BLACKSMITH_GRINDSTONE_ITEM = ITEMS.register("blacksmith_grindstone",
            () -> new BlockItem(ModBlocks.BLACKSMITH_GRINDSTONE.get(), new Item.Properties()));

    public static final DeferredItem<BlockItem> STEELFORGED_BLOCK_ITEM = ITEMS.register("steelforged_block",
            () -> new BlockItem(ModBlocks.STEELFORGED_BLOCK.get(), new Item.Properties()));

    /**
     * Plain items with default properties: they stack to 64 and have no durability or special
     * behaviour of their own.
     */
    public static final DeferredItem<Item> RAW_STEEL_ALLOY = ITEMS.register("raw_steel_alloy",
            () -> new Item(new Item.Properties()));

    public static final DeferredItem<Item> STEELFORGED_ALLOY = ITEMS.register("steelforged_alloy",
            () -> new Item(new Item.Properties()));

    /**
     * Built as a RestorationScrollItem but typed as DeferredItem<Item>, so get() returns a plain
     * Item and scroll-specific code needs a cast; stacksTo(1) keeps each scroll in its own slot.
     */
    public static final DeferredItem<Item> RESTORATION_SCROLL = ITEMS.register("restoration_scroll",
            () -> new RestorationScrollItem(new Item.Properties().rarity(Rarity.EPIC).stacksTo(1)));

    /**
     * Among the five epic-rarity items, only this one is fire resistant; the other four carry
     * rarity alone.
     */
    public static final DeferredItem<Item> MOLTEN_CORE = ITEMS.register("molten_core",
            () -> new Item(new Item.Properties().rarity(Rarity.EPIC).fireResistant()));

    public static final DeferredItem<Item> MAGNETIC_CORE = ITEMS.register("magnetic_core",
            () -> new Item(new Item.Properties().rarity(Rarity.EPIC)));

    public static final DeferredItem<Item> KNOWLEDGE_TRANSMOG = ITEMS.register("knowledge_transmog",
            () -> new Item(new Item.Properties().rarity(Rarity.EPIC)));

    public static final DeferredItem<Item> LUMBERING_CORE = ITEMS.register("lumbering_core",
            () -> new Item(new Item.Properties().rarity(Rarity.EPIC)));

    public static final DeferredItem<Item> BERSERKERS_FURY = ITEMS.register("berserkers_fury",
            () -> new Item(new Item.Properties().rarity(Rarity.EPIC)));

    /**
     * The six whetstones share identical default properties; they differ only by id here.
     */
    public static final DeferredItem<Item> WHETSTONE = ITEMS.register("whetstone",
            () -> new Item(new Item.Properties()));

    public static final DeferredItem<Item> SIMPLE_WHETSTONE = ITEMS.register("simple_whetstone",
            () -> new Item(new Item.Properties()));

    public static final DeferredItem<Item> INTERMEDIATE_WHETSTONE = ITEMS.register("intermediate_whetstone",
            () -> new Item(new Item.Properties()));

    public static final DeferredItem<Item> ADVANCED_WHETSTONE = ITEMS.register("advanced_whetstone",
            () -> new Item(new Item.Properties()));

    public static final DeferredItem<Item> LEGENDARY_WHETSTONE = ITEMS.register("legendary_whetstone",
            () -> new Item(new Item.Properties()));

    public static final DeferredItem<Item> MYTHICAL_WHETSTONE = ITEMS.register("mythical_whetstone",
            () -> new Item(new Item.Properties()));


    /**
     * Every hammer is a BlacksmithHammerItem with stack size 1 and durability scaled by tier: base
     * 10, simple 25, intermediate 50, advanced 100, legendary 250, mythical 500.
     */
    public static final DeferredItem<BlacksmithHammerItem> BLACKSMITH_HAMMER = ITEMS.register("blacksmith_hammer",
            () -> new BlacksmithHammerItem(new Item.Properties().stacksTo(1).durability(10)));

    public static final DeferredItem<BlacksmithHammerItem> SIMPLE_BLACKSMITH_HAMMER = ITEMS.register("simple_blacksmith_hammer",
            () -> new BlacksmithHammerItem(new Item.Properties().stacksTo(1).durability(25)));

    public static final DeferredItem<BlacksmithHammerItem> INTERMEDIATE_BLACKSMITH_HAMMER = ITEMS.register("intermediate_blacksmith_hammer",
            () -> new BlacksmithHammerItem(new Item.Properties().stacksTo(1).durability(50)));

    public static final DeferredItem<BlacksmithHammerItem> ADVANCED_BLACKSMITH_HAMMER = ITEMS.register("advanced_blacksmith_hammer",
            () -> new BlacksmithHammerItem(new Item.Properties().stacksTo(1).durability(100)));

    public static final DeferredItem<BlacksmithHammerItem> LEGENDARY_BLACKSMITH_HAMMER = ITEMS.register("legendary_blacksmith_hammer",
            () -> new BlacksmithHammerItem(new Item.Properties().stacksTo(1).durability(250)));
    /**
     * The top tier is the only hammer that also gets epic rarity and fire resistance on top of its
     * higher durability.
     */
    public static final DeferredItem<BlacksmithHammerItem> MYTHICAL_BLACKSMITH_HAMMER = ITEMS.register("mythical_blacksmith_hammer",
            () -> new BlacksmithHammerItem(new Item.Properties().stacksTo(1).durability(500).rarity(Rarity.EPIC).fireResistant()));


    /**
     * Until this runs on the mod event bus, every DeferredItem above is unbound and get() on it
     * fails.
     */
    public static void register(IEventBus eventBus ){
        ITEMS.register(eventBus);
    }
}
