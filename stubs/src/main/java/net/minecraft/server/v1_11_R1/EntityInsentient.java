// Stand-in for NMS v1_11_R1 (net.minecraft.server.v1_11_R1.EntityInsentient): only the members MPCore calls
// or overrides, plus the mob tick. M() is protected: CustomEntityWither redeclares it as protected without
// @Override, while CustomEntityBat and CustomEntityEnderman widen it to public.
package net.minecraft.server.v1_11_R1;

public abstract class EntityInsentient extends EntityLiving {

	private final NavigationAbstract navigation;
	private EntityLiving goalTarget;
	private boolean persistent;
	private boolean canPickUpLoot;

	public EntityInsentient(World world) {
		super(world);
		this.navigation = new NavigationAbstract(this);
	}

	public NavigationAbstract getNavigation() {
		return this.navigation;
	}

	public EntityLiving getGoalTarget() {
		return this.goalTarget;
	}

	public void setGoalTarget(EntityLiving target) {
		this.goalTarget = target;
	}

	/** True when the mob stays although no player is near. */
	public boolean isPersistent() {
		return this.persistent;
	}

	public void setPersistent(boolean persistent) {
		this.persistent = persistent;
	}

	public boolean canPickUpLoot() {
		return this.canPickUpLoot;
	}

	public void setCanPickUpLoot(boolean canPickUpLoot) {
		this.canPickUpLoot = canPickUpLoot;
	}

	/** The mob's AI: it walks its navigation path, then runs its own behaviour M(). */
	@Override
	protected void doTick() {
		this.navigation.tick();
		M();
	}

	/** AI tick of the kind of mob. */
	protected void M() {
	}
}
