/*
 * Checks when the note editor writes its text to the ANotes folder under /sdcard: on the save
 * button, and when leaving the editor with autosave on. Nothing is written for empty text, without
 * write permission, or when the write fails. Each check reads the file back from disk or starts
 * the activity again.
 */
package com.tellato;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.widget.EditText;

import com.tellato.settings.ColorPreferences;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class NoteEditorTest {
    @Rule
    public final Device device = new Device();

    private final File note = new File(Device.SDCARD, "ANotes/" + Device.NOTE);

    private static void type(MainActivity activity, String text) {
        ((EditText) activity.findViewById(R.id.editField)).setText(text);
    }

    /**
     * Reads the whole note as UTF-8, and throws if the note was never written.
     */
    private String saved() throws Exception {
        return new String(Files.readAllBytes(note.toPath()), "UTF-8");
    }

    @Test
    public void savedNoteIsShownByANewStart() throws Exception {
        MainActivity activity = Device.start();
        type(activity, "first line\nsecond line");
        Device.click(activity.findViewById(R.id.buttonSave));

        assertEquals("Notes saved", ShadowToast.getTextOfLatestToast());
        // The file gains a final newline, which the editor drops when a new start reads the note
        // back.
        assertEquals("first line\nsecond line\n", saved());
        EditText shown = Device.start().findViewById(R.id.editField);
        assertEquals("first line\nsecond line", shown.getText().toString());
    }

    @Test
    public void leavingTheEditorSavesOnlyWithAutosaveOn() throws Exception {
        MainActivity activity = Device.start();
        // With autosave off, switching to entry 1 leaves the editor without writing.
        ColorPreferences.setAutosave(activity, false);
        type(activity, "not kept");
        Device.choose(activity, 1);
        assertFalse(note.exists());

        ColorPreferences.setAutosave(activity, true);
        Device.choose(activity, 0);
        type(activity, "kept");
        // With autosave on, leaving for entry 2 writes the text.
        Device.choose(activity, 2);
        assertEquals("kept\n", saved());
    }

    @Test
    public void emptyNoteOrMissingWritePermissionWritesNothing() throws Exception {
        MainActivity activity = Device.start();
        type(activity, "kept");
        Device.click(activity.findViewById(R.id.buttonSave));
        // Saving empty text keeps the earlier content.
        type(activity, "");
        Device.click(activity.findViewById(R.id.buttonSave));
        assertEquals("kept\n", saved());

        // Denying write permission after start makes the next save write nothing.
        shadowOf(Device.app()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        type(activity, "not kept");
        Device.click(activity.findViewById(R.id.buttonSave));
        assertEquals("kept\n", saved());
    }

    @Test
    public void aFailedWriteIsNotReportedAsSaved() {
        MainActivity activity = Device.start();
        // A folder at the note's path makes the write fail, and the toast must say so.
        note.mkdirs();
        type(activity, "not kept");
        Device.click(activity.findViewById(R.id.buttonSave));
        assertEquals("Notes not saved", ShadowToast.getTextOfLatestToast());
    }
}
