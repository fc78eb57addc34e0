// Stand-in for Mojang authlib (com.mojang.authlib.properties.Property): only the members MPCore calls.
package com.mojang.authlib.properties;

/**
 * One named profile property, e.g. "textures", with its value and an optional signature.
 */
public class Property {

	private final String name;
	private final String value;
	private final String signature;

	public Property(String name, String value) {
		this(name, value, null);
	}

	public Property(String name, String value, String signature) {
		this.name = name;
		this.value = value;
		this.signature = signature;
	}

	public String getName() {
		return name;
	}

	public String getValue() {
		return value;
	}

	public String getSignature() {
		return signature;
	}
}
