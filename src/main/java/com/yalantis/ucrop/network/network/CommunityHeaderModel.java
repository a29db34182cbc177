/*
 * Plain holder for a community access token, a uid and an integer savedHrOfTheYear, with getters,
 * setters and a toString for all three.
 */
package com.yalantis.ucrop.network.network;

public class CommunityHeaderModel {
    private String accessToken;
    private String uid;
    /**
     * Primitive int, so it reads 0 until set, while the two strings read null.
     */
    private int savedHrOfTheYear;

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public int getSavedHrOfTheYear() {
        return savedHrOfTheYear;
    }

    public void setSavedHrOfTheYear(int savedHrOfTheYear) {
        this.savedHrOfTheYear = savedHrOfTheYear;
    }

    @Override
    public String toString() {
        return "CommunityHeaderModel{" +
                "accessToken='" + accessToken + '\'' +
                ", uid='" + uid + '\'' +
                ", savedHrOfTheYear=" + savedHrOfTheYear +
                '}';
    }
}
