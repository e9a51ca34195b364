/*
 * Holds five plain text fields (name, address, national park, city and mobile) that are set one by
 * one and read back unchanged, with no logic. Implementing Serializable lets instances go through
 * Java serialization, which works because every field is a String.
 */
package com.zenritix.gujarattourismnative.model;

import java.io.Serializable;

/**
 * A tourist guide's contact details.
 */
public class AccommodationInfo implements Serializable {

	private String name;
	private String address;
	private String nationalPark;
	private String city;
	private String mobile;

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

	public String getNationalPark() {
		return nationalPark;
	}

	public void setNationalPark(String nationalPark) {
		this.nationalPark = nationalPark;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
}
