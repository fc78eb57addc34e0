// Stand-in for CraftBukkit v1_11_R1 (org.bukkit.craftbukkit.v1_11_R1.CraftServer): the Server
// implementation. MPCore parses the version ("11") from this class's package name.
package org.bukkit.craftbukkit.v1_11_R1;

import org.bukkit.Server;

public abstract class CraftServer implements Server {
}
