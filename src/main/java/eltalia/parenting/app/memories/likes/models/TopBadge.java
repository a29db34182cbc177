/*
 * Gson-mapped badge entry with an image url and an id; their defaults, "" and 0, remain only when
 * the JSON omits the key.
 */
package eltalia.parenting.app.memories.likes.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TopBadge {

    @SerializedName("badgeImageUrl")
    @Expose
    private String badgeImageUrl = "";
    @SerializedName("badgeId")
    @Expose
    private Integer badgeId = 0;

    public Integer getBadgeId() {
        return badgeId;
    }

    public String getBadgeImageUrl() {
        return badgeImageUrl;
    }

    public void setBadgeId(Integer badgeId) {
        this.badgeId = badgeId;
    }

    public void setBadgeImageUrl(String badgeImageUrl) {
        this.badgeImageUrl = badgeImageUrl;
    }


}
