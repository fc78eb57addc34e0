package me.Welveza.MPCore.Global.api;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.concurrent.ConcurrentHashMap;

import me.Welveza.MPCore.Global.chat.ChatType;
import me.Welveza.MPCore.Global.database.MySQLConnection;
import me.Welveza.MPCore.Global.database.Tables;
import me.Welveza.MPCore.Global.player.playerLanguageCache.PlayerLanguageCache;

import net.md_5.bungee.api.connection.ProxiedPlayer;

import org.bukkit.entity.Player;

/**
 * Looks up translated texts in the translator table through an in-memory cache, and reads and
 * writes each player's language column.
 */
public class LanguageAPI {
	
	/**
	 * Holds only non-empty texts. Misses are never cached, so a missing key queries the database
	 * on every call.
	 */
	private static ConcurrentHashMap<String, ConcurrentHashMap<String, ConcurrentHashMap<String, ConcurrentHashMap<Locale, String>>>> translationCache = new ConcurrentHashMap<String, ConcurrentHashMap<String, ConcurrentHashMap<String, ConcurrentHashMap<Locale, String>>>>();
	// translationCache.get(namespace).get(group).get(item).get(locale);
	
	public static enum Locale {
		en,
		nl;
	}
	
	/**
	 * After clearing, every key is fetched from the database again on its next lookup.
	 */
	public static void clearTranslationCache() {
		translationCache.clear();
	}
	
	/**
	 * Reads the language column straight from the database. No row, an unknown value or an SQL
	 * error all give en.
	 */
	@Deprecated
	public static Locale getLanguage(Player p) {
		try (MySQLConnection con = new MySQLConnection()) {
			Locale answer = Locale.en;
			PreparedStatement ps = con.open().prepareStatement("SELECT language FROM " + Tables.MPC_Player + " WHERE uuid=?;");
			ps.setString(1, p.getUniqueId().toString());
			ResultSet rs;
			if ((rs = ps.executeQuery()).next()) {
				String language = rs.getString("language");
				answer = getLocaleFromString(language == null ? null : language.toLowerCase());
			}
			rs.close();
			ps.close();
			con.close();
			return answer;
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return Locale.en;
	}
	
	@Deprecated
	public static Locale getLanguage(ProxiedPlayer p) {
		try (MySQLConnection con = new MySQLConnection()) {
			Locale answer = Locale.en;
			PreparedStatement ps = con.open().prepareStatement("SELECT language FROM " + Tables.MPC_Player + " WHERE uuid=?;");
			ps.setString(1, p.getUniqueId().toString());
			ResultSet rs;
			if ((rs = ps.executeQuery()).next()) {
				String language = rs.getString("language");
				answer = getLocaleFromString(language == null ? null : language.toLowerCase());
			}
			rs.close();
			ps.close();
			con.close();
			return answer;
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return Locale.en;
	}
	
	/**
	 * A null locale is stored as en. PlayerLanguageCache is updated only after the database update
	 * returns without an SQLException.
	 */
	public static void setLanguage(Player p, Locale locale) {
		try {
			if (locale == null) locale = Locale.en;
			MySQLConnection con = new MySQLConnection();
			PreparedStatement ps = con.open().prepareStatement("UPDATE " + Tables.MPC_Player + " SET language=? WHERE uuid=?;");
			ps.setString(1, locale.toString());
			ps.setString(2, p.getUniqueId().toString());
			con.doUpdate(ps);
			PlayerLanguageCache.set(p.getUniqueId(), locale);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	
	public static void setLanguage(ProxiedPlayer p, Locale locale) {
		try {
			if (locale == null) locale = Locale.en;
			MySQLConnection con = new MySQLConnection();
			PreparedStatement ps = con.open().prepareStatement("UPDATE " + Tables.MPC_Player + " SET language=? WHERE uuid=?;");
			ps.setString(1, locale.toString());
			ps.setString(2, p.getUniqueId().toString());
			con.doUpdate(ps);
			PlayerLanguageCache.set(p.getUniqueId(), locale);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Lookup order is cache, then the requested locale, then English. When nothing is found the
	 * key text is returned instead.
	 */
	public static String getTranslation(Locale locale, String namespace, String group, String item, boolean bungee) {
		try (MySQLConnection con = new MySQLConnection(); MySQLConnection con2 = new MySQLConnection()) {
			// This is the fallback key when neither locale has a row. For example, ("lang",
			// "menu", "title") gives "lang::menu.title".
			String result = (namespace == null ? "*" : namespace) + "::" + group + "." + item;
			// Retrieve from HashMap cache
			// a null namespace is stored and queried as "*"
			namespace = namespace == null ? "*" : namespace;
			String cacheString = null;
			// Each level is checked first, because get on a missing key returns null and the next
			// get would throw.
			if (translationCache.containsKey(namespace)
					&& translationCache.get(namespace).containsKey(group)
					&& translationCache.get(namespace).get(group).containsKey(item)
					&& translationCache.get(namespace).get(group).get(item).containsKey(locale)) {
				cacheString = translationCache.get(namespace).get(group).get(item).get(locale);
			}
			// The cache stores raw text, so colour codes are applied again on every cache hit.
			if (cacheString != null) {
				return applyColorCodes(cacheString);
			}
			// fetch from database
			String query = "SELECT text FROM `" + Tables.MP_Laravel_translator_translations + "` WHERE `locale` = ? AND `namespace` = ? AND `group` = ? AND `item` = ?;";
			PreparedStatement ps = con.open().prepareStatement(query);
			ps.setString(1, locale.toString());
			ps.setString(2, namespace);
			ps.setString(3, group);
			ps.setString(4, item);
			ResultSet rs;
			// Check if the language exists
			if ((rs = ps.executeQuery()).next()) {
				// If it exists, is it empty or null?
				if (rs.getString("text") != null && !rs.getString("text").equals("")) {
					// Cached under the requested locale, so later hits skip the database.
					cacheTranslation(namespace, group, item, locale, rs.getString("text"));
					
					result = applyColorCodes(rs.getString("text"));
				// it is either empty or null, we'll check english
				} else {
					// A row whose text is null or empty counts as missing, and the English text is
					// tried instead.
					PreparedStatement ps2 = con2.open().prepareStatement(query);
					ps2.setString(1, Locale.en.toString());
					ps2.setString(2, namespace);
					ps2.setString(3, group);
					ps2.setString(4, item);
					ResultSet rs2;
					// check if the English translation exists
					if ((rs2 = ps2.executeQuery()).next()) {
						// is it empty or null?
						if (rs2.getString("text") != null && !rs2.getString("text").equals("")) {
							// The English text is stored under the requested locale. That locale
							// keeps getting English until clearTranslationCache runs, even if its
							// own text is added later.
							cacheTranslation(namespace, group, item, locale, rs2.getString("text"));
							
							result = applyColorCodes(rs2.getString("text"));
						// it is null or empty, so we'll just return the key
						} else {
							result = namespace + "::" + group + "." + item;
						}
					}
					rs2.close();
					ps2.close();
					con2.close();
				}
			} else {
				// no row for this locale, fall back to English
				PreparedStatement ps2 = con2.open().prepareStatement(query);
				ps2.setString(1, Locale.en.toString());
				ps2.setString(2, namespace);
				ps2.setString(3, group);
				ps2.setString(4, item);
				ResultSet rs2;
				// check if the English translation exists
				if ((rs2 = ps2.executeQuery()).next()) {
					// is it empty or null?
					if (rs2.getString("text") != null && !rs2.getString("text").equals("")) {
						cacheTranslation(namespace, group, item, locale, rs2.getString("text"));
						
						result = applyColorCodes(rs2.getString("text"));
					// it is null or empty, so we'll just return the key
					} else {
						result = namespace + "::" + group + "." + item;
					}
				}
				rs2.close();
				ps2.close();
				con2.close();
			}
			// The outer result set, statement and connection stay open until the fallback query
			// has finished.
			rs.close();
			ps.close();
			con.close();
			return result;
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return namespace + "::" + group + "." + item;
	}
	
	/**
	 * This method is used to get a translation with a <b>null namespace</b>.
	 * @param locale to get the translation for
	 * @param group <i>translations</i>
	 * @param item <i>key</i>
	 */
	public static String getTranslation(Locale locale, String group, String item, boolean bungee) {
		return getTranslation(locale, null, group, item, bungee);
	}
	
	/**
	 * Gets a translation with the specified <b>namespace</b>.
	 * @param locale to get the translation for
	 * @param namespace <i>lang</i>
	 * @param item <i>key</i>
	 */
	public static String getTranslation(Locale locale, String namespace, String group, String item) {
		return getTranslation(locale, namespace, group, item, false);
	}
	
	/**
	 * This method is used to get a translation with a <b>null namespace</b>.
	 * @param locale to get the translation for
	 * @param group <i>translations</i>
	 * @param item <i>key</i>
	 */
	public static String getTranslation(Locale locale, String group, String item) {
		return getTranslation(locale, null, group, item, false);
	}
	
	/**
	 * Gets a translation with the specified <b>namespace</b> for Bungeecord use.
	 * @param locale to get the translation for
	 * @param namespace <i>lang</i>
	 * @param item <i>key</i>
	 */
	public static String getTranslationBungee(Locale locale, String namespace, String group, String item) {
		return getTranslation(locale, namespace, group, item, true);
	}
	
	/**
	 * This method is used to get a translation with a <b>null namespace</b> for Bungeecord use.
	 * @param locale to get the translation for
	 * @param group <i>translations</i>
	 * @param item <i>key</i>
	 */
	public static String getTranslationBungee(Locale locale, String group, String item) {
		return getTranslation(locale, null, group, item, true);
	}
	
	/**
	 * Gets a translation with the specified <b>namespace</b>.
	 * @param p player to get the language from
	 * @param namespace <i>lang</i>
	 * @param item <i>key</i>
	 */
	public static String getTranslation(Player p, String namespace, String group, String item) {
		// The locale comes from PlayerLanguageCache, not from a database read.
		return getTranslation(PlayerLanguageCache.get(p.getUniqueId()), namespace, group, item, false);
	}
	
	/**
	 * This method is used to get a translation with a <b>null namespace</b>.
	 * @param p player to get the language from
	 * @param group <i>translations</i>
	 * @param item <i>key</i>
	 */
	public static String getTranslation(Player p, String group, String item) {
		return getTranslation(PlayerLanguageCache.get(p.getUniqueId()), null, group, item, false);
	}
	
	/**
	 * Gets a translation with the specified <b>namespace</b> for Bungeecord use.
	 * @param p player to get the language from
	 * @param namespace <i>lang</i>
	 * @param item <i>key</i>
	 */
	public static String getTranslation(ProxiedPlayer p, String namespace, String group, String item) {
		return getTranslation(PlayerLanguageCache.get(p.getUniqueId()), namespace, group, item, true);
	}
	
	/**
	 * This method is used to get a translation with a <b>null namespace</b> for Bungeecord use.
	 * @param p player to get the language from
	 * @param group <i>translations</i>
	 * @param item <i>key</i>
	 */
	public static String getTranslation(ProxiedPlayer p, String group, String item) {
		return getTranslation(PlayerLanguageCache.get(p.getUniqueId()), null, group, item, true);
	}

	/**
	 * Decides by the host's ending after lower-casing it. Only ".nl" gives nl, so
	 * "Play.Example.NL" gives nl and every other host gives en.
	 */
	public static Locale getLanguageFromHost(String host) {
		host = host.toLowerCase();
		if (host.endsWith(".com"))
			return Locale.en;
		if (host.endsWith(".eu")) 
			return Locale.en;
		if (host.endsWith(".net"))
			return Locale.en;
		if (host.endsWith(".nl")) 
			return Locale.nl;
		return Locale.en;
	}

	/**
	 * The match is exact and case-sensitive against the enum names, so callers lower-case first. A
	 * null or unknown string gives en.
	 */
	public static Locale getLocaleFromString(String string) {
		for (Locale locale : Locale.values()) {
			if (locale.toString().equals(string)) return locale;
		}
		return Locale.en;
	}
	
	/**
	 * Creates any missing map levels before storing. The final put stores the same map again.
	 */
	private static void cacheTranslation(String namespace, String group, String item, Locale locale, String message) {
		if (!translationCache.containsKey(namespace))
			translationCache.put(namespace, new ConcurrentHashMap<String, ConcurrentHashMap<String, ConcurrentHashMap<Locale, String>>>());
		if (!translationCache.get(namespace).containsKey(group))
			translationCache.get(namespace).put(group, new ConcurrentHashMap<String, ConcurrentHashMap<Locale, String>>());
		if (!translationCache.get(namespace).get(group).containsKey(item))
			translationCache.get(namespace).get(group).put(item, new ConcurrentHashMap<Locale, String>());
		ConcurrentHashMap<Locale, String> map = translationCache.get(namespace).get(group).get(item);
		map.put(locale, message);
		translationCache.get(namespace).get(group).put(item, map);
	}
	
	/**
	 * Turns {color_*} and {formatting_*} placeholders into '&' codes, ignoring case, so
	 * "{COLOR_GOLD}" becomes "&6".
	 */
	private static String applyColorCodes(String result) {
		result = result.replaceAll("(?i)\\{color_black\\}", "&0");
		result = result.replaceAll("(?i)\\{color_dark_blue\\}", "&1");
		result = result.replaceAll("(?i)\\{color_dark_green\\}", "&2");
		result = result.replaceAll("(?i)\\{color_dark_aqua\\}", "&3");
		result = result.replaceAll("(?i)\\{color_dark_red\\}", "&4");
		result = result.replaceAll("(?i)\\{color_dark_purple\\}", "&5");
		result = result.replaceAll("(?i)\\{color_gold\\}", "&6");
		result = result.replaceAll("(?i)\\{color_gray\\}", "&7");
		result = result.replaceAll("(?i)\\{color_dark_gray\\}", "&8");
		result = result.replaceAll("(?i)\\{color_blue\\}", "&9");
		result = result.replaceAll("(?i)\\{color_green\\}", "&a");
		result = result.replaceAll("(?i)\\{color_aqua\\}", "&b");
		result = result.replaceAll("(?i)\\{color_red\\}", "&c");
		result = result.replaceAll("(?i)\\{color_light_purple\\}", "&d");
		result = result.replaceAll("(?i)\\{color_yellow\\}", "&e");
		result = result.replaceAll("(?i)\\{color_white\\}", "&f");
		result = result.replaceAll("(?i)\\{formatting_obfuscated\\}", "&k");
		result = result.replaceAll("(?i)\\{formatting_bold\\}", "&l");
		result = result.replaceAll("(?i)\\{formatting_strikethrough\\}", "&m");
		result = result.replaceAll("(?i)\\{formatting_underline\\}", "&n");
		result = result.replaceAll("(?i)\\{formatting_italic\\}", "&o");
		result = result.replaceAll("(?i)\\{formatting_reset\\}", "&r");
	
		// Runs after the fixed names, so a {color_<ChatType name>} placeholder becomes that type's
		// colour.
		for (ChatType type : ChatType.values()) {
			result = result.replaceAll("(?i)\\{color_" + type.name() + "\\}", type.getColor());
		}
		return result;
	}
}
