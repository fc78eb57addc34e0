// Stand-in for NMS v1_11_R1 (net.minecraft.server.v1_11_R1.EntityItem): an item lying in a world (dropped by a
// player). It falls to the ground and is gone after 5 minutes.
package net.minecraft.server.v1_11_R1;

public class EntityItem extends Entity {

	private static final int MAX_AGE = 6000;

	private ItemStack item;

	public EntityItem(World world) {
		super(world);
	}

	public EntityItem(World world, double x, double y, double z, ItemStack item) {
		super(world);
		setLocation(x, y, z, 0.0F, 0.0F);
		this.item = item;
	}

	public ItemStack getItemStack() {
		return this.item;
	}

	public void setItemStack(ItemStack item) {
		this.item = item;
	}

	@Override
	public void tick() {
		super.tick();
		move(this.motX, this.motY, this.motZ);
		if (!this.onGround && !isNoGravity()) {
			this.motY -= 0.04D;
		}
		this.motX *= 0.98D;
		this.motY *= 0.98D;
		this.motZ *= 0.98D;
		if (this.onGround) {
			this.motX *= 0.5D;
			this.motZ *= 0.5D;
		}
		if (this.ticksLived >= MAX_AGE) {
			die();
		}
	}
}
