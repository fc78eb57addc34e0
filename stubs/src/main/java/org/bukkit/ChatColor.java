// Stand-in for the Bukkit API (org.bukkit.ChatColor): only the members MPCore calls.
package org.bukkit;

import java.util.regex.Pattern;

/**
 * Chat colour codes. toString gives the code with the section sign, e.g. "§6".
 */
public enum ChatColor {
	GOLD('6'),
	RED('c');

	public static final char COLOR_CHAR = '\u00A7';

	private static final String ALL_CODES = "0123456789AaBbCcDdEeFfKkLlMmNnOoRr";
	private static final Pattern STRIP_COLOR_PATTERN = Pattern.compile("(?i)" + COLOR_CHAR + "[0-9A-FK-OR]");

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return new String(new char[] {COLOR_CHAR, code});
	}

	/**
	 * Removes every colour and format code from the text; null stays null.
	 */
	public static String stripColor(String input) {
		if (input == null) {
			return null;
		}
		return STRIP_COLOR_PATTERN.matcher(input).replaceAll("");
	}

	/**
	 * Replaces altColorChar by the section sign wherever it is followed by a valid code, which
	 * is lower-cased.
	 */
	public static String translateAlternateColorCodes(char altColorChar, String textToTranslate) {
		char[] b = textToTranslate.toCharArray();
		for (int i = 0; i < b.length - 1; i++) {
			if (b[i] == altColorChar && ALL_CODES.indexOf(b[i + 1]) > -1) {
				b[i] = COLOR_CHAR;
				b[i + 1] = Character.toLowerCase(b[i + 1]);
			}
		}
		return new String(b);
	}
}
