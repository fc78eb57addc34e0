/*
 * Declares changeG and g, each taking sideways and forward motion; EntityUtils invokes changeG by
 * name.
 */
package me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.entity;

import net.minecraft.server.v1_11_R1.EntityInsentient;

import org.bukkit.Location;

public interface ICustomEntity {
	public void changeG(float sideMot, float forMot);

	public void g(float sideMot, float forMot);
	
	public static EntityInsentient spawn(Location loc) {
		return null; 
	}
}
