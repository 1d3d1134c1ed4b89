/*
 * Hosts a one-note editor whose text lives in a single file under ANotes on external storage,
 * named by the autosave file name in ColorPreferences. onCreateView builds and colours the screen,
 * logs a screen view, loads the file into the field and opens the keyboard. Save writes the field
 * over the file and reports the outcome. Exit saves first when autosave is on, then ends the
 * activity and the process. onStop also saves when autosave is on, and onResume reopens the
 * keyboard.
 */
package com.tellato;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.tellato.settings.ColorPreferences;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

public class NoteEditorFragment extends Fragment {

	private Button saveButton;
	private Button exitButton;

	private EditText noteField;

	private TextView titleView;

	private RelativeLayout layoutS1;
	private RelativeLayout layoutS2;

	/**
	 * @return false only if writing the note failed
	 */
	private boolean saveNote() {
		// Writing needs the external storage permission; when it is not granted, nothing is
		// written and true is returned.
		if(getActivity().checkSelfPermission(
				"android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
			// An empty note leaves whatever the file already holds, so clearing the field and
			// saving does not blank the file.
			if(noteField.getText().toString().isEmpty()) {
				return true;
			}

			File sdCard = Environment.getExternalStorageDirectory();

			File notesDirectory = new File(sdCard.toString() + "/ANotes");

			if (!notesDirectory.exists())
			{
				notesDirectory.mkdirs();
			}

			File textFile = new File(notesDirectory, ColorPreferences.getAutosaveFileName(getActivity()));

			// A failure here is only logged; the FileWriter below opens or creates the file
			// itself, and its own error decides the result.
			if(!textFile.exists()) {
				try {
					textFile.createNewFile();
				} catch (IOException error) {
					error.printStackTrace();
				}
			}

			// The false argument means the file is overwritten, not appended to. The trailing
			// newline added here is removed again by trim in loadNote.
			try (BufferedWriter bufferedWriter = new BufferedWriter(new FileWriter(textFile, false))) {
				bufferedWriter.write(noteField.getText().toString());

				bufferedWriter.newLine();
			} catch (IOException error) {
				error.printStackTrace();

				return false;
			}
		}

		return true;
	}

	/**
	 * Load last saved note from the file
	 */
	private void loadNote() {
		// Reads the same path that saveNote writes.
		File sdcard = Environment.getExternalStorageDirectory();

		File file = new File(sdcard,"ANotes/" + ColorPreferences.getAutosaveFileName(getActivity()));

		//Read text from file
		StringBuilder text = new StringBuilder();

		try (BufferedReader br = new BufferedReader(new FileReader(file))) {
			String line;

			// readLine strips line endings, so each line gets one newline back; a file with CRLF
			// endings comes back with LF only.
			while ((line = br.readLine()) != null) {
				text.append(line);
				text.append('\n');
			}
		}
		catch (IOException e) {
			// A missing or unreadable file drops any partial text, so the field starts empty.
			text.setLength(0);
		}

		//Set the text
		noteField.setText(text.toString().trim());
	}

	/**
	 * Toggles the keyboard for the note field
	 */
	public void showKeyboard() {
		// With SHOW_FORCED this flips the keyboard's state, so a call while the keyboard is
		// already up hides it.
		InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

		inputMethodManager.toggleSoftInputFromWindow(noteField.getApplicationWindowToken(), InputMethodManager.SHOW_FORCED, 0);
	}

	@SuppressLint("NewApi")
	@Override
	public View onCreateView( LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState ) {
		View rootView = inflater.inflate(R.layout.screen_main, container, false);

		// The application must be a BaseApplication, or this cast throws.
		BaseApplication application = (BaseApplication) getActivity().getApplication();

		Tracker tracker = application.getTracker();

		tracker.setScreenName(getClass().toString());
		tracker.send(new HitBuilders.ScreenViewBuilder().build());

		saveButton = ( Button ) rootView.findViewById( R.id.buttonSave );
		exitButton = ( Button ) rootView.findViewById( R.id.buttonExit );

		noteField = ( EditText ) rootView.findViewById( R.id.editField );

		titleView = ( TextView ) rootView.findViewById( R.id.textTitle );

		layoutS1 = (RelativeLayout) rootView.findViewById(R.id.Lay_s1);
		layoutS2 = (RelativeLayout) rootView.findViewById(R.id.Lay_s2);

		layoutS1.getBackground().setColorFilter(Color.parseColor(ColorPreferences.getBackgroundColor(getActivity())), PorterDuff.Mode.MULTIPLY);
		layoutS2.getBackground().setColorFilter(Color.parseColor(ColorPreferences.getLinesColor(getActivity())), PorterDuff.Mode.MULTIPLY);

		saveButton.setBackgroundColor(Color.parseColor(ColorPreferences.getButtonColor(getActivity())));
		exitButton.setBackgroundColor(Color.parseColor(ColorPreferences.getButtonColor(getActivity())));

		noteField.setTextColor(Color.parseColor(ColorPreferences.getTextColor(getActivity())));
		titleView.setTextColor(Color.parseColor(ColorPreferences.getTitleColor(getActivity())));

		noteField.setBackgroundColor(Color.parseColor(ColorPreferences.getBackgroundColor(getActivity())));
		titleView.setBackgroundColor(Color.parseColor(ColorPreferences.getBackgroundColor(getActivity())));

		// Loaded after the colours are set and before focus is requested, so the keyboard opens on
		// the restored text.
		loadNote();

		View.OnClickListener clickerListener = new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				switch (view.getId()) {
					case R.id.buttonSave:
						Toast.makeText(getActivity(), saveNote() ? "Notes saved" : "Notes not saved", Toast.LENGTH_SHORT).show();
						break;
					case R.id.buttonExit:
						// Autosave is checked here as well as in onStop, and the result of
						// saveNote is not shown.
						if(ColorPreferences.isAutosave(getActivity())) {
							saveNote();
						}

						getActivity().finish();

						// Ends the whole process right after finish, so later lifecycle callbacks
						// such as onStop do not run; the save above is the one that happens.
						System.exit(0);

						break;
				}
			}
		};

		// Focus comes before showKeyboard so the keyboard goes to the note field.
		noteField.requestFocus();
		showKeyboard();

		saveButton.setOnClickListener(clickerListener);
		exitButton.setOnClickListener(clickerListener);

		return rootView;
	}

	public void hideKeyboard() {
		InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

		// Hides the keyboard for the note field's window without a toggle, so calling it while the
		// keyboard is hidden changes nothing.
		inputMethodManager.hideSoftInputFromWindow(noteField.getApplicationWindowToken(), 0);
	}

	@Override
	public void onStop() {
		// Autosave runs here before super.onStop(), independent of the Exit button.
		if(ColorPreferences.isAutosave(getActivity())) {
			saveNote();
		}

		super.onStop();
	}

	@Override
	public void onResume() {
		// Reopens the keyboard each time the fragment returns to the foreground.
		showKeyboard();

		super.onResume();
	}

}
