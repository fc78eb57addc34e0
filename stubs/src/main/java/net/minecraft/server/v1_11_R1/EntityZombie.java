// Stand-in for NMS v1_11_R1 (net.minecraft.server.v1_11_R1.EntityZombie): only the members MPCore's
// Zombie.setBaby(boolean) needs.
package net.minecraft.server.v1_11_R1;

public class EntityZombie extends EntityMonster {

	private boolean baby;

	public EntityZombie(World world) {
		super(world);
	}

	public boolean isBaby() {
		return this.baby;
	}

	public void setBaby(boolean baby) {
		this.baby = baby;
	}
}
