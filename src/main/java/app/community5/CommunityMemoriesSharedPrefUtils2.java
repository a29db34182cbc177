/*
 * Singleton over the private preferences file "ComminityMemories_SharedPref", using the prefs and
 * editor from SharedPrefsBase. Its main format packs seven fields into one string under a
 * caller-given key, joined by the literal separator @SePeRaTeR@. saveFields writes that string,
 * getSegment0 to getSegment5 each return one text slot, and getCommentedAsSticker parses the
 * seventh slot as an int. The latest-comment methods are aliases onto those same slots, so both
 * naming schemes read and write identical data. A boolean flag and int counters are stored in the
 * same file.
 */
package app.community5;

import android.content.Context;
import android.content.SharedPreferences;

import app.config4.SharedPrefsBase;
import app.debug.AppContextHolder;
import app.debug.AppLogger;

public class CommunityMemoriesSharedPrefUtils2 extends SharedPrefsBase {

    /**
     * Created on the first getInstance call with no locking, so first use should come from a
     * single thread.
     */
    private static CommunityMemoriesSharedPrefUtils2 instance = null;


    private CommunityMemoriesSharedPrefUtils2() {
        // Requires AppContextHolder to already hold a context; a null context throws here.
        Context context = AppContextHolder.getInstance().getContext();
        SharedPreferences prefs = context.getSharedPreferences("ComminityMemories_SharedPref", Context.MODE_PRIVATE);
        super.init(prefs, "CommunityMemoriesSharedPrefUtils");
    }

    public static CommunityMemoriesSharedPrefUtils2 getInstance() {
        if (instance == null) {
            instance = new CommunityMemoriesSharedPrefUtils2();
        }
        return instance;
    }

    public Boolean getBumpieStatus(String methodName, String key) {
        // Both arguments are ignored: the flag always lives under the fixed key isPostFromBumpies
        // and defaults to false.
        Boolean value = prefs.getBoolean("isPostFromBumpies", false);
        AppLogger.getInstance().logTrace("sharedPref1","getBumpieStatus"+value);
        return value;
    }

    public void setBumpieStatus(String methodName, String key, Boolean value) {
        AppLogger.getInstance().logTrace("sharedPref1","putBumpieStatus"+value);
        editor.putBoolean("isPostFromBumpies",value);
        // commit writes synchronously, unlike the apply used for the packed strings.
        editor.commit();

    }



    // 0- ftokenid
    // 1- uid
    // 2- child name
    // 3- child Dob
    // 4- child Gender
    // 5- child Age

    public String getSegment0(String methodName, String key, String value) {
        // If the key is absent, the caller's default is split instead, so that default can itself
        // be a packed string. A slot that does not exist makes the index throw, and the caught
        // exception leaves the empty string.
        String segments[] = prefs.getString(key, value).split("@SePeRaTeR@");
        String SharedPref_fToken = "";
        try {
            SharedPref_fToken = segments[0];
        } catch (Exception e) {
        }
        return SharedPref_fToken;
    }

    /**
     * Example: after saveFields with a null uid, slot 1 holds a single space, so this returns " "
     * rather than "".
     */
    public String getSegment1(String methodName, String key, String value) {
        String segments[] = prefs.getString(key, value).split("@SePeRaTeR@");
        String SharedPref_uid = "";
        try {
            SharedPref_uid = segments[1];
        } catch (Exception e) {
        }
        return SharedPref_uid;
    }

    public String getSegment2(String methodName, String key, String value) {
        String segments[] = prefs.getString(key, value).split("@SePeRaTeR@");
        String SharedPref_UserChildNname = "";
        try {
            SharedPref_UserChildNname = segments[2];
        } catch (Exception e) {
        }
        return SharedPref_UserChildNname;
    }

    public String getSegment3(String methodName, String key, String value) {
        String segments[] = prefs.getString(key, value).split("@SePeRaTeR@");
        String SharedPref_UserChildDob = "";
        try {
            SharedPref_UserChildDob = segments[3];
        } catch (Exception e) {
        }
        return SharedPref_UserChildDob;
    }

    public String getSegment4(String methodName, String key, String value) {
        String segments[] = prefs.getString(key, value).split("@SePeRaTeR@");
        String SharedPref_UserChildGender = "";
        try {
            SharedPref_UserChildGender = segments[4];
        } catch (Exception e) {
        }
        return SharedPref_UserChildGender;
    }

    public String getSegment5(String methodName, String key, String value) {
        String segments[] = prefs.getString(key, value).split("@SePeRaTeR@");
        String SharedPref_UserChildAge ="";
        try {
          SharedPref_UserChildAge = segments[5];
        } catch (Exception e) {
        }
        return SharedPref_UserChildAge;
    }

    /**
     * Reads slot 6 and logs the whole stored string first. A missing slot or non-numeric text
     * returns 0.
     */
    public int getCommentedAsSticker(String methodName, String key, String value){
        String string = prefs.getString(key, value);
        String segments[] = string.split("@SePeRaTeR@");
        AppLogger.getInstance().logTrace("CommunityMemoriesSharedPrefUtils", methodName + " >> getString >> " + key + " == " + string);
        try {
            AppLogger.getInstance().logTrace("CommunityMemoriesSharedPrefUtils", methodName + " >> getString >> GetCommnetAsSticker == " + segments[6]);
            return Integer.parseInt(segments[6]);
        }catch (Exception e){

            return 0;
        }


    }




    /**
     * Each text field that is null or empty is stored as a single space, so readers get " " for
     * it. Fields are written in argument order, slots 0 to 5.
     */
    public void saveFields(String methodName, String key, String ftokenid, String uid, String childNname, String childDob, String childGender, String childAge,int GetCommentedAsSticker) {


        String NewValue = ((ftokenid == null) || ftokenid.equalsIgnoreCase("") ? " " : ftokenid) + "@SePeRaTeR@";
        NewValue += ((uid == null) || uid.equalsIgnoreCase("") ? " " : uid) + "@SePeRaTeR@";
        NewValue += ((childNname == null) || childNname.equalsIgnoreCase("") ? " " : childNname) + "@SePeRaTeR@";
        NewValue += ((childDob == null) || childDob.equalsIgnoreCase("") ? " " : childDob) + "@SePeRaTeR@";
        NewValue += ((childGender == null) || childGender.equalsIgnoreCase("") ? " " : childGender) + "@SePeRaTeR@";
        NewValue += ((childAge == null) || childAge.equalsIgnoreCase("") ? " " : childAge) + "@SePeRaTeR@";
        // The sticker int is appended as decimal text with no separator after it, making the
        // seventh slot, for example "...@SePeRaTeR@3".
        NewValue +=(GetCommentedAsSticker==0?0:GetCommentedAsSticker);
        AppLogger.getInstance().logTrace("CommunityMemoriesSharedPrefUtils", methodName + " >> setString >> " + key + " == " + NewValue);
        editor.putString(key, NewValue);
        // apply updates the in-memory values at once and writes to disk in the background.
        editor.apply();
    }



    /**
     * Deletes the whole packed entry, all seven slots, for the key.
     */
    public void removeString(String methodName, String key) {
        String value = prefs.getString(key, "");
        String segments[] = value.split("@SePeRaTeR@");
        editor.remove(key);
        editor.apply();
    }

    // The latest comment of a post, as saveFields stores it: 0 text, 1 commenter name,
    // 2 commenter description, 3 commenter uid, 4 commenter type, 5 commenter image, 6 sticker.

    public void saveLatestComment(String methodName, String key, String comment, String commenter, String description,
                                  String uid, String type, String imageUrl, int sticker) {
        // saveLatestComment and putLatestComment do the same thing: both pass the comment fields
        // straight into the saveFields slots.
        saveFields(methodName, key, comment, commenter, description, uid, type, imageUrl, sticker);
    }

    public void putLatestComment(String methodName, String key, String comment, String commenter, String description,
                                 String uid, String type, String imageUrl, int sticker) {
        saveFields(methodName, key, comment, commenter, description, uid, type, imageUrl, sticker);
    }

    /**
     * Each pair of getters below reads the same slot, so getLatestComment and getLatestCommentText
     * both return slot 0.
     */
    public String getLatestComment(String methodName, String key, String value) {
        return getSegment0(methodName, key, value);
    }

    public String getLatestCommentText(String methodName, String key, String value) {
        return getSegment0(methodName, key, value);
    }

    public String getLatestCommenterName(String methodName, String key, String value) {
        return getSegment1(methodName, key, value);
    }

    public String getLatestCommentGivenBy(String methodName, String key, String value) {
        return getSegment1(methodName, key, value);
    }

    public String getLatestCommenterDescription(String methodName, String key, String value) {
        return getSegment2(methodName, key, value);
    }

    public String getLatestCommentDescription(String methodName, String key, String value) {
        return getSegment2(methodName, key, value);
    }

    public String getLatestCommenterUid(String methodName, String key, String value) {
        return getSegment3(methodName, key, value);
    }

    public String getLatestCommentUid(String methodName, String key, String value) {
        return getSegment3(methodName, key, value);
    }

    public String getLatestCommenterType(String methodName, String key, String value) {
        return getSegment4(methodName, key, value);
    }

    public String getLatestCommentType(String methodName, String key, String value) {
        return getSegment4(methodName, key, value);
    }

    public String getLatestCommenterImageUrl(String methodName, String key, String value) {
        return getSegment5(methodName, key, value);
    }

    public String getLatestCommentImageUrl(String methodName, String key, String value) {
        return getSegment5(methodName, key, value);
    }

    /**
     * Same int parsing as getCommentedAsSticker: 0 when slot 6 is missing or not a number.
     */
    public int getLatestCommentSticker(String methodName, String key, String value) {
        return getCommentedAsSticker(methodName, key, value);
    }

    public void saveInt(String methodName, String key, int value) {
        putInt(methodName, key, value);
    }

    /**
     * Counters use the SharedPrefsBase int helpers on the same preferences file as the packed
     * strings.
     */
    public int getStoredCount(String methodName, String key, int defaultValue) {
        return getInt(methodName, key, defaultValue);
    }

    public void saveStoredCount(String methodName, String key, int value) {
        putInt(methodName, key, value);
    }

    /**
     * Overload that fixes the default to false.
     */
    public boolean getBoolean(String methodName, String key) {
        return getBoolean(methodName, key, false);
    }

}
