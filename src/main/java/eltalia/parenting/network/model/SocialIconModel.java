/*
 * Pairs an icon image URL with the URL it redirects to; both start as null and have no checks.
 */
package eltalia.parenting.network.model;

public class SocialIconModel {

    private String imageIconUrl;
    private String redirectionUrl;

    public String getImageIconUrl() {
        return imageIconUrl;
    }

    public String getRedirectionUrl() {
        return redirectionUrl;
    }

    public void setImageIconUrl(String imageIconUrl) {
        this.imageIconUrl = imageIconUrl;
    }

    public void setRedirectionUrl(String redirectionUrl) {
        this.redirectionUrl = redirectionUrl;
    }
}
