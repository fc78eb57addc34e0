// Stand-in for NMS v1_11_R1 (net.minecraft.server.v1_11_R1.IChatBaseComponent): only the members MPCore
// calls, plus toPlainText() for the stand-in server's output. ChatSerializer.a(String) turns a JSON text into
// a component, which here holds that JSON and reads its text with the BungeeCord chat API.
package net.minecraft.server.v1_11_R1;

import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.api.chat.TextComponent;
import net.md_5.bungee.chat.ComponentSerializer;

public interface IChatBaseComponent {

	/**
	 * The text of the component with its colours as legacy codes (the JSON text itself if it does not
	 * parse).
	 */
	String toPlainText();

	public static class ChatSerializer {

		public static IChatBaseComponent a(String json) {
			return new ChatComponentJson(json);
		}
	}

	/** A component kept as the JSON text it was read from. */
	public static class ChatComponentJson implements IChatBaseComponent {

		private final String json;

		public ChatComponentJson(String json) {
			this.json = json;
		}

		@Override
		public String toPlainText() {
			try {
				BaseComponent[] components = ComponentSerializer.parse(this.json);
				return TextComponent.toLegacyText(components);
			} catch (RuntimeException e) {
				return this.json;
			}
		}

		@Override
		public String toString() {
			return this.json;
		}
	}
}
