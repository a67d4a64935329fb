package it.ralleren.smithstiers.menus;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.inventory.MenuType;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.common.extensions.IMenuTypeExtension;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Handles the registration of all custom {@link MenuType} instances for SmithsTiers.
 */
public class ModMenuTypes {

    /**
     * The {@link DeferredRegister} instance for {@link MenuType}.
     * All custom UI menu types must be registered through this register.
     */
    public static final DeferredRegister<MenuType<?>> MENUS =
            DeferredRegister.create(Registries.MENU, "smithstiers");

    /**
     * Registers the {@link BlacksmithFurnaceMenu} UI.
     * <p>
     * The {@link IMenuTypeExtension#create} method is used to create an "extended" menu type,
     * whose client-side factory also receives the extra data sent when the menu is opened.
     * </p>
     */
    public static final DeferredHolder<MenuType<?>, MenuType<BlacksmithFurnaceMenu>> BLACKSMITH_FURNACE_MENU =
            MENUS.register("blacksmith_furnace_menu",
                    () -> IMenuTypeExtension.create(BlacksmithFurnaceMenu::new));


    /**
     * Registers the {@link DeferredRegister} to the mod's event bus.
     *
     * @param eventBus The mod's event bus.
     */
    public static void register(IEventBus eventBus) {
        // Attaches the register to the mod bus so its entries are created when the registry event
        // fires. Call it once, during mod construction; until then BLACKSMITH_FURNACE_MENU is
        // unbound and cannot open the menu.
        MENUS.register(eventBus);
    }
}
