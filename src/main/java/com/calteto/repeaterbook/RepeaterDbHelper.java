/*
 * copyDatabase must run before openDatabase, which opens the copy read-only. queryRepeaters needs
 * the open database and returns a cursor the caller must close. close releases the handle and may
 * be called again.
 */
package com.calteto.repeaterbook;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The repeater database shipped in assets, copied once to the app's database path and opened
 * read-only from there.
 */
class RepeaterDbHelper {

    static final String DB_NAME = "repeaters.db";

    private final Context context;
    private SQLiteDatabase database;

    RepeaterDbHelper(Context context) {
        this.context = context;
    }

    /** Copies the shipped database unless a copy is already there. */
    void copyDatabase() {
        File file = context.getDatabasePath(DB_NAME);
        // An existing file is always kept, even if it has changed, so a newer asset is never
        // copied over it.
        if (file.exists()) {
            return;
        }
        // The databases directory need not exist yet on a fresh install.
        file.getParentFile().mkdirs();
        try (InputStream in = context.getAssets().open(DB_NAME);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int length;
            while ((length = in.read(buffer)) > 0) {
                out.write(buffer, 0, length);
            }
        } catch (IOException e) {
            Log.e("repeater", "copying " + DB_NAME + " failed", e);
            // A partial file would pass the exists check next time and be opened, so it is removed
            // to let the next call copy again.
            file.delete();
        }
    }

    void openDatabase() throws SQLException {
        database = SQLiteDatabase.openDatabase(context.getDatabasePath(DB_NAME).getPath(), null,
                SQLiteDatabase.OPEN_READONLY);
    }

    /** All repeaters, columns in table order: 1 call sign, 3 output, 18/19 position, 27 status. */
    Cursor queryRepeaters() {
        return database.rawQuery("SELECT * FROM repeaters", null);
    }

    void close() {
        if (database != null) {
            database.close();
            // Nulling the field makes a second close do nothing.
            database = null;
        }
    }
}
