/*
 * Holds a cart cookie response as strings: the cookie, the raw JSON response, a database id and a
 * product count, each set and read through accessors. Server time and last-updated values also
 * appear in toString.
 */
package shopping;

public class CartCookieResponse {
    private String productCount;
    private String serverTime;
    private String lastUpdated;
    private String cookie, jsonResponse, dbId;

    public String getProductCount() {
        return productCount;
    }

    public String getDbId() {
        return dbId;
    }

    public String getCookie() {
        return cookie;
    }

    public String getJsonResponse() {
        return jsonResponse;
    }

    public void setProductCount(String productCount) {
        this.productCount = productCount;
    }

    public void setDbId(String dbId) {
        this.dbId = dbId;
    }

    public void setCookie(String cookie) {
        this.cookie = cookie;
    }

    public void setJsonResponse(String jsonResponse) {
        this.jsonResponse = jsonResponse;
    }

    @Override
    public String toString() {
        // Labels cookie as mCookie, jsonResponse as mJsonResponse and dbId as _id, so the output
        // uses those keys rather than the field names.
        return "CartCookieResponse{" +
                "mCookie='" + cookie + '\'' +
                ", mJsonResponse='" + jsonResponse + '\'' +
                ", _id='" + dbId + '\'' +
                ", productCount='" + productCount + '\'' +
                ", serverTime='" + serverTime + '\'' +
                ", lastUpdated='" + lastUpdated + '\'' +
                '}';
    }
}
