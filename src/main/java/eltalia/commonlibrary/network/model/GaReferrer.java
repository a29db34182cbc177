/*
 * A mutable holder for campaign referral data: the five UTM values, an ad network ID and a
 * referrer string. Every field starts as an empty string, so getters return "" rather than null
 * until a setter stores something else; the setters accept any value, null included.
 */
package eltalia.commonlibrary.network.model;

public class GaReferrer {
    /**
     * All seven fields default to "" so they can be concatenated or compared without a null check
     * until set.
     */
    private String utmSource = "";
    private String utmMedium = "";
    private String utmTerm = "";
    private String utmContent = "";
    private String utmCampaign = "";
    private String adNwId = "";
    private String ref = "";

    public String getAdNwId() {
        return adNwId;
    }

    public String getRef() {
        return ref;
    }

    public String getUtmCampaign() {
        return utmCampaign;
    }

    public String getUtmContent() {
        return utmContent;
    }

    public String getUtmMedium() {
        return utmMedium;
    }

    public String getUtmSource() {
        return utmSource;
    }

    public String getUtmTerm() {
        return utmTerm;
    }

    public void setAdNwId(String adNwId) {
        this.adNwId = adNwId;
    }

    public void setRef(String ref) {
        this.ref = ref;
    }

    public void setUtmCampaign(String utmCampaign) {
        this.utmCampaign = utmCampaign;
    }

    public void setUtmContent(String utmContent) {
        this.utmContent = utmContent;
    }

    public void setUtmMedium(String utmMedium) {
        this.utmMedium = utmMedium;
    }

    public void setUtmSource(String utmSource) {
        this.utmSource = utmSource;
    }

    public void setUtmTerm(String utmTerm) {
        this.utmTerm = utmTerm;
    }

    /**
     * Prints every field, labelled "GaReferrerModel".
     */
    @Override
    public String toString() {
        return "GaReferrerModel{" +
                "utmSource='" + utmSource + '\'' +
                ", utmMedium='" + utmMedium + '\'' +
                ", utmTerm='" + utmTerm + '\'' +
                ", utmContent='" + utmContent + '\'' +
                ", utmCampaign='" + utmCampaign + '\'' +
                ", adNwId='" + adNwId + '\'' +
                ", ref='" + ref + '\'' +
                '}';
    }
}
