// Stand-in for the Bukkit API (org.bukkit.Color): only the members MPCore calls.
package org.bukkit;

/**
 * An immutable RGB colour, each channel 0-255.
 */
public final class Color {

	public static final Color WHITE = fromRGB(0xFFFFFF);
	public static final Color BLACK = fromRGB(0x000000);
	public static final Color RED = fromRGB(0xFF0000);
	public static final Color LIME = fromRGB(0x00FF00);
	public static final Color GREEN = fromRGB(0x008000);
	public static final Color BLUE = fromRGB(0x0000FF);
	public static final Color YELLOW = fromRGB(0xFFFF00);
	public static final Color OLIVE = fromRGB(0x808000);
	public static final Color ORANGE = fromRGB(0xFFA500);
	public static final Color PURPLE = fromRGB(0x800080);
	public static final Color FUCHSIA = fromRGB(0xFF00FF);

	private final int red;
	private final int green;
	private final int blue;

	private Color(int red, int green, int blue) {
		if (red < 0 || red > 255 || green < 0 || green > 255 || blue < 0 || blue > 255) {
			throw new IllegalArgumentException("Colour channel out of range 0-255: " + red + ", " + green + ", " + blue);
		}
		this.red = red;
		this.green = green;
		this.blue = blue;
	}

	public static Color fromRGB(int red, int green, int blue) {
		return new Color(red, green, blue);
	}

	public static Color fromRGB(int rgb) {
		if ((rgb >> 24) != 0) {
			throw new IllegalArgumentException("Extraneous data in: " + rgb);
		}
		return new Color(rgb >> 16 & 0xFF, rgb >> 8 & 0xFF, rgb & 0xFF);
	}

	public int getRed() {
		return red;
	}

	public int getGreen() {
		return green;
	}

	public int getBlue() {
		return blue;
	}

	public int asRGB() {
		return red << 16 | green << 8 | blue;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof Color && ((Color) o).asRGB() == asRGB();
	}

	@Override
	public int hashCode() {
		// In this stub the hash is the bare RGB value, unlike Bukkit, which XORs asRGB() with
		// Color.class.hashCode(), so hash values differ while equal colours still share a hash.
		return asRGB();
	}

	@Override
	public String toString() {
		return "Color:[rgb0x" + String.format("%06X", asRGB()) + "]";
	}
}
