// Stand-in for the Bukkit API (org.bukkit.configuration.file.FileConfigurationOptions): only the members MPCore calls.
package org.bukkit.configuration.file;

/**
 * Options of a file configuration. With copyDefaults on, saving writes the defaults for every
 * path that has no value of its own.
 */
public class FileConfigurationOptions {

	private boolean copyDefaults = false;

	public boolean copyDefaults() {
		return copyDefaults;
	}

	public FileConfigurationOptions copyDefaults(boolean value) {
		this.copyDefaults = value;
		return this;
	}
}
