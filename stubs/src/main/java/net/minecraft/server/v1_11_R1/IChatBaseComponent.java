// Stand-in for NMS v1_11_R1 (net.minecraft.server.v1_11_R1.IChatBaseComponent): only the members MPCore
// calls. ChatSerializer.a(String) turns a JSON text into a component, which here holds that JSON.
package net.minecraft.server.v1_11_R1;

public interface IChatBaseComponent {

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
		public String toString() {
			return this.json;
		}
	}
}
