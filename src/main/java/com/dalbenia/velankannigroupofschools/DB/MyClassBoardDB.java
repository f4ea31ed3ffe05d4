/*
 * Keeps messages and lunch menu entries in a local SQLite database, keyed by user id and student
 * enrolment id, and reads or clears them by those keys. SQLiteOpenHelper creates both tables on
 * first open and calls onUpgrade when DATABASE_VERSION rises. Each insert method opens a writable
 * handle and closes it after one row. The query methods return open cursors that the caller must
 * close. The deletes go through rawQuery and are stepped with moveToFirst before the cursor is
 * returned.
 */
package com.dalbenia.velankannigroupofschools.DB;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class MyClassBoardDB extends SQLiteOpenHelper  {
    /**
     * Raising this number runs onUpgrade on devices that hold the older database, which drops both
     * tables and deletes every stored row.
     */
    private static final int DATABASE_VERSION = 8;

    private static final String DATABASE_NAME = "MCBVelankanni";
    private static final String TABLE_MESSAGES = "Messages";
    private static final String TABLE_LUNCHMENU = "LunchMenu";

    public static final String KEY_MESSAGE_ID = "Message_id";
    public static final String KEY_MESSAGE_HEADING = "Message_Heading";
    public static final String KEY_MESSAGE_DESCRIPTION = "Message_Description";
    public static final String KEY_MESSAGE_DURATION = "Message_Duration";
    public static final String KEY_MESSAGE_STATUS = "Message_Status";
    public static final String KEY_USER_ID = "User_id";
    public static final String KEY_STUDENT_ENROLMENT_ID = "Student_enrolment_id";

    public static final String KEY_MENU_ID = "Menu_id";
    public static final String KEY_MENU_HEADING = "Menu_Heading";
    public static final String KEY_MENU_DESCRIPTION = "Menu_Description";
    public static final String KEY_MENU_DURATION = "Menu_Duration";
    public static final String KEY_MENU_MONTH = "Menu_Month";
    public static final String KEY_MENU_YEAR = "Menu_Year";

    Context mContext;
    public MyClassBoardDB(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        mContext = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

        // Message_id has no unique constraint, so inserting the same id twice stores two rows;
        // getMessagesDataBasedOnId folds such duplicates with GROUP BY.
        db.execSQL("CREATE TABLE " + TABLE_MESSAGES + "("
                + KEY_MESSAGE_ID + " TEXT,"
                + KEY_MESSAGE_HEADING + " TEXT not null,"
                + KEY_MESSAGE_DESCRIPTION + " TEXT not null,"
                + KEY_MESSAGE_DURATION + " TEXT not null,"
                + KEY_MESSAGE_STATUS + " INTEGER,"
                + KEY_USER_ID + " TEXT not null,"
                + KEY_STUDENT_ENROLMENT_ID + " TEXT not null"
                + ")");

        // Month and year may be null, but a null never satisfies the "=?" filters in
        // getMenuDataBasedOnId or deleteMenuTable, so such rows are neither read nor deleted.
        db.execSQL("CREATE TABLE " + TABLE_LUNCHMENU + "("
                + KEY_MENU_ID + " TEXT,"
                + KEY_MENU_HEADING + " TEXT not null,"
                + KEY_MENU_DESCRIPTION + " TEXT not null,"
                + KEY_MENU_DURATION + " TEXT not null,"
                + KEY_MENU_MONTH + " TEXT,"
                + KEY_MENU_YEAR + " TEXT,"
                + KEY_USER_ID + " TEXT not null,"
                + KEY_STUDENT_ENROLMENT_ID + " TEXT not null"
                + ")");
    }

    /**
     * The old and new version numbers are ignored: any upgrade rebuilds the tables from empty
     * rather than migrating data.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drop the existing tables
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_MESSAGES);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_LUNCHMENU);

        // Create tables again
        onCreate(db);
    }

    /**
     * insert returns -1 instead of throwing when a not-null column receives null, for example a
     * null Heading, and that result is discarded.
     */
    public void addMessagesData(String MsgId, String Heading, String Description, String Duration, int Status, String userid, String studentId){
        SQLiteDatabase sql = getWritableDatabase();
        ContentValues value = new ContentValues();
        value.put(KEY_MESSAGE_ID, MsgId);
        value.put(KEY_MESSAGE_HEADING, Heading);
        value.put(KEY_MESSAGE_DESCRIPTION, Description);
        value.put(KEY_MESSAGE_DURATION, Duration);
        value.put(KEY_MESSAGE_STATUS, Status);
        value.put(KEY_USER_ID, userid);
        value.put(KEY_STUDENT_ENROLMENT_ID, studentId);
        sql.insert(TABLE_MESSAGES, null, value);
        sql.close();
    }

    /**
     * Month and year come last in this argument list even though the table declares them before
     * the user and student columns.
     */
    public void addMenuData(String MenuId, String Heading, String Description, String Duration, String userid, String studentId, String month, String year){
        SQLiteDatabase sql = getWritableDatabase();
        ContentValues value = new ContentValues();
        value.put(KEY_MENU_ID, MenuId);
        value.put(KEY_MENU_HEADING, Heading);
        value.put(KEY_MENU_DESCRIPTION, Description);
        value.put(KEY_MENU_DURATION, Duration);
        value.put(KEY_USER_ID, userid);
        value.put(KEY_STUDENT_ENROLMENT_ID, studentId);
        value.put(KEY_MENU_MONTH, month);
        value.put(KEY_MENU_YEAR, year);
        sql.insert(TABLE_LUNCHMENU, null, value);
        sql.close();
    }

    public Cursor getMessagesDataBasedOnId(String userid, String studentid) throws SQLException {
        // With duplicate Message_id rows, GROUP BY returns one row per id, and SQLite picks which
        // duplicate's other columns appear; all rows with a null id fall into a single group.
        String query = "SELECT * from Messages where "+ KEY_USER_ID +"=? and "+KEY_STUDENT_ENROLMENT_ID+"=? GROUP BY "+KEY_MESSAGE_ID;
        SQLiteDatabase sql = getReadableDatabase();
        // String.valueOf turns a null argument into the text "null", so passing null matches rows
        // whose column holds that literal text instead of failing.
        return sql.rawQuery(query, new String[]{String.valueOf(userid), String.valueOf(studentid)});
    }

    public Cursor getMenuDataBasedOnId(String userid, String studentid, String Month, String Year) throws SQLException {
        // A row is returned only when all four values match, and duplicate Menu_id rows are folded
        // as in the messages query.
        String query = "SELECT * from LunchMenu where "+ KEY_USER_ID +"=? and " + KEY_STUDENT_ENROLMENT_ID +"=?"+
                " and "+KEY_MENU_MONTH+"=? and "+KEY_MENU_YEAR+"=? GROUP BY "+KEY_MENU_ID;
        SQLiteDatabase sql = getReadableDatabase();
        return sql.rawQuery(query, new String[]{String.valueOf(userid), String.valueOf(studentid),
                String.valueOf(Month), String.valueOf(Year)});
    }

    /**
     * A DELETE yields no columns, so the returned cursor is empty and exists only to be closed by
     * the caller.
     */
    public Cursor deleteMessagesTable(String userid, String studentid) throws SQLException {
        String query = "DELETE FROM Messages WHERE "+ KEY_USER_ID +"=?" +
                " and "+ KEY_STUDENT_ENROLMENT_ID +"=?";
        SQLiteDatabase sql = getReadableDatabase();
        // The DELETE runs when the cursor is stepped.
        Cursor cursor = sql.rawQuery(query, new String[]{String.valueOf(userid), String.valueOf(studentid)});
        // Without this step the statement is never executed and no rows are removed.
        cursor.moveToFirst();
        return cursor;
    }

    /**
     * Only the given month and year for this user and student are cleared, and the rest of that
     * student's menus remain.
     */
    public Cursor deleteMenuTable(String userid, String studentid, String Month, String Year) throws SQLException {
        String query = "DELETE FROM LunchMenu WHERE "+ KEY_USER_ID +"=?" +
                " and "+ KEY_STUDENT_ENROLMENT_ID +"=? and "+KEY_MENU_MONTH+"=? and "+KEY_MENU_YEAR+"=?";
        SQLiteDatabase sql = getReadableDatabase();
        Cursor cursor = sql.rawQuery(query, new String[]{String.valueOf(userid), String.valueOf(studentid),
                String.valueOf(Month), String.valueOf(Year)});
        cursor.moveToFirst();
        return cursor;
    }
}
