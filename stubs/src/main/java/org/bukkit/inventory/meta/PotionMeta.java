// Stand-in for the Bukkit API (org.bukkit.inventory.meta.PotionMeta): only the members MPCore calls.
package org.bukkit.inventory.meta;

import org.bukkit.Color;
import org.bukkit.potion.PotionData;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/**
 * Meta of a potion (drinkable, splash or lingering): base potion, custom effects and colour.
 */
public interface PotionMeta extends ItemMeta {

	void setBasePotionData(PotionData data);

	/**
	 * @param overwrite whether an existing effect of the same type is replaced
	 * @return true if the effects changed
	 */
	boolean addCustomEffect(PotionEffect effect, boolean overwrite);

	boolean removeCustomEffect(PotionEffectType type);

	/**
	 * Moves the custom effect of this type to the front of the list.
	 *
	 * @return true if the effect was present
	 */
	boolean setMainEffect(PotionEffectType type);

	boolean clearCustomEffects();

	void setColor(Color color);
}
