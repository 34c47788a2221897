/*
 * An immutable phrase, built by BaseActivity.getListByCat from one line of a category file, which
 * always passes true for isChToUG.
 */
package com.dorvanor.app_translator.entity;

/**
 * One phrase of the phrase book, with its translation.
 */
public class ItemNew {
	private final boolean isChToUG;
	private final String origin;
	private final String translation;

	public ItemNew(boolean isChToUG, String origin, String translation) {
		this.isChToUG = isChToUG;
		this.origin = origin;
		this.translation = translation;
	}

	public boolean isChToUG() {
		return isChToUG;
	}

	public String getOrigin() {
		return origin;
	}

	public String getTranslation() {
		return translation;
	}
}
