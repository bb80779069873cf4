/*
 * Wraps one SQLite file, history.db at version 1, whose two tables are both created in onCreate.
 * The vehicle_history column names live in instance fields that the CREATE statement and
 * getHistory() both read, so changing one field's value changes the schema and the reader
 * together. exam_history holds PriceCounts rows tagged by a lang column; getHistory(lang) and
 * saveHistory(lang, ...) read and rewrite only that language's rows. Each method opens the
 * database through getReadableDatabase or getWritableDatabase on every call.
 */
package app.rto.core.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

import app.model.HistoryItem;
import app.model.PriceCounts;

/**
 * The app's one database: the vehicles looked up (newest first) and, per exam language, the
 * exam attempts.
 */
public class HistoryStore extends SQLiteOpenHelper {
    public SQLiteDatabase database;

    /**
     * These are instance fields, but they are already set when onCreate runs: onCreate is only
     * reached through getReadableDatabase or getWritableDatabase, after construction.
     */
    public String tableName = "vehicle_history";
    public String numberColumn = "registration_number";
    public String ownerNameColumn = "owner_name";
    public String makeModelColumn = "make_model";
    public String fuelTypeColumn = "fuel_type";
    public String registeringAuthorityColumn = "registering_authority";
    public String engineNumberColumn = "engine_number";
    public String chassisNumberColumn = "chassis_number";
    public String registrationDateColumn = "registration_date";
    public String insuredUptoColumn = "insured_upto";
    public String stateColumn = "state";
    public String vehicleClassColumn = "vehicle_class";
    public String fitnessUptoColumn = "fitness_upto";

    /**
     * Static, unlike the vehicle table's name. Its column names are written as literals in each
     * query.
     */
    public static final String EXAM_TABLE = "exam_history";

    public HistoryStore(Context context) {
        // Version 1: onCreate runs when the file does not exist yet, and onUpgrade is called only
        // if this number is raised.
        super(context, "history.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // AUTOINCREMENT gives each new row a larger id than any before it, which getHistory relies
        // on to put the newest first.
        db.execSQL("CREATE TABLE " + tableName + " (id INTEGER PRIMARY KEY AUTOINCREMENT, " + numberColumn + " TEXT, "
                + ownerNameColumn + " TEXT, " + makeModelColumn + " TEXT, " + fuelTypeColumn + " TEXT, "
                + registeringAuthorityColumn + " TEXT, " + engineNumberColumn + " TEXT, " + chassisNumberColumn + " TEXT, "
                + registrationDateColumn + " TEXT, " + insuredUptoColumn + " TEXT, " + stateColumn + " TEXT, "
                + vehicleClassColumn + " TEXT, " + fitnessUptoColumn + " TEXT)");
        // Rows of every language share this table; the lang column keeps them apart.
        db.execSQL("CREATE TABLE " + EXAM_TABLE + " (id INTEGER PRIMARY KEY AUTOINCREMENT, lang TEXT, label TEXT, "
                + "end_label TEXT, min_count INTEGER, max_count INTEGER, total INTEGER, start_index INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Every saved vehicle, the newest first.
     */
    public ArrayList<HistoryItem> getHistory() {
        ArrayList<HistoryItem> items = new ArrayList<>();
        // Null columns and a null selection return every column of every row. Ordering by id
        // descending puts the last inserted row first. The cursor is closed by try-with-resources
        // even if a column lookup throws.
        try (Cursor c = getReadableDatabase().query(tableName, null, null, null, null, null, "id DESC")) {
            while (c.moveToNext()) {
                HistoryItem item = new HistoryItem();
                // Columns are looked up by the same field values used in onCreate.
                // getColumnIndexOrThrow throws IllegalArgumentException if the table lacks one.
                item.registrationNumber = c.getString(c.getColumnIndexOrThrow(numberColumn));
                item.ownerName = c.getString(c.getColumnIndexOrThrow(ownerNameColumn));
                item.makeModel = c.getString(c.getColumnIndexOrThrow(makeModelColumn));
                item.fuelType = c.getString(c.getColumnIndexOrThrow(fuelTypeColumn));
                item.registeringAuthority = c.getString(c.getColumnIndexOrThrow(registeringAuthorityColumn));
                item.engineNumber = c.getString(c.getColumnIndexOrThrow(engineNumberColumn));
                item.chassisNumber = c.getString(c.getColumnIndexOrThrow(chassisNumberColumn));
                item.registrationDate = c.getString(c.getColumnIndexOrThrow(registrationDateColumn));
                item.insuredUpto = c.getString(c.getColumnIndexOrThrow(insuredUptoColumn));
                item.state = c.getString(c.getColumnIndexOrThrow(stateColumn));
                item.vehicleClass = c.getString(c.getColumnIndexOrThrow(vehicleClassColumn));
                item.fitnessUpto = c.getString(c.getColumnIndexOrThrow(fitnessUptoColumn));
                items.add(item);
            }
        }
        return items;
    }

    public void deleteAll() {
        // A null where clause deletes every row of vehicle_history; exam_history is untouched.
        getWritableDatabase().delete(tableName, null, null);
    }

    /**
     * The exam attempts saved for lang, in the order they were saved.
     */
    public ArrayList<PriceCounts> getHistory(String lang) {
        ArrayList<PriceCounts> items = new ArrayList<>();
        // The ? placeholder binds lang as an argument, so its text is matched literally. Ordering
        // by id returns rows in insertion order, which saveHistory makes the list's order.
        try (Cursor c = getReadableDatabase().query(EXAM_TABLE, null, "lang = ?", new String[]{lang}, null, null, "id")) {
            while (c.moveToNext()) {
                PriceCounts item = new PriceCounts();
                item.label = c.getString(c.getColumnIndexOrThrow("label"));
                item.endLabel = c.getString(c.getColumnIndexOrThrow("end_label"));
                item.minCount = c.getInt(c.getColumnIndexOrThrow("min_count"));
                item.maxCount = c.getInt(c.getColumnIndexOrThrow("max_count"));
                item.total = c.getInt(c.getColumnIndexOrThrow("total"));
                item.startIndex = c.getInt(c.getColumnIndexOrThrow("start_index"));
                items.add(item);
            }
        }
        return items;
    }

    /**
     * Replaces the attempts saved for lang with items, kept in the list's order.
     */
    public void saveHistory(String lang, ArrayList<PriceCounts> items) {
        // The delete and all the inserts run in one transaction. If any step throws,
        // endTransaction runs without setTransactionSuccessful and everything rolls back, so the
        // old attempts for lang stay as they were.
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            // Deleting first makes this a full replace, and saving an empty list clears that
            // language's attempts. For example, saving three items for hindi leaves exactly those
            // three hindi rows, with ids rising in list order, and leaves the english rows alone.
            db.delete(EXAM_TABLE, "lang = ?", new String[]{lang});
            for (PriceCounts item : items) {
                ContentValues cv = new ContentValues();
                cv.put("lang", lang);
                cv.put("label", item.label);
                cv.put("end_label", item.endLabel);
                cv.put("min_count", item.minCount);
                cv.put("max_count", item.maxCount);
                cv.put("total", item.total);
                cv.put("start_index", item.startIndex);
                db.insert(EXAM_TABLE, null, cv);
            }
            db.setTransactionSuccessful();
        } finally {
            // Always runs, and commits only if setTransactionSuccessful was reached.
            db.endTransaction();
        }
    }
}
