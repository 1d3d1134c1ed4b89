/*
 * Shows a themed dialog that creates, copies, renames or deletes one file in a given directory,
 * picked by the FileOperation passed to the constructor. onCreate inflates the layout, colours it
 * from ColorPreferences and calls the show method for that operation. That method sets the title
 * and, for an existing file, puts its original name in the field. Tapping OK runs the matching
 * file method, reports the outcome in a Toast, calls the listener's onActionDone and dismisses the
 * dialog; Cancel only dismisses. Every path is built by joining the directory, a slash and either
 * the typed text or the original name.
 */
package com.tellato;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.tellato.settings.ColorPreferences;
import com.tellato.component.EditTextPlus;
import com.tellato.component.ViewTextPlus;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileActionDialog extends Dialog implements View.OnClickListener {

    /**
     * Must not be null: onClick calls it without a check after every OK tap.
     */
    public FileActionListener listener;

    private Activity hostActivity;
    /**
     * Holds this same dialog; onClick dismisses through it and onCreate sets the window background
     * through it.
     */
    private Dialog ownDialog;

    /**
     * Set in onCreate from the host activity. The show methods read their strings through it, so
     * they work only after onCreate has run.
     */
    private Resources resources;

    private EditTextPlus fileNameField;

    private ViewTextPlus titleView;
    private ViewTextPlus hintView;

    private Button okButton;
    private Button cancelButton;

    /**
     * Picks both the title shown in onCreate and the action run on OK.
     */
    private FileOperation operation;
    /**
     * Base path joined with every file name this dialog touches.
     */
    private File directory;

    /**
     * Original filename which is used by all operations with already existing folders/files
     */
    private String originalFileName;

    /**
     * Each value selects one show method in onCreate and one file method in onClick. NEW_FILE
     * reads only the typed name; the other three also use originalFileName.
     */
    public enum FileOperation {
        NEW_FILE,
        RENAME_FILE,
        COPY_FILE,
        DELETE_FILE
    }

    /**
     * Used for NEW_FILE, which reads only the typed name, so originalFileName stays null.
     */
    public FileActionDialog(Activity activity, FileActionListener listener, File directory, FileOperation fileOperation) {
        super(activity);

        this.hostActivity = activity;
        ownDialog = this;

        this.operation = fileOperation;
        this.directory = directory;

        this.listener = listener;
    }

    /**
     * Used for COPY_FILE, RENAME_FILE and DELETE_FILE, which act on fileName inside directory; the
     * show methods also pre-fill the field with it.
     */
    public FileActionDialog(Activity activity, FileActionListener listener, File directory, String fileName, FileOperation fileOperation) {
        super(activity);

        this.hostActivity = activity;
        ownDialog = this;

        this.operation = fileOperation;
        this.directory = directory;
        this.originalFileName = fileName;

        this.listener = listener;
    }

    private void showNewFileTitle() {
        titleView.setText(resources.getString(R.string.file_new));
    }

    /**
     * Create a new file
     * @return true if the file exists afterwards
     */
    private boolean createFile() {
        // An empty field fails at once. Directory /sdcard/notes with the text a/b.txt resolves to
        // /sdcard/notes/a/b.txt, so a typed subpath gets its missing folders made first.
        if(!TextUtils.isEmpty(fileNameField.getText())) {
            try {
                File file = new File(directory.toString() + "/" + fileNameField.getText());

                // An existing file is left as it is and still counts as success.
                if(!file.exists()) {
                    File parent = new File(file.getParent());

                    // The mkdirs result is not checked; if the folders cannot be made,
                    // createNewFile throws IOException and the method returns false.
                    parent.mkdirs();

                    file.createNewFile();
                }

            } catch (IOException error) {
                return false;
            }

            return true;
        }

        return false;
    }

    /**
     * Copy a selected file
     * @return true if file copied
     */
    private boolean copyFile() {
        // Copies originalFileName to the typed name in the same directory; an empty field returns
        // false without touching any file.
        if(!TextUtils.isEmpty(fileNameField.getText())) {

            try {
                File src = new File(directory.toString() + "/" + originalFileName);
                File dst = new File(directory.toString() + "/" + fileNameField.getText());

                // Opening the target would empty the source when both are the same file.
                if(src.getCanonicalFile().equals(dst.getCanonicalFile())) {
                    return false;
                }

                // FileOutputStream truncates an existing target, so copying onto a name that
                // already exists replaces its contents. Both streams are closed on every path.
                try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dst)) {
                    // Transfer bytes from in to out
                    byte[] buf = new byte[1024];
                    int len;

                    // read returns -1 at end of stream, and each chunk is written with its own
                    // length. A 2500-byte file typically moves as 1024, 1024 and 452 bytes.
                    while ((len = in.read(buf)) > 0) {
                        out.write(buf, 0, len);
                    }
                }
            } catch (FileNotFoundException error) {
                error.printStackTrace();

                return false;
            } catch (IOException error) {
                error.printStackTrace();

                return false;
            }

            return true;
        }

        return false;
    }

    /**
     * Rename selected file
     * @return true if the file was renamed
     */
    private boolean renameFile() {
        // renameTo signals failure by returning false rather than throwing, for example when the
        // target's folder does not exist; that value becomes the result.
        if(!TextUtils.isEmpty(fileNameField.getText())) {
            File src = new File(directory.toString() + "/" + originalFileName);
            File dst = new File(directory.toString() + "/" + fileNameField.getText());

            return src.renameTo(dst);
        }

        return false;
    }

    /**
     * Delete selected file
     * @return true if the file was deleted
     */
    private boolean deleteFile() {
        // The field is only checked for emptiness. The file removed is originalFileName, which
        // showDeleteTitle puts in the field and makes non-focusable.
        if(!TextUtils.isEmpty(fileNameField.getText())) {
            File file = new File(directory.toString() + "/" + originalFileName);

            // File.delete returns false for a missing file or a non-empty directory.
            return file.delete();
        }

        return false;
    }

    /**
     * Pre-fills the field so the user edits the current name.
     */
    private void showRenameTitle() {
        titleView.setText(resources.getString(R.string.file_rename));
        fileNameField.setText(originalFileName);
    }

    /**
     * Pre-fills the field with the source name, so the copy target starts out as the source;
     * copyFile refuses that same-file case.
     */
    private void showCopyTitle() {
        titleView.setText(resources.getString(R.string.file_copy));
        fileNameField.setText(originalFileName);
    }

    /**
     * Shows the name without letting the field take focus, and replaces the hint with a warning.
     */
    private void showDeleteTitle() {
        titleView.setText(resources.getString(R.string.file_delete));
        hintView.setText(resources.getString(R.string.file_selected_file_will_be_delete));
        fileNameField.setText(originalFileName);
        fileNameField.setFocusable(false);
    }

    @Override
    public void onClick(View view) {
        // Every file operation runs on the UI thread, so a large copy holds the dialog until it
        // finishes.
        switch (view.getId()) {
            case R.id.buttonOk:
                // OK runs the action for the current operation and shows a success or error Toast
                // for its result.
                if(FileOperation.NEW_FILE == operation) {
                    Toast notifier;

                    if(createFile()) {
                        notifier = Toast.makeText(hostActivity, R.string.file_new_created, Toast.LENGTH_SHORT);
                    } else {
                        notifier = Toast.makeText(hostActivity, R.string.file_error_create_file, Toast.LENGTH_SHORT);
                    }

                    notifier.show();
                } else if(FileOperation.COPY_FILE == operation) {
                    Toast notifier;

                    if(copyFile()) {
                        notifier = Toast.makeText(hostActivity, R.string.file_copied, Toast.LENGTH_SHORT);
                    } else {
                        notifier = Toast.makeText(hostActivity, R.string.file_error_copying_file, Toast.LENGTH_SHORT);
                    }

                    notifier.show();
                } else if(FileOperation.RENAME_FILE == operation) {
                    Toast notifier;

                    if(renameFile()) {
                        notifier = Toast.makeText(hostActivity, R.string.file_renamed, Toast.LENGTH_SHORT);
                    } else {
                        notifier = Toast.makeText(hostActivity, R.string.file_error_rename_file, Toast.LENGTH_SHORT);
                    }

                    notifier.show();
                } else if(FileOperation.DELETE_FILE == operation) {
                    Toast notifier;

                    if(deleteFile()) {
                        notifier = Toast.makeText(hostActivity, R.string.file_deleted, Toast.LENGTH_SHORT);
                    } else {
                        notifier = Toast.makeText(hostActivity, R.string.file_error_delete_file, Toast.LENGTH_SHORT);
                    }

                    notifier.show();
                }

                // Called after every OK action, whether it succeeded or failed.
                listener.onActionDone();
                break;
            case R.id.buttonCancel:
                ownDialog.dismiss();
                break;
        }

        // Runs after either case, so the dialog closes whichever button was pressed.
        ownDialog.dismiss();
    }

    @SuppressLint("NewApi")
    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The no-title feature must be requested before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.dialog_new_file);

        // Needed before the show methods near the end, which read strings through it.
        resources = hostActivity.getResources();

        LinearLayout dialogLayout = (LinearLayout) findViewById(R.id.dialog_new_file_layout);

        titleView = (ViewTextPlus) dialogLayout.findViewById(R.id.textTitle);
        hintView = (ViewTextPlus) dialogLayout.findViewById(R.id.enterFileName);
        fileNameField = (EditTextPlus) dialogLayout.findViewById(R.id.editField);

        // Preference colours are strings parsed by Color.parseColor, which throws
        // IllegalArgumentException on a value it cannot parse.
        titleView.setBackgroundColor(Color.parseColor(ColorPreferences.getBackgroundColor(hostActivity)));
        hintView.setBackgroundColor(Color.parseColor(ColorPreferences.getBackgroundColor(hostActivity)));

        fileNameField.setBackgroundColor(Color.parseColor(ColorPreferences.getButtonColor(hostActivity)));
        fileNameField.setTextColor(hostActivity.getResources().getColor(R.color.app_color_blue));

        DisplayMetrics metrics = hostActivity.getResources().getDisplayMetrics();

        // The layered background holds two shapes, line1 and line2. line1 gets both a fill and a
        // stroke, line2 only a stroke. The stroke is 3 dp turned into pixels, so 9 px at density
        // 3.0.
        LayerDrawable bgDrawable = (LayerDrawable) hostActivity.getResources().getDrawable(R.drawable.dialog_bg_with_lines);

        GradientDrawable shape2 = (GradientDrawable) bgDrawable.findDrawableByLayerId(R.id.line1);
        GradientDrawable shape3 = (GradientDrawable) bgDrawable.findDrawableByLayerId(R.id.line2);

        shape2.setColor(Color.parseColor(ColorPreferences.getBackgroundColor(hostActivity)));
        shape2.setStroke((int) (metrics.density * 3), Color.parseColor(ColorPreferences.getLinesColor(hostActivity)));

        shape3.setStroke((int) (metrics.density * 3), Color.parseColor(ColorPreferences.getLinesColor(hostActivity)));

        DisplayMetrics displaymetrics=new DisplayMetrics();
        hostActivity.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);

        // The dialog is the screen width less 100 px, for example 980 px on a 1080 px screen. The
        // height wraps the content.
        int width = displaymetrics.widthPixels - 100;

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, FrameLayout.LayoutParams.WRAP_CONTENT);
        dialogLayout.setLayoutParams(params);

        // setBackground exists only from API 16, so older devices use the deprecated
        // setBackgroundDrawable; the two annotations cover this branch.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            dialogLayout.setBackgroundDrawable(bgDrawable);
        } else {
            dialogLayout.setBackground(bgDrawable);
        }

        ownDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor(ColorPreferences.getBackgroundColor(hostActivity))));

        // Must run after the views are found, since each show method writes to them.
        if(FileOperation.NEW_FILE == operation) {
            showNewFileTitle();
        } else if(FileOperation.COPY_FILE == operation) {
            showCopyTitle();
        } else if(FileOperation.RENAME_FILE == operation) {
            showRenameTitle();
        } else if(FileOperation.DELETE_FILE == operation) {
            showDeleteTitle();
        }

        // Both buttons share this dialog as their listener, and onClick tells them apart by view
        // id.
        okButton = (Button) findViewById(R.id.buttonOk);
        cancelButton = (Button) findViewById(R.id.buttonCancel);

        okButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    /**
     * Listen for when a dialog operation is done
     */
    public interface FileActionListener {
        /**
         * Invoked once for each OK press, after the Toast is shown and before the dialog is
         * dismissed.
         */
        public void onActionDone();
    }

}
