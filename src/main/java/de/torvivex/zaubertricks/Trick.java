package de.torvivex.zaubertricks;

import android.util.Log;

/**
 * Holds one trick. There are no setters, so the values are fixed once constructed.
 */
public class Trick {
	private int _id;
	private String _title;
	private String _trick;
	private int _kategorie;

	public Trick(int id, String title, String trick, int kategorie) {
		_id = id;
		_title = title;
		_trick = trick;
		_kategorie = kategorie;
	}

	public String getTitle() {
		return _title;
	}

	public String getTrick() {
		return _trick;
	}

	public int getID() {
		return _id;
	}

	public int getKategorie() {
		return _kategorie;
	}

	public void debugInfo() {
		// Concatenating with "" turns the int into a String for Log.
		Log.i("ID", "" + _id);
		Log.i("Title", _title);
		Log.i("Trick", _trick);
		Log.i("Category", "" + _kategorie);
	}

}
