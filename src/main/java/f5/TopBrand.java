package f5;

import org.json.JSONObject;

/** A premium brand shown by itself (a top brand's cell, the spotlight banner): {"brandId", "brandName"}. */
public class TopBrand {

    private final String brandId, brandName;

    public TopBrand(JSONObject json) {
        brandId = json.optString("brandId");
        brandName = json.optString("brandName");
    }

    public String getBrandId() {
        return brandId;
    }

    public String getBrandName() {
        return brandName;
    }
}
