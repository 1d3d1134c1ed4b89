/*
 * Activity that browses storage starting at /sdcard/, lists folders and files, and either returns
 * a tapped file to its caller or passes it to FileActionDialog to create, copy, rename or delete.
 * loadDirectory rebuilds the items list for currentDir, and onActionDone copies that list into the
 * adapter; the activity itself is the listener the dialogs call back. The Rename, Copy and Delete
 * buttons only arm a flag, and the next tap on a file consumes it and opens the matching dialog.
 * List background and border colours come from ColorPreferences.
 */
package com.tellato.fileexplorer;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.tellato.FileActionDialog;
import com.tellato.FileActionDialog.FileActionListener;
import com.tellato.FileActionDialog.FileOperation;
import com.tellato.R;
import com.tellato.settings.ColorPreferences;
import com.tellato.model.FileItem;

import java.io.File;
import java.sql.Date;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class FileChooser extends Activity implements FileActionListener
{

	private File currentDir;
	private FileListAdapter adapter;
	private FileActionListener listener;
	private String currentPath;
	private ListView fileList;
	/**
	 * These flags are set by the Rename, Copy and Delete buttons and cleared only when a file tap
	 * opens the matching dialog; tapping a folder leaves them set.
	 */
	private boolean renameMode = false;
	private boolean copyMode = false;
	private boolean deleteMode =false;
	/**
	 * Replaced by a new list on every loadDirectory call, so after the first load it is no longer
	 * the list the adapter holds.
	 */
	List<FileItem> items = new ArrayList<FileItem>();

	/**
	 * Result order: the ".." entry first, then folders with upper-cased names, sorted, then files,
	 * sorted, both by FileItem's natural order. Folder rows show a child count, e.g. 1 child gives
	 * "1 item" and 3 give "3 items"; file rows show the size as "<n> Byte".
	 */
	private void loadDirectory(File curDir)		// add Files,subfolder in to listview
	{
		final File[] dirs = curDir.listFiles();	// get listfiles
		this.setTitle("Current Dir: " + curDir.getName());	// set Title
		items = new ArrayList<FileItem>();
		List<FileItem> fileItems = new ArrayList<FileItem>();
		// If listFiles returns null for an unreadable folder, the for-each throws and the catch
		// swallows it, leaving only the ".." entry; an exception mid-loop keeps the entries added
		// so far.
		try
		{
			for (File ff : dirs)
			{
				Date lastModDate = new Date(ff.lastModified());
				DateFormat dateFormat = DateFormat.getDateTimeInstance();
				String date_modify = dateFormat.format(lastModDate);
				if (ff.isDirectory())
				{

					File[] fbuf = ff.listFiles();
					int buf = 0;
					// A subfolder that cannot be listed counts as 0 items instead of stopping the
					// listing.
					if (fbuf != null)
					{
						buf = fbuf.length;
					}
					else
						buf = 0;
					String num_item = String.valueOf(buf);
					if (buf == 1)
						num_item = num_item + " item";
					else
						num_item = num_item + " items";

					items.add(new FileItem(ff.getName().toUpperCase(Locale.getDefault()), num_item, date_modify,
							ff.getAbsolutePath(), "directory_icon"));
				}
				else
				{
					fileItems.add(new FileItem(ff.getName(), ff.length() + " Byte", date_modify,
							ff.getAbsolutePath(), "file_icon"));
				}
			}
		}
		catch (Exception e)
		{

		}
		Collections.sort(items);
		Collections.sort(fileItems);
		items.addAll(fileItems);
		// For the starting folder, new File("/sdcard/").getName() is "sdcard", so no parent entry
		// is offered there.
		if (!curDir.getName().equalsIgnoreCase("sdcard"))
			items.add(0, new FileItem("..", "Parent Directory", "",
					curDir.getParent(), "directory_up"));

	}

	private String getItemName(FileItem item)
	{
		String result = item.getName();
		return result;

	}

	/**
	 * Sends back the current folder as "GetPath" and the bare name as "GetFileName" with
	 * RESULT_OK, then closes the activity.
	 */
	private void returnSelectedFile(FileItem item)
	{
		Intent result = new Intent();
		result.putExtra("GetPath", currentDir.toString());
		result.putExtra("GetFileName", item.getName());
		setResult(RESULT_OK, result);
		finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.file_list);
		final ActionBar ab = getActionBar();
		if (ab != null)
		{
			ab.hide();
		}
		fileList = (ListView) findViewById(R.id.fileChooserList);
		//listView background
		DisplayMetrics dm = getResources().getDisplayMetrics();
		// Layer line1 gets the background fill plus a border, and line2 only a border; the stroke
		// is 3 dp in pixels, e.g. density 2.0 gives 6.
		LayerDrawable drawable = (LayerDrawable) getResources().getDrawable(R.drawable.bg_navig);
		final GradientDrawable shape1 = (GradientDrawable) drawable.findDrawableByLayerId(R.id.line1);
		final GradientDrawable shape2 = (GradientDrawable) drawable.findDrawableByLayerId(R.id.line2);
		shape1.setColor(Color.parseColor(ColorPreferences.getBackgroundColor(this)));

		shape1.setStroke((int) (3 * dm.density), Color.parseColor(ColorPreferences.getLinesColor(this)));
		shape2.setStroke((int) (3 * dm.density), Color.parseColor(ColorPreferences.getLinesColor(this)));
		RelativeLayout layoutBackgroundAttr = (RelativeLayout) findViewById(R.id.Lay_s1);
		// SRC_ATOP tints the layout's existing background with the preference colour while keeping
		// its shape.
		layoutBackgroundAttr.getBackground().setColorFilter(Color.parseColor(ColorPreferences.getBackgroundColor(this)), PorterDuff.Mode.SRC_ATOP);
		fileList.setBackgroundDrawable(drawable);
		((View) fileList.getParent()).setBackgroundColor(Color.parseColor(ColorPreferences.getBackgroundColor(this)));
		// These padding values are raw pixels, not dp.
		fileList.setPadding(10, 30, 10, 30);
		fileList.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> av, View view, int which, long id)
			{
				FileItem item = adapter.getFileItem(which);
				if (item.getImage().equalsIgnoreCase("directory_up") ||
						item.getImage().equalsIgnoreCase("directory_icon"))
				{
					// Both the ".." row and folder rows navigate here; onActionDone then pushes
					// the fresh listing into the adapter.
					currentDir = new File(item.getPath());
					loadDirectory(currentDir);
					onActionDone();
				}
				else
				{
					FileActionDialog menu = null;
					// Copy is checked before rename and delete, so if several flags are armed the
					// copy dialog opens and the other flags stay set for later taps.
					if (copyMode == true)
					{
						setCurrentPath(getItemName(item));
						copyMode = false;
						menu = new FileActionDialog(FileChooser.this, listener, getCurrentDir(),
								getCurrentPath(), FileOperation.COPY_FILE);
						menu.show();
					}
					else if (renameMode == true)
					{
						setCurrentPath(getItemName(item));
						renameMode = false;
						menu = new FileActionDialog(FileChooser.this, listener, getCurrentDir(),
								getCurrentPath(), FileOperation.RENAME_FILE);
						menu.show();
					}
					else if (deleteMode == true)
					{
						setCurrentPath(getItemName(item));
						deleteMode = false;
						menu = new FileActionDialog(FileChooser.this, listener, getCurrentDir(),
								getCurrentPath(), FileOperation.DELETE_FILE);
						menu.show();
					}
					else
					{
						returnSelectedFile(item);
					}
				}
			}

		});

		currentDir = new File("/sdcard/");

		loadDirectory(currentDir);
		// The adapter wraps the first items list directly; every later listing reaches it only
		// through onActionDone.
		adapter = new FileListAdapter(this, R.layout.file_view,
				items);
		fileList.setAdapter(adapter);

		final Button NewFileBtn = (Button) findViewById(R.id.buttonNewFile);
		final Button RenameFileBtn = (Button) findViewById(R.id.buttonRenameFile);
		final Button CopyFileBtn = (Button) findViewById(R.id.buttonCopyFile);
		final Button DeleteFileBtn = (Button) findViewById(R.id.buttonDeleteFile);

		// Click handlers read listener when tapped, which can happen only after onCreate returns,
		// so the dialogs always get this activity.
		listener = this;
		NewFileBtn.setOnClickListener(new View.OnClickListener()
		{

			public void onClick(View v)
			{

				FileActionDialog menu = new FileActionDialog(FileChooser.this, listener, getCurrentDir(),
						FileOperation.NEW_FILE);
				menu.show();
			}
		});
		RenameFileBtn.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View arg0)
			{

				Toast.makeText(FileChooser.this, R.string.file_select_file_to_rename, Toast.LENGTH_SHORT).show();
				renameMode = true;
			}
		});
		CopyFileBtn.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View arg0)
			{

				Toast.makeText(FileChooser.this, R.string.file_select_file_to_copy, Toast.LENGTH_SHORT).show();
				copyMode = true;

			}
		});
		DeleteFileBtn.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View arg0)
			{
				Toast.makeText(FileChooser.this, R.string.file_select_file_to_delete, Toast.LENGTH_SHORT).show();
				deleteMode = true;
			}
		});

	}

	/**
	 * Called by FileActionDialog after an operation and after folder navigation. Clearing before
	 * reloading works because loadDirectory always builds a new list, even when items is still the
	 * adapter's own list; the fresh entries are then added one by one and the view redrawn.
	 */
	@Override
	public void onActionDone()
	{

		adapter.clear();
		loadDirectory(currentDir);
		for (int index = 0; index < items.size(); index++)
			adapter.add(items.get(index));
		adapter.notifyDataSetChanged();
	}

	private File getCurrentDir()
	{
		return currentDir;
	}

	private String getCurrentPath()
	{
		return currentPath;
	}

	/**
	 * Holds a file name rather than a full path; the dialogs receive it together with currentDir.
	 */
	public void setCurrentPath(String path)
	{
		currentPath = path;
	}

}
