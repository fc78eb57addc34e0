// Stand-in for the Bukkit API (org.bukkit.entity.Wolf): only the members MPCore calls.
package org.bukkit.entity;

import org.bukkit.DyeColor;

public interface Wolf extends Animals, Tameable {

	void setSitting(boolean sitting);

	void setCollarColor(DyeColor color);
}
