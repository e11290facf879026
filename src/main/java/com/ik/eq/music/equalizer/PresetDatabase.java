/*
 * Stores user-made equalizer presets in an SQLite table named "contacts", one row per preset with
 * a name and five integer band values. savePreset inserts a row, and loadPresets reads every row
 * back into Preset objects in query order. AudioFxActivity unpacks these into its parallel lists.
 * Schema version 1; an upgrade drops and recreates the table, discarding saved rows.
 */
package com.ik.eq.music.equalizer;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public final class PresetDatabase extends SQLiteOpenHelper {
	
	  public PresetDatabase(Context context) {
	        // Raising the version number passed here makes the helper call onUpgrade.
	        super(context, "contactsManager", null, 1);
	    }

	    @Override
	    public final void onCreate(SQLiteDatabase db) {
	        db.execSQL("CREATE TABLE contacts(id INTEGER PRIMARY KEY,name TEXT,band_1 INTEGER,band_2 INTEGER,band_3 INTEGER,band_4 INTEGER,band_5 INTEGER)");
	    }

	    @Override
	    public final void onUpgrade(SQLiteDatabase db, int oldVersion,
	            int newVersion) {
	        db.execSQL("DROP TABLE IF EXISTS contacts");
	        onCreate(db);
	    }

	 final void savePreset(Preset preset) {
	        SQLiteDatabase db = this.getWritableDatabase();
	        ContentValues values = new ContentValues();
	        values.put("name", preset.name);
	        values.put("band_1", preset.band1);
	        values.put("band_2", preset.band2);
	        values.put("band_3", preset.band3);
	        values.put("band_4", preset.band4);
	        values.put("band_5", preset.band5);
	        // id is an INTEGER PRIMARY KEY and is left out, so SQLite assigns it; name has no
	        // constraint, so duplicate names are stored as separate rows.
	        db.insert("contacts", null, values);
	        db.close();
	    }

	    public final List loadPresets() {
	        List presets = new ArrayList();
	        SQLiteDatabase db = this.getWritableDatabase();
	        Cursor cursor = db.rawQuery("SELECT  * FROM contacts", null);
	        if (cursor.moveToFirst()) {
	            do {
	            	Preset preset = new Preset();
	                // Columns are read by position: 0 is the skipped id, 1 is the name and 2 to 6
	                // are the bands, so the column order in onCreate must not change.
	                preset.name = cursor.getString(1);
	                preset.band1 = Integer.parseInt(cursor.getString(2));
	                preset.band2 = Integer.parseInt(cursor.getString(3));
	                preset.band3 = Integer.parseInt(cursor.getString(4));
	                preset.band4 = Integer.parseInt(cursor.getString(5));
	                preset.band5 = Integer.parseInt(cursor.getString(6));
	                presets.add(preset);
	            } while (cursor.moveToNext());
	        }
	        cursor.close();
	        return presets;
	    }
}
