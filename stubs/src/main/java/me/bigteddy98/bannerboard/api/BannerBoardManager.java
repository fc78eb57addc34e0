// Stand-in for the BannerBoard API (me.bigteddy98.bannerboard.api.BannerBoardManager): only the members MPCore calls.
package me.bigteddy98.bannerboard.api;

public class BannerBoardManager {

	private static final BannerBoardAPI api = new BannerBoardAPI();

	public static BannerBoardAPI getAPI() {
		return api;
	}
}
