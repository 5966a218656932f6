/*
 * Plain value for one trick category, filled through the constructor and read by id and name, as
 * the category list cells do.
 */
package de.torvivex.zaubertricks;

/**
 * Holds one category with the number of its tricks. There are no setters, so the values are
 * fixed once constructed.
 */
public class Kategorie {
	private int _id;
	private String _name;
	private int _count;

	public Kategorie(int id, String name, int count) {
		_id = id;
		_name = name;
		_count = count;
	}

	public int getID() {
		return _id;
	}

	public String getName() {
		return _name;
	}

}
