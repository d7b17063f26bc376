package com.garlevel.miniframework;

/** Receives the events of a root container and of everything inside it. */
public abstract class EventManager {

	public abstract void event(Event event);
}
