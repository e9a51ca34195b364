/*
 * Stores each text section of a fair or festival page as its own string and the photos as one
 * list; each is set by the parser and read back unchanged. A section left null has nothing to
 * show. The getters getGlance and getFacts, and getMediaItems for the photos, are named
 * differently from their setters.
 */
package com.zenritix.gujarattourismnative.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The text sections and photos of one fair or festival.
 */
public class CityDetail implements Serializable {

	/**
	 * Every section is a raw string from the reply; nothing here trims or formats it.
	 */
	private String atAGlance;
	private String when;
	private String where;
	private String interestingFacts;
	private String history;
	/** Never set, so its section stays hidden. */
	private String nearDestination;
	private String eventCalendar;
	private String whoComes;
	private ArrayList<String> photos;

	/** The "At a glance" section. */
	public String getGlance() {
		return atAGlance;
	}

	public void setAtAGlance(String atAGlance) {
		this.atAGlance = atAGlance;
	}

	public String getWhen() {
		return when;
	}

	public void setWhen(String when) {
		this.when = when;
	}

	public String getWhere() {
		return where;
	}

	public void setWhere(String where) {
		this.where = where;
	}

	/** The "Interesting facts" section. */
	public String getFacts() {
		return interestingFacts;
	}

	public void setInterestingFacts(String interestingFacts) {
		this.interestingFacts = interestingFacts;
	}

	public String getHistory() {
		return history;
	}

	public void setHistory(String history) {
		this.history = history;
	}

	public String getNearDestination() {
		return nearDestination;
	}

	public String getEventCalendar() {
		return eventCalendar;
	}

	public void setEventCalendar(String eventCalendar) {
		this.eventCalendar = eventCalendar;
	}

	public String getWhoComes() {
		return whoComes;
	}

	public void setWhoComes(String whoComes) {
		this.whoComes = whoComes;
	}

	/** The photo URLs. */
	public ArrayList<String> getMediaItems() {
		return photos;
	}

	/**
	 * Kept by reference, not copied, so getMediaItems returns this same list.
	 */
	public void setPhotos(ArrayList<String> photos) {
		this.photos = photos;
	}
}
