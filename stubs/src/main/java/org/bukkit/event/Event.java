// Stand-in for the Bukkit API (org.bukkit.event.Event): only the members MPCore and the event bus use.
package org.bukkit.event;

public abstract class Event {

	private final boolean async;

	public Event() {
		this(false);
	}

	public Event(boolean isAsync) {
		this.async = isAsync;
	}

	public final boolean isAsynchronous() {
		return async;
	}

	public abstract HandlerList getHandlers();
}
