// Stand-in for Mojang authlib (com.mojang.authlib.properties.PropertyMap): only the members MPCore calls.
package com.mojang.authlib.properties;

import com.google.common.collect.ForwardingMultimap;
import com.google.common.collect.LinkedHashMultimap;
import com.google.common.collect.Multimap;

/**
 * The properties of a profile keyed by property name, kept in insertion order.
 */
public class PropertyMap extends ForwardingMultimap<String, Property> {

	private final Multimap<String, Property> properties = LinkedHashMultimap.create();

	@Override
	protected Multimap<String, Property> delegate() {
		return properties;
	}
}
