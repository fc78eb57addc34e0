package me.Welveza.MPCore.Bukkit.soundcanceller;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 
 * Class used by reflection package
 *
 */
public class ReflectedObject {

	/**
	 * Wraps one object. All field and method lookups go through its runtime class.
	 */
	private final Object target;

	/**
	 * Creates a new ReflectedObject
	 * 
	 * @param target
	 *            The target the access
	 */
	public ReflectedObject(Object target) {
		this.target = target;
	}

	/**
	 * @return The instance of this object
	 */
	public Object toObject() {
		return this.target;
	}

	/**
	 * 
	 * Get the class of this object
	 * 
	 * @return The class of this object
	 */
	public Class<?> getObjectClass() {
		return this.target.getClass();
	}

	/**
	 * @return The name of this instance
	 */
	public String getName() {
		return this.target.getClass().getTypeName();
	}

	/**
	 * @return The fully qualified name of this class
	 */
	public String getFullName() {
		return this.target.getClass().getName();
	}

	public String getPackageName() {
		return this.target.getClass().getPackage().getName();
	}

	/**
	 * 
	 * Set a field with the name @field to a new value
	 * 
	 * @param field
	 *            The name of the field to edit
	 * @param value
	 *            The new value that needs to be set
	 */
	public void setField(final String field, final Object value) {
		// If the field is missing or cannot be set, the error is printed and the target is left
		// unchanged.
		Field declaredField = null;
		try {
			declaredField = findField(field);
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		} catch (SecurityException e) {
			e.printStackTrace();
		}
		if (declaredField == null) {
			return;
		}
		// Lets private fields be written.
		declaredField.setAccessible(true);
		try {
			declaredField.set(this.target, value);
		} catch (IllegalArgumentException | IllegalAccessException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 
	 * Get the object of a field
	 * 
	 * @param field
	 *            The name of the field to return
	 * @return The object of the specified field
	 */
	public ReflectedObject get(final String field) {
		// Returns null for a missing field or a failed read. A field holding null still returns a
		// wrapper, whose toObject() is null.
		Field declaredField = null;
		try {
			declaredField = findField(field);
		} catch (NoSuchFieldException e) {
			return null;
		} catch (SecurityException e) {
			e.printStackTrace();
		}
		declaredField.setAccessible(true);
		try {
			return new ReflectedObject(declaredField.get(this.target));
		} catch (IllegalArgumentException | IllegalAccessException e) {
			e.printStackTrace();
		}
		return null;
	}

	public boolean hasField(final String field) {
		try {
			findField(field);
			return true;
		} catch (NoSuchFieldException | SecurityException e) {
		}
		return false;
	}

	/**
	 * 
	 * Find a field from the current target
	 * 
	 * @param field
	 *            The name of the field to find
	 * @return Returns the field if the field with the name provided exists
	 * @throws NoSuchFieldException
	 *             Is thrown if the field can't be found
	 * @throws SecurityException
	 */
	private Field findField(final String field) throws NoSuchFieldException, SecurityException {
		// getDeclaredField sees only fields declared on the exact runtime class, not inherited
		// ones.
		return this.target.getClass().getDeclaredField(field);
	}

	public ReflectedMethod getMethod(final String method, final boolean ignoreCase) {
		return new ReflectedMethod(method, this.target, ignoreCase);
	}

	public ReflectedMethod getMethod(final String method) {
		return getMethod(method, false);
	}

	/**
	 * Resolves the method by name on every call; nothing is cached.
	 */
	public static class ReflectedMethod {
		private final String methodName;
		private final Object instance;
		private final boolean ignoreCase;

		private ReflectedMethod(final String methodName, final Object instance, final boolean ignoreCase) {
			this.methodName = methodName;
			this.instance = instance;
			this.ignoreCase = ignoreCase;
		}

		/**
		 * 
		 * Check if a method with the name provided exists
		 * 
		 * @return true if a method with the provided name exists in the provided
		 *         class
		 */
		public boolean isValid() {
			if (findMethod() != null) {
				return true;
			}
			return false;
		}

		/**
		 * 
		 * Invoke a method with the current name An instance will be given to
		 * invoke that method
		 * 
		 * @param params
		 *            The parameters for the method
		 * @return Returns null if something failed. It returns
		 *         the output of the method in form of ReflectedObject
		 */
		public ReflectedObject invoke(final Object... params) {
			// Any failure, a missing method included, is swallowed and null is returned. A void
			// method returns a wrapper around null.
			Method method = findMethod();
			if (method == null) {
				return null;
			}
			try {
				return new ReflectedObject(method.invoke(this.instance, params));
			} catch (IllegalArgumentException | IllegalAccessException | InvocationTargetException e) {
			}
			return null;
		}

		public String getName() {
			return this.methodName;
		}

		public Object getInstance() {
			return this.instance;
		}

		private Method findMethod() {
			// getMethods lists public methods only, inherited ones included. The first name match
			// wins whatever its parameters, so overloads are not told apart.
			for (Method method : this.instance.getClass().getMethods()) {
				if (this.ignoreCase) {
					if (method.getName().equalsIgnoreCase(this.methodName)) {
						return method;
					}
				} else if (method.getName().equals(this.methodName)) {
					return method;
				}
			}
			return null;
		}
	}
}
