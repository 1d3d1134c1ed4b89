/*
 * A JUnit rule wrapped around each test. before() records every path under /sdcard, points
 * Robolectric's external storage there, clears ColorPreferences' static fields and stores the note
 * file name. after() walks the tree again and deletes only the paths that were not recorded. The
 * static helpers launch MainActivity with storage granted and perform clicks and drawer taps, each
 * idling the main looper so that queued work has run before the caller asserts.
 */
package com.tellato;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.view.View;
import android.widget.ListView;


import com.tellato.settings.ColorPreferences;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Plays the device's part in the tests: external storage is /sdcard, as on the device, created
 * where missing; what a test adds there is removed afterwards, and nothing else. The app's static
 * settings start fresh, as in a new process.
 */
public class Device extends ExternalResource {
    static final File SDCARD = new File("/sdcard");
    /** The test's own note file in ANotes, so that no note of the device is touched. */
    static final String NOTE = "test-note-" + System.nanoTime() + ".txt";
    /**
     * Holds every path that existed under /sdcard before the test, matched by File.equals, which
     * compares paths.
     */
    private final Set<File> before = new HashSet<>();

    @Override
    protected void before() throws Exception {
        // The paths are recorded before mkdirs, so a /sdcard that the rule itself creates is
        // removed afterwards.
        if (SDCARD.exists()) {
            before.addAll(walk(SDCARD));
        }
        SDCARD.mkdirs();
        ShadowEnvironment.setExternalStorageDirectory(SDCARD.toPath());
        // The reset comes first, so the note name set on the next line is not cleared again.
        newProcess();
        ColorPreferences.setAutosaveFileName(NOTE, app());
    }

    @Override
    protected void after() {
        List<File> now = walk(SDCARD);
        // walk lists each folder before its contents, so going backwards deletes children first,
        // and File.delete, which refuses non-empty folders, succeeds. A new file in an old folder
        // is deleted while the folder stays.
        for (int index = now.size() - 1; index >= 0; index--) {
            if (!before.contains(now.get(index))) {
                now.get(index).delete();
            }
        }
    }

    private static List<File> walk(File root) {
        List<File> files = new ArrayList<>();
        files.add(root);
        // The walk is breadth first: the list grows while it is read, and listFiles returns null
        // for plain files, which ends the descent there.
        for (int index = 0; index < files.size(); index++) {
            File[] children = files.get(index).listFiles();
            if (children != null) {
                for (File child : children) {
                    files.add(child);
                }
            }
        }
        return files;
    }

    /** Forgets the colours and settings held in memory, as a restarted app would. */
    static void newProcess() throws Exception {
        // Every static field except fontPath becomes true if it is boolean and null otherwise. A
        // final static, or one of another primitive type, would make set throw.
        for (Field field : ColorPreferences.class.getDeclaredFields()) {
            if (Modifier.isStatic(field.getModifiers()) && !field.getName().equals("fontPath")) {
                field.setAccessible(true);
                field.set(null, field.getType() == boolean.class ? Boolean.TRUE : null);
            }
        }
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    static void grantStorage() {
        shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    static ActivityController<MainActivity> launch() {
        // Permissions are granted before setup, because MainActivity checks them as it starts.
        grantStorage();
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    static MainActivity start() {
        return launch().get();
    }

    static void click(View view) {
        // Idling the main looper runs whatever the click posted, such as fragment changes and
        // toasts.
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Taps the drawer entry at the given position. */
    static void choose(MainActivity activity, int position) {
        ListView drawer = activity.findViewById(R.id.left_drawer_s2);
        shadowOf(drawer).performItemClick(position);
        ShadowLooper.idleMainLooper();
    }
}
