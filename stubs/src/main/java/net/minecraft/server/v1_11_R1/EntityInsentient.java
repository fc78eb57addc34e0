// Stand-in for NMS v1_11_R1 (net.minecraft.server.v1_11_R1.EntityInsentient): only the members MPCore
// calls or overrides. M() is protected: CustomEntityWither redeclares it as protected without
// @Override, while CustomEntityBat and CustomEntityEnderman widen it to public.
package net.minecraft.server.v1_11_R1;

public abstract class EntityInsentient extends EntityLiving {

	private final NavigationAbstract navigation;
	private EntityLiving goalTarget;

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

	/** AI tick. */
	protected void M() {
	}
}
