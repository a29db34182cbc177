/*
 * Reads and writes a first-launch flag and the cart and shortlist item counts in the private
 * "MyPrefsFile" shared preferences. Each call looks the preferences up again through the stored
 * context, so no preferences object is cached.
 */
package eltalia.commonlibrary.app.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsStore {

    Context context;

    public PrefsStore(Context context){
        this.context = context;
    }

    public int getAppFirstLaunch(){
        SharedPreferences pref = context.getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
        // A value that was never saved reads as 1, so the first launch counts as 1 until
        // setAppFirstLaunch stores something else.
        int fcappfirstlaunch = pref.getInt("fcappfirstlaunch",1);
        return fcappfirstlaunch;
    }

    public void setAppFirstLaunch(int flag){
        SharedPreferences.Editor editor = context.getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE).edit();
        editor.putInt("fcappfirstlaunch", flag);
        // commit writes to disk before it returns.
        editor.commit();
    }

    public String getCartProductCount(){
        SharedPreferences pref = context.getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
        // Counts are stored as strings; a missing count reads as "0", and surrounding spaces are
        // trimmed on read but not on write.
        String cartProductCount = pref.getString("cartProductCount", "0");
        return cartProductCount.trim();
    }
    public String getShortlistProductCount(){
        SharedPreferences pref = context.getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
        String shortlistProductCount = pref.getString("shortlistProductCount", "0");
        return shortlistProductCount.trim();
    }

    public boolean setShortlistProductCount(String count){
        SharedPreferences.Editor editor = context.getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE).edit();
        editor.putString("shortlistProductCount", count);
        // Returns true only when commit managed to write the new value.
        return editor.commit();
    }

    public boolean setCartProductCount(String count){
        SharedPreferences.Editor editor = context.getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE).edit();
        editor.putString("cartProductCount", count);
        return  editor.commit();
    }
}
