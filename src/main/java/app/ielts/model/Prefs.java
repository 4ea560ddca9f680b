/*
 * Stores settings in a private SharedPreferences file named "filename". It reads a night-mode flag
 * (default false), reads and writes an integer favorite id (default 0), and writes an integer list
 * position.
 */
package app.ielts.model;

import android.content.Context;
import android.content.SharedPreferences;

public class Prefs {
    public SharedPreferences prefs;

    public Prefs(Context context) {
        prefs = context.getSharedPreferences("filename", Context.MODE_PRIVATE);
    }

    public boolean isNightMode() {
        return prefs.getBoolean("night_mode", false);
    }

    public int getFavId() {
        return prefs.getInt("loadIeltsFavId", 0);
    }

    /**
     * apply() updates the in-memory values at once and writes them to disk in the background.
     */
    public void setFavId(int favId) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("loadIeltsFavId", favId);
        editor.apply();
    }

    public void setPhase3ListPos(int pos) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("setisLisPhase3ListPos", pos);
        editor.apply();
    }
}
