package com.garlevel.adssdk;

import java.util.LinkedList;

/**
 * First-in first-out queue, safe to share between threads.
 */
public class Queue<T> {
	private final LinkedList<T> items = new LinkedList<T>();

	public synchronized void enqueue(T item) {
		items.addLast(item);
	}

	/** The oldest item, or null when empty. */
	public synchronized T dequeue() {
		return items.pollFirst();
	}

	public synchronized boolean isEmpty() {
		return items.isEmpty();
	}

	public synchronized void clear() {
		items.clear();
	}
}
