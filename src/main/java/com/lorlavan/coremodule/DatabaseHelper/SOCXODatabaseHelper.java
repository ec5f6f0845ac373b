/*
 * Owns the SQLite file behind the app: it creates the profile, blurb and category tables on first
 * open and migrates older schemas by adding columns. getInstance hands out one lazily built helper
 * tied to the application context, while the public constructor still allows separate helpers.
 * Table definitions come from the model classes, and onUpgrade adds the columns that databases
 * from earlier versions lack.
 */
package com.lorlavan.coremodule.DatabaseHelper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.lorlavan.coremodule.model.BlurbModel;
import com.lorlavan.coremodule.model.CategoryModel;
import com.lorlavan.coremodule.model.ProfileModel;

public class SOCXODatabaseHelper extends SQLiteOpenHelper {

    public static final int DATABASE_VERSION = 10;
    private static SQLiteDatabase db;
    private static SOCXODatabaseHelper mInstancedb;
    public static final String DATABASE_NAME = "SoCXO.db";
    private Context context;

    /**
     * Constructor takes and keeps a reference
     * of the passed context in order to access to the application assets and resources.
     */
    public SOCXODatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
    }

    /**
     * Returns a static instance of SOCXODatabaseHelper.
     */
    public static SOCXODatabaseHelper getInstance(Context ctx) {
        // Uses the application context so the cached helper does not keep the Activity or Service
        // that first called it alive.
        if (mInstancedb == null) {
            mInstancedb = new SOCXODatabaseHelper(ctx.getApplicationContext());
        }
        return mInstancedb;
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(ProfileModel.createProfileTable());
        db.execSQL(BlurbModel.createBlurbTable());
        db.execSQL(CategoryModel.createCategoryTable());
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        // Steps are cumulative and are not chained with else-if. A database at version 8 runs the
        // blocks for versions below 9 and below 10, adding OriginalUrl, TagTitles and UserId,
        // while one at version 6 runs all four blocks. Each block assumes the table built by
        // onCreate already exists. A later schema change needs a new block here plus a
        // DATABASE_VERSION bump.
        if (oldVersion < 7) {
            db.execSQL("ALTER TABLE Blurb_Table ADD COLUMN BookMarked TEXT;");
        }
        if (oldVersion < 8) {
            db.execSQL("ALTER TABLE Blurb_Table ADD COLUMN IsPinned TEXT;");
            db.execSQL("ALTER TABLE Blurb_Table ADD COLUMN ExpiryDate TEXT;");
        }
        if (oldVersion < 9) {
            db.execSQL("ALTER TABLE Blurb_Table ADD COLUMN OriginalUrl TEXT;");
            db.execSQL("ALTER TABLE Blurb_Table ADD COLUMN TagTitles TEXT;");
        }

        if (oldVersion < 10) {
            db.execSQL("ALTER TABLE Profile_Table ADD COLUMN UserId TEXT;");
        }
    }

    /**
     * Drops the three tables that onCreate builds; IF EXISTS keeps it from failing when a table is
     * absent.
     */
    private void dropAllTables(SQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS Profile_Table");
        db.execSQL("DROP TABLE IF EXISTS Blurb_Table");
        db.execSQL("DROP TABLE IF EXISTS Category_Table");
    }
}
