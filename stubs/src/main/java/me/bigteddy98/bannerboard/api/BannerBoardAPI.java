// Stand-in for the BannerBoard API (me.bigteddy98.bannerboard.api.BannerBoardAPI): only the members MPCore calls.
package me.bigteddy98.bannerboard.api;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Keeps the registered placeholders by name. A later registration under the same name replaces
 * the earlier one.
 */
public class BannerBoardAPI {

	private final Map<String, PlaceHolder> placeHolders = new LinkedHashMap<String, PlaceHolder>();

	BannerBoardAPI() {
	}

	public synchronized void registerPlaceHolder(String name, PlaceHolder placeHolder) {
		placeHolders.put(name, placeHolder);
	}

	public synchronized Map<String, PlaceHolder> getPlaceHolders() {
		return Collections.unmodifiableMap(new LinkedHashMap<String, PlaceHolder>(placeHolders));
	}
}
