/*
 * Plain holder for one hospital's name, logo address and background image address, with a getter
 * and setter for each field; all three start null.
 */
package eltalia.parenting.network.model;

/**
 * A hospital an expert is associated with: its name, logo and background image.
 */
public class HospitalModel {

    private String name;
    private String imgUrl;
    private String background_img_url;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getBackground_img_url() {
        return background_img_url;
    }

    public void setBackground_img_url(String background_img_url) {
        this.background_img_url = background_img_url;
    }
}
