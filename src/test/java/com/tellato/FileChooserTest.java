/*
 * Exercises the file chooser against real files in a new folder under /sdcard. Setup opens the
 * chooser the way the app does, from the save settings screen, and then steps into the test
 * folder. The helpers read the listed names, tap rows, and answer the FileActionDialog that new,
 * rename, copy and delete open. Each check looks at the toasts, the files on disk and the
 * refreshed list.
 */
package com.tellato;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.tellato.fileexplorer.FileChooser;
import com.tellato.model.FileItem;
import com.tellato.settings.ColorPreferences;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FileChooserTest {
    @Rule
    public final Device device = new Device();

    /**
     * nanoTime keeps the folder new, so Device's cleanup removes all of it and nothing that
     * existed before.
     */
    private final File folder = new File(Device.SDCARD, "chooser-test-" + System.nanoTime());
    private MainActivity main;
    private Intent request;
    private FileChooser chooser;

    @Before
    public void openTheChooserInATestFolder() throws Exception {
        // Fixture: beta holds one file, Alpha is empty, a.txt is empty, and B.txt holds the three
        // bytes of abc.
        new File(folder, "beta").mkdirs();
        new File(folder, "beta/inside.txt").createNewFile();
        new File(folder, "Alpha").mkdirs();
        new File(folder, "a.txt").createNewFile();
        try (FileOutputStream out = new FileOutputStream(new File(folder, "B.txt"))) {
            out.write("abc".getBytes("UTF-8"));
        }
        main = Device.start();
        // Drawer entry 2 is the save settings screen. Its selectFile button starts FileChooser for
        // a result, and the same intent builds the chooser here.
        Device.choose(main, 2);
        Device.click(main.findViewById(R.id.selectFile));
        request = shadowOf(main).getNextStartedActivityForResult().intent;
        chooser = Robolectric.buildActivity(FileChooser.class, request).setup().get();
        // At /sdcard the list has no parent entry. Folders are listed in upper case, hence the
        // upper-case tap.
        assertFalse(names().contains(".."));
        tap(folder.getName().toUpperCase());
    }

    private List<String> names() {
        ListAdapter adapter = ((ListView) chooser.findViewById(R.id.fileChooserList)).getAdapter();
        List<String> names = new ArrayList<>();
        for (int index = 0; index < adapter.getCount(); index++) {
            names.add(((FileItem) adapter.getItem(index)).getName());
        }
        return names;
    }

    private void tap(String name) {
        // indexOf gives -1 for a name that is not listed, so the name must be shown before it is
        // tapped.
        shadowOf((ListView) chooser.findViewById(R.id.fileChooserList)).performItemClick(names().indexOf(name));
        ShadowLooper.idleMainLooper();
    }

    /** Answers the open file dialog with the name and the given button. */
    private void answer(String name, int button) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The latest dialog must be a FileActionDialog that is showing, and after the button is
        // clicked it must be closed, whatever the outcome.
        assertTrue(dialog instanceof FileActionDialog && dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.editField)).setText(name);
        Device.click(dialog.findViewById(button));
        assertFalse(dialog.isShowing());
    }

    /** Taps the chooser's button, then the file where one is named, and gives the dialog. */
    private Dialog fileAction(int button, String file) {
        // Rename, copy and delete first ask for a file to be tapped, and that tap opens the
        // dialog; new file opens the dialog at once.
        Device.click(chooser.findViewById(button));
        if (file != null) {
            tap(file);
        }
        return ShadowDialog.getLatestDialog();
    }

    private static String title(Dialog dialog) {
        return ((TextView) dialog.findViewById(R.id.textTitle)).getText().toString();
    }

    @Test
    public void listsFoldersFirstAndTheChosenFileBecomesTheAutosaveFile() {
        // The parent entry comes first, then folders, then files, each sorted ignoring case. So
        // a.txt comes before B.txt, although 'B' (0x42) sorts before 'a' (0x61) in plain order.
        assertEquals(Arrays.asList("..", "ALPHA", "BETA", "a.txt", "B.txt"), names());
        ListAdapter adapter = ((ListView) chooser.findViewById(R.id.fileChooserList)).getAdapter();
        // Folders show an item count, singular for one item, and files show a size in bytes.
        assertEquals("0 items", ((FileItem) adapter.getItem(1)).getData());
        assertEquals("1 item", ((FileItem) adapter.getItem(2)).getData());
        assertEquals("3 Byte", ((FileItem) adapter.getItem(4)).getData());

        tap("ALPHA");
        assertEquals(Arrays.asList(".."), names());
        // Two parent taps go from ALPHA back to the test folder and then on to /sdcard, whose list
        // again lacks "..".
        tap("..");
        tap("..");
        assertFalse(names().contains(".."));
        tap(folder.getName().toUpperCase());

        tap("B.txt");
        // Tapping a file finishes the chooser with RESULT_OK. The result is handed back to
        // MainActivity by hand, which toasts the name and keeps the bare file name, not its path,
        // as the autosave file.
        assertTrue(chooser.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(chooser).getResultCode());
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, shadowOf(chooser).getResultIntent());
        assertEquals("B.txt", ShadowToast.getTextOfLatestToast());
        assertEquals("B.txt", ColorPreferences.getAutosaveFileName(main));
    }

    @Test
    public void newFileMakesItsFoldersAndAnEmptyNameIsRefused() {
        assertEquals("New file", title(fileAction(R.id.buttonNewFile, null)));
        // An empty name creates nothing and reports an error.
        answer("", R.id.buttonOk);
        assertEquals("Error: the file could not be created", ShadowToast.getTextOfLatestToast());

        fileAction(R.id.buttonNewFile, null);
        // A name with a folder part also creates the missing folder, which then shows in the list.
        answer("sub/new.txt", R.id.buttonOk);
        assertEquals("File created", ShadowToast.getTextOfLatestToast());
        assertTrue(new File(folder, "sub/new.txt").isFile());
        assertTrue(names().contains("SUB"));
    }

    @Test
    public void renameCopyAndDeleteWorkOnTheTappedFile() throws Exception {
        Dialog rename = fileAction(R.id.buttonRenameFile, "B.txt");
        assertEquals("Tap the file to rename", ShadowToast.getTextOfLatestToast());
        assertEquals("Rename file", title(rename));
        // The rename dialog starts out filled with the tapped name.
        assertEquals("B.txt", ((EditText) rename.findViewById(R.id.editField)).getText().toString());
        answer("c.txt", R.id.buttonOk);
        assertEquals("File renamed", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("..", "ALPHA", "BETA", "a.txt", "c.txt"), names());

        assertEquals("Copy file", title(fileAction(R.id.buttonCopyFile, "c.txt")));
        answer("d.txt", R.id.buttonOk);
        assertEquals("File copied", ShadowToast.getTextOfLatestToast());
        // The copy keeps the contents, and the source stays where it is.
        assertEquals("abc", new String(Files.readAllBytes(new File(folder, "d.txt").toPath()), "UTF-8"));
        assertTrue(names().contains("c.txt") && names().contains("d.txt"));

        Dialog delete = fileAction(R.id.buttonDeleteFile, "d.txt");
        assertEquals("This file will be deleted:",
                ((TextView) delete.findViewById(R.id.enterFileName)).getText().toString());
        // Delete acts only when the file name is typed into the field; an empty answer fails in
        // the next test.
        answer("d.txt", R.id.buttonOk);
        assertEquals("File deleted", ShadowToast.getTextOfLatestToast());
        assertFalse(new File(folder, "d.txt").exists());
        assertFalse(names().contains("d.txt"));
    }

    @Test
    public void failedOperationsSayThatTheyFailedAndCancelChangesNothing() {
        fileAction(R.id.buttonRenameFile, "B.txt");
        answer("", R.id.buttonOk);
        // Renaming to an empty name fails.
        assertEquals("Error: the file could not be renamed", ShadowToast.getTextOfLatestToast());

        fileAction(R.id.buttonCopyFile, "B.txt");
        answer("B.txt", R.id.buttonOk);
        // Copying a file onto its own name fails and leaves its three bytes intact.
        assertEquals("Error: the file could not be copied", ShadowToast.getTextOfLatestToast());
        assertEquals(3, new File(folder, "B.txt").length());

        fileAction(R.id.buttonCopyFile, "B.txt");
        // The source is removed while the dialog is open, so the copy has nothing to read.
        new File(folder, "B.txt").delete();
        answer("copy.txt", R.id.buttonOk);
        assertEquals("Error: the file could not be copied", ShadowToast.getTextOfLatestToast());

        fileAction(R.id.buttonDeleteFile, "a.txt");
        // An empty name deletes nothing, even though a.txt was tapped.
        answer("", R.id.buttonOk);
        assertEquals("Error: the file could not be deleted", ShadowToast.getTextOfLatestToast());
        assertTrue(new File(folder, "a.txt").exists());

        fileAction(R.id.buttonDeleteFile, "a.txt");
        // Cancel closes the dialog and keeps the file.
        answer("a.txt", R.id.buttonCancel);
        assertTrue(new File(folder, "a.txt").exists());
    }
}
