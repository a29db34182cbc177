/*
 * Serializable bean for one delivery-details guide tab, with getters, setters and a debug
 * toString. It holds a title, a content string and two int settings.
 */
package app.product;

import java.io.Serializable;

public class DeliveryDetailsGuideModel implements Serializable {
    private int deliveryType;
    private String tabData;
    private String tabTitle;
    /**
     * Until their setters run, the two ints read 0 and the two strings read null.
     */
    private int webView;

    public int getDeliveryType() {
        return deliveryType;
    }

    public String getTabData() {
        return tabData;
    }

    public String getTabTitle() {
        return tabTitle;
    }

    public int getWebView() {
        return webView;
    }

    public void setDeliveryType(int deliveryType) {
        this.deliveryType = deliveryType;
    }

    public void setTabData(String tabData) {
        this.tabData = tabData;
    }

    public void setTabTitle(String str) {
        this.tabTitle = str;
    }

    public void setWebView(int i) {
        this.webView = i;
    }

    /**
     * Lists tabTitle, tabData, webView and deliveryType in that order, putting quotes only around
     * the two strings.
     */
    public String toString() {
        return "DeliveryDetailsGuideModel{tabTitle='" + this.tabTitle + "', tabData='" + this.tabData + "', webView=" + this.webView + ", deliveryType=" + this.deliveryType + '}';
    }
}
