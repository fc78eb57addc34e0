/*
 * Groups head types for filtering; database category strings must match these names exactly, as
 * HeadManager uses valueOf.
 */
package me.Welveza.MPCore.Bukkit.vanitysystem.vanity.heads;

public enum HeadCategory {

    Animals,
    Mobs,
    Food,
    Halloween,
    Christmas,
    Characters,
    Electronics,
    Flags

}
