/*
 * Stand-in for LitePal's entry point (org.litepal.android:core, not served by the registry).
 * initialize(Context) reads assets/litepal.xml (dbname, version) and opens that SQLite database
 * through Android's own SQLiteOpenHelper. The file's mapping list is kept in the library's format;
 * here each model's table is made by DataSupport when the model is first used.
 */
package org.litepal;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;

public class LitePal {

    private static SQLiteOpenHelper helper;

    /**
     * Opens the database named in assets/litepal.xml for this app; a second call (a new
     * Application) closes the previous one.
     */
    public static synchronized void initialize(Context context) {
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // Without a dbname the database here is named litepal, while LitePal itself rejects a
        // litepal.xml that has no dbname.
        String name = "litepal";
        int version = 1;
        try (InputStream in = appContext.getAssets().open("litepal.xml")) {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, "UTF-8");
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event != XmlPullParser.START_TAG) {
                    continue;
                }
                String value = parser.getAttributeValue(null, "value");
                if ("dbname".equals(parser.getName()) && value != null) {
                    name = value.trim();
                } else if ("version".equals(parser.getName()) && value != null) {
                    version = Integer.parseInt(value.trim());
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("assets/litepal.xml cannot be read", e);
        }
        if (helper != null) {
            helper.close();
        }
        helper = new SQLiteOpenHelper(appContext, name.endsWith(".db") ? name : name + ".db", null, version) {
            @Override
            public void onCreate(SQLiteDatabase db) {
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    /**
     * The open database; LitePal.initialize must have run first (the Application does it).
     */
    public static synchronized SQLiteDatabase getDatabase() {
        if (helper == null) {
            throw new IllegalStateException("LitePal.initialize(Context) has not been called");
        }
        return helper.getWritableDatabase();
    }
}
