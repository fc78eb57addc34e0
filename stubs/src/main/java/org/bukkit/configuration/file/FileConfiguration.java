// Stand-in for the Bukkit API (org.bukkit.configuration.file.FileConfiguration): only the members MPCore calls.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.MemorySection;

/**
 * A root configuration section that can be saved to and loaded from a file, with defaults.
 */
public abstract class FileConfiguration extends MemorySection {

	private final MemorySection defaults = new MemorySection() {
	};
	private final FileConfigurationOptions options = new FileConfigurationOptions();

	@Override
	protected MemorySection getDefaultsRoot() {
		return defaults;
	}

	@Override
	protected boolean copyDefaults() {
		return options.copyDefaults();
	}

	public FileConfigurationOptions options() {
		return options;
	}

	/**
	 * Writes this configuration to the file, creating its parent directories.
	 */
	public void save(File file) throws IOException {
		File parent = file.getCanonicalFile().getParentFile();
		if (parent != null) {
			parent.mkdirs();
		}
		Files.write(file.toPath(), saveToString().getBytes(StandardCharsets.UTF_8));
	}

	/**
	 * Replaces the values of this configuration with the file's contents. Defaults are kept.
	 */
	public void load(File file) throws IOException, InvalidConfigurationException {
		loadFromString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
	}

	public abstract String saveToString();

	public abstract void loadFromString(String contents) throws InvalidConfigurationException;
}
