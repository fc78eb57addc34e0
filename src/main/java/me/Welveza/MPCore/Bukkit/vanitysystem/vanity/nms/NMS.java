/*
 * Static helpers that reach through CraftBukkit wrappers to the server's internal entity objects.
 * They handle no-clip, invisibility, silence, the iron golem attack effect, loading NBT into an
 * entity, and sending a mount packet to one player. Every method casts its argument to CraftEntity
 * or CraftPlayer, so it needs entities from this server implementation.
 */
package me.Welveza.MPCore.Bukkit.vanitysystem.vanity.nms;

import java.lang.reflect.Method;

import net.minecraft.server.v1_11_R1.NBTTagCompound;
import net.minecraft.server.v1_11_R1.PacketPlayOutMount;
import net.minecraft.server.v1_11_R1.World;

import org.bukkit.craftbukkit.v1_11_R1.entity.CraftEntity;
import org.bukkit.craftbukkit.v1_11_R1.entity.CraftPlayer;
import org.bukkit.entity.Entity;
import org.bukkit.entity.IronGolem;
import org.bukkit.entity.Player;

public class NMS {

	public static void setNoClip(Entity entity, boolean noClip) {
		((CraftEntity) entity).getHandle().noclip = noClip;
	}

	public static void setInvisible(Entity entity, boolean invisible) {
		((CraftEntity) entity).getHandle().setInvisible(invisible);
	}

	public static void setSilent(Entity entity) {
		((CraftEntity) entity).getHandle().setSilent(true);
	}

	public static void ironGolemAttack(IronGolem ironGolem) {
		World world = ((CraftEntity) ironGolem).getHandle().world;
		// Only broadcasts a status byte for this entity to clients; it does nothing to other
		// entities.
		world.broadcastEntityEffect(((CraftEntity) ironGolem).getHandle(), (byte) 4);
	}

	public static void setEntityNBT(Entity entity, NBTTagCompound nbt) {
		CraftEntity craftEntity = (CraftEntity) entity;
		net.minecraft.server.v1_11_R1.Entity entityNMS = craftEntity.getHandle();

		// Calls every obfuscated a(NBTTagCompound) method of the handle
		Class handleClass = entityNMS.getClass();
		// getMethods lists public methods, inherited ones included, so each matching method in the
		// class chain is invoked in turn with the same tag.
		for (Method m : handleClass.getMethods()) {
			if (m.getName() == "a" && m.getParameterTypes().length == 1 && m.getParameterTypes()[0] == NBTTagCompound.class) {
				try {
					m.setAccessible(true);
					m.invoke(entityNMS, nbt);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		// Puts the same handle back on the wrapper once the calls are done.
		craftEntity.setHandle(entityNMS);
	}

	public static void handleMount(Player player, Entity entity) {
		// The packet goes only to this player's connection, so only that client gets the entity's
		// passenger state.
		PacketPlayOutMount packetPlayOutMount = new PacketPlayOutMount(((CraftEntity) entity).getHandle());
		((CraftPlayer) player).getHandle().playerConnection.sendPacket(packetPlayOutMount);
	}

}
