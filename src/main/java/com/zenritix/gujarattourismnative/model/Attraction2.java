/*
 * Holds a destination or hotel as plain fields and exposes several of them under more than one
 * getter name, so different screens read the same value. getId and getDestinationId return the id,
 * and getName and getTitle return the name. The three description getters share one field,
 * getCategory and getCategoryId both return the type, and getImages, getImageUrls and
 * getMediaItems all return the gallery list. Only getLocation computes anything; every other
 * member stores or returns a field as given.
 */
package com.zenritix.gujarattourismnative.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A destination or hotel with its type, travel details, position and images.
 */
public class Attraction2 implements Serializable {

	private String id;
	private String type;
	private String name;
	private String hubName;
	private String byAir;
	private String byRail;
	private String byRoad;
	private String byWater;
	private String description;
	private String address;
	private String latitude;
	private String longitude;
	private String districtId;
	/** The list image. */
	private String image;
	/** The gallery images. */
	private ArrayList<String> images;
	/** Never set: only read when the details of an item without a name are fetched. */
	private String subCategoryId;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	/** The id. */
	public String getDestinationId() {
		return id;
	}

	/** The type, which the tabs filter on. */
	public String getCategory() {
		return type;
	}

	/** The type. */
	public String getCategoryId() {
		// Returns the type, not a separate id, so its value always equals getCategory.
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/** The name. */
	public String getTitle() {
		return name;
	}

	public String getHub() {
		return hubName;
	}

	public void setHubName(String hubName) {
		this.hubName = hubName;
	}

	public String getByAir() {
		return byAir;
	}

	public void setByAir(String byAir) {
		this.byAir = byAir;
	}

	public String getByRail() {
		return byRail;
	}

	public void setByRail(String byRail) {
		this.byRail = byRail;
	}

	public String getByRoad() {
		return byRoad;
	}

	public void setByRoad(String byRoad) {
		this.byRoad = byRoad;
	}

	public String getByWater() {
		return byWater;
	}

	public void setByWater(String byWater) {
		this.byWater = byWater;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	/** The description, which may hold HTML. */
	public String getHtmlDescription() {
		return description;
	}

	/** The description. */
	public String getGeneralInfo() {
		return description;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getLatitude() {
		return latitude;
	}

	/**
	 * setLat and setLng fill the fields that getLatitude and getLongitude read.
	 */
	public void setLat(String lat) {
		this.latitude = lat;
	}

	public String getLongitude() {
		return longitude;
	}

	public void setLng(String lng) {
		this.longitude = lng;
	}

	/** "latitude,longitude", or null while either is missing. */
	public String getLocation() {
		// Empty strings count as missing too. Latitude "23.0225" with longitude "72.5714" gives
		// "23.0225,72.5714", while an empty latitude gives null rather than ",72.5714".
		if (latitude == null || latitude.length() == 0 || longitude == null || longitude.length() == 0) {
			return null;
		}
		return latitude + "," + longitude;
	}

	public void setDistrictId(String districtId) {
		this.districtId = districtId;
	}

	public String getImageUrl() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public ArrayList<String> getImages() {
		return images;
	}

	/**
	 * Stores the list by reference, so all three list getters return the same instance the caller
	 * passed.
	 */
	public void setImages(ArrayList<String> images) {
		this.images = images;
	}

	public ArrayList<String> getImageUrls() {
		return images;
	}

	public ArrayList<String> getMediaItems() {
		return images;
	}

	public String getSubCategoryId() {
		return subCategoryId;
	}
}
