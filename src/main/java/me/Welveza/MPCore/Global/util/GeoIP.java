/*
 * Looks up geolocation data for an IP or host by fetching JSON from a web service and returning
 * one named field as a string. Each public getter takes a host string or a Player's connection
 * address and makes its own HTTP request through lookupField. lookupField reads the whole body
 * with readUrl, parses it with json-simple and returns the field's text. Any failure, or a missing
 * field, yields an empty string instead of an exception.
 */
package me.Welveza.MPCore.Global.util;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.bukkit.entity.Player;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

public class GeoIP {
	
	/**
	 * The system property MPCore.url.geoip overrides the base URL. The host is appended directly,
	 * so the base must end where the address belongs in the path.
	 */
	private static String apiUrl = System.getProperty("MPCore.url.geoip", "http://freegeoip.net/json/");

	/**
	 * Errors while opening or reading are swallowed and return an empty string; only the close in
	 * the finally block can still throw, and lookupField catches that.
	 */
	private static String readUrl(String urlString) throws Exception {
		BufferedReader reader = null;
		try {
			URL url = new URL(urlString);
			reader = new BufferedReader(new InputStreamReader(url.openStream(), StandardCharsets.UTF_8));
			StringBuffer buffer = new StringBuffer();
			int read;
			char[] chars = new char[1024];
			while ((read = reader.read(chars)) != -1)
				buffer.append(chars, 0, read);

			return buffer.toString();
		} catch (Exception e) { 
			return "";
		}
		finally {
			if (reader != null)
				reader.close();
		}
	}
	
	private static String lookupField(String apiUrl, String host, String field) {
		try { 
			String json = readUrl(apiUrl + host); 	
			// An empty body from a failed read is rejected by the parser, and the catch below
			// turns that into an empty result.
			Object object = new JSONParser().parse(json);
			// A JSON array or a bare value as the response also yields an empty string.
			if (!(object instanceof JSONObject)) return "";
			JSONObject obj = (JSONObject) object;
			if (obj.containsKey(field)) {
				// Numbers such as latitude come back as their JSON text form. A key holding JSON
				// null makes toString throw, which the catch turns into an empty string.
				return obj.get(field).toString();
			}
		} catch (Exception e) {
			e.printStackTrace();		
		}
		return "";
	}
	
	public static String getCountryCode(String host) { 
		return lookupField(apiUrl, host, "country_code");
	}

	public static String getCountryCode(Player p) { 
		// getHostString gives the address text without a reverse DNS lookup, and that text is sent
		// to the service.
		String host = p.getAddress().getHostString();
		return getCountryCode(host);
	}
	
	public static String getCountryName(String host) {
		return lookupField(apiUrl, host, "country_name");
	}
	

	public static String getCountryName(Player p) { 
		String host = p.getAddress().getHostString();
		return getCountryName(host);
	}
	
	public static String getRegionCode(String host) {
		return lookupField(apiUrl, host, "region_code");
	}

	public static String getRegionCode(Player p) { 
		String host = p.getAddress().getHostString();
		return getRegionCode(host); 
	}	
	
	public static String getRegionName(String host) { 
		return lookupField(apiUrl, host, "region_name");
	}
	
	public static String getRegionName(Player p) {
		String host = p.getAddress().getHostString();
		return getRegionName(host);
	}
	
	public static String getCity(String host) { 
		return lookupField(apiUrl, host, "city");
	}
	
	public static String getCity(Player p) { 
		String host = p.getAddress().getHostString();
		return getCity(host);
	}
	
	public static String getZipCode(String host) {
		return lookupField(apiUrl, host, "zip_code");
	}
	
	public static String getZipCode(Player p) {
		String host = p.getAddress().getHostString();
		return getZipCode(host);
	}
	
	public static String getTimeZone(String host) {
		return lookupField(apiUrl, host, "time_zone");
	}
	
	public static String getTimeZone(Player p) {
		String host = p.getAddress().getHostString();
		return getTimeZone(host);
	}
	
	public static String getLatitude(String host) { 
		return lookupField(apiUrl, host, "latitude");
	}
	
	public static String getLatitude(Player p) { 
		String host = p.getAddress().getHostString();
		return getLatitude(host);
	}
	
	public static String getLongitude(String host) {
		return lookupField(apiUrl, host, "longitude");
	}
	
	public static String getLongitude(Player p) {
		String host = p.getAddress().getHostString();
		return getLongitude(host);
	} 
	
	public static String getMetroCode(String host) {
		return lookupField(apiUrl, host, "metro_code");
	}
	
	public static String getMetroCode(Player p) {
		String host = p.getAddress().getHostString();
		return getMetroCode(host);
	}
	
}
