/*
 * Plain holder for one placed overlay whose fields are filled only through setters and stay null
 * until set.
 */
package com.yalantis.ucrop.model;

import android.graphics.Bitmap;

import com.example.stikerlib.StikerView.Sticker;

/**
 * One frame or sticker laid over the photo in UCropMilestoneAndStikerActivity, kept for undo and
 * redo: type is "frame" or "stiker"; a frame keeps its bitmap and milestone ids, a sticker its
 * placed Sticker and id.
 */
public class MyTagModule {
    private String name;
    /**
     * Branch on this before reading the other fields: the class itself ties no field to a type,
     * and a field never set reads null.
     */
    private String type;
    private Sticker stiker;
    private String stickerID;
    /**
     * Holds the Bitmap itself, so its pixels stay in memory for as long as this entry is kept,
     * undo and redo history included.
     */
    private Bitmap frame;
    /**
     * catId, catTitle, frameID, frameUrl and milestoneSubCatId are plain Strings with no check
     * between them; the class accepts any mix, such as a frameID with no catId.
     */
    private String catId;
    private String catTitle;
    private String frameID;
    private String frameUrl;
    private String milestoneSubCatId;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Sticker getStiker() {
        return stiker;
    }

    public void setStiker(Sticker stiker) {
        this.stiker = stiker;
    }

    public String getStickerID() {
        return stickerID;
    }

    public void setStickerID(String stickerID) {
        this.stickerID = stickerID;
    }

    public Bitmap getFrame() {
        return frame;
    }

    public void setFrame(Bitmap frame) {
        this.frame = frame;
    }

    public String getCatId() {
        return catId;
    }

    public void setCatId(String catId) {
        this.catId = catId;
    }

    public String getCatTitle() {
        return catTitle;
    }

    public void setCatTitle(String catTitle) {
        this.catTitle = catTitle;
    }

    public String getFrameID() {
        return frameID;
    }

    public void setFrameID(String frameID) {
        this.frameID = frameID;
    }

    public String getFrameUrl() {
        return frameUrl;
    }

    public void setFrameUrl(String frameUrl) {
        this.frameUrl = frameUrl;
    }

    public String getMilestoneSubCatId() {
        return milestoneSubCatId;
    }

    public void setMilestoneSubCatId(String milestoneSubCatId) {
        this.milestoneSubCatId = milestoneSubCatId;
    }
}
