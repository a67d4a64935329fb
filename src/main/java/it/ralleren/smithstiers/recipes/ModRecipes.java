/*
 * Registers the mod's two recipe serializers, tier_upgrade and damageable_shapeless, under
 * smithstiers; register(eventBus) must be called so the deferred entries are created.
 */
package it.ralleren.smithstiers.recipes;

import com.mojang.serialization.MapCodec;

import java.util.function.Supplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModRecipes {
    public static final DeferredRegister<RecipeSerializer<?>> SERIALIZERS =
            DeferredRegister.create(Registries.RECIPE_SERIALIZER, "smithstiers");

    public static final DeferredHolder<RecipeSerializer<?>, RecipeSerializer<TierUpgradeRecipe>> TIER_UPGRADE_SERIALIZER =
            SERIALIZERS.register("tier_upgrade", () -> new RecipeSerializer<TierUpgradeRecipe>() {
                @Override
                public MapCodec<TierUpgradeRecipe> codec() {
                    // The tier-upgrade recipe has no fields, so the data codec reads nothing from
                    // the recipe body and always yields a fresh TierUpgradeRecipe.
                    return MapCodec.unit(new TierUpgradeRecipe());
                }

                @Override
                public StreamCodec<RegistryFriendlyByteBuf, TierUpgradeRecipe> streamCodec() {
                    // Network sync writes no bytes and the reader builds a new instance, so the
                    // recipe carries no state between server and client.
                    return StreamCodec.of(
                            (buf, r) -> {},
                            buf -> new TierUpgradeRecipe()
                    );
                }
            });

    public static final Supplier<RecipeSerializer<DamageableShapelessRecipe>> DAMAGEABLE_SHAPELESS_SERIALIZER =
            SERIALIZERS.register("damageable_shapeless", DamageableShapelessRecipe.Serializer::new);

    public static void register(IEventBus eventBus) {
        SERIALIZERS.register(eventBus);
    }
}
