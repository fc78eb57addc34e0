package me.Welveza.MPCore.Global.chat;

/**
 * The colour a message starts with. Translations name it as {color_<type>}.
 */
public enum ChatType {
	
	info("&7"),
	error("&c"),
	warning("&e");
	
	private String color;
	
	private ChatType(String color) {
		this.color = color;
	}
	
	public String getColor() {
		return color;
	}
}
