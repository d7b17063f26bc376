package com.garlevel.miniframework;

/** A tap on a control: the control's event id and the control. */
public class Event {

	private final int eventId;
	private final Control source;

	public Event(int eventId, Control source) {
		this.eventId = eventId;
		this.source = source;
	}

	public int getEventId() {
		return eventId;
	}

	public Control getSource() {
		return source;
	}
}
