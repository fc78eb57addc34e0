// Stand-in for CraftBukkit v1_11_R1 (org.bukkit.craftbukkit.v1_11_R1.inventory.CraftMetaPotion): the PotionMeta of
// drinkable, splash and lingering potions: base potion data, custom effects (the first is the main one) and an
// optional colour. Serialized under "potion-type", "custom-effects" and "custom-color".
package org.bukkit.craftbukkit.v1_11_R1.inventory;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Color;
import org.bukkit.inventory.meta.PotionMeta;
import org.bukkit.potion.PotionData;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.potion.PotionType;

public class CraftMetaPotion extends CraftMetaItem implements PotionMeta {

	static final String POTION_TYPE_FIELD = "potion-type";
	static final String EXTENDED_FIELD = "extended";
	static final String UPGRADED_FIELD = "upgraded";
	static final String EFFECTS_FIELD = "custom-effects";
	static final String COLOR_FIELD = "custom-color";

	/**
	 * Null until set, whereas CraftBukkit starts from an uncraftable base potion, so
	 * getBasePotionData here can return null.
	 */
	private PotionData type;
	private List<PotionEffect> customEffects;
	private Color color;

	public CraftMetaPotion() {
	}

	public CraftMetaPotion(Map<String, Object> map) {
		super(map);
		Object typeName = map.get(POTION_TYPE_FIELD);
		if (typeName != null) {
			try {
				PotionType potionType = PotionType.valueOf(typeName.toString());
				this.type = new PotionData(potionType, Boolean.TRUE.equals(map.get(EXTENDED_FIELD)), Boolean.TRUE.equals(map.get(UPGRADED_FIELD)));
			} catch (IllegalArgumentException e) {
				// a potion type this server does not know
			}
		}
		Object effects = map.get(EFFECTS_FIELD);
		if (effects instanceof List) {
			for (Object entry : (List<?>) effects) {
				if (!(entry instanceof Map)) {
					continue;
				}
				Map<?, ?> effect = (Map<?, ?>) entry;
				PotionEffectType effectType = PotionEffectType.getByName(String.valueOf(effect.get("effect")));
				if (effectType == null) {
					continue;
				}
				Object rgb = effect.get("color");
				addCustomEffect(new PotionEffect(effectType, ((Number) effect.get("duration")).intValue(), ((Number) effect.get("amplifier")).intValue(),
						Boolean.TRUE.equals(effect.get("ambient")), Boolean.TRUE.equals(effect.get("has-particles")),
						rgb instanceof Number ? Color.fromRGB(((Number) rgb).intValue()) : null), true);
			}
		}
		Object rgb = map.get(COLOR_FIELD);
		if (rgb instanceof Number) {
			this.color = Color.fromRGB(((Number) rgb).intValue());
		}
	}

	@Override
	public void setBasePotionData(PotionData data) {
		if (data == null) {
			throw new IllegalArgumentException("Potion data cannot be null");
		}
		this.type = data;
	}

	/** The base potion, or null when none was set. */
	public PotionData getBasePotionData() {
		return this.type;
	}

	public boolean hasCustomEffects() {
		return this.customEffects != null && !this.customEffects.isEmpty();
	}

	/** A copy of the custom effects, the main one first. */
	public List<PotionEffect> getCustomEffects() {
		return this.customEffects == null ? new ArrayList<PotionEffect>() : new ArrayList<PotionEffect>(this.customEffects);
	}

	public boolean hasCustomEffect(PotionEffectType type) {
		return indexOf(type) != -1;
	}

	@Override
	public boolean addCustomEffect(PotionEffect effect, boolean overwrite) {
		if (effect == null) {
			throw new IllegalArgumentException("Potion effect cannot be null");
		}
		int index = indexOf(effect.getType());
		if (index != -1) {
			if (!overwrite) {
				return false;
			}
			PotionEffect old = this.customEffects.get(index);
			if (old.getDuration() == effect.getDuration() && old.getAmplifier() == effect.getAmplifier() && old.isAmbient() == effect.isAmbient()
					&& old.hasParticles() == effect.hasParticles() && equal(old.getColor(), effect.getColor())) {
				return false;
			}
			this.customEffects.set(index, effect);
			return true;
		}
		if (this.customEffects == null) {
			this.customEffects = new ArrayList<PotionEffect>();
		}
		this.customEffects.add(effect);
		return true;
	}

	@Override
	public boolean removeCustomEffect(PotionEffectType type) {
		if (type == null) {
			throw new IllegalArgumentException("Potion effect type cannot be null");
		}
		if (this.customEffects == null) {
			return false;
		}
		boolean changed = false;
		for (Iterator<PotionEffect> it = this.customEffects.iterator(); it.hasNext();) {
			if (it.next().getType().equals(type)) {
				it.remove();
				changed = true;
			}
		}
		return changed;
	}

	@Override
	public boolean setMainEffect(PotionEffectType type) {
		if (type == null) {
			throw new IllegalArgumentException("Potion effect type cannot be null");
		}
		int index = indexOf(type);
		// Unlike CraftBukkit, which returns false when the effect is already first and otherwise
		// swaps it with the first effect, this returns true in that case and moves the effect to
		// the front, shifting the rest: [A, B, C] with C gives [C, A, B] here, [C, B, A] there.
		if (index <= 0) {
			return index == 0;
		}
		PotionEffect effect = this.customEffects.remove(index);
		this.customEffects.add(0, effect);
		return true;
	}

	@Override
	public boolean clearCustomEffects() {
		boolean changed = hasCustomEffects();
		this.customEffects = null;
		return changed;
	}

	public boolean hasColor() {
		return this.color != null;
	}

	public Color getColor() {
		return this.color;
	}

	@Override
	public void setColor(Color color) {
		this.color = color;
	}

	private int indexOf(PotionEffectType type) {
		if (this.customEffects != null) {
			for (int i = 0; i < this.customEffects.size(); i++) {
				if (this.customEffects.get(i).getType().equals(type)) {
					return i;
				}
			}
		}
		return -1;
	}

	@Override
	String metaType() {
		return "POTION";
	}

	@Override
	void serializeInto(Map<String, Object> map) {
		// CraftBukkit writes the base as one namespaced name and the effects and colour as
		// serializable objects; this writes the enum name with separate extended and upgraded
		// flags, effects as maps of plain values and colours as RGB ints, which only the map
		// constructor here reads back.
		if (this.type != null && this.type.getType() != null) {
			map.put(POTION_TYPE_FIELD, this.type.getType().name());
			if (this.type.isExtended()) {
				map.put(EXTENDED_FIELD, Boolean.TRUE);
			}
			if (this.type.isUpgraded()) {
				map.put(UPGRADED_FIELD, Boolean.TRUE);
			}
		}
		if (hasCustomEffects()) {
			ArrayList<Object> effects = new ArrayList<Object>();
			for (PotionEffect effect : this.customEffects) {
				LinkedHashMap<String, Object> entry = new LinkedHashMap<String, Object>();
				entry.put("effect", effect.getType().getName());
				entry.put("duration", effect.getDuration());
				entry.put("amplifier", effect.getAmplifier());
				entry.put("ambient", effect.isAmbient());
				entry.put("has-particles", effect.hasParticles());
				if (effect.getColor() != null) {
					entry.put("color", effect.getColor().asRGB());
				}
				effects.add(entry);
			}
			map.put(EFFECTS_FIELD, effects);
		}
		if (hasColor()) {
			map.put(COLOR_FIELD, this.color.asRGB());
		}
	}

	@Override
	public CraftMetaPotion clone() {
		CraftMetaPotion clone = (CraftMetaPotion) super.clone();
		if (this.customEffects != null) {
			clone.customEffects = new ArrayList<PotionEffect>(this.customEffects);
		}
		return clone;
	}

	@Override
	public boolean equals(Object obj) {
		if (!super.equals(obj)) {
			return false;
		}
		CraftMetaPotion other = (CraftMetaPotion) obj;
		return equal(this.type, other.type) && equal(this.color, other.color) && effectKeys().equals(other.effectKeys());
	}

	@Override
	public int hashCode() {
		int hash = super.hashCode();
		hash = 61 * hash + (this.type == null ? 0 : this.type.hashCode());
		hash = 61 * hash + (this.color == null ? 0 : this.color.hashCode());
		hash = 61 * hash + effectKeys().hashCode();
		return hash;
	}

	/** The effects as comparable text (PotionEffect itself has no equals). */
	private List<String> effectKeys() {
		List<String> keys = new ArrayList<String>();
		for (PotionEffect effect : getCustomEffects()) {
			keys.add(effect.getType().getName() + ":" + effect.getDuration() + ":" + effect.getAmplifier() + ":" + effect.isAmbient() + ":"
					+ effect.hasParticles() + ":" + (effect.getColor() == null ? "" : effect.getColor().asRGB()));
		}
		return keys;
	}
}
