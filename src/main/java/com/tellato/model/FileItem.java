/*
 * Holds what one chooser row shows, with no setters, so a row cannot change once it is built.
 * Sorting a list of items orders them by name alone.
 */
package com.tellato.model;

/**
 * One row of the file chooser: a file or folder name, its size or item count, its date, its path
 * and the image tag that tells its type. Items sort by name, ignoring case.
 */
public class FileItem implements Comparable<FileItem> {
	private String name;
	private String data;
	private String date;
	private String path;
	private String image;

	public FileItem(String name, String data, String date, String path, String image) {
		this.name = name;
		this.data = data;
		this.date = date;
		this.path = path;
		this.image = image;
	}

	public String getName() {
		return name;
	}

	public String getData() {
		return data;
	}

	public String getDate() {
		return date;
	}

	public String getPath() {
		return path;
	}

	public String getImage() {
		return image;
	}

	@Override
	public int compareTo(FileItem other) {
		// Case is ignored, so "a.txt" sorts before "B.txt". Names that differ only in case compare
		// as 0.
		return name.compareToIgnoreCase(other.getName());
	}
}
