/*
 * Shows the autosave settings screen. Tapping a label flips an in-memory autosave flag, Save
 * writes that flag to ColorPreferences, and Cancel resets the stored value to on. A backup toggle
 * exists, but its label is hidden. Another button opens the FileChooser activity, and onResume
 * re-reads the stored autosave file name into its label. The screen is coloured from
 * ColorPreferences, logs a screen view and hosts an AdFragment; the host activity must implement
 * OnHeadlineSelectedListener.
 */
package com.tellato;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.tellato.settings.ColorPreferences;
import com.tellato.fileexplorer.FileChooser;

public class SaveSettingsFragment extends Fragment implements OnClickListener {

	/**
	 * The host activity, cast in onAttach.
	 */
	private OnHeadlineSelectedListener listener;

	private TextView autoSaveStatus;
	private TextView autoBackupStatus;
	private TextView infoView;
	private TextView fileNameView;

	private Button saveButton;
	private Button cancelButton;
	private Button selectFileButton;

	private View rootView;

	/**
	 * layoutS1 and colorFrame1 are tinted with the background colour, layoutS2 and colorFrame2
	 * with the lines colour.
	 */
	private RelativeLayout colorFrame1;
	private RelativeLayout colorFrame2;
	private RelativeLayout layoutS1;
	private RelativeLayout layoutS2;

	/**
	 * Both flags start true; autoSaveEnabled is then read from preferences when the view is built,
	 * and only it is ever persisted.
	 */
	private boolean autoSaveEnabled = true;
	private boolean autoBackupEnabled = true;

	@Override
	public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState ) {
		rootView = inflater.inflate( R.layout.screen_save_settings, container, false );

		BaseApplication application = (BaseApplication) getActivity().getApplication();

		Tracker tracker = application.getTracker();

		tracker.setScreenName(getClass().toString());
		tracker.send(new HitBuilders.ScreenViewBuilder().build());

		autoSaveStatus = (TextView) rootView.findViewById( R.id.autosave );
		autoBackupStatus = (TextView) rootView.findViewById( R.id.autobackup );
		fileNameView = (TextView) rootView.findViewById(R.id.fileName);

		// Hidden at once, so the backup toggle cannot be tapped on this screen.
		autoBackupStatus.setVisibility(View.GONE);

		layoutS1 = (RelativeLayout) rootView.findViewById(R.id.Lay_s1);
		layoutS2 = (RelativeLayout) rootView.findViewById(R.id.Lay_s2);

		colorFrame1 = ( RelativeLayout ) rootView.findViewById( R.id.content_frame_color_s1 );
		colorFrame2 = ( RelativeLayout ) rootView.findViewById( R.id.content_frame_color_s2 );

		// MULTIPLY multiplies each colour channel of the drawable by the preference colour, so
		// white areas take that colour exactly and darker pixels stay darker.
		layoutS1.getBackground().setColorFilter(Color.parseColor(ColorPreferences.getBackgroundColor(getActivity())), PorterDuff.Mode.MULTIPLY);
		layoutS2.getBackground().setColorFilter(Color.parseColor(ColorPreferences.getLinesColor(getActivity())), PorterDuff.Mode.MULTIPLY);

		colorFrame1.getBackground().setColorFilter(Color.parseColor(ColorPreferences.getBackgroundColor(getActivity())), PorterDuff.Mode.MULTIPLY);
		colorFrame2.getBackground().setColorFilter(Color.parseColor(ColorPreferences.getLinesColor(getActivity())), PorterDuff.Mode.MULTIPLY);

		saveButton = ( Button ) rootView.findViewById( R.id.button_save_settings);
		cancelButton = ( Button ) rootView.findViewById( R.id.buttonCancel);
		selectFileButton = (Button) rootView.findViewById( R.id.selectFile);

		infoView = (TextView) rootView.findViewById(R.id.textView1);

		saveButton.setBackgroundColor(Color.parseColor(ColorPreferences.getButtonColor(getActivity())));

		saveButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				// Writes only the autosave flag as it is currently toggled; nothing is stored
				// until this is tapped.
				ColorPreferences.setAutosave(getActivity(), autoSaveEnabled);

				Toast.makeText(getActivity(), getString( R.string.common_config_save), Toast.LENGTH_SHORT).show();
			}
		});

		cancelButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				// Resets the stored setting to its default of on and updates the flag and label.
				ColorPreferences.setAutosave(getActivity(), true);
				autoSaveEnabled = true;

				autoSaveStatus.setText(getString( R.string.screen_save_settings_autosave_on ));

				Toast.makeText(getActivity(), getString(R.string.common_config_default), Toast.LENGTH_SHORT).show();
			}
		});

		// The flag and the label start from the stored setting.
		autoSaveEnabled = ColorPreferences.isAutosave(getActivity());
		if(!autoSaveEnabled) {
			autoSaveStatus.setText(getString( R.string.screen_save_settings_autosave_off ));
		} else {
			autoSaveStatus.setText(getString( R.string.screen_save_settings_autosave_on ));
		}

		cancelButton.setBackgroundColor(Color.parseColor(ColorPreferences.getButtonColor(getActivity())));

		infoView.setTextColor(Color.parseColor(ColorPreferences.getTitleColor(getActivity())));
		infoView.setBackgroundColor(Color.parseColor(ColorPreferences.getBackgroundColor(getActivity())));

		autoSaveStatus.setOnClickListener( this );
		autoBackupStatus.setOnClickListener( this );
		selectFileButton.setOnClickListener( this );

		RelativeLayout adFragmentView = (RelativeLayout) rootView.findViewById( R.id.content_adFragment );

		// Puts a new AdFragment in content_adFragment every time this view is built, in place of
		// any restored one.
		FragmentTransaction ft = getChildFragmentManager().beginTransaction();

		AdFragment fragment = new AdFragment();

		ft.replace(adFragmentView.getId(), fragment);
		ft.commit();

		return rootView;
	}

	/**
	 * The container Activity must implement this interface
	 */
	public interface OnHeadlineSelectedListener {
	}

	@Override
	public void onAttach( Activity activity ) {
		super.onAttach( activity );

		try {
			// A host that does not implement the interface fails here at attach time, with a
			// message naming the activity.
			listener = ( OnHeadlineSelectedListener ) activity;
		} catch ( ClassCastException e ) {
			throw new ClassCastException( activity.toString()
					+ " must implement OnHeadlineSelectedListener" );
		}
	}

	@Override
	public void onClick( View v ) {
		// Ids are compared with the views found in onCreateView, so this only works after that has
		// run.
		if ( v.getId() == autoSaveStatus.getId() ) {
			// Each tap flips the flag and its label; storage is only updated by Save.
			if ( autoSaveEnabled ) {
				autoSaveEnabled = false;

				autoSaveStatus.setText(getString( R.string.screen_save_settings_autosave_off ));
			} else if ( !autoSaveEnabled ){
				autoSaveEnabled = true;

				autoSaveStatus.setText(getString( R.string.screen_save_settings_autosave_on ));
			}
		} else if ( v.getId() == autoBackupStatus.getId() ) {
			if ( autoBackupEnabled ) {
				autoBackupEnabled = false;

				autoBackupStatus.setText(getString( R.string.screen_save_settings_autobackup_off ));
			} else if ( !autoBackupEnabled ){
				autoBackupEnabled = true;

				autoBackupStatus.setText(getString( R.string.screen_save_settings_autobackup_on ));
			}
		} else if ( v.getId() == selectFileButton.getId() ) {
			Intent intent = new Intent(getActivity(), FileChooser.class);

			// Request code 1 goes through the activity's startActivityForResult, so the result is
			// delivered to the host activity's onActivityResult, not to this fragment.
			getActivity().startActivityForResult(intent, 1);
		}
	}

	@Override
	public void onResume() {
		super.onResume();

		// Re-read on every onResume() call, so the label follows the stored autosave file name.
		fileNameView.setText(ColorPreferences.getAutosaveFileName(getActivity()));
	}
}
