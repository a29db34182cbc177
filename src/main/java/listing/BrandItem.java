package listing;

import org.json.JSONObject;

/**
 * A brand (or a boutique shown as one): its id, name, logo or banner image and web page, as a
 * premium brand tile and as the banner a listing shares.
 */
public class BrandItem {

    private int id;
    private String name = "";
    private String imageUrl = "";
    private String webUrl = "";
    private String description = "";

    public BrandItem() {
    }

    /** Reads {"brandId", "brandName", "imageUrl", "webUrl"}. */
    public BrandItem(JSONObject json) {
        id = json.optInt("brandId");
        name = json.optString("brandName");
        imageUrl = json.optString("imageUrl");
        webUrl = json.optString("webUrl");
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getBrandId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBrandName() {
        return name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }

    /** What the brand's listing says about it (the brand options show it). */
    public String getBrandDescription() {
        return description;
    }

    public void setBrandDescription(String description) {
        this.description = description;
    }
}
