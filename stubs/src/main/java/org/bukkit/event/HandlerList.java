// Stand-in for the Bukkit API (org.bukkit.event.HandlerList): one list of registered handler methods per
// event class, plus the static list of every HandlerList, so an event bus can register and call them.
package org.bukkit.event;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * An event class that declares a static getHandlerList() owns a list; a subclass without one (such as
 * EntityDamageByEntityEvent) shares the list of the nearest superclass that has one. A bus registers a
 * handler method in the list found that way for the method's parameter type, and fires an event by
 * calling event.getHandlers().getRegisteredListeners() in order; each handler skips events its
 * method does not take.
 */
public class HandlerList {

	private static final List<HandlerList> allLists = new ArrayList<HandlerList>();

	private final List<Handler> handlers = new ArrayList<Handler>();

	public HandlerList() {
		synchronized (allLists) {
			allLists.add(this);
		}
	}

	/**
	 * Adds a handler. The list stays ordered by priority, handlers of one priority in the order
	 * they were registered.
	 */
	public synchronized void register(Handler handler) {
		int i = handlers.size();
		while (i > 0 && handlers.get(i - 1).getPriority().ordinal() > handler.getPriority().ordinal()) {
			i--;
		}
		handlers.add(i, handler);
	}

	public synchronized void unregister(Listener listener) {
		Iterator<Handler> it = handlers.iterator();
		while (it.hasNext()) {
			if (it.next().getListener() == listener) {
				it.remove();
			}
		}
	}

	/**
	 * A copy in call order, from LOWEST to MONITOR.
	 */
	public synchronized Handler[] getRegisteredListeners() {
		return handlers.toArray(new Handler[handlers.size()]);
	}

	public static void unregisterAll(Listener listener) {
		for (HandlerList list : getHandlerLists()) {
			list.unregister(listener);
		}
	}

	public static List<HandlerList> getHandlerLists() {
		synchronized (allLists) {
			return new ArrayList<HandlerList>(allLists);
		}
	}

	/**
	 * One @EventHandler method of one listener object.
	 */
	public static class Handler {

		private final Listener listener;
		private final Method method;
		private final EventPriority priority;

		public Handler(Listener listener, Method method, EventPriority priority) {
			this.listener = listener;
			this.method = method;
			this.priority = priority;
			method.setAccessible(true);
		}

		public Listener getListener() {
			return listener;
		}

		public Method getMethod() {
			return method;
		}

		public EventPriority getPriority() {
			return priority;
		}

		/**
		 * Calls the method with the event, unless the method takes a different subclass of the
		 * list's event class. An exception thrown by the handler comes out unwrapped.
		 */
		public void callEvent(Event event) throws Throwable {
			if (!method.getParameterTypes()[0].isInstance(event)) {
				return;
			}
			try {
				method.invoke(listener, event);
			} catch (InvocationTargetException e) {
				throw e.getCause();
			}
		}
	}
}
