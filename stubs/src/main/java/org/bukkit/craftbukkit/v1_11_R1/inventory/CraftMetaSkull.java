// Stand-in for CraftBukkit v1_11_R1 (org.bukkit.craftbukkit.v1_11_R1.inventory.CraftMetaSkull): the SkullMeta of
// SKULL_ITEM. The owner is kept as a GameProfile in the private field "profile", which ItemCreator writes by
// reflection to give a head a texture; the profile (id, name and properties such as "textures") is serialized
// with the meta.
package org.bukkit.craftbukkit.v1_11_R1.inventory;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import com.mojang.authlib.GameProfile;
import com.mojang.authlib.properties.Property;

import org.bukkit.inventory.meta.SkullMeta;

/**
 * Keeps the skull owner as one GameProfile. The constructor builds it from the skull-owner,
 * skull-owner-id and skull-owner-properties map entries, and serializeInto writes them back, so a
 * "textures" property survives a round trip. equals and hashCode use its id, name and first
 * "textures" value.
 */
public class CraftMetaSkull extends CraftMetaItem implements SkullMeta {

	static final String OWNER_FIELD = "skull-owner";
	static final String OWNER_ID_FIELD = "skull-owner-id";
	static final String PROPERTIES_FIELD = "skull-owner-properties";

	private GameProfile profile;

	public CraftMetaSkull() {
	}

	public CraftMetaSkull(Map<String, Object> map) {
		super(map);
		Object name = map.get(OWNER_FIELD);
		Object id = map.get(OWNER_ID_FIELD);
		Object properties = map.get(PROPERTIES_FIELD);
		if (name == null && id == null) {
			return;
		}
		this.profile = new GameProfile(id == null ? null : UUID.fromString(id.toString()), name == null ? null : name.toString());
		if (properties instanceof List) {
			for (Object entry : (List<?>) properties) {
				if (entry instanceof Map) {
					Map<?, ?> property = (Map<?, ?>) entry;
					String propertyName = String.valueOf(property.get("name"));
					Object value = property.get("value");
					Object signature = property.get("signature");
					this.profile.getProperties().put(propertyName, new Property(propertyName, value == null ? null : value.toString(), signature == null ? null : signature.toString()));
				}
			}
		}
	}

	public boolean hasOwner() {
		return this.profile != null && this.profile.getName() != null && !this.profile.getName().isEmpty();
	}

	public String getOwner() {
		return hasOwner() ? this.profile.getName() : null;
	}

	/**
	 * Sets the owner by name (no id: the stand-in server has no profile cache); null or empty removes it.
	 */
	@Override
	public boolean setOwner(String owner) {
		if (owner != null && owner.length() > 16) {
			return false;
		}
		this.profile = owner == null || owner.isEmpty() ? null : new GameProfile(null, owner);
		return true;
	}

	/** The owner's profile, or null. */
	public GameProfile getProfile() {
		return this.profile;
	}

	/** The value of the owner's "textures" property, or null. */
	public String getTexture() {
		if (this.profile == null) {
			return null;
		}
		for (Property property : this.profile.getProperties().get("textures")) {
			return property.getValue();
		}
		return null;
	}

	@Override
	String metaType() {
		return "SKULL";
	}

	@Override
	void serializeInto(Map<String, Object> map) {
		if (this.profile == null) {
			return;
		}
		if (this.profile.getName() != null) {
			map.put(OWNER_FIELD, this.profile.getName());
		}
		if (this.profile.getId() != null) {
			map.put(OWNER_ID_FIELD, this.profile.getId().toString());
		}
		if (!this.profile.getProperties().isEmpty()) {
			ArrayList<Object> properties = new ArrayList<Object>();
			for (Property property : this.profile.getProperties().values()) {
				LinkedHashMap<String, Object> entry = new LinkedHashMap<String, Object>();
				entry.put("name", property.getName());
				entry.put("value", property.getValue());
				if (property.getSignature() != null) {
					entry.put("signature", property.getSignature());
				}
				properties.add(entry);
			}
			map.put(PROPERTIES_FIELD, properties);
		}
	}

	@Override
	public CraftMetaSkull clone() {
		return (CraftMetaSkull) super.clone();
	}

	@Override
	public boolean equals(Object obj) {
		if (!super.equals(obj)) {
			return false;
		}
		CraftMetaSkull other = (CraftMetaSkull) obj;
		if (this.profile == null || other.profile == null) {
			return this.profile == other.profile;
		}
		return equal(this.profile.getId(), other.profile.getId()) && equal(this.profile.getName(), other.profile.getName())
				&& equal(getTexture(), other.getTexture());
	}

	@Override
	public int hashCode() {
		int hash = super.hashCode();
		if (this.profile != null) {
			hash = 61 * hash + (this.profile.getId() == null ? 0 : this.profile.getId().hashCode());
			hash = 61 * hash + (this.profile.getName() == null ? 0 : this.profile.getName().hashCode());
			String texture = getTexture();
			hash = 61 * hash + (texture == null ? 0 : texture.hashCode());
		}
		return hash;
	}
}
