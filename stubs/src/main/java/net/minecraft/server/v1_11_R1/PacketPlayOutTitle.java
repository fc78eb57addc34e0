// Stand-in for NMS v1_11_R1 (net.minecraft.server.v1_11_R1.PacketPlayOutTitle): a plain object holding its
// constructor arguments. The stand-in PlayerConnection shows TITLE and SUBTITLE texts.
package net.minecraft.server.v1_11_R1;

public class PacketPlayOutTitle implements Packet<PacketListenerPlayOut> {

	private final EnumTitleAction action;
	private final IChatBaseComponent text;
	private final int fadeIn;
	private final int stay;
	private final int fadeOut;

	public PacketPlayOutTitle(EnumTitleAction action, IChatBaseComponent text) {
		this.action = action;
		this.text = text;
		this.fadeIn = -1;
		this.stay = -1;
		this.fadeOut = -1;
	}

	public PacketPlayOutTitle(int fadeIn, int stay, int fadeOut) {
		this.action = EnumTitleAction.TIMES;
		this.text = null;
		this.fadeIn = fadeIn;
		this.stay = stay;
		this.fadeOut = fadeOut;
	}

	public EnumTitleAction getAction() {
		return this.action;
	}

	/** The text of a TITLE or SUBTITLE packet, null for TIMES. */
	public IChatBaseComponent getText() {
		return this.text;
	}

	public static enum EnumTitleAction {
		TITLE, SUBTITLE, TIMES
	}
}
