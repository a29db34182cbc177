/*
 * Gson-mapped summary of reactions split into six buckets, all, care, like, love, nice and wow,
 * each held as an Integer count plus an untyped data payload. The getter and setter pairs only
 * expose these twelve fields, and interpreting a payload is left to the caller.
 */
package eltalia.parenting.app.memories.likes.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AllReactionResultModel {

    /**
     * Counts are Integer, so a missing key gives null rather than 0, and arithmetic on them needs
     * a null check first.
     */
    @SerializedName("allcount")
    @Expose
    private Integer allcount;
    /**
     * Declared as Object, so Gson builds a generic tree: a JSON object becomes a LinkedTreeMap, an
     * array an ArrayList, and numbers become Double, so 3 arrives as 3.0. Callers cast the payload
     * and, for typed rows such as AllModel or WOWModel, would have to map the tree again
     * themselves.
     */
    @SerializedName("alldata")
    @Expose
    private Object alldata = null;
    @SerializedName("carecount")
    @Expose
    private Integer carecount;
    @SerializedName("caredata")
    @Expose
    private Object caredata = null;
    @SerializedName("likecount")
    @Expose
    private Integer likecount;
    @SerializedName("likedata")
    @Expose
    private Object likedata = null;
    @SerializedName("lovecount")
    @Expose
    private Integer lovecount;
    @SerializedName("lovedata")
    @Expose
    private Object lovedata = null;
    @SerializedName("nicecount")
    @Expose
    private Integer nicecount;
    @SerializedName("nicedata")
    @Expose
    private Object nicedata = null;
    /**
     * wowcount and wowdata follow the same count and data pattern; adding a reaction kind means
     * adding both fields with matching serialized names.
     */
    @SerializedName("wowcount")
    @Expose
    private Integer wowcount;
    @SerializedName("wowdata")
    @Expose
    private Object wowdata = null;

    public Integer getAllcount() {
        return allcount;
    }

    public void setAllcount(Integer allcount) {
        this.allcount = allcount;
    }

    public Object getAlldata() {
        return alldata;
    }

    public void setAlldata(Object alldata) {
        this.alldata = alldata;
    }

    public Integer getCarecount() {
        return carecount;
    }

    public void setCarecount(Integer carecount) {
        this.carecount = carecount;
    }

    public Object getCaredata() {
        return caredata;
    }

    public void setCaredata(Object caredata) {
        this.caredata = caredata;
    }

    public Integer getLikecount() {
        return likecount;
    }

    public void setLikecount(Integer likecount) {
        this.likecount = likecount;
    }

    public Object getLikedata() {
        return likedata;
    }

    public void setLikedata(Object likedata) {
        this.likedata = likedata;
    }

    public Integer getLovecount() {
        return lovecount;
    }

    public void setLovecount(Integer lovecount) {
        this.lovecount = lovecount;
    }

    public Object getLovedata() {
        return lovedata;
    }

    public void setLovedata(Object lovedata) {
        this.lovedata = lovedata;
    }

    public Integer getNicecount() {
        return nicecount;
    }

    public void setNicecount(Integer nicecount) {
        this.nicecount = nicecount;
    }

    public Object getNicedata() {
        return nicedata;
    }

    public void setNicedata(Object nicedata) {
        this.nicedata = nicedata;
    }

    public Integer getWowcount() {
        return wowcount;
    }

    public void setWowcount(Integer wowcount) {
        this.wowcount = wowcount;
    }

    public Object getWowdata() {
        return wowdata;
    }

    public void setWowdata(Object wowdata) {
        this.wowdata = wowdata;
    }

}
