/*
 * Holds one head definition as read from a database row; fields are set only in the constructor
 * and read through getters, so a loaded type does not change afterwards.
 */
package me.Welveza.MPCore.Bukkit.vanitysystem.vanity.heads;

import java.sql.Date;

import me.Welveza.MPCore.Bukkit.vanitysystem.blends.BlendRarity;
import me.Welveza.MPCore.Global.api.PermAPI;

public class HeadType {

    /**
     * key is the normalised form of name used by HeadManager's map; name is the raw text shown in
     * the item name.
     */
    private String key, name, skinUrl;
    private PermAPI.Rank minimumRank;
    private int coinsPrice;
    private BlendRarity blendRarity;
    private String event;
    private HeadCategory category;
    /**
     * Null when the head had no release date and was available from the first load.
     */
    private Date dateAvailableFrom;

    /**
     * coinsPrice is unboxed into an int, so a null Integer would throw NullPointerException;
     * HeadManager passes ResultSet.getInt, which gives 0 for a SQL NULL.
     */
    public HeadType(String key, String name, String skinURL, PermAPI.Rank minimumRank, Integer coinsPrice, BlendRarity blendRarity, String event,
                    HeadCategory category, Date dateAvailableFrom) {
        this.key = key;
        this.name = name;
        this.skinUrl = skinURL;
        this.minimumRank = minimumRank;
        this.coinsPrice = coinsPrice;
        this.blendRarity = blendRarity;
        this.event = event;
        this.category = category;
        this.dateAvailableFrom = dateAvailableFrom;
    }

    public String getKey() {
        return this.key;
    }

    public String getName() {
        return this.name;
    }

    public String getSkinURL() {
        return this.skinUrl;
    }

    public PermAPI.Rank getMinimumRank() {
        return this.minimumRank;
    }

    public int getCoinsPrice() {
        return this.coinsPrice;
    }

    public BlendRarity getBlendRarity() {
        return this.blendRarity;
    }

    public String getEvent() {
        return this.event;
    }

    public HeadCategory getCategory() {
        return this.category;
    }

    public Date getDateAvailableFrom() {
        return this.dateAvailableFrom;
    }
}
