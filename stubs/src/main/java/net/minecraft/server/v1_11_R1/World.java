// Stand-in for NMS v1_11_R1 (net.minecraft.server.v1_11_R1.World): only the members MPCore calls.
package net.minecraft.server.v1_11_R1;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.event.entity.CreatureSpawnEvent;

public abstract class World {

	public boolean isClientSide;
	public WorldData worldData;
	public final List<Entity> entityList = new ArrayList<Entity>();
	private EnumDifficulty difficulty;

	public World(WorldData worldData, EnumDifficulty difficulty) {
		this.worldData = worldData;
		this.difficulty = difficulty;
	}

	public EnumDifficulty getDifficulty() {
		return this.difficulty;
	}

	public boolean addEntity(Entity entity, CreatureSpawnEvent.SpawnReason reason) {
		entity.world = this;
		return this.entityList.add(entity);
	}

	/** Sends an entity status to the clients near the entity. */
	public void broadcastEntityEffect(Entity entity, byte status) {
	}
}
