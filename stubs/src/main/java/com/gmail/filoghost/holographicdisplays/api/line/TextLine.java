// Stand-in for the HolographicDisplays API (com.gmail.filoghost.holographicdisplays.api.line.TextLine): only the members MPCore calls.
package com.gmail.filoghost.holographicdisplays.api.line;

import com.gmail.filoghost.holographicdisplays.api.Hologram;

public class TextLine extends HologramLine {

	private volatile String text;

	public TextLine(Hologram parent, String text) {
		super(parent);
		this.text = text;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}
}
