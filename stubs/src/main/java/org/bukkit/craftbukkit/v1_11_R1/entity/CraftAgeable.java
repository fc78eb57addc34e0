// Stand-in for CraftBukkit v1_11_R1 (org.bukkit.craftbukkit.v1_11_R1.entity.CraftAgeable): a mob that can be a
// baby (animals, villagers). A baby's age is negative and counts up to adulthood.
package org.bukkit.craftbukkit.v1_11_R1.entity;

import net.minecraft.server.v1_11_R1.EntityAgeable;

import org.bukkit.craftbukkit.v1_11_R1.CraftServer;
import org.bukkit.entity.Ageable;

public class CraftAgeable extends CraftCreature implements Ageable {

	public CraftAgeable(CraftServer server, EntityAgeable entity) {
		super(server, entity);
	}

	@Override
	public EntityAgeable getHandle() {
		return (EntityAgeable) this.entity;
	}

	public int getAge() {
		return getHandle().getAge();
	}

	public void setAge(int age) {
		getHandle().setAge(age);
	}

	public boolean isAdult() {
		return !getHandle().isBaby();
	}

	@Override
	public void setBaby() {
		if (isAdult()) {
			setAge(-24000);
		}
	}

	@Override
	public void setAdult() {
		if (!isAdult()) {
			setAge(0);
		}
	}
}
