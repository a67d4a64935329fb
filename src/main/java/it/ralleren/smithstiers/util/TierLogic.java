package it.ralleren.smithstiers.util;

import it.ralleren.smithstiers.components.ModDataComponents;

import java.util.Random;

import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlotGroup;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.ItemAttributeModifiers;

/**
 * Tier and Rebirth Logic
 */
public class TierLogic {

    /**
     * Get percent increase per tier based on rebirth level
     * Scales Durability %
     */
    public static double getPercentPerTier(int rebirth) {
        // A rebirth outside 0..5 falls back to the rebirth-0 rate. Example: tier 10 at rebirth 3
        // adds 80% durability.
        return switch (rebirth) {
            case 0 -> 2.0;  // +2%/tier
            case 1 -> 4.0;  // +4%/tier
            case 2 -> 6.0;  // +6%/tier
            case 3 -> 8.0;  // +8%/tier
            case 4 -> 10.0; // +10%/tier
            case 5 -> 15.0; // +15%/tier
            default -> 2.0;
        };
    }

    /**
     * Get armor increase per tier based on rebirth level
     */
    public static double getArmorBonus(Item item, int tier, int rebirth) {
        // Example: tier 10 at rebirth 5 gives 35.0 armor. Out-of-range rebirths use the rebirth-0
        // rate.
        double bonusPerTier = switch (rebirth) {
            case 0 -> 0.5;
            case 1 -> 1.0;
            case 2 -> 1.5;
            case 3 -> 2.0;
            case 4 -> 2.5;
            case 5 -> 3.5;
            default -> 0.5;
        };
        
        // Round to 1 decimal place to avoid floating point errors
        return Math.round(tier * bonusPerTier * 10.0) / 10.0;
    }

    /**
     * Get toughness increase per tier based on rebirth level
     */
    public static double getToughnessBonus(Item item, int tier, int rebirth) {
        // Per-tier values are quarters, so hundredths are kept. Example: tier 3 at rebirth 0 gives
        // 0.75.
        double bonusPerTier = switch (rebirth) {
            case 0 -> 0.25;
            case 1 -> 0.5;
            case 2 -> 0.75;
            case 3 -> 1.0;
            case 4 -> 1.25;
            case 5 -> 1.75;
            default -> 0.25;
        };
        
        return Math.round(tier * bonusPerTier * 100.0) / 100.0; // 2 decimal places for toughness
    }

    /**
     * Get damage increase per tier based on rebirth level
     */
    public static double getDamageBonus(Item item, int tier, int rebirth) {
        double bonusPerTier = switch (rebirth) {
            case 0 -> 0.3;
            case 1 -> 0.6;
            case 2 -> 0.9;
            case 3 -> 1.2;
            case 4 -> 1.5;
            case 5 -> 2.0;
            default -> 0.3;
        };
        
        // Rounding turns 7 * 0.3 = 2.0999... into 2.1.
        return Math.round(tier * bonusPerTier * 10.0) / 10.0;
    }

    /**
     * Get attack speed increase per tier based on rebirth level
     */
    public static double getAttackSpeedBonus(Item item, int tier, int rebirth) {
        double bonusPerTier = switch (rebirth) {
            case 0 -> 0.02; // Plus two per 100 tiers
            case 1 -> 0.04; // Plus four per 100 tiers
            case 2 -> 0.06; // Plus six per 100 tiers
            case 3 -> 0.08; // Plus eight per 100 tiers
            case 4 -> 0.10; // Plus ten per 100 tiers
            case 5 -> 0.14; // Plus fourteen per 100 tiers
            default -> 0.02;
        };
        
        // Hundredths are kept because one decimal would round tier 1 at rebirth 0 (0.02) down to
        // 0.0.
        return Math.round(tier * bonusPerTier * 100.0) / 100.0;
    }

    /**
     * Get mining speed bonus based on rebirth level (for tools)
     */
    public static double getMiningSpeedBonus(Item item, int tier, int rebirth) {
        // Uses the same per-tier values as getDamageBonus.
        double bonusPerTier = switch (rebirth) {
            case 0 -> 0.3;
            case 1 -> 0.6;
            case 2 -> 0.9;
            case 3 -> 1.2;
            case 4 -> 1.5;
            case 5 -> 2.0;
            default -> 0.3;
        };
        
        return Math.round(tier * bonusPerTier * 10.0) / 10.0;
    }

    /**
     * Get whetstone boost amount based on whetstone tier and player rebirth level
     */
    public static int[] getWhetstoneBoostRange(Item whetstoneItem, int rebirth) {
        // Matching is by substring of the item's string form. None of the five names contains
        // another, so the checks cannot shadow each other. Each pair is {min, max} for
        // applySharpening, and higher rebirths narrow the gains.
        String itemName = whetstoneItem.toString();
        
        if (itemName.contains("simple_whetstone")) {
            return switch (rebirth) {
                case 0 -> new int[]{10, 15};
                case 1 -> new int[]{5, 10};
                case 2 -> new int[]{3, 7};
                case 3 -> new int[]{2, 5};
                case 4 -> new int[]{1, 3};
                case 5 -> new int[]{1, 2};
                default -> new int[]{1, 2};
            };
        } else if (itemName.contains("intermediate_whetstone")) {
            return switch (rebirth) {
                case 0 -> new int[]{15, 25};
                case 1 -> new int[]{10, 15};
                case 2 -> new int[]{7, 12};
                case 3 -> new int[]{5, 8};
                case 4 -> new int[]{3, 5};
                case 5 -> new int[]{2, 3};
                default -> new int[]{2, 3};
            };
        } else if (itemName.contains("advanced_whetstone")) {
            return switch (rebirth) {
                case 0 -> new int[]{25, 50};
                case 1 -> new int[]{15, 25};
                case 2 -> new int[]{12, 18};
                case 3 -> new int[]{8, 12};
                case 4 -> new int[]{5, 8};
                case 5 -> new int[]{3, 5};
                default -> new int[]{3, 5};
            };
        } else if (itemName.contains("legendary_whetstone")) {
            return switch (rebirth) {
                case 0 -> new int[]{50, 75};
                case 1 -> new int[]{25, 50};
                case 2 -> new int[]{18, 25};
                case 3 -> new int[]{12, 18};
                case 4 -> new int[]{8, 12};
                case 5 -> new int[]{5, 7};
                default -> new int[]{5, 7};
            };
        } else if (itemName.contains("mythical_whetstone")) {
            return switch (rebirth) {
                case 0 -> new int[]{100, 100};  // reaches 100% in one use
                case 1 -> new int[]{75, 100};
                case 2 -> new int[]{50, 75};
                case 3 -> new int[]{25, 50};
                case 4 -> new int[]{12, 25};
                case 5 -> new int[]{7, 12};
                default -> new int[]{7, 12};
            };
        }
        
        // Default fallback
        return switch (rebirth) {
            case 0 -> new int[]{5, 10};
            case 1 -> new int[]{3, 7};
            case 2 -> new int[]{2, 5};
            case 3 -> new int[]{1, 3};
            case 4 -> new int[]{1, 2};
            case 5 -> new int[]{1, 1};
            default -> new int[]{1, 1};
        };
    }

    /**
     * Apply sharpening progress to a tool
     */
    public static void applySharpening(ItemStack tool, int minBoost, int maxBoost) {
        int currentProgress = tool.getOrDefault(ModDataComponents.TIER_BAR_PROGRESS.get(), 0);
        
        // A full bar is left as is and no boost is rolled.
        if (currentProgress >= 100) {
            return; // Already maxed
        }
        
        // Random boost within range
        Random random = new Random();
        // The bound is max - min + 1, so both ends are inclusive; {10, 15} yields 10 to 15.
        // Callers must pass min <= max, or nextInt gets a bound of zero or less and throws.
        int boost = minBoost == maxBoost ? minBoost : minBoost + random.nextInt(maxBoost - minBoost + 1);
        
        // Capped at 100. Example: 95 + 12 stores 100.
        tool.set(ModDataComponents.TIER_BAR_PROGRESS.get(), Math.min(100, currentProgress + boost));
    }

    /**
     * Apply tier up to a tool
     */
    public static void applyTierUp(ItemStack tool) {
        int currentTier = tool.getOrDefault(ModDataComponents.TIER_BAR_LEVEL.get(), 0);
        
        // Tier caps at 10. At the cap, neither tier, progress nor attributes change.
        if (currentTier >= 10) {
            return; // Already maxed
        }
        
        int nextTier = currentTier + 1;
        // Progress resets so each new tier needs a full bar again.
        tool.set(ModDataComponents.TIER_BAR_LEVEL.get(), nextTier);
        tool.set(ModDataComponents.TIER_BAR_PROGRESS.get(), 0); // Reset progress
        
        // Reapply attributes immediately
        int rebirth = tool.getOrDefault(ModDataComponents.REBIRTH_COUNT.get(), 0);
        updateTierAttributes(tool, nextTier, rebirth);
    }

    /**
     * Apply rebirth to a tool
     */
    public static void applyRebirth(ItemStack tool) {
        int currentRebirth = tool.getOrDefault(ModDataComponents.REBIRTH_COUNT.get(), 0);
        
        // Rebirth caps at 5, the highest case in the per-rebirth tables.
        if (currentRebirth >= 5) {
            return; // Already maxed
        }
        
        int nextRebirth = currentRebirth + 1;
        tool.set(ModDataComponents.REBIRTH_COUNT.get(), nextRebirth);
        // With tier 0, updateTierAttributes returns durability to base and sets the attribute
        // modifiers back to the item's own.
        tool.set(ModDataComponents.TIER_BAR_LEVEL.get(), 0); // Reset tier
        tool.set(ModDataComponents.TIER_BAR_PROGRESS.get(), 0); // Reset progress
        
        // Reapply attributes immediately
        updateTierAttributes(tool, 0, nextRebirth);
    }

    /**
     * Apply repair to a tool
     */
    public static void applyRepair(ItemStack tool, float percent) {
        if (tool.isDamageableItem() && tool.getDamageValue() > 0) {
            // percent is a fraction of max durability, not a percentage. Example: 250 * 0.25 =
            // 62.5, which rounds to 63. The result is clamped at 0.
            int repairAmount = Math.round(tool.getMaxDamage() * percent);
            tool.setDamageValue(Math.max(0, tool.getDamageValue() - repairAmount));
        }
    }

    /**
     * Get the required hammer level for each rebirth: rebirth + 1
     */
    public static int getRequiredHammerLevelForRebirth(int rebirth) {
        // Example: rebirth 0 needs hammer level 1.
        return rebirth + 1;
    }

    /**
     * Get the material blocks for rebirth
     */
    public static net.minecraft.world.item.Item getRebirthMaterial(int rebirth) {
        // Rebirth 5 and above, and negative values, need a nether star.
        return switch (rebirth) {
            case 0 -> net.minecraft.world.item.Items.IRON_BLOCK;
            case 1 -> net.minecraft.world.item.Items.GOLD_BLOCK;
            case 2 -> net.minecraft.world.item.Items.DIAMOND_BLOCK;
            case 3 -> net.minecraft.world.item.Items.EMERALD_BLOCK;
            case 4 -> net.minecraft.world.item.Items.NETHERITE_BLOCK;
            default -> net.minecraft.world.item.Items.NETHER_STAR;
        };
    }

    /**
     * Update attribute modifiers on a tool based on tier and rebirth
     * Also includes base attributes
     */
    public static void updateTierAttributes(ItemStack stack, int tier, int rebirth) {
        Item item = stack.getItem();
        
        // 0. Update Durability (Max Damage) based on tier and rebirth
        // Formula: (BasePercent per Tier) * Tier
        double durabilityPercent = tier * (getPercentPerTier(rebirth) / 100.0);
        if (stack.isDamageableItem()) {
            // Durability and modifiers are rebuilt from a fresh stack of the same item, so bonuses
            // always start from the item's defaults and never compound on earlier upgrades.
            ItemStack defaultStack = new ItemStack(item);
            int baseMax = defaultStack.getMaxDamage();
            if (baseMax > 0) {
                // Example: base 250, tier 10, rebirth 5 gives 10 * 0.15 = 1.5, so 250 * 2.5 = 625.
                // The result is never below 1.
                int newMaxDamage = Math.max(1, (int) Math.round(baseMax * (1.0 + durabilityPercent)));
                
                // If max damage changed, preserve damage percentage
                int currentMaxDamage = stack.getMaxDamage();
                // When the maximum is unchanged, damage is left untouched, so rounding cannot
                // shift it.
                if (newMaxDamage != currentMaxDamage) {
                    // Keeps the same worn fraction. Example: 125 of 250 is 0.5, which becomes 313
                    // of 625 after rounding 312.5.
                    double damageRatio = currentMaxDamage > 0 ? (double) stack.getDamageValue() / currentMaxDamage : 0;
                    int newDamage = (int) Math.round(damageRatio * newMaxDamage);
                    
                    // Set max damage first, so the damage is not clamped to the old maximum
                    stack.set(DataComponents.MAX_DAMAGE, newMaxDamage);
                    
                    // Now set the damage
                    stack.setDamageValue(Math.min(newDamage, newMaxDamage - 1)); // Don't break tools
                }
            }
        }
        
        // 1. If Tier is 0, drop the custom modifiers
        if (tier <= 0) {
            // Durability was already recalculated above, so a tier of 0 still restores base
            // durability before the custom modifiers are dropped. The item's own modifiers are set
            // back, since removing the component would remove a weapon's base attack too.
            stack.set(DataComponents.ATTRIBUTE_MODIFIERS, new ItemStack(item).get(DataComponents.ATTRIBUTE_MODIFIERS));
            return;
        }

        // 2. Capture original default modifiers from a fresh item instance
        ItemStack defaultStack = new ItemStack(item);
        // The builder replaces the whole component, so it starts from the item's default
        // modifiers, not the stack's current ones; otherwise earlier tier bonuses would be stacked
        // again.
        ItemAttributeModifiers defaultMods = defaultStack.getOrDefault(DataComponents.ATTRIBUTE_MODIFIERS, ItemAttributeModifiers.EMPTY);

        ItemAttributeModifiers.Builder builder = ItemAttributeModifiers.builder();

        // Flags to track if we found existing base attributes
        boolean hasArmor = false;
        boolean hasToughness = false;
        boolean hasAttackDamage = false;

        // 3. Copy existing defaults
        for (ItemAttributeModifiers.Entry entry : defaultMods.modifiers()) {
            Holder<Attribute> attribute = entry.attribute();
            
            // These flags stop the fallbacks below from adding a second base value when the
            // defaults already carry one.
            if (attribute.is(Attributes.ARMOR)) hasArmor = true;
            if (attribute.is(Attributes.ARMOR_TOUGHNESS)) hasToughness = true;
            if (attribute.is(Attributes.ATTACK_DAMAGE)) hasAttackDamage = true;
            
            builder.add(attribute, entry.modifier(), entry.slot());
        }
        
        // 4. Fallback: inject base stats that are missing from the defaults
        EquipmentSlotGroup slot = EquipmentSlotGroup.ARMOR;
        // Non-armor items keep the ARMOR group. It is only used by the armor branches below.
        if (item instanceof net.minecraft.world.item.ArmorItem armorItem) {
            slot = switch (armorItem.getEquipmentSlot()) {
                case HEAD -> EquipmentSlotGroup.HEAD;
                case CHEST -> EquipmentSlotGroup.CHEST;
                case LEGS -> EquipmentSlotGroup.LEGS;
                case FEET -> EquipmentSlotGroup.FEET;
                default -> EquipmentSlotGroup.ARMOR;
            };
            
            net.minecraft.world.item.ArmorMaterial material = armorItem.getMaterial().value();
            
            // Inject Base Armor if missing
            if (!hasArmor) {
                int baseDefense = material.getDefense(armorItem.getType());
                if (baseDefense > 0) {
                    builder.add(Attributes.ARMOR, 
                        new AttributeModifier(ResourceLocation.fromNamespaceAndPath("smithstiers", "base_armor_fallback"), 
                            baseDefense, AttributeModifier.Operation.ADD_VALUE), 
                        slot);
                }
            }
            
            // Inject Base Toughness if missing
            if (!hasToughness) {
                float baseToughness = material.toughness();
                if (baseToughness > 0) {
                    builder.add(Attributes.ARMOR_TOUGHNESS, 
                        new AttributeModifier(ResourceLocation.fromNamespaceAndPath("smithstiers", "base_toughness_fallback"), 
                            baseToughness, AttributeModifier.Operation.ADD_VALUE), 
                        slot);
                }
            }
        }

        // Inject Base Attack Damage if missing
        if (!hasAttackDamage) {
            // Starting at -1 means items that match no branch get no attack damage fallback.
            float baseDamage = -1;
            
            // Tiered items add their tier's attack damage bonus to a per-type constant. A hoe
            // whose tier bonus is 0 ends at 0 and gets no fallback.
            if (item instanceof net.minecraft.world.item.TieredItem tiered) {
                 baseDamage = tiered.getTier().getAttackDamageBonus();
                 if (item instanceof net.minecraft.world.item.SwordItem) baseDamage += 3.0f;
                 else if (item instanceof net.minecraft.world.item.AxeItem) baseDamage += 5.0f; 
                 else if (item instanceof net.minecraft.world.item.PickaxeItem) baseDamage += 1.0f;
                 else if (item instanceof net.minecraft.world.item.ShovelItem) baseDamage += 1.5f;
                 else if (item instanceof net.minecraft.world.item.HoeItem) baseDamage += 0.0f;
                 else baseDamage += 3.0f; // Fallback
            }
            else if (item instanceof net.minecraft.world.item.MaceItem) {
                baseDamage = 6.0f; 
            }
            else if (item instanceof net.minecraft.world.item.TridentItem) {
                baseDamage = 9.0f;
            }

            // Zero and negative values are skipped, so no empty modifier is stored.
            if (baseDamage > 0) {
                builder.add(Attributes.ATTACK_DAMAGE, 
                    new AttributeModifier(ResourceLocation.fromNamespaceAndPath("smithstiers", "base_damage_fallback"), 
                        baseDamage, AttributeModifier.Operation.ADD_VALUE), 
                    EquipmentSlotGroup.MAINHAND);
            }
        }

        // 5. Calculate Bonuses
        double armorBonus = getArmorBonus(item, tier, rebirth);
        double toughnessBonus = getToughnessBonus(item, tier, rebirth);
        double damageBonus = getDamageBonus(item, tier, rebirth);
        double attackSpeedBonus = getAttackSpeedBonus(item, tier, rebirth);

        // 6. Apply Armor Bonuses (if Armor)
        if (item instanceof net.minecraft.world.item.ArmorItem) {
             // Tier bonuses use the same slot group as the armor fallbacks. Their ids differ from
             // the fallback ids, so both modifiers are kept.
             builder.add(Attributes.ARMOR, 
                new AttributeModifier(ResourceLocation.fromNamespaceAndPath("smithstiers", "tier_armor_bonus"), 
                    armorBonus, AttributeModifier.Operation.ADD_VALUE), 
                slot);
                
            builder.add(Attributes.ARMOR_TOUGHNESS, 
                new AttributeModifier(ResourceLocation.fromNamespaceAndPath("smithstiers", "tier_toughness_bonus"), 
                    toughnessBonus, AttributeModifier.Operation.ADD_VALUE), 
                slot);
        }
        
        // 7. Apply Weapon/Tool Bonuses (if Weapon/Tool)
        if (item instanceof net.minecraft.world.item.SwordItem 
            || item instanceof net.minecraft.world.item.AxeItem
            || item instanceof net.minecraft.world.item.MaceItem
            || item instanceof net.minecraft.world.item.TridentItem
            || item instanceof net.minecraft.world.item.DiggerItem) {
            
            // Weapon and tool bonuses apply to the main hand
            EquipmentSlotGroup weaponSlot = EquipmentSlotGroup.MAINHAND;
            
            // Tools (DiggerItem) get the same damage and speed bonuses as weapons, in the main
            // hand only. Example: tier 10 at rebirth 0 adds 3.0 damage and 0.2 attack speed.
            builder.add(Attributes.ATTACK_DAMAGE, 
                new AttributeModifier(ResourceLocation.fromNamespaceAndPath("smithstiers", "tier_damage_bonus"), 
                    damageBonus, AttributeModifier.Operation.ADD_VALUE), 
                weaponSlot);
                
            builder.add(Attributes.ATTACK_SPEED, 
                new AttributeModifier(ResourceLocation.fromNamespaceAndPath("smithstiers", "tier_speed_bonus"), 
                    attackSpeedBonus, AttributeModifier.Operation.ADD_VALUE), 
                weaponSlot);
        }

        // 8. Apply final modifiers
        ItemAttributeModifiers result = builder.build();
        // An empty list is never stored. The component is removed instead.
        if (!result.modifiers().isEmpty()) {
            stack.set(DataComponents.ATTRIBUTE_MODIFIERS, result);
        } else {
             stack.remove(DataComponents.ATTRIBUTE_MODIFIERS);
        }
    }
}
