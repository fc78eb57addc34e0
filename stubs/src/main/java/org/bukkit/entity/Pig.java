// Stand-in for the Bukkit API (org.bukkit.entity.Pig): only the members MPCore calls.
package org.bukkit.entity;

public interface Pig extends Animals, Vehicle {
}
