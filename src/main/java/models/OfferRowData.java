package models;

import java.util.ArrayList;

/**
 * What one offer zone row shows: a rotating row's banners (with the one in view), the titled strip's sections
 * (each a one-entry map from its title to its offers), a free-height banner, or an untitled row's banners.
 */
public class OfferRowData {

    private ArrayList items;
    private ArrayList strips;
    private Offer banner;
    private ArrayList banners;
    private int currentPosition;
    /** 0 while the row shows its banners. */
    private int state;

    public ArrayList getItems() {
        return items;
    }

    public void setItems(ArrayList items) {
        this.items = items;
    }

    /** The rotating row's banners, under the name its holder reads. */
    public ArrayList getOneRotatingBannerList() {
        return items;
    }

    public ArrayList getStrips() {
        return strips;
    }

    public void setStrips(ArrayList strips) {
        this.strips = strips;
    }

    public Offer getBanner() {
        return banner;
    }

    public void setBanner(Offer banner) {
        this.banner = banner;
    }

    public ArrayList getBanners() {
        return banners;
    }

    public void setBanners(ArrayList banners) {
        this.banners = banners;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    public int getState() {
        return state;
    }
}
