package me.Welveza.MPCore.Bukkit.util;

import java.lang.reflect.Field;

import me.Welveza.MPCore.Global.util.CLogger;

import org.bukkit.enchantments.Enchantment;
import org.bukkit.enchantments.EnchantmentTarget;
import org.bukkit.inventory.ItemStack;

/**
 * Registers the Glow enchantment, which makes an item shimmer like an enchanted one without any
 * real effect. ItemCreator.addGlow puts it on items.
 */
public class GlowAPI {

    /**
     * The id Glow is registered under. The vanilla 1.11 enchantments use ids 0 to 71.
     */
    public static final int GLOW_ID = 120;

    /**
     * Bukkit only accepts new enchantments while the server starts up, so the "acceptingNew" flag
     * is switched on by reflection for the registration and switched off again afterwards.
     */
    public static void registerGlow() {
        Field acceptingNew = null;
        try {
            acceptingNew = Enchantment.class.getDeclaredField("acceptingNew");
            acceptingNew.setAccessible(true);
            acceptingNew.set(null, true);
        } catch (NoSuchFieldException | IllegalArgumentException | IllegalAccessException e) {
            e.printStackTrace();
        }

        try {
            Enchantment.registerEnchantment(new Glow(GLOW_ID));
        } catch (IllegalArgumentException e) {
            // The id or the name is taken, which is the case after a reload: Glow is already
            // registered and stays as it is.
        } catch (IllegalStateException e) {
            CLogger.severe("Could not register the glow enchantment: " + e.getMessage());
        }

        if (acceptingNew != null) {
            try {
                acceptingNew.set(null, false);
            } catch (IllegalArgumentException | IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * An enchantment without effect. Any item accepts it, it conflicts with nothing and it has a
     * single level.
     */
    public static class Glow extends Enchantment {

        public Glow(int id) {
            super(id);
        }

        @Override
        public String getName() {
            return "Glow";
        }

        @Override
        public int getMaxLevel() {
            return 1;
        }

        @Override
        public int getStartLevel() {
            return 1;
        }

        @Override
        public EnchantmentTarget getItemTarget() {
            return EnchantmentTarget.ALL;
        }

        @Override
        public boolean isTreasure() {
            return false;
        }

        @Override
        public boolean isCursed() {
            return false;
        }

        @Override
        public boolean conflictsWith(Enchantment other) {
            return false;
        }

        @Override
        public boolean canEnchantItem(ItemStack item) {
            return true;
        }
    }
}
