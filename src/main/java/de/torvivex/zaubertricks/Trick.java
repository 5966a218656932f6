/*
 * Holds one trick as a record of id, title, description and category number, which are set once in
 * the constructor and only read through getters afterwards; debugInfo writes each field to the
 * Android log under its own tag.
 */
package de.torvivex.zaubertricks;

import android.util.Log;

public class Trick {
	private int _id;
	private String _title;
	private String _description;
	private int _kategorie;

	public Trick(int id, String title, String description, int kategorie) {
		_id = id;
		_title = title;
		_description = description;
		_kategorie = kategorie;
	}

	public String getTitle() {
		return _title;
	}

	public String getDescription() {
		return _description;
	}

	public int getID() {
		return _id;
	}

	public int getKategorie() {
		return _kategorie;
	}

	public void debugInfo() {
		// Prefixing the int with an empty string turns it into the String that Log.i needs.
		Log.i("ID", "" + _id);
		Log.i("Title", _title);
		Log.i("Trick", _description);
		Log.i("Category", "" + _kategorie);
	}

}
