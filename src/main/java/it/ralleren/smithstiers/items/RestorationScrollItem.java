/*
 * A single-use scroll that strips this mod's tier progression from a weapon, tool or armour piece
 * held in the player's other hand. use() checks the target with isValidTierItem, reads the tier
 * level, progress, rebirth and module components, and stops if all of them are empty. On the
 * server it removes those components, filters out the mod's tier_ attribute modifiers, restores
 * the item's default max durability while keeping its wear ratio, consumes one scroll and plays a
 * sound. On the client it only shows the no-data message or returns success.
 */
package it.ralleren.smithstiers.items;

import it.ralleren.smithstiers.components.ModDataComponents;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.DiggerItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

public class RestorationScrollItem extends Item {
    public RestorationScrollItem(Properties pProperties) {
        super(pProperties);
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        ItemStack scrollStack = player.getItemInHand(hand);
        // The target is whatever the opposite hand holds, so the scroll works from either hand.
        InteractionHand otherHand = (hand == InteractionHand.MAIN_HAND) ? InteractionHand.OFF_HAND : InteractionHand.MAIN_HAND;
        ItemStack targetStack = player.getItemInHand(otherHand);

        // When the other hand is empty or holds an ineligible item, pass is returned and the
        // scroll is not consumed.
        if (!isValidTierItem(targetStack)) return InteractionResultHolder.pass(scrollStack);

        // Missing components read as 0 or an empty list, so an item the tier system never touched
        // counts as having no data.
        int tier = targetStack.getOrDefault(ModDataComponents.TIER_BAR_LEVEL.get(), 0);
        int rebirth = targetStack.getOrDefault(ModDataComponents.REBIRTH_COUNT.get(), 0);
        int progress = targetStack.getOrDefault(ModDataComponents.TIER_BAR_PROGRESS.get(), 0);
        boolean hasModules = !targetStack.getOrDefault(ModDataComponents.MODULES.get(), java.util.List.of()).isEmpty();

        // One non-zero value is enough; for example, tier 0, rebirth 0 and progress 5 still
        // qualify for a reset.
        boolean hasAnyTierData = (tier > 0 || rebirth > 0 || progress > 0 || hasModules);

        if (!hasAnyTierData) {
            // The message is shown from the client call only; both sides then return pass.
            if (level.isClientSide) {
                player.displayClientMessage(Component.literal("§cThis item has no tier data to reset!"), true);
            }
            return InteractionResultHolder.pass(scrollStack);
        }

        // The server call does every change to the stack; the client call skips this block and
        // returns success without touching it.
        if (!level.isClientSide) {
            int currentMax = targetStack.getMaxDamage();
            int currentDamage = targetStack.getDamageValue();
            // The wear ratio is read before MAX_DAMAGE is reset, because resetting it changes
            // getMaxDamage. Example: 30 damage of 200 gives 0.15.
            double damageRatio = currentMax > 0 ? (double) currentDamage / currentMax : 0.0;

            // Removing the components, rather than setting them to zero, leaves the stack as the
            // getOrDefault reads above see a fresh item.
            targetStack.remove(ModDataComponents.TIER_BAR_LEVEL.get());
            targetStack.remove(ModDataComponents.TIER_BAR_PROGRESS.get());
            targetStack.remove(ModDataComponents.REBIRTH_COUNT.get());
            targetStack.remove(ModDataComponents.MODULES.get());

            // Drop the tier attribute modifiers this mod added, keep everything else
            net.minecraft.world.item.component.ItemAttributeModifiers currentMods = targetStack.get(net.minecraft.core.component.DataComponents.ATTRIBUTE_MODIFIERS);
            if (currentMods != null) {
                net.minecraft.world.item.component.ItemAttributeModifiers.Builder builder = net.minecraft.world.item.component.ItemAttributeModifiers.builder();
                for (net.minecraft.world.item.component.ItemAttributeModifiers.Entry entry : currentMods.modifiers()) {
                    net.minecraft.resources.ResourceLocation id = entry.modifier().id();
                    // A modifier is dropped only when its id is in the smithstiers namespace and
                    // its path starts with tier_; all other modifiers are re-added with their
                    // original slot.
                    if (!(id.getNamespace().equals("smithstiers") && id.getPath().startsWith("tier_"))) {
                        builder.add(entry.attribute(), entry.modifier(), entry.slot());
                    }
                }
                net.minecraft.world.item.component.ItemAttributeModifiers cleaned = builder.build();

                if (cleaned.modifiers().isEmpty()) targetStack.remove(net.minecraft.core.component.DataComponents.ATTRIBUTE_MODIFIERS);
                else targetStack.set(net.minecraft.core.component.DataComponents.ATTRIBUTE_MODIFIERS, cleaned);
            }

            // Set back to the item's own value: removing it would leave the item with no durability at all.
            targetStack.set(net.minecraft.core.component.DataComponents.MAX_DAMAGE, new ItemStack(targetStack.getItem()).get(net.minecraft.core.component.DataComponents.MAX_DAMAGE));

            // Keep the same wear ratio against the restored base durability
            int baseMax = targetStack.getMaxDamage();
            // Items whose default has no durability skip this step. Otherwise the saved ratio is
            // applied: 0.15 against a base of 250 gives round(37.5) = 38 damage.
            if (baseMax > 0) {
                int newDamage = (int) Math.round(damageRatio * baseMax);
                // Capping at baseMax - 1 keeps the item from breaking when the ratio rounds up to
                // full wear: 0.999 of 100 rounds to 100 and is stored as 99.
                targetStack.setDamageValue(Math.min(newDamage, baseMax - 1));
            }

            // One scroll is consumed only after the reset has been done; with the stack size of 1
            // set in ModItems, this empties the hand.
            scrollStack.shrink(1);

            player.displayClientMessage(Component.literal("§d§lRestored! §7Item returned to its base state."), true);
            // Passing null as the player makes the server send the sound to every nearby player,
            // including the user.
            level.playSound(null, player.getX(), player.getY(), player.getZ(), SoundEvents.ENCHANTMENT_TABLE_USE, SoundSource.PLAYERS, 1.0F, 1.5F);
        }

        // Once tier data exists, both sides reach this line and return success, whether or not the
        // stack was changed on that side.
        return InteractionResultHolder.success(scrollStack);
    }

    private boolean isValidTierItem(ItemStack stack) {
        if (stack.isEmpty()) return false;

        net.minecraft.world.item.Item item = stack.getItem();

        // AnimalArmorItem is checked first because, as an ArmorItem subclass, it would otherwise
        // pass the check below.
        if (item instanceof net.minecraft.world.item.AnimalArmorItem) return false;

        // Eligible targets are swords, digging tools, armour, ranged weapons that extend
        // ProjectileWeaponItem, tridents and maces.
        return item instanceof SwordItem
                || item instanceof DiggerItem
                || item instanceof ArmorItem
                || item instanceof net.minecraft.world.item.ProjectileWeaponItem
                || item instanceof net.minecraft.world.item.TridentItem
                || item instanceof net.minecraft.world.item.MaceItem;
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltipComponents, TooltipFlag tooltipFlag) {
        // The lines use section-sign colour codes, and the scroll's own lines come before anything
        // the superclass appends.
        tooltipComponents.add(Component.literal("§d§lRestoration Scroll"));
        tooltipComponents.add(Component.literal("§7Right-click to reset a tiered item"));
        tooltipComponents.add(Component.literal("§7held in your other hand."));
        tooltipComponents.add(Component.literal("§c§oRemoves all Tiers, Rebirths, and Augments."));
        super.appendHoverText(stack, context, tooltipComponents, tooltipFlag);
    }
}
