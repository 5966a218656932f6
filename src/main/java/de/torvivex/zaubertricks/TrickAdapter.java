/*
 * Binds Trick items to list rows. Each row is inflated from the layout resource given to the
 * constructor, or reused when the list passes back an old view, and is then filled with the
 * trick's title, its category icon and its description.
 */
package de.torvivex.zaubertricks;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import de.torvivex.support.R;

import java.util.ArrayList;

public class TrickAdapter extends ArrayAdapter<Trick> {

	private Context ctx;
	private int resource;

	public TrickAdapter(Context context, int resource, ArrayList<Trick> items) {
		super(context, resource, items);
		ctx = context;
		this.resource = resource;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated only when no recycled view is passed in. With attachToRoot false,
		// the list itself adds the row to the parent.
		if (convertView == null) {
			LayoutInflater li = (LayoutInflater) ctx
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = li.inflate(resource, parent, false);
		}

		Trick t = getItem(position);

		// Category icons are named kat0, kat1, ... in the drawable resources
		String imgString = "kat" + t.getKategorie();

		((TextView) convertView.findViewById(R.id.tvCell))
				.setText(t.getTitle());
		((ImageView) convertView.findViewById(R.id.ivCell))
				.setImageResource(ctx.getResources().getIdentifier(imgString,
						"drawable", ctx.getPackageName()));
		((TextView) convertView.findViewById(R.id.tvText))
				.setText(t.getDescription());
		// A reused view keeps its old contents until all three setters above overwrite them.
		return convertView;
	}
}
