/*
 * Hosts the app's screens in a content frame behind a navigation drawer: the drawer list leads to
 * selectItem, which swaps in the editor, color or save-settings fragment, and the menu title opens
 * or closes the drawer. On creation it applies the saved menu color, checks storage permissions
 * and shows the first screen. A granted permission restarts the activity through an intent, and a
 * file name returned by a started activity is stored as the autosave name.
 */
package com.tellato;

import android.Manifest;
import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.tellato.settings.ColorPreferences;

import java.util.ArrayList;
import java.util.List;

import io.fabric.sdk.android.Fabric;

public class MainActivity extends Activity implements SaveSettingsFragment.OnHeadlineSelectedListener {
    /**
     * Request code passed to requestPermissions and matched again in onRequestPermissionsResult.
     */
    private static final int PERMISSION_REQUEST_RESULT = 3;
    private String[] screenTitles;
    private android.support.v4.widget.DrawerLayout drawerLayout;
    private ListView drawerList;
    private android.support.v4.app.ActionBarDrawerToggle drawerToggle;
    private DisplayMetrics displayMetrics;
    /**
     * Static and public, so the menu background can be reached outside this activity; it holds the
     * view of the most recently created instance.
     */
    public static RelativeLayout menuBackground;
    /**
     * Set by the drawer toggle callbacks and read by the menu title click to choose between
     * opening and closing.
     */
    private boolean drawerOpen = false;
    private TextView menuTitle;
    private Fragment currentFragment;
    private Context context;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Fabric.with(this, new Crashlytics());
        setContentView(R.layout.activity_main);
        context = this;
        menuBackground = (RelativeLayout) findViewById(R.id.menu_bg);
        menuTitle = (TextView) findViewById(R.id.menu_title);

        ActionBar actionBar = getActionBar();
        if (actionBar != null){
            actionBar.hide();
        }
        // The stored menu color is a string read by Color.parseColor, which throws
        // IllegalArgumentException for a format it does not recognize.
        menuBackground.setBackgroundColor(Color.parseColor(ColorPreferences.getMenuColor(context)));

        displayMetrics = getResources().getDisplayMetrics();

        screenTitles = getResources().getStringArray(R.array.screen_array);

        drawerLayout = (android.support.v4.widget.DrawerLayout) findViewById(R.id.drawer_layout);
        drawerList = (ListView) findViewById(R.id.left_drawer_s2);

        // Row positions equal indices into screen_array, which selectItem uses both to pick the
        // fragment and to set the title.
        drawerList.setAdapter(new ArrayAdapter<String>(this,
                R.layout.drawer_list_item, screenTitles));

        drawerList.setOnItemClickListener(new DrawerItemClickListener());

        // Runs on every creation of this activity, before the first screen is shown.
        checkPermissions();

        drawerToggle = new android.support.v4.app.ActionBarDrawerToggle(this,
                drawerLayout,
                R.drawable.ic_drawer,
                R.string.drawer_open,
                R.string.drawer_close) {

            public void onDrawerOpened(View view) {
                drawerOpen = true;
                MainActivity.this.invalidateOptionsMenu();
                // When the editor is the current screen, its keyboard is hidden as the drawer
                // opens.
                if (currentFragment != null && currentFragment instanceof com.tellato.NoteEditorFragment) {
                    ((com.tellato.NoteEditorFragment) currentFragment).hideKeyboard();
                }
            }

            public void onDrawerClosed(View view) {
                drawerOpen = false;
                MainActivity.this.invalidateOptionsMenu();
            }
        };
        drawerLayout.setDrawerListener(drawerToggle);

        // Only on a fresh start; when recreated with saved state the fragment manager brings back
        // the committed fragment, and currentFragment stays null until the next selection.
        if (savedInstanceState == null) {
            selectItem(0);
        }
        menuTitle.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (drawerOpen) {
                    drawerLayout.closeDrawer(drawerList);
                } else {
                    // The drawer background is recolored from the current preferences each time
                    // the title opens it, so color changes made since take effect.
                    LayerDrawable drawable = (LayerDrawable) getResources().getDrawable(R.drawable.bg_navig);
                    GradientDrawable line1 = (GradientDrawable) drawable.findDrawableByLayerId(R.id.line1);
                    GradientDrawable line2 = (GradientDrawable) drawable.findDrawableByLayerId(R.id.line2);

                    line1.setColor(Color.parseColor(com.tellato.settings.ColorPreferences.getBackgroundColor(context)));
                    // Stroke width is 3 density-independent pixels converted to pixels and
                    // truncated: density 2.0 gives 6 pixels, density 1.5 gives 4.
                    line1.setStroke((int) (3 * displayMetrics.density), Color.parseColor(ColorPreferences.getLinesColor(context)));
                    line2.setStroke((int) (3 * displayMetrics.density), Color.parseColor(ColorPreferences.getLinesColor(context)));
                    drawerList.setBackgroundDrawable(drawable);
                    drawerLayout.openDrawer(Gravity.LEFT);
                }
            }
        });
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Both buttons share one listener, which tells them apart by its which argument.
     */
    private void showMessageDialog(String message, DialogInterface.OnClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(message);
        builder.setPositiveButton("OK", listener);
        builder.setNegativeButton("Cancel", listener);
        AlertDialog dialog = builder.create();
        dialog.show();

    }

    /**
     * Appends both storage permissions to the given list, which checkPermissions creates empty,
     * then asks the system for them; the answer arrives in onRequestPermissionsResult under
     * PERMISSION_REQUEST_RESULT, read permission first.
     */
    private void requestStoragePermissions(List<String> permissionsNeeded) {
        permissionsNeeded.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        permissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        String[] permissions = new String[permissionsNeeded.size()];
        permissionsNeeded.toArray(permissions);

        requestPermissions(permissions,
                PERMISSION_REQUEST_RESULT);
    }

    private void showPermissionDeniedDialog() {
        // The dialog has only the EXIT button, and pressing it finishes this activity.
        showExitDialog(getString(R.string.permissions_message_denied_and_exit), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:
                        finish();
                        break;
                }
            }
        });
    }

    /**
     * Acts only when neither permission is granted. If a rationale should be shown for both, the
     * user first sees an explanation whose OK requests the permissions and whose Cancel leads to
     * the exit dialog; otherwise the request is made directly. With one permission granted and the
     * other not, nothing is requested.
     */
    private void checkPermissions() {
        List<String> permissionsNeeded = new ArrayList<>();
        int permissionCheckWrite = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int permissionCheckRead = checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);

        if (shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE) &&
                shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            if (permissionCheckWrite != PackageManager.PERMISSION_GRANTED &&
                    permissionCheckRead != PackageManager.PERMISSION_GRANTED) {
                showMessageDialog(getString(R.string.permissions_message_rational), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case DialogInterface.BUTTON_POSITIVE:
                                requestStoragePermissions(permissionsNeeded);
                                break;
                            case DialogInterface.BUTTON_NEGATIVE:
                                showPermissionDeniedDialog();
                                break;
                        }
                    }
                });
            }
        } else {
            if (permissionCheckWrite != PackageManager.PERMISSION_GRANTED &&
                    permissionCheckRead != PackageManager.PERMISSION_GRANTED) {
                requestStoragePermissions(permissionsNeeded);
            }
        }
    }

    /**
     * Only the first result is checked, and since the read permission is added to the request
     * first, its outcome alone decides between restarting and the exit dialog.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_REQUEST_RESULT:
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    restartActivity();
                } else {
                    // permission denied, boo!
                    if (!shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE) &&
                            !shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)
                            && grantResults.length > 0) {
                        int res = grantResults[0];
                    }
                    // Also shown for a cancelled request, since an empty result array falls into
                    // this branch.
                    showPermissionDeniedDialog();
                }
                break;
        }
    }

    /**
     * Starts MainActivity with NEW_TASK and CLEAR_TOP, which clears any activities above an
     * existing instance in its task.
     */
    private void restartActivity(){
        Intent intent = new Intent(this, com.tellato.MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    private void showExitDialog(String message, DialogInterface.OnClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(message);
        builder.setPositiveButton("EXIT", listener);
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles any request code; with RESULT_OK it reads the file name stored under the key
        // from the FileNameRequest enum, shows it in a toast and saves it as the autosave file
        // name.
        if (resultCode == RESULT_OK) {
            String requestResult = data.getStringExtra(com.tellato.settings.ColorPreferences.FileNameRequest.GET_FILE_NAME.getValue());
            Toast.makeText(this, requestResult, Toast.LENGTH_SHORT).show();

            com.tellato.settings.ColorPreferences.setAutosaveFileName(requestResult, this);
        }
    }

    /**
     * Forwards the tapped row position unchanged to selectItem.
     */
    private class DrawerItemClickListener implements ListView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView parent, View view, int position, long id) {
            selectItem(position);
        }
    }

    /**
     * Positions 0 to 2 create a new fragment and position 4 ends the whole process. Any other
     * position leaves currentFragment as it was, so the last screen is committed again under that
     * position's title; the error is logged only while no fragment has been set.
     */
    private void selectItem(int position) {

        switch (position) {
            case 0:
                currentFragment = new NoteEditorFragment();
                break;
            case 1:
                currentFragment = new ColorFragment();
                break;

            case 2:
                currentFragment = new SaveSettingsFragment();
                break;

            case 4:
                System.exit(0);
                break;
            default:
                break;
        }

        if (currentFragment != null) {
            // replace removes whatever fragment the content frame holds and adds the chosen one.
            getFragmentManager().beginTransaction()
                    .replace(R.id.content_frame, currentFragment)
                    .commit();

            drawerList.setItemChecked(position, true);
            // The position doubles as an index into screen_array, so it must be smaller than that
            // array's length.
            setTitle(screenTitles[position]);
            // When the drawer is open, closing it ends in onDrawerClosed, which resets drawerOpen.
            drawerLayout.closeDrawer(drawerList);
        } else {
            Log.e(getClass().getName(), "Error. Fragment is not created");
        }
    }
}
