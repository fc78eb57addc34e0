/*
 * Drives pet movement through reflection. handleG reads and writes public fields on the entity
 * through the class passed in, and uses invokeNamed to call methods such as changeG by name. With
 * no human in the first passenger slot, it keeps the given motion, scales it for some pet types
 * and passes it to changeG. With a human there, it copies the rider's facing and input onto the
 * entity, updates limb swing on the server side, and applies upward motion when the rider's bd
 * flag is set. Reflection errors are printed and end the call, leaving any fields already written
 * in place.
 */
package me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.entity;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.entity.customentity.CustomEntityBat;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.entity.customentity.CustomEntityBlaze;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.entity.customentity.CustomEntityRabbit;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.entity.customentity.CustomEntitySlime;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.entity.customentity.CustomEntityVillager;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.entity.customentity.CustomEntityWither;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.entity.customentity.CustomEntityWitherSkeleton;

import net.minecraft.server.v1_11_R1.AttributeInstance;
import net.minecraft.server.v1_11_R1.Entity;
import net.minecraft.server.v1_11_R1.EntityHuman;
import net.minecraft.server.v1_11_R1.EntityInsentient;
import net.minecraft.server.v1_11_R1.EntityLiving;
import net.minecraft.server.v1_11_R1.GenericAttributes;
import net.minecraft.server.v1_11_R1.MathHelper;
import net.minecraft.server.v1_11_R1.World;

@SuppressWarnings(value = { "unused", "rawtypes", "unchecked" })
public class EntityUtils {

	// Invokes the first public method of the given name found on the class
	private static Object invokeNamed(Object entity, Class<?> clazz, String name, Object... arguments) {
		// A missing method returns null, and a failed invocation is printed and also returns null,
		// so callers cannot tell the two cases apart.
		try {
			// getMethods returns methods in no fixed order, so if several overloads share the
			// name, the name alone does not decide which one is invoked.
			for (Method method : clazz.getMethods()) {
				if (method.getName().equals(name)) {
					if (arguments.length <= 0) {
						return method.invoke(entity);
					} else {
						return method.invoke(entity, arguments);
					}
				}
			}
			return null;
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return null;
	}
	
	// sideMot and forMot are the sideways and forward motion the entity would use on its own.
	// clazz must expose every public field and method named below; otherwise a lookup throws and
	// the error is only printed.
	public static void handleG(Object entity, Class<? extends EntityInsentient> clazz, float sideMot, float forMot) {
		try {
			// An empty bx list or an empty passengers list sends the call down the unridden path,
			// and both branches do the same work.
			List riders = (List) clazz.getMethod("bx").invoke(entity);
			List passengers = (List) clazz.getField("passengers").get(entity);
			if (riders.isEmpty()) {
				// On the unridden path, P is set to 0.5 and aR to 0.02, and forward motion is
				// scaled by type. For example, a Wither given forMot 1.0 moves with 0.45, and a
				// WitherSkeleton moves with 2.75.
				clazz.getField("P").setFloat(entity, 0.5F);
				clazz.getField("aR").setFloat(entity, 0.02F);
				
				if (entity instanceof CustomEntityWither || entity instanceof CustomEntityVillager) {
					forMot *= 0.45F;
				} else if (entity instanceof CustomEntityWitherSkeleton) {
					forMot *= 2.75F;
				}
				
				invokeNamed(entity, clazz, "changeG", sideMot, forMot);
				return;
			} else if (passengers.size() <= 0) {
				clazz.getField("P").setFloat(entity, 0.5F);
				clazz.getField("aR").setFloat(entity, 0.02F);
				
				if (entity instanceof CustomEntityWither || entity instanceof CustomEntityVillager) {
					forMot *= 0.45F;
				} else if (entity instanceof CustomEntityWitherSkeleton) {
					forMot *= 2.75F;
				}
				
				invokeNamed(entity, clazz, "changeG", sideMot, forMot);
				return;
			}
			
			// A null or non-human first passenger is handled the same way as having no passenger.
			if (passengers.get(0) == null || !(passengers.get(0) instanceof EntityHuman)) {
				clazz.getField("P").setFloat(entity, 0.5F);
				clazz.getField("aR").setFloat(entity, 0.02F);
				
				if (entity instanceof CustomEntityWither || entity instanceof CustomEntityVillager) {
					forMot *= 0.45F;
				} else if (entity instanceof CustomEntityWitherSkeleton) {
					forMot *= 2.75F;
				}
				
				invokeNamed(entity, clazz, "changeG", sideMot, forMot);
				return;
			} else {
				// The entity turns to the rider's yaw through lastYaw, yaw, aO and aM, and takes
				// half the rider's pitch; for example, a rider pitch of 40 gives 20.
				float riderYaw = ((Entity) passengers.get(0)).yaw;
				float riderPitch = ((Entity) passengers.get(0)).pitch * 0.5F;
				clazz.getField("lastYaw").setFloat(entity, riderYaw);
				clazz.getField("yaw").setFloat(entity, riderYaw);
				clazz.getField("pitch").setFloat(entity, riderPitch);
				invokeNamed(entity, clazz, "setYawPitch", riderYaw, riderPitch);
				clazz.getField("aO").setFloat(entity, riderYaw);
				clazz.getField("aM").setFloat(entity, riderYaw);
				clazz.getField("P").setFloat(entity, 1.0F);
				// Rider input comes from the rider's be and bf fields. be is scaled by 0.5 here
				// and by 0.75 further down, so an input of 1.0 ends up as 0.375.
				sideMot = ((EntityLiving) passengers.get(0)).be * 0.5F;
				forMot = ((EntityLiving) passengers.get(0)).bf;
				// Zero or negative forward input is quartered, and the type multipliers below are
				// skipped for it; for example, -0.98 becomes -0.245.
				if (forMot <= 0.0F) {
					forMot *= 0.25F;
				} else if (entity instanceof CustomEntitySlime || entity instanceof CustomEntityWither) {
					forMot *= 0.45F;
				} else if (entity instanceof CustomEntityBat) {
					// A Bat's forward input is multiplied by 0.25 on the ground and by 2.75 in the
					// air.
					if (clazz.getField("onGround").getBoolean(entity)) {
						forMot *= 0.25F;
					} else {
						forMot *= 2.75F;
					}
				} else if (entity instanceof CustomEntityVillager) {
					forMot *= 0.35F;
				}
				
				sideMot *= 0.75F;
				// Rabbits skip this step. For every other type, the movement speed attribute value
				// is passed to l.
				if (!(entity instanceof CustomEntityRabbit)) {
					AttributeInstance attributeinstance = (AttributeInstance) invokeNamed(entity, clazz, "getAttributeInstance", GenericAttributes.MOVEMENT_SPEED);
					invokeNamed(entity, clazz, "l", (float) attributeinstance.getValue());
				}
				
				// This block runs only when the world is not client side. After changeG, aF keeps
				// the previous aG, and the limb swing target is four times the horizontal distance
				// from the last position, capped at 1; for example, a step of 0.1 gives a target
				// of 0.4.
				if (!((World) clazz.getField("world").get(entity)).isClientSide) {
					invokeNamed(entity, clazz, "changeG", sideMot, forMot);
					clazz.getField("aF").setFloat(entity, clazz.getField("aG").getFloat(entity));
					double dx = clazz.getField("locX").getDouble(entity) - clazz.getField("lastX").getDouble(entity);
					double dz = clazz.getField("locZ").getDouble(entity) - clazz.getField("lastZ").getDouble(entity);
					float limbSwingTarget = MathHelper.sqrt(dx * dx + dz * dz) * 4.0F;
					if (limbSwingTarget > 1.0F) {
						limbSwingTarget = 1.0F;
					}
					
					// aG moves 40% of the way toward limbSwingTarget on each call, e.g. from 0 toward 1 it
					// gives 0.4, then 0.64. aH accumulates aG.
					clazz.getField("aG").setFloat(entity, clazz.getField("aG").getFloat(entity) + (limbSwingTarget - clazz.getField("aG").getFloat(entity)) * 0.4F);
					clazz.getField("aH").setFloat(entity, clazz.getField("aH").getFloat(entity) + clazz.getField("aG").getFloat(entity));
				}
				
				try {
					// bd is a declared field of EntityLiving and is read on the first passenger,
					// so setAccessible is needed before reading it.
					Field field = EntityLiving.class.getDeclaredField("bd");
					field.setAccessible(true);
					
					if (field == null) {
						return;
					}
					
					// Blaze, Wither and Bat rise with 0.5 whenever bd is set and the rider is
					// below Y 256, even while in the air. Every other type jumps only from the
					// ground, with 1.0 for Slime and 0.5 for the rest.
					if (!(entity instanceof CustomEntityBlaze) && !(entity instanceof CustomEntityWither) && !(entity instanceof CustomEntityBat)) {
						if (clazz.getField("onGround").getBoolean(entity) && field.getBoolean(passengers.get(0))) {
							double jumpMotion = 0.5D;
							if (entity instanceof CustomEntitySlime) {
								jumpMotion = 1.0D;
							}
							
							clazz.getField("motY").setDouble(entity, jumpMotion);
						}
						return;
					} else {
						if (field.getBoolean(passengers.get(0)) && ((Entity) passengers.get(0)).locY < 256.0D) {
							clazz.getField("motY").setDouble(entity, 0.5D);
						}
						return;
					}
				} catch (NoSuchFieldException | SecurityException | IllegalAccessException e) {
					e.printStackTrace();
				}
			}
		} catch (IllegalArgumentException | SecurityException | NoSuchMethodException | IllegalAccessException | NoSuchFieldException | InvocationTargetException e) {
			e.printStackTrace();
		}
	}
}
