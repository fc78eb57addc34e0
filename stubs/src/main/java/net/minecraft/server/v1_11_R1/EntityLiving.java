// Stand-in for NMS v1_11_R1 (net.minecraft.server.v1_11_R1.EntityLiving): only the members MPCore
// calls. EntityUtils reaches most of them by name through reflection, so there is exactly one
// public method named "l" and one named "getAttributeInstance", and "bd" is declared here.
package net.minecraft.server.v1_11_R1;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

public abstract class EntityLiving extends Entity {

	/** Strafe input. */
	public float be;
	/** Forward input. */
	public float bf;
	/** Jumping flag. */
	private boolean bd;
	/** Jump movement factor. */
	public float aR = 0.02F;
	/** Body yaw fields. */
	public float aM;
	public float aO;
	/** Limb swing fields. */
	public float aF;
	public float aG;
	public float aH;

	private float speed;
	private final Map<IAttribute, AttributeInstance> attributes = new HashMap<IAttribute, AttributeInstance>();
	private final Map<EnumItemSlot, ItemStack> equipment = new EnumMap<EnumItemSlot, ItemStack>(EnumItemSlot.class);

	public EntityLiving(World world) {
		super(world);
	}

	public AttributeInstance getAttributeInstance(IAttribute attribute) {
		AttributeInstance instance = this.attributes.get(attribute);
		if (instance == null) {
			instance = new AttributeInstance(attribute);
			this.attributes.put(attribute, instance);
		}
		return instance;
	}

	/** Sets the AI move speed. */
	public void l(float speed) {
		this.speed = speed;
	}

	/** Movement step for the given strafe and forward input. */
	public void g(float strafe, float forward) {
	}

	/** Living update. */
	public void n() {
	}

	public void setSlot(EnumItemSlot slot, ItemStack item) {
		this.equipment.put(slot, item);
	}
}
