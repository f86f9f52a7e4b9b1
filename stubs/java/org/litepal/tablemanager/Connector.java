// Stand-in for LitePal's Connector: opens the database that assets/litepal.xml names.
package org.litepal.tablemanager;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Xml;

import org.litepal.crud.ModelTable;
import org.xmlpull.v1.XmlPullParser;

import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class Connector {
    private static Context context;
    private static SQLiteOpenHelper helper;

    /** Called by LitePal.initialize: later calls open the database of this context. */
    public static synchronized void use(Context appContext) {
        if (helper != null) {
            helper.close();
        }
        helper = null;
        context = appContext;
        ModelTable.forgetTables();
    }

    /**
     * The open database. Callers may close it: the next call opens it again. On the first open
     * (or a higher version in litepal.xml) the tables of the listed models are created or get
     * their new columns.
     */
    public static synchronized SQLiteDatabase getDatabase() {
        if (helper == null) {
            if (context == null) {
                throw new IllegalStateException("LitePal.initialize(Context) was not called");
            }
            helper = openHelper();
        }
        return helper.getWritableDatabase();
    }

    private static SQLiteOpenHelper openHelper() {
        String dbName = "litepal";
        int version = 1;
        final List<String> mappings = new ArrayList<>();
        try (InputStream in = context.getAssets().open("litepal.xml")) {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, "UTF-8");
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event != XmlPullParser.START_TAG) {
                    continue;
                }
                if ("dbname".equals(parser.getName())) {
                    dbName = parser.getAttributeValue(null, "value");
                } else if ("version".equals(parser.getName())) {
                    version = Integer.parseInt(parser.getAttributeValue(null, "value"));
                } else if ("mapping".equals(parser.getName())) {
                    mappings.add(parser.getAttributeValue(null, "class"));
                }
            }
        } catch (FileNotFoundException e) {
            // No litepal.xml: the default name, and every table is made on its class's first use.
        } catch (Exception e) {
            throw new IllegalStateException("litepal.xml cannot be read", e);
        }
        if (!dbName.endsWith(".db")) {
            dbName = dbName + ".db";
        }
        return new SQLiteOpenHelper(context, dbName, null, version) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                createMapped(db, mappings);
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                createMapped(db, mappings);
            }
        };
    }

    private static void createMapped(SQLiteDatabase db, List<String> mappings) {
        for (String className : mappings) {
            try {
                ModelTable.of(Class.forName(className)).create(db);
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException("litepal.xml maps a missing class " + className, e);
            }
        }
    }
}
