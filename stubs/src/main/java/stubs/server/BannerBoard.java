// Stand-in for the BannerBoard plugin: loaded on the stand-in server under the name "BannerBoard".
// The placeholders live in its API (me.bigteddy98.bannerboard.api); the runner's
// "placeholder NAME KEY" line shows what one gives a player.
package stubs.server;

import org.bukkit.plugin.java.JavaPlugin;

public class BannerBoard extends JavaPlugin {
}
