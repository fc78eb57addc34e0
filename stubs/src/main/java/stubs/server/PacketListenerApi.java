// Stand-in for the PacketListenerAPI plugin: loaded on the stand-in server under the name
// "PacketListenerApi". The handlers live in its API (org.inventivetalent.packetlistener); the
// stand-in player connection passes every packet it sends through them.
package stubs.server;

import org.bukkit.plugin.java.JavaPlugin;
import org.inventivetalent.packetlistener.PacketListenerAPI;

public class PacketListenerApi extends JavaPlugin {

	@Override
	public void onDisable() {
		PacketListenerAPI.clear();
	}
}
