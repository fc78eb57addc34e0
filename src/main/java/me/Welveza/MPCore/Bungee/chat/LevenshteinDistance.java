/*
 * Computes the edit distance between two strings: the fewest single-character insertions,
 * deletions and substitutions that turn one into the other.
 */
package me.Welveza.MPCore.Bungee.chat;

final class LevenshteinDistance {
	public static int distance(CharSequence lhs, CharSequence rhs) {
		// d[i][j] holds the distance between the first i characters of lhs and the first j
		// characters of rhs.
		int[][] d = new int[lhs.length() + 1][rhs.length() + 1];
		int i;
		for (i = 0; i <= lhs.length(); i++)
			d[i][0] = i;
		for (i = 1; i <= rhs.length(); i++)
			d[0][i] = i;
		for (i = 1; i <= lhs.length(); i++) {
			for (int j = 1; j <= rhs.length(); j++) {
				int deletion = d[i - 1][j] + 1;
				int insertion = d[i][j - 1] + 1;
				int substitution = d[i - 1][j - 1] + ((lhs.charAt(i - 1) == rhs.charAt(j - 1)) ? 0 : 1);
				d[i][j] = Math.min(Math.min(deletion, insertion), substitution);
			}
		}
		return d[lhs.length()][rhs.length()];
	}
}
