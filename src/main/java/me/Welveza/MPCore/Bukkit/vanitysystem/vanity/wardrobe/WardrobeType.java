/*
 * Lists every selectable wardrobe style, one constant each. Each constant carries its shop and
 * unlock data, the Wardrobe subclass that implements it, and a dye color for each of the four
 * armor slots. The enum only stores its constructor arguments and exposes them through final
 * getters. The four color getters pair by name with the HELMET, CHESTPLATE, LEGGINGS and BOOTS
 * values of Wardrobe.WardrobeArmorType.
 */
package me.Welveza.MPCore.Bukkit.vanitysystem.vanity.wardrobe;

import me.Welveza.MPCore.Bukkit.vanitysystem.blends.BlendRarity;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.wardrobe.armor.BeeWardrobe;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.wardrobe.armor.BlackWardrobe;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.wardrobe.armor.BlueWardrobe;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.wardrobe.armor.BrownWardrobe;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.wardrobe.armor.CyanWardrobe;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.wardrobe.armor.FireWardrobe;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.wardrobe.armor.GrayWardrobe;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.wardrobe.armor.GreenWardrobe;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.wardrobe.armor.KaasHostingWardrobe;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.wardrobe.armor.LightBlueWardrobe;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.wardrobe.armor.LightBrownWardrobe;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.wardrobe.armor.LightGrayWardrobe;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.wardrobe.armor.LimeWardrobe;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.wardrobe.armor.MagentaWardrobe;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.wardrobe.armor.MortalPvPWardrobe;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.wardrobe.armor.OrangeWardrobe;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.wardrobe.armor.PinkWardrobe;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.wardrobe.armor.PurpleWardrobe;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.wardrobe.armor.RainbowWardrobe;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.wardrobe.armor.RedWardrobe;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.wardrobe.armor.WaterWardrobe;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.wardrobe.armor.WhiteWardrobe;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.wardrobe.armor.YellowWardrobe;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.wardrobe.armor.ZebraWardrobe;
import me.Welveza.MPCore.Global.api.PermAPI;

import org.bukkit.Color;

public enum WardrobeType {
    /**
     * Arguments in order are rarity, whether a blend unlock is needed, coin price, minimum rank,
     * display name prefix, implementing class, then helmet, chestplate, leggings and boots colors.
     * Single-color styles repeat one RGB value in all four slots. For example, RED is COMMON,
     * needs no blend unlock, costs 200 coins, is open from the Default rank and dyes every slot
     * the same color.
     */
    RED(BlendRarity.COMMON, false, 200, PermAPI.Rank.Default, "Red", RedWardrobe.class, Color.fromRGB(153, 51, 51), Color.fromRGB(153, 51, 51), Color.fromRGB(153, 51, 51), Color.fromRGB(153, 51, 51)),
    ORANGE(BlendRarity.COMMON, true, 225, PermAPI.Rank.Default, "Orange", OrangeWardrobe.class, Color.fromRGB(216, 127, 51), Color.fromRGB(216, 127, 51), Color.fromRGB(216, 127, 51), Color.fromRGB(216, 127, 51)),
    YELLOW(BlendRarity.UNCOMMON, true, 350, PermAPI.Rank.Default, "Yellow", YellowWardrobe.class, Color.fromRGB(229, 229, 51), Color.fromRGB(229, 229, 51), Color.fromRGB(229, 229, 51), Color.fromRGB(229, 229, 51)),
    LIME(BlendRarity.RARE, false, 300, PermAPI.Rank.Default, "Lime", LimeWardrobe.class, Color.fromRGB(127, 204, 25), Color.fromRGB(127, 204, 25), Color.fromRGB(127, 204, 25), Color.fromRGB(127, 204, 25)),
    GREEN(BlendRarity.RARE, true, 325, PermAPI.Rank.Default, "Green", GreenWardrobe.class, Color.fromRGB(102, 127, 51), Color.fromRGB(102, 127, 51), Color.fromRGB(102, 127, 51), Color.fromRGB(102, 127, 51)),
    LIGHT_BLUE(BlendRarity.COMMON, true, 275, PermAPI.Rank.Default, "Light Blue", LightBlueWardrobe.class, Color.fromRGB(102, 153, 216), Color.fromRGB(102, 153, 216), Color.fromRGB(102, 153, 216), Color.fromRGB(102, 153, 216)),
    CYAN(BlendRarity.UNCOMMON, false, 300, PermAPI.Rank.Default, "Cyan", CyanWardrobe.class, Color.fromRGB(76, 127, 153), Color.fromRGB(76, 127, 153), Color.fromRGB(76, 127, 153), Color.fromRGB(76, 127, 153)),
    BLUE(BlendRarity.COMMON, false, 250, PermAPI.Rank.Default, "Blue", BlueWardrobe.class, Color.fromRGB(51, 76, 178), Color.fromRGB(51, 76, 178), Color.fromRGB(51, 76, 178), Color.fromRGB(51, 76, 178)),
    PURPLE(BlendRarity.UNCOMMON, true, 300, PermAPI.Rank.Default, "Purple", PurpleWardrobe.class, Color.fromRGB(127, 63, 178), Color.fromRGB(127, 63, 178), Color.fromRGB(127, 63, 178), Color.fromRGB(127, 63, 178)),
    MAGENTA(BlendRarity.RARE, true, 350, PermAPI.Rank.Default, "Magenta", MagentaWardrobe.class, Color.fromRGB(178, 76, 216), Color.fromRGB(178, 76, 216), Color.fromRGB(178, 76, 216), Color.fromRGB(178, 76, 216)),
    PINK(BlendRarity.LEGENDARY, true, 650, PermAPI.Rank.Default, "Pink", PinkWardrobe.class, Color.fromRGB(242, 127, 165), Color.fromRGB(242, 127, 165), Color.fromRGB(242, 127, 165), Color.fromRGB(242, 127, 165)),
    WHITE(BlendRarity.COMMON, true, 225, PermAPI.Rank.Default, "White", WhiteWardrobe.class, Color.fromRGB(255, 255, 255), Color.fromRGB(255, 255, 255), Color.fromRGB(255, 255, 255), Color.fromRGB(255, 255, 255)),
    LIGHT_GRAY(BlendRarity.UNCOMMON, false, 300, PermAPI.Rank.Default, "Light Gray", LightGrayWardrobe.class, Color.fromRGB(153, 153, 153), Color.fromRGB(153, 153, 153), Color.fromRGB(153, 153, 153), Color.fromRGB(153, 153, 153)),
    GRAY(BlendRarity.RARE, true, 350, PermAPI.Rank.Default, "Gray", GrayWardrobe.class, Color.fromRGB(76, 76, 76), Color.fromRGB(76, 76, 76), Color.fromRGB(76, 76, 76), Color.fromRGB(76, 76, 76)),
    BLACK(BlendRarity.EPIC, true, 375, PermAPI.Rank.Default, "Black", BlackWardrobe.class, Color.fromRGB(25, 25, 25), Color.fromRGB(25, 25, 25), Color.fromRGB(25, 25, 25), Color.fromRGB(25, 25, 25)),
    BROWN(BlendRarity.RARE, true, 250, PermAPI.Rank.Default, "Brown", BrownWardrobe.class, Color.fromRGB(102, 76, 51), Color.fromRGB(102, 76, 51), Color.fromRGB(102, 76, 51), Color.fromRGB(102, 76, 51)),
    /**
     * LIGHT_BROWN passes null for all four colors, so every color getter returns null for it, and
     * any caller reading a color has to allow for that.
     */
    LIGHT_BROWN(BlendRarity.COMMON, false, 200, PermAPI.Rank.Default, "Light Brown", LightBrownWardrobe.class, null, null, null, null),
    /**
     * Patterned styles alternate by slot. ZEBRA gives WHITE to helmet and leggings and BLACK to
     * chestplate and boots, and requires the Enchanter rank rather than Default.
     */
    ZEBRA(BlendRarity.LEGENDARY, true, 1000, PermAPI.Rank.Enchanter, "Zebra", ZebraWardrobe.class, Color.WHITE, Color.BLACK, Color.WHITE, Color.BLACK),
    BEE(BlendRarity.LEGENDARY, true, 1150, PermAPI.Rank.Default, "Bee", BeeWardrobe.class, Color.YELLOW, Color.BLACK, Color.YELLOW, Color.BLACK),
    /**
     * RAINBOW uses a different color in each of the four slots. At 1750 coins it is the highest
     * price in the list, and it is gated to Warlock.
     */
    RAINBOW(BlendRarity.LEGENDARY, true, 1750, PermAPI.Rank.Warlock, "Rainbow", RainbowWardrobe.class, Color.RED, Color.ORANGE, Color.YELLOW, Color.LIME),

    //Mythical wardrobes
    FIRE(BlendRarity.MYTHICAL, true, 1000, PermAPI.Rank.Enchanter, "Fire", FireWardrobe.class, Color.fromRGB(211, 37, 2), Color.fromRGB(211, 51, 1), Color.fromRGB(211, 37, 2), Color.fromRGB(211, 51, 1)),
    /**
     * Like FIRE, WATER alternates two close shades, one for helmet and leggings and the other for
     * chestplate and boots.
     */
    WATER(BlendRarity.MYTHICAL, true, 1250, PermAPI.Rank.Default, "Water", WaterWardrobe.class, Color.fromRGB(0, 93, 142), Color.fromRGB(2, 116, 156), Color.fromRGB(0, 93, 142), Color.fromRGB(2, 116, 156)),

    /**
     * The last two constants have null rarity and rank, a price of 0 and no blend unlock, so
     * getBlendRarity and getMinimumRank return null for them. Their display prefixes do not match
     * the constant names.
     */
    MORTALPVP(null, false, 0, null, "Skyforge", MortalPvPWardrobe.class, Color.fromRGB(164, 23, 200), Color.fromRGB(57, 20, 83), Color.fromRGB(164, 23, 200), Color.fromRGB(57, 20, 83)),
    KAASHOSTING(null, false, 0, null, "Cloudnest", KaasHostingWardrobe.class, Color.fromRGB(249, 172, 6), Color.fromRGB(224, 155, 6), Color.fromRGB(249, 172, 6), Color.fromRGB(224, 155, 6));

    /**
     * Package-private fields that mirror the constructor arguments one to one. Rarity and rank may
     * be null, as in the last two constants.
     */
    BlendRarity rarity;
    int coins;
    boolean blends_unlock;
    PermAPI.Rank rank;

    /**
     * The shown name prefix, and the Wardrobe subclass tied to the style.
     */
    String displayNamePrefix;
    Class<? extends Wardrobe> wardrobeClass;
 
    /**
     * Per-slot dye colors, all null for LIGHT_BROWN.
     */
    Color color_helmet;
    Color color_chestplate;
    Color color_leggings;
    Color color_boots;

    /**
     * coins arrives as an Integer and is unboxed into the int field. Every constant passes a
     * literal, so the unboxing never meets null.
     */
    WardrobeType(BlendRarity rarity, boolean blends_unlock, Integer coins, PermAPI.Rank rank, String displayNamePrefix, Class<? extends Wardrobe> wardrobeClass, Color color_helmet, Color color_chestplate, Color color_leggings, Color color_boots) {
        this.rarity = rarity;
        this.blends_unlock = blends_unlock;
        this.coins = coins;
        this.rank = rank;
        this.displayNamePrefix = displayNamePrefix;
        this.wardrobeClass = wardrobeClass;

        this.color_helmet = color_helmet;
        this.color_chestplate = color_chestplate;
        this.color_leggings = color_leggings;
        this.color_boots = color_boots;
    }

    /**
     * Returns null for the last two constants.
     */
    public final BlendRarity getBlendRarity() {
        return rarity;
    }

    /**
     * Returns the second constructor argument unchanged, for example false for RED and true for
     * ORANGE.
     */
    public final boolean needBlendUnlock() {
        return blends_unlock;
    }
    
    /**
     * Price as stored, 0 for the last two constants.
     */
    public final int getCoinsPrice() {
        return coins;
    }

    /**
     * Null for the last two constants. Enchanter for ZEBRA and FIRE, Warlock for RAINBOW, and
     * Default for every other constant.
     */
    public final PermAPI.Rank getMinimumRank() {
        return rank;
    }

    public final String getDisplayNamePrefix() {
        return displayNamePrefix;
    }

    /**
     * Returns the Class object only; nothing in this enum creates an instance of it.
     */
    public final Class<? extends Wardrobe> getWardrobeClass() {
        return wardrobeClass;
    }

    /**
     * Each color getter returns the stored value as is, which is null in every slot for
     * LIGHT_BROWN.
     */
    public final Color getHelmetColor() {
        return color_helmet;
    }
 
    public final Color getChestplateColor() {
        return color_chestplate;
    }

    public final Color getLeggingsColor() {
        return color_leggings;
    }

    public final Color getBootsColor() {
        return color_boots;
    }
}
