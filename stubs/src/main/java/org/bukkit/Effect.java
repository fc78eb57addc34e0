// Stand-in for the Bukkit API (org.bukkit.Effect): only the constants MPCore names.
package org.bukkit;

public enum Effect {
	SMOKE,
	MOBSPAWNER_FLAMES
}
