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

/**
 * Each cell's image is the drawable kat<id>; the "all" entry looks up kat0.
 */
public class KategorieAdapter extends ArrayAdapter<Kategorie>
{
	private Context ctx;
	private int resource;
	//constructor
	public KategorieAdapter(Context context, int resource, ArrayList<Kategorie> items) 
	{
		super(context, resource, items);
		ctx=context;
		this.resource=resource;
	}
	 
	//getView creates the cell from given resource
	@Override
	public View getView(int position, View convertView, ViewGroup parent) 
	{
		//first time inflation of view
		View v = convertView;
		// Recycled cells are used as they are and only a missing one is inflated. Text and image
		// must therefore be set below on every call.
		if (convertView == null) 
		{
			LayoutInflater vi;
			vi = (LayoutInflater)ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			v = vi.inflate(resource, parent, false);
		}
		
		//get the category item for cell
		Kategorie kat = getItem(position);
		
		//picture for cell
		String imgString="kat"+kat.getID();
		
		//set text and image in sub-views
		((TextView) v.findViewById(R.id.tvCell)).setText(kat.getName());
		((ImageView) v.findViewById(R.id.ivCell)).setImageResource(ctx.getResources().getIdentifier(imgString,"drawable",ctx.getPackageName()));

		//return complete cell
		return v;
	}
}
