/*
 * Immutable description of one pet kind: the Pet subclass that drives it, the Bukkit entity type,
 * an optional custom entity type, a small flag and a display name. Pet.setPet reads it to decide
 * how to spawn and name the entity.
 */
package me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets;

import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.entity.CustomEntityType;

import org.bukkit.entity.EntityType;

public class CustomPet {

	private final Class<? extends Pet> petClass;
	/**
	 * When this is non-null, Pet.setPet spawns through its custom class and ignores entityType.
	 */
	private final CustomEntityType customEntityType;
	private final boolean small;
	private final EntityType entityType;
	private final String displayName;

	public CustomPet(Class<? extends Pet> petClass, EntityType entityType, CustomEntityType customEntityType, boolean isSmall, String displayName) {

		this.petClass = petClass;
		this.small = isSmall;
		this.entityType = entityType;
		this.displayName = displayName;
		this.customEntityType = customEntityType;
	}

	public Class<? extends Pet> getPetClass() {
		return petClass;
	}

	public boolean isSmall() {
		return small;
	}

	public EntityType getEntityType() {
		return entityType;
	}

	public String getDisplayName() {
		return displayName;
	}

	public CustomEntityType getCustomEntityType() {
		return customEntityType;
	}
}
