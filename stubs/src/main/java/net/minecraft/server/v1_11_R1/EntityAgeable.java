// Stand-in for NMS v1_11_R1 (net.minecraft.server.v1_11_R1.EntityAgeable): a mob that can be a baby. A
// negative age is a baby, which grows up as the age counts up to 0.
package net.minecraft.server.v1_11_R1;

public abstract class EntityAgeable extends EntityCreature {

	private int age;

	public EntityAgeable(World world) {
		super(world);
	}

	public int getAge() {
		return this.age;
	}

	public void setAge(int age) {
		this.age = age;
	}

	public boolean isBaby() {
		return this.age < 0;
	}

	@Override
	public void tick() {
		super.tick();
		if (this.age < 0) {
			this.age++;
		} else if (this.age > 0) {
			this.age--;
		}
	}
}
