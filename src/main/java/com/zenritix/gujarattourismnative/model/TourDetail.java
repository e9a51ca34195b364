/*
 * Maps the reply's three title and description pairs onto named fields. setTitle fills name,
 * setDescription fills address, setTitle2 fills phone, setDescription2 fills email, setTitle3
 * fills website and setDescription3 fills hours. Each getter returns its field unchanged, or null
 * if its setter never ran.
 */
package com.zenritix.gujarattourismnative.model;

import java.io.Serializable;

/**
 * A rent-a-car agency's details. The reply sends them as three title and description pairs, in
 * the order name, address, phone, email, website, hours.
 */
public class TourDetail implements Serializable {

	private String name;
	private String address;
	private String phone;
	private String email;
	private String website;
	private String hours;

	public String getName() {
		return name;
	}

	/**
	 * Fields are written through the pair-named setters but must be read through the named
	 * getters.
	 */
	public void setTitle(String title) {
		this.name = title;
	}

	public String getAddress() {
		return address;
	}

	public void setDescription(String description) {
		this.address = description;
	}

	public String getPhone() {
		return phone;
	}

	public void setTitle2(String title2) {
		this.phone = title2;
	}

	public String getEmail() {
		return email;
	}

	public void setDescription2(String description2) {
		this.email = description2;
	}

	public String getWebsite() {
		return website;
	}

	public void setTitle3(String title3) {
		this.website = title3;
	}

	public String getHours() {
		return hours;
	}

	public void setDescription3(String description3) {
		this.hours = description3;
	}
}
