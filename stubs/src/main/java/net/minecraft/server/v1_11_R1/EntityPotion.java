// Stand-in for NMS v1_11_R1 (net.minecraft.server.v1_11_R1.EntityPotion): a thrown splash potion. Where it lands
// it gives the custom effects of its item to every living entity (players too) within 4 blocks.
package net.minecraft.server.v1_11_R1;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.craftbukkit.v1_11_R1.entity.CraftEntity;
import org.bukkit.craftbukkit.v1_11_R1.inventory.CraftMetaPotion;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.potion.PotionEffect;

public class EntityPotion extends EntityProjectile {

	private static final double SPLASH_RANGE = 4.0D;

	private ItemStack item;

	public EntityPotion(World world) {
		super(world);
	}

	public EntityPotion(World world, EntityLiving shooter, ItemStack item) {
		super(world, shooter);
		this.item = item;
	}

	public ItemStack getItem() {
		return this.item;
	}

	public void setItem(ItemStack item) {
		this.item = item;
	}

	@Override
	protected float getGravity() {
		return 0.05F;
	}

	@Override
	protected void onImpact(Entity target) {
		org.bukkit.inventory.ItemStack stack = this.item == null ? null : this.item.getBukkitStack();
		if (stack == null || !stack.hasItemMeta()) {
			return;
		}
		ItemMeta meta = stack.getItemMeta();
		if (!(meta instanceof CraftMetaPotion)) {
			return;
		}
		// Only custom effects apply here, whereas the real NMS class also applies the base potion
		// type's effects.
		List<PotionEffect> effects = ((CraftMetaPotion) meta).getCustomEffects();
		List<Entity> reached = new ArrayList<Entity>();
		for (Entity entity : this.world.entityList) {
			if (entity instanceof EntityLiving && !(entity instanceof EntityArmorStand) && !entity.dead) {
				reached.add(entity);
			}
		}
		for (Player player : this.world.getWorld().getPlayers()) {
			Entity handle = ((CraftEntity) player).getHandle();
			if (!reached.contains(handle)) {
				reached.add(handle);
			}
		}
		for (Entity entity : reached) {
			if (entity.distanceSquared(this.locX, this.locY, this.locZ) <= SPLASH_RANGE * SPLASH_RANGE) {
				LivingEntity living = (LivingEntity) entity.getBukkitEntity();
				// Effects land at full duration whatever the distance, and no PotionSplashEvent is
				// fired, unlike NMS, which scales them by distance and fires that event.
				for (PotionEffect effect : effects) {
					living.addPotionEffect(effect);
				}
			}
		}
	}
}
