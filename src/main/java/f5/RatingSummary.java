package f5;

import org.json.JSONObject;

/**
 * The user's category ratings of a baby-gear product, keyed by the category names the write-review
 * screen saves them under ("quality", "safety"...); a category not rated yet reads 0.
 */
public class RatingSummary {

    private final JSONObject ratings;

    public RatingSummary(JSONObject ratings) {
        this.ratings = ratings;
    }

    public int getQuality() {
        return ratings.optInt("quality");
    }

    public int getSafety() {
        return ratings.optInt("safety");
    }

    public int getComfort() {
        return ratings.optInt("comfortness");
    }

    public int getValueForMoney() {
        return ratings.optInt("value for money");
    }

    public int getDurability() {
        return ratings.optInt("durability");
    }

    public int getAssemblyAndHandling() {
        return ratings.optInt("assembly and handling");
    }
}
