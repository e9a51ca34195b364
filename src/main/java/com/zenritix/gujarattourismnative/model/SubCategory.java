/*
 * Serves two shapes of record with one class. The contact record uses the fields from name through
 * image, plus tours. A tour's day entry uses day, weekday, description, kms and tourDescription
 * instead. Setters store values as given and getters return them, so the fields of the shape not
 * in use keep Java's default null. The zip code is read through getPincode.
 */
package com.zenritix.gujarattourismnative.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * A tour operator, guide or listed place with its contact details and tours, or one entry of a
 * tour's day list (a day, or the tour description).
 */
public class SubCategory implements Serializable {

	private String id;
	private String name;
	private String address;
	private String city;
	private String zipcode;
	private String telephone;
	private String mobile;
	private String email;
	private String website;
	private String image;
	/** Entry 0 is null; each tour is a map of "caption" and "tour_file". */
	private ArrayList<HashMap<String, String>> tours;
	/**
	 * The fields from here on belong to day-list entries, not to the contact record.
	 */
	private String day;
	private String weekday;
	private String description;
	/**
	 * Kept as text, so any distance arithmetic must parse it first.
	 */
	private String kms;
	private String tourDescription;

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	/** The zip code. */
	public String getPincode() {
		return zipcode;
	}

	public void setZipcode(String zipcode) {
		this.zipcode = zipcode;
	}

	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getWebsite() {
		return website;
	}

	public void setWebsite(String website) {
		this.website = website;
	}

	public String getImageUrl() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	/**
	 * Returns the stored list itself, not a copy, so a change made by the caller shows in this
	 * object.
	 */
	public ArrayList<HashMap<String, String>> getTours() {
		return tours;
	}

	/**
	 * Keeps the caller's list; each map is read by key, and HashMap.get returns null for a key the
	 * map lacks.
	 */
	public void setTours(ArrayList<HashMap<String, String>> tours) {
		this.tours = tours;
	}

	public String getDay() {
		return day;
	}

	public void setDay(String day) {
		this.day = day;
	}

	public String getWeekday() {
		return weekday;
	}

	public void setWeekday(String weekday) {
		this.weekday = weekday;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getKms() {
		return kms;
	}

	public void setKms(String kms) {
		this.kms = kms;
	}

	public String getTourDescription() {
		return tourDescription;
	}

	public void setTourDescription(String tourDescription) {
		this.tourDescription = tourDescription;
	}
}
