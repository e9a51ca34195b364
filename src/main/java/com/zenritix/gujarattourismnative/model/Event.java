/*
 * Holds one event's id, dates, place and title exactly as the reply sends them. The dates stay
 * strings, read back through getStartDate and getEndDate, and nothing here parses, compares or
 * orders them.
 */
package com.zenritix.gujarattourismnative.model;

import java.io.Serializable;

/**
 * An event with its dates as the reply sends them, its place and title.
 */
public class Event implements Serializable {

	private String id;
	private String fromDate;
	private String toDate;
	private String place;
	private String title;

	public void setId(String id) {
		this.id = id;
	}

	/** The from date. */
	public String getStartDate() {
		return fromDate;
	}

	public void setFromDate(String fromDate) {
		this.fromDate = fromDate;
	}

	/** The to date. */
	public String getEndDate() {
		return toDate;
	}

	public void setToDate(String toDate) {
		this.toDate = toDate;
	}

	public String getPlace() {
		return place;
	}

	public void setPlace(String place) {
		this.place = place;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
