// Stand-in for NMS v1_11_R1 (net.minecraft.server.v1_11_R1.EntityTameableAnimal): a tameable animal (wolf,
// ocelot) with its owner and sitting flag.
package net.minecraft.server.v1_11_R1;

import java.util.UUID;

public abstract class EntityTameableAnimal extends EntityAnimal {

	private boolean sitting;
	private boolean tamed;
	private UUID ownerUUID;

	public EntityTameableAnimal(World world) {
		super(world);
	}

	public boolean isSitting() {
		return this.sitting;
	}

	public void setSitting(boolean sitting) {
		this.sitting = sitting;
	}

	public boolean isTamed() {
		return this.tamed;
	}

	public void setTamed(boolean tamed) {
		this.tamed = tamed;
	}

	public UUID getOwnerUUID() {
		return this.ownerUUID;
	}

	public void setOwnerUUID(UUID ownerUUID) {
		this.ownerUUID = ownerUUID;
	}
}
