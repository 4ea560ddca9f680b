/*
 * Opens the packaged asset database ielts.db at version 1, with forced upgrade enabled.
 */
package app.ielts.db;

import android.content.Context;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

public class DbHelper extends SQLiteAssetHelper {

    public DbHelper(Context context) {
        super(context, "ielts.db", null, 1);
        setForcedUpgrade();
    }

}
