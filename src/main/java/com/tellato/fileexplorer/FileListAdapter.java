/*
 * List adapter for FileChooser that keeps a reference to the same FileItem list it hands to
 * ArrayAdapter, so clear and add on the adapter are seen by getFileItem and getView. Each row
 * shows the name, the detail text (item count or size) and the date, all in the text colour from
 * ColorPreferences.
 */
package com.tellato.fileexplorer;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.tellato.R;
import com.tellato.settings.ColorPreferences;
import com.tellato.model.FileItem;

import java.util.List;

public class FileListAdapter extends ArrayAdapter
{
	private Context context;
	private int layoutResource;
	private List<FileItem> items;

	public FileListAdapter(Context c, int layoutRes, List list)
	{
		super(c, layoutRes, list);

		this.context = c;
		this.layoutResource = layoutRes;
		this.items = list;
	}

	/**
	 * Throws IndexOutOfBoundsException for a position outside the list.
	 */
	public FileItem getFileItem(int postition)
	{
		return items.get(postition);
	}

	@Override
	public Object getItem(int position)
	{
		return getFileItem(position);
	}
	
	/**
	 * A recycled row is reused and inflated only when none is given; text and colour are set on
	 * every call, so a reused row never shows stale values. A layout lacking one of the three ids
	 * just leaves that field out.
	 */
	@Override
	public View getView(int position, View view, ViewGroup parent)
	{
		View v = view;

		if (v == null)
		{
			LayoutInflater vi = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Inflating with a null parent means layout parameters on the row's root element are
			// not applied.
			v = vi.inflate(layoutResource, null);
		}

		final FileItem item = items.get(position);
		if (item != null)
		{
			TextView fileName = (TextView) v.findViewById(R.id.fileOrFolderName);
			TextView itemsNumber = (TextView) v.findViewById(R.id.itemsNumber);
			TextView date = (TextView) v.findViewById(R.id.fileDate);
			if (fileName != null)
			{
				fileName.setText(item.getName());
				fileName.setTextColor(Color.parseColor(ColorPreferences.getTextColor(context)));
			}
			if (itemsNumber != null)
			{
				itemsNumber.setText(item.getData());
				itemsNumber.setTextColor(Color.parseColor(ColorPreferences.getTextColor(context)));
			}
			if (date != null)
			{
				date.setText(item.getDate());
				date.setTextColor(Color.parseColor(ColorPreferences.getTextColor(context)));
			}
		}
		return v;
	}
}
