/*
 * Works out this server's numeric id and keeps it in a YAML file named .MPSDATA in the working
 * directory. On the first run doSetup writes a template file. After that it reuses a stored
 * server_id, or looks the id up from a remote JSON service using the node_ip and server_port the
 * operator filled in, then rewrites the file. getServerID rereads the file on every call and
 * returns an id only after doSetup has found the file non-empty.
 */
package me.Welveza.MPCore.Global.setup;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.md_5.bungee.api.ProxyServer;

import org.yaml.snakeyaml.Yaml;

public class FirstSetup {

	/**
	 * Format string with two %s slots, filled with the ip and then the port. The
	 * MPCore.url.serverdata system property replaces it.
	 */
	private static String apiUrl = System.getProperty("MPCore.url.serverdata", "https://serverdata.example/api/serverdata/search_id/%s/%s");
	private static String dataFileName = ".MPSDATA";
	
	/**
	 * Set only by doSetup when the data file is non-empty; until then getServerID refuses to read
	 * the file.
	 */
	private static boolean setupDone = false;
	
	/**
	 * Reads the whole response in 1024-char chunks. Any failure while opening or reading returns
	 * an empty string instead of throwing.
	 */
	private static String readUrl(String urlString) throws Exception {
	    BufferedReader reader = null;
	    try {
	        URL url = new URL(urlString);
	        reader = new BufferedReader(new InputStreamReader(url.openStream()));
	        StringBuffer buffer = new StringBuffer();
	        int read;
	        char[] chars = new char[1024];
	        while ((read = reader.read(chars)) != -1) {
	            buffer.append(chars, 0, read); 
	        }
	        
	        return buffer.toString();
	    } catch (Exception e) {
	    	return "";
	    } finally {
	        if (reader != null)
	            reader.close();
	    }
	}
	
	private static int fetchServerId(String ip, String port) {
		try {
			// An empty reply from readUrl gives no usable JSON object, so the code below ends in
			// the catch and returns -1.
			String jsonTxt = readUrl(String.format(apiUrl, ip, port));
			JsonObject json = new Gson().fromJson(jsonTxt, JsonObject.class);
			
			StringBuilder strb = new StringBuilder();
			strb.append(System.lineSeparator());
			strb.append(System.lineSeparator() + "==================== MPCore ====================");
			strb.append(System.lineSeparator() + " Grabbing data for "+ip+":"+port);
			strb.append(System.lineSeparator() + "================================================");
			strb.append(System.lineSeparator());
			
			System.out.println(strb.toString());
			
			// A server_id key takes precedence over an error key, and a reply with neither is
			// still reported as an error.
			if (json.has("server_id")) {
				return json.get("server_id").getAsInt();
			}
			
			if (json.has("error")) {
				throw new Exception("Error thrown when getting api data: "+json.get("error").getAsString());
			}
			
			throw new Exception("An unexpected error thrown when getting api data");
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return -1; 
	}
		
	
	public static boolean doSetup() {
		return doSetup(false, null);
	}

	/**
	 * bungee and bungeeProxy are not read, so both overloads behave the same.
	 */
	@SuppressWarnings("unchecked")
	public static boolean doSetup(boolean bungee, ProxyServer bungeeProxy) {
		File f = new File(dataFileName);
		
		// First run: write a template with null node_ip, server_port and server_id, then return
		// false so the operator can fill in the address before the next start.
		if (!f.exists() || f.isDirectory()) {
			try {
				f.createNewFile();
				
				Map<String, Object> data = new HashMap<>();
				data.put("node_ip", null);
				data.put("server_port", null);
				data.put("server_id", null);
							
				Yaml yaml = new Yaml();
				FileWriter fw = new FileWriter(f);
				yaml.dump(data, fw);
				fw.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			
			return false;
		}
		
		// A stored non-negative server_id skips the lookup. An empty file, or one without
		// server_id, goes on to the API lookup below.
		if (f.length() > 0) {
			setupDone = true;
			
			if (getServerID() >= 0) {
				StringBuilder strb = new StringBuilder();
				strb.append(System.lineSeparator());
				strb.append(System.lineSeparator() + "==================== MPCore ====================");
				strb.append(System.lineSeparator() + " Server id: "+getServerID());
				strb.append(System.lineSeparator() + "================================================");
				strb.append(System.lineSeparator());
						
				System.out.println(strb.toString());
				
				return true;
			}
		}
		
		
		try {
			int serverId = -1;
			
			try {
				FileInputStream is = new FileInputStream(f);
				InputStreamReader isr = new InputStreamReader(is);
				BufferedReader reader = new BufferedReader(isr);
				
				Yaml yaml = new Yaml();
		        Object obj = yaml.load(reader);
		        reader.close();
		        
		        // SnakeYAML returns a LinkedHashMap for a top-level mapping, and any other shape
		        // leaves serverId at -1. A null node_ip or server_port throws from toString and is
		        // caught the same way.
		        if (obj.getClass() == LinkedHashMap.class) {
		        	Map<String, Object> properties = (Map<String, Object>) obj;
		        	
		        	serverId = fetchServerId(properties.get("node_ip").toString(), properties.get("server_port").toString());
		        }
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			
			if (serverId >= 0) {				
				Map<String, Object> data = new HashMap<>();
				data.put("server_id", serverId);
							
				Yaml yaml = new Yaml();
				// Rewrites the file with only server_id, which drops node_ip and server_port, so
				// later starts take the short path above.
				FileWriter fw = new FileWriter(f);
				yaml.dump(data, fw);
				fw.close();
				
				StringBuilder strb = new StringBuilder();
				strb.append(System.lineSeparator());
				strb.append(System.lineSeparator() + "==================== MPCore ====================");
				strb.append(System.lineSeparator() + " Server id: "+serverId);
				strb.append(System.lineSeparator() + " Not the right server id? Please change it in "+f.getName());
				strb.append(System.lineSeparator() + " Saved \""+f.getName()+"\"");
				strb.append(System.lineSeparator() + "================================================");
				strb.append(System.lineSeparator());
						
				System.out.println(strb.toString());
				
				return true;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		return false;
	}
	
	/**
	 * Returns -1 if setup has not marked the file usable, the file is missing or cannot be parsed,
	 * or server_id is absent. Both a YAML int and a numeric string parse, so 12 and "12" both give
	 * 12.
	 */
	@SuppressWarnings("unchecked")
	public static int getServerID() {
		try {
			if (!setupDone) {
				throw new Exception("Setup not done yet!");
			}
			
			File f = new File(dataFileName);
			
			FileInputStream is = new FileInputStream(f);
			InputStreamReader isr = new InputStreamReader(is);
			BufferedReader reader = new BufferedReader(isr);
			
			Yaml yaml = new Yaml();
	        Object obj = yaml.load(reader);
	        reader.close();
	        
	        if (obj.getClass() == LinkedHashMap.class) {
	        	Map<String, Object> properties = (Map<String, Object>) obj;
	        	
	        	if (properties.get("server_id") != null) {
	        		return Integer.parseInt(properties.get("server_id").toString());
	        	}
	        }
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return -1;
	}
}
