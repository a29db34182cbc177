/*
 * Stores the latest comment details for community memory posts in a private SharedPreferences
 * file, using the mPref and mEditor inherited from SpUtils. setCommentInfo joins six fields into
 * one string separated by KEY_SEPERATER and stores it under the given key. Each getter reads that
 * string, splits it and returns one field by its position: 0 comment, 1 name, 2 description, 3
 * user id, 4 gender, 5 picture URL. A getter returns an empty string when its position is missing.
 */
package com.yalantis.ucrop.community;

import android.content.Context;

import com.yalantis.ucrop.network.AppControllerNetwork;
import com.yalantis.ucrop.util.SpUtils;

public class CommunityMemoriesSharedPrefUtils extends SpUtils {

    private static final String TAG = CommunityMemoriesSharedPrefUtils.class.getSimpleName();

    public static final String KEY_POST_COMMENT_COUNT = "postCommentCount";
    public static final String KEY_POST_LIKE_COUNT = "postLikeCount";
    public static final String KEY_POST_LATEST_COMMENT = "postLatestComment";
    public static final String KEY_POST_LATEST_COMMENT_USER_ID = "postLatestCommentUserId";
    public static final String KEY_POST_LATEST_COMMENT_USER_NAME = "postLatestCommentUserName";
    public static final String KEY_SEPERATER = "@SePeRaTeR@";

    private static final String COMMUNITY_MEMORIES_SHARED_PREF = "ComminityMemories_SharedPref";

    private static CommunityMemoriesSharedPrefUtils communityMemoriesSharedPrefUtils;

    /**
     * Created on the first call and reused after that. AppControllerNetwork must already provide
     * an application context at that moment.
     */
    public static CommunityMemoriesSharedPrefUtils getInstance() {
        if (communityMemoriesSharedPrefUtils == null)
            communityMemoriesSharedPrefUtils = new CommunityMemoriesSharedPrefUtils();
        return communityMemoriesSharedPrefUtils;
    }

    private CommunityMemoriesSharedPrefUtils() {
        // Binds the SpUtils base to the private preferences file, which is where the mPref and
        // mEditor used below come from.
        setPrefrences(AppControllerNetwork.getInstance().getApplicationContext().getSharedPreferences(COMMUNITY_MEMORIES_SHARED_PREF, Context.MODE_PRIVATE), TAG);
    }

    public void setCommentInfo(String postId, String keyType, String comment, String name, String desc, String userId, String gender, String profileImgUrl){


        // Null or empty fields become a single space, so all six positions hold a token. With an
        // empty last field, split would drop the trailing empty string and index 5 would be
        // missing.
        if(comment == null || comment.equalsIgnoreCase(""))
            comment = " ";

        if(name == null || name.equalsIgnoreCase(""))
            name = " ";

        if(desc == null || desc.equalsIgnoreCase(""))
            desc = " ";

        if(userId == null || userId.equalsIgnoreCase(""))
            userId = " ";

        if(gender == null || gender.equalsIgnoreCase(""))
            gender = " ";

        if(profileImgUrl == null || profileImgUrl.equalsIgnoreCase(""))
            profileImgUrl = " ";

        // Example: comment "Nice", name "A", empty description, user id "7", gender "F" and empty
        // picture URL give "Nice@SePeRaTeR@A@SePeRaTeR@ @SePeRaTeR@7@SePeRaTeR@F@SePeRaTeR@ ",
        // which splits back into indexes 0 to 5.
        String commentInfo = comment+"@SePeRaTeR@"+name+"@SePeRaTeR@"+desc+"@SePeRaTeR@"+userId+"@SePeRaTeR@"+gender+"@SePeRaTeR@"+profileImgUrl;

        // Overwrites any earlier info under keyType. apply writes to disk asynchronously.
        mEditor.putString(keyType, commentInfo);
        mEditor.apply();
    }

    public String getComment(String postId, String keyType, String defaultValue){

        String commentInfo =mPref.getString(keyType, defaultValue);

        // split takes a regular expression, but KEY_SEPERATER holds only '@' and letters, so it
        // matches literally. defaultValue must not be null when the key may be absent, because
        // split runs outside the try.
        String [] commentInfoSplitter = commentInfo.split(KEY_SEPERATER);

        String comment;

        // Splitting always yields at least index 0, so with nothing stored the result is the first
        // token of defaultValue.
        try{
            comment = commentInfoSplitter[0];
        }catch (Exception ex){
            comment = "";
        }

        return comment;
    }

    public String getCommentedUserName(String postId, String keyType, String defaultValue){

        String commentInfo =mPref.getString(keyType, defaultValue);

        String [] commentInfoSplitter = commentInfo.split(KEY_SEPERATER);

        String name;

        // A string with no separators, such as a plain default, has only index 0. Index 1 is then
        // out of bounds, and the name becomes empty.
        try{
            name = commentInfoSplitter[1];
        }catch (Exception ex){
            name = "";
        }

        return name;
    }

    public String getCommentedUserDescription(String postId, String keyType, String defaultValue){

        String commentInfo =mPref.getString(keyType, defaultValue);

        String [] commentInfoSplitter = commentInfo.split(KEY_SEPERATER);

        String desc;

        try{
            desc = commentInfoSplitter[2];
        }catch (Exception ex){
            desc = "";
        }

        return desc;
    }

    public String getCommentedUserId(String postId, String keyType, String defaultValue){

        String commentInfo =mPref.getString(keyType, defaultValue);

        String [] commentInfoSplitter = commentInfo.split(KEY_SEPERATER);

        String userId;

        try{
            userId = commentInfoSplitter[3];
        }catch (Exception ex){
            userId = "";
        }

        return userId;
    }

    public String getCommentedUserGender(String postId, String keyType, String defaultValue){

        String commentInfo =mPref.getString(keyType, defaultValue);

        String [] commentInfoSplitter = commentInfo.split(KEY_SEPERATER);

        String gender;

        try{
            gender = commentInfoSplitter[4];
        }catch (Exception ex){
            gender = "";
        }

        return gender;
    }

    public String getCommentedUserPicUrl(String postId, String keyType, String defaultValue){

        String commentInfo =mPref.getString(keyType, defaultValue);

        String [] commentInfoSplitter = commentInfo.split(KEY_SEPERATER);

        String picUrl;

        try{
            // setCommentInfo stores a space at this last position when the URL is empty, so
            // callers may receive " " rather than "".
            picUrl = commentInfoSplitter[5];
        }catch (Exception ex){
            picUrl = "";
        }

        return picUrl;
    }
}
