package com.dorvanor.app_translator.entity;

/**
 * One category of the phrase book: its name and the file of its phrases.
 */
public class ConversItem {
	private final String categoryName;
	private final String file;

	public ConversItem(String categoryName, String file) {
		this.categoryName = categoryName;
		this.file = file;
	}

	public String getCategoryName() {
		return categoryName;
	}

	public String getFile() {
		return file;
	}
}
