/*
 * A mutable bean for one translation, filled through its setters by DBHelper's queries and read
 * back by the rows that show it.
 */
package com.dorvanor.app_translator.entity;

/**
 * One translation row: what was typed or said, its translation, its direction and flags.
 */
public class Item {
	private String origin;
	private String translation;
	/**
	 * True when origin is Chinese and translation is Uyghur; DBHelper stores it as 1 or 0.
	 */
	private boolean isChToUG;
	private boolean isError;
	/**
	 * Not a column of its own: DBHelper sets it from whether a favourite with the same origin is
	 * kept.
	 */
	private boolean favorite;

	public String getOrigin() {
		return origin;
	}

	public void setOrigin(String origin) {
		this.origin = origin;
	}

	public String getTranslation() {
		return translation;
	}

	public void setTranslation(String translation) {
		this.translation = translation;
	}

	public boolean getIsChToUG() {
		return isChToUG;
	}

	public void setIsChToUG(boolean isChToUG) {
		this.isChToUG = isChToUG;
	}

	public boolean getIsError() {
		return isError;
	}

	public void setIsError(boolean isError) {
		this.isError = isError;
	}

	public boolean isFavorite() {
		return favorite;
	}

	public void setFavorite(boolean favorite) {
		this.favorite = favorite;
	}
}
