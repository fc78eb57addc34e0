/*
 * Holds, in final fields, a Miniature subclass together with the leather armor colour and the
 * colour-coded display name that Miniature.setPet uses to dress and label the armor stand.
 */
package me.Welveza.MPCore.Bukkit.vanitysystem.vanity.miniatures;

import org.bukkit.Color;

public class CustomMiniature {

	private final Class<? extends Miniature> miniatureClass;
	private final Color color;
	private final String displayName;

	public CustomMiniature(Class<? extends Miniature> miniatureClass, Color color, String displayName) {
		this.miniatureClass = miniatureClass;
		this.color = color;
		this.displayName = displayName;
	}

	public Class<? extends Miniature> getMiniatureClass() {
		return miniatureClass;
	}

	public Color getColor() {
		return color;
	}

	public String getDisplayName() {
		return displayName;
	}

}
