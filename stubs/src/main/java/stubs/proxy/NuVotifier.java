// Stand-in for the NuVotifier proxy plugin: listed as the loaded plugin "NuVotifier". It fires a
// VotifierEvent for each vote it receives; here the votes come from the runner's console.
package stubs.proxy;

import com.vexsoftware.votifier.bungee.events.VotifierEvent;
import com.vexsoftware.votifier.model.Vote;

import net.md_5.bungee.api.ProxyServer;
import net.md_5.bungee.api.plugin.Plugin;
import net.md_5.bungee.api.plugin.PluginDescription;

public class NuVotifier extends Plugin {

	private final ProxyServer proxy;

	public NuVotifier(ProxyServer proxy) {
		super(proxy, new PluginDescription());
		this.proxy = proxy;
	}

	public void receiveVote(String username, String service, String address) {
		proxy.getPluginManager().callEvent(new VotifierEvent(new Vote(service, username, address)));
	}
}
