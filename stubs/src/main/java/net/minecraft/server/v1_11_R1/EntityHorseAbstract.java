// Stand-in for NMS v1_11_R1 (net.minecraft.server.v1_11_R1.EntityHorseAbstract): a horse-like animal, with its
// owner. A right-click by a player puts the player on its back.
package net.minecraft.server.v1_11_R1;

import java.util.UUID;

public abstract class EntityHorseAbstract extends EntityAnimal {

	private boolean tamed;
	private UUID ownerUUID;

	public EntityHorseAbstract(World world) {
		super(world);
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

	@Override
	protected boolean a(EntityHuman human, EnumHand hand) {
		if (isBaby() || isVehicle()) {
			return false;
		}
		return human.startRiding(this);
	}
}
