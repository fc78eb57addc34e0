package me.Welveza.MPCore.Bukkit.scoreboard;

import java.util.HashMap;

/**
 * Holds the given map without copying it, so setData writes straight into the caller's map.
 */
public class ScoreBoardData {

	private HashMap<String, Object> data = null;
	
	/**
	 * Creates a new Score Board Data
	 * 
	 * @param initialData Initial data map
	 */
	public ScoreBoardData(HashMap<String, Object> initialData) {
		data = initialData;
	}
	
	/**
	 * Sets a new value
	 * 
	 * @param key The key of this value
	 * @param dataValue The value
	 */
	public void setData(String key, Object dataValue) {
		data.put(key, dataValue);
	}
	
	/**
	 * Gets a value by a key
	 * 
	 * @param key The key of the value you want to find
	 * @return The found value. Null if the value is not found.
	 */
	public Object getDataByName(String key) {
		// Returns null both for a missing key and for a key mapped to null. Use hasKey to tell the
		// two apart.
		if(data.containsKey(key))
			return data.get(key);
		
		return null;
	}
	
	/**
	 * Does this data object have a value for a given key?
	 * 
	 * @param key The given key
	 * @return Does this key exist?			
	 */
	public boolean hasKey(String key) {
		if(data.containsKey(key)) return true;
		return false;
	}
	
	/**
	 * Gets the internal data map
	 * 
	 * @return The data map
	 */
	public HashMap<String, Object> getData() {
		return data;
	}
}
