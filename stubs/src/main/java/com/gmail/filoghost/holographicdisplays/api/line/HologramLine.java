// Stand-in for the HolographicDisplays API (com.gmail.filoghost.holographicdisplays.api.line.HologramLine): only the members MPCore calls.
package com.gmail.filoghost.holographicdisplays.api.line;

import com.gmail.filoghost.holographicdisplays.api.Hologram;

/**
 * One line of a hologram.
 */
public abstract class HologramLine {

	private final Hologram parent;

	protected HologramLine(Hologram parent) {
		this.parent = parent;
	}

	public Hologram getParent() {
		return parent;
	}

	public void removeLine() {
		parent.removeLine(this);
	}
}
