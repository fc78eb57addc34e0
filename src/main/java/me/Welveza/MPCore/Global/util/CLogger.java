/*
 * Static helpers that add a fixed MPCore severity tag to a message and send it to the Bukkit
 * server logger at the matching level.
 */
package me.Welveza.MPCore.Global.util;

import java.util.logging.Logger;

import org.bukkit.Bukkit;

public class CLogger { 

	private static Logger logger = Bukkit.getLogger();
	private static String warningPrefix = "MPCore >> Warning >> ",
			  			  infoPrefix = "MPCore >> Information >> ",
			  			  severePrefix = "MPCore >> Severe >> ";
	
	public static void warning(String message) { 
		logger.warning(warningPrefix + message);
	}
	
	public static void info(String message) { 
		logger.info(infoPrefix + message);
	}
	
	public static void severe(String message) { 
		logger.severe(severePrefix + message);
	}

}
