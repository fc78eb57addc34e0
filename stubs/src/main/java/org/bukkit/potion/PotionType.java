// Stand-in for the Bukkit API (org.bukkit.potion.PotionType): MPCore names no constant, it only passes the type on.
package org.bukkit.potion;

public enum PotionType {
}
