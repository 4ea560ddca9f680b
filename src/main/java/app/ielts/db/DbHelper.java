package app.ielts.db;

import android.content.Context;

/**
 * Passes the database file name ielts.db and version 1 to the superclass.
 */
public class DbHelper extends d.c.a.a {

    public DbHelper(Context context) {
        super(context, "ielts.db", null, 1);
        k = e;
    }

}
