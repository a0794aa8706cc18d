/*
 * Keeps seven ad key strings in one private SharedPreferences store. SplashActivity writes them,
 * and other code can read them back. Each setter writes through the shared editor and commits at
 * once, so the value is on disk before the setter returns. When a key was never stored, the three
 * fb getters fall back to fadid and the others return an empty string.
 */
package dev.games.hunterheros;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceSettings {
    public SharedPreferences sp;
    /**
     * One editor is made in the constructor and reused by every setter and clearSession. Each call
     * commits at once, so no edit stays pending from one call to the next.
     */
    public SharedPreferences.Editor editor;
    /**
     * TAG is also the preferences file name, so changing it points every getter at a new, empty
     * store.
     */
    public String TAG="Hunter Heros",iron_id="Iron_id",fb_Full="fb_Full";
    public String fb_Rv="fb_Rv",fb_banner="fb_banner",g_Full="g_Full";
    public String g_Rv="g_Rv",g_banner="g_banner";
    /**
     * This is the fallback for the three fb getters. It is public and not final, so assigning it
     * changes what they return for absent keys.
     */
    public String fadid="";
    public String gadid="";

    public PreferenceSettings(Context context) {
        sp = context.getSharedPreferences(TAG, Context.MODE_PRIVATE);
        editor = sp.edit();
    }
    /**
     * Removes every key in the store, not only the ad keys, and commits synchronously.
     */
    public void clearSession(){
        editor.clear();editor.commit();
    }
    public String getIron_id() {
        return sp.getString(iron_id,"");
    }
    public void setIron_id(String value) {
        this.editor.putString(iron_id,value).commit();
    }
    public String getFb_Ful() {
        return sp.getString(fb_Full,fadid);
    }
    public void setFb_Full(String value) {
        this.editor.putString(fb_Full,value).commit();
    }
    public String getFb_Rv() {
        return sp.getString(fb_Rv,fadid);
    }
    public void setFb_Rv(String value) {
        this.editor.putString(fb_Rv,value).commit();
    }
    public String getFb_banner() {
        return sp.getString(fb_banner,fadid);
    }
    public void setFb_banner(String value) {
        this.editor.putString(fb_banner,value).commit();
    }
    public String getg_Ful() {
        return sp.getString(g_Full,"");
    }
    public void setg_Full(String value) {
        this.editor.putString(g_Full,value).commit();
    }
    public String getg_Rv() {
        return sp.getString(g_Rv,"");
    }
    public void setg_Rv(String value) {
        this.editor.putString(g_Rv,value).commit();
    }
    public String getg_banner() {
        return sp.getString(g_banner,"");
    }
    public void setg_banner(String value) {
        this.editor.putString(g_banner,value).commit();
    }
}
