package models;

import org.json.JSONObject;

/** The contact import service's consent: its status, the page where the user grants it, and the import's id. */
public class ConsentData {

    private final String status, url, importId;

    public ConsentData(JSONObject json) {
        status = json.optString("status");
        url = json.optString("url");
        importId = json.optString("importId");
    }

    public String getStatus() {
        return status;
    }

    public String getUrl() {
        return url;
    }

    public String getImportId() {
        return importId;
    }
}
