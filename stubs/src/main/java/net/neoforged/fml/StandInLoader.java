// Stand-in for FML's mod loading: one bus serves as mod bus and game bus; it constructs the @Mod classes,
// registers the @EventBusSubscriber classes and fires the registry and client set-up events in the game's order.
package net.neoforged.fml;

import java.lang.reflect.Constructor;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Stream;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.Items;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.registries.NeoForgeRegistries;
import net.neoforged.neoforge.registries.RegisterEvent;

public final class StandInLoader {
    private static ModContainer container;

    /**
     * Loads, as a client would, the mod whose classes lie in modPackage beside its META-INF/neoforge.mods.toml;
     * once per JVM, as the registries are static. Hands back the mod's container.
     */
    public static synchronized ModContainer load(String modPackage) throws Exception {
        if (container != null) return container;
        Items.AIR.asItem(); // the game's own items and blocks exist before any mod
        IEventBus bus = NeoForge.EVENT_BUS;
        List<Class<?>> classes = modClasses(modPackage);
        // The common @Mod class is built before the client-only one.
        List<Class<?>> mods = classes.stream().filter(c -> c.isAnnotationPresent(Mod.class))
                .sorted(Comparator.comparingInt((Class<?> c) -> -c.getAnnotation(Mod.class).dist().length)).toList();
        container = new ModContainer(mods.get(0).getAnnotation(Mod.class).value());
        for (Class<?> mod : mods) construct(mod, bus);
        classes.stream().filter(c -> c.isAnnotationPresent(EventBusSubscriber.class)).forEach(bus::register);
        for (Registry<?> registry : List.of(BuiltInRegistries.DATA_COMPONENT_TYPE, BuiltInRegistries.BLOCK, BuiltInRegistries.ITEM,
                BuiltInRegistries.BLOCK_ENTITY_TYPE, BuiltInRegistries.MENU, BuiltInRegistries.RECIPE_SERIALIZER,
                NeoForgeRegistries.GLOBAL_LOOT_MODIFIER_SERIALIZERS, BuiltInRegistries.CREATIVE_MODE_TAB)) {
            bus.post(new RegisterEvent(registry));
        }
        bus.post(new FMLClientSetupEvent());
        bus.post(new EntityRenderersEvent.RegisterRenderers());
        bus.post(new RegisterMenuScreensEvent());
        return container;
    }

    private static void construct(Class<?> mod, IEventBus bus) throws ReflectiveOperationException {
        Constructor<?> constructor = mod.getDeclaredConstructors()[0];
        Object[] arguments = Arrays.stream(constructor.getParameterTypes())
                .map(type -> type == IEventBus.class ? bus : type == ModContainer.class ? container : Dist.CLIENT).toArray();
        constructor.newInstance(arguments);
    }

    private static List<Class<?>> modClasses(String modPackage) throws Exception {
        ClassLoader loader = StandInLoader.class.getClassLoader();
        Path root = Path.of(loader.getResource("META-INF/neoforge.mods.toml").toURI()).getParent().getParent();
        List<Class<?>> classes = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root.resolve(modPackage.replace('.', '/')))) {
            for (Path file : files.map(root::relativize).sorted().toList()) {
                String name = file.toString().replace(root.getFileSystem().getSeparator(), ".");
                if (name.endsWith(".class")) classes.add(Class.forName(name.substring(0, name.length() - 6), false, loader));
            }
        }
        return classes;
    }
}
