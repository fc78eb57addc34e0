// Stand-in for the Bukkit API (org.bukkit.potion.PotionData): only the members MPCore calls.
package org.bukkit.potion;

/**
 * The base potion of a potion item: its type and whether it is extended or upgraded.
 */
public final class PotionData {

	private final PotionType type;
	private final boolean extended;
	private final boolean upgraded;

	public PotionData(PotionType type, boolean extended, boolean upgraded) {
		if (extended && upgraded) {
			throw new IllegalArgumentException("Potion cannot be both extended and upgraded");
		}
		this.type = type;
		this.extended = extended;
		this.upgraded = upgraded;
	}

	public PotionType getType() {
		return type;
	}

	public boolean isExtended() {
		return extended;
	}

	public boolean isUpgraded() {
		return upgraded;
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof PotionData)) {
			return false;
		}
		PotionData other = (PotionData) obj;
		return type == other.type && extended == other.extended && upgraded == other.upgraded;
	}

	@Override
	public int hashCode() {
		return (type == null ? 0 : type.hashCode()) * 4 + (extended ? 2 : 0) + (upgraded ? 1 : 0);
	}
}
