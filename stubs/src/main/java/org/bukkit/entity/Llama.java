// Stand-in for the Bukkit API (org.bukkit.entity.Llama): only the members MPCore calls.
package org.bukkit.entity;

public interface Llama extends ChestedHorse {
}
