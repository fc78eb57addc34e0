// Stand-in for the Bukkit API (org.bukkit.enchantments.EnchantmentTarget): only the constants MPCore names.
package org.bukkit.enchantments;

/**
 * The kinds of item an enchantment applies to.
 */
public enum EnchantmentTarget {
	ALL
}
