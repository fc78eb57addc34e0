/*
 * Holds a namespace, group and item key for a text and resolves it through LanguageAPI for a
 * locale, a Bukkit player or a BungeeCord player. Constructors without a namespace leave it null,
 * and those without the bungee flag leave it false.
 */
package me.Welveza.MPCore.Global.util;

import me.Welveza.MPCore.Global.api.LanguageAPI;

import net.md_5.bungee.api.connection.ProxiedPlayer;

import org.bukkit.entity.Player;

public class Translatable {

	private String namespace = null,
			  group = null,
			  item = null;
	
	private boolean bungee = false;
	
	public Translatable(String namespace, String group, String item, boolean bungee) { 
		this.namespace = namespace;
		this.group = group;
		this.item = item;
		this.bungee = bungee;
	}
	
	public Translatable(String group, String item, boolean bungee) { 
		this.group = group;
		this.item = item;
		this.bungee = bungee;
	}
	
	public Translatable(String namespace, String group, String item) { 
		this.namespace = namespace;
		this.group = group;
		this.item = item;
	}
	
	public Translatable(String group, String item) { 
		this.group = group;
		this.item = item;
	}
	
	/**
	 * Only the locale lookup passes the bungee flag; the player overloads pass the player to
	 * LanguageAPI instead.
	 */
	public String getTranslation(LanguageAPI.Locale locale) { 
		return LanguageAPI.getTranslation(locale, namespace, group, item, bungee);
	}
	
	public String getTranslation(Player p) { 
		return LanguageAPI.getTranslation(p, namespace, group, item);
	}
	
	public String getTranslation(ProxiedPlayer p) { 
		return LanguageAPI.getTranslation(p, namespace, group, item);
	}
	
}
