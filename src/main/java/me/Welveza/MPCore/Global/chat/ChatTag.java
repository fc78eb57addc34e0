package me.Welveza.MPCore.Global.chat;

/**
 * The tag in front of a message, telling the player which part of the network speaks.
 */
public enum ChatTag {
	
	mp("MP", "&6"),
	chat("Chat", "&b"),
	error("Error", "&c"),
	info("Info", "&a"),
	lobby("Lobby", "&e"),
	msg("MSG", "&d"),
	spam("Spam", "&c"),
	staff("Staff", "&9"),
	tp("TP", "&3"),
	warning("Warning", "&6");
	
	private String name, color;
	
	private ChatTag(String name, String color) {
		this.name = name;
		this.color = color;
	}
	
	public String getName() {
		return name;
	}
	
	public String getColor() {
		return color;
	}
}
