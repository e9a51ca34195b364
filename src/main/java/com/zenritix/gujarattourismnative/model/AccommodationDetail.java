/*
 * Carries one accommodation's district, hub, description, contact fields, facilities and gallery
 * as plain values. Each setter stores its argument and each getter hands it back unchanged, with
 * no checks, so any field may be null until it is set. Several getters are named differently from
 * their setters, so code reading an instance must use getHubs, getDestinations, getPhone and
 * getImages.
 */
package com.zenritix.gujarattourismnative.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One accommodation's details and gallery.
 */
public class AccommodationDetail implements Serializable {

	private String district;
	private String hubName;
	private String description;
	private String address;
	private String telephone;
	private String mobile;
	private String email;
	private String website;
	private String facilities;
	private ArrayList<String> gallery;

	public String getDistrict() {
		return district;
	}

	public void setDistrict(String district) {
		this.district = district;
	}

	/** The hub name. */
	public String getHubs() {
		return hubName;
	}

	public void setHubName(String hubName) {
		this.hubName = hubName;
	}

	/** The description. */
	public String getDestinations() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	/** The telephone. */
	public String getPhone() {
		return telephone;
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

	public String getFacilities() {
		return facilities;
	}

	public void setFacilities(String facilities) {
		this.facilities = facilities;
	}

	/** The gallery image URLs. */
	public ArrayList<String> getImages() {
		return gallery;
	}

	/**
	 * Keeps the list passed in, not a copy, so getImages returns this same list and a change made
	 * through either reference shows in both.
	 */
	public void setGallery(ArrayList<String> gallery) {
		this.gallery = gallery;
	}
}
