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
	        super(context, "contactsManager", null, 1);
	    }

	    @Override
	    public final void onCreate(SQLiteDatabase db) {
	        String str = "CREATE TABLE contacts(id INTEGER PRIMARY KEY,name TEXT,band_1 INTEGER,band_2 INTEGER,band_3 INTEGER,band_4 INTEGER,band_5 INTEGER)";
	        db.execSQL(str);
	    }

	    @Override
	    public final void onUpgrade(SQLiteDatabase db, int oldVersion,
	            int newVersion) {
	        db.execSQL("DROP TABLE IF EXISTS contacts");
	        onCreate(db);
	    }

	 final void savePreset(Preset contact) {
	        SQLiteDatabase db = this.getWritableDatabase();
	        ContentValues values = new ContentValues();
	        values.put("name", contact.name);
	        values.put("band_1", contact.band1);
	        values.put("band_2", contact.band2);
	        values.put("band_3", contact.band3);
	        values.put("band_4", contact.band4);
	        values.put("band_5", contact.band5);
	        db.insert("contacts", null, values);
	        db.close();
	    }

	    public final List loadPresets() {
	        List contactList = new ArrayList();
	        SQLiteDatabase db = this.getWritableDatabase();
	        Cursor cursor = db.rawQuery("SELECT  * FROM contacts", null);
	        if (cursor.moveToFirst()) {
	            do {
	            	Preset contact = new Preset();
	                Integer.parseInt(cursor.getString(0));
	                contact.name = cursor.getString(1);
	                contact.band1 = Integer.parseInt(cursor.getString(2));
	                contact.band2 = Integer.parseInt(cursor.getString(3));
	                contact.band3 = Integer.parseInt(cursor.getString(4));
	                contact.band4 = Integer.parseInt(cursor.getString(5));
	                contact.band5 = Integer.parseInt(cursor.getString(6));
	                contactList.add(contact);
	            } while (cursor.moveToNext());
	        }
	        cursor.close();
	        return contactList;
	    }
}
