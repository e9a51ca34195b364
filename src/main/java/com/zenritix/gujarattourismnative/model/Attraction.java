/*
 * Gives one set of fields several getter and setter names so the different list parsers and
 * screens can share the class. getImage, getImageUrl and getThumbImage all read one field, getName
 * and getTitle read the name, and getId and getCategoryId both read the id.
 */
package com.zenritix.gujarattourismnative.model;

import java.io.Serializable;

/**
 * A listed item: category, place, tour, news item, audio, video or photo. The list parsers fill
 * only the fields their reply carries; the others stay null.
 */
public class Attraction implements Serializable {

	private String id;
	private String name;
	private String description;
	/** One image: the thumbnail or the single picture of the item. */
	private String image;
	/** The audio or video file. */
	private String url;
	/** The news PDF file. */
	private String file;
	private String type;
	private String typeId;
	private String latitude;
	private String longitude;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	/** The item's own id. */
	public String getCategoryId() {
		return id;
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

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getImageUrl() {
		return image;
	}

	public String getThumbImage() {
		return image;
	}

	/**
	 * Writes the same field as setImage, so whichever of the two runs last wins.
	 */
	public void setThumbImage(String thumbImage) {
		this.image = thumbImage;
	}

	/** The audio or video file. */
	public String getUrl() {
		return url;
	}

	/**
	 * setAudioFile and setVideoFile share the url field, so an item keeps only the one set last.
	 */
	public void setAudioFile(String audioFile) {
		this.url = audioFile;
	}

	public void setVideoFile(String videoFile) {
		this.url = videoFile;
	}

	/**
	 * getPdfUrl and getPdfFile both return the file field that setFile fills.
	 */
	public String getPdfUrl() {
		return file;
	}

	public String getPdfFile() {
		return file;
	}

	public void setFile(String file) {
		this.file = file;
	}

	/** The type, which the tabs filter on. */
	public String getCategory() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getTypeId() {
		return typeId;
	}

	public void setTypeId(String typeId) {
		this.typeId = typeId;
	}

	public String getLatitude() {
		// Coordinates are kept as the reply's strings, so callers must parse them before doing any
		// arithmetic.
		return latitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public String getLongitude() {
		return longitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}
}
