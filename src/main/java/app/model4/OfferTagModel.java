/*
 * Reads an offer tag from a JSON object at construction: a tag name, an offer image and a link.
 * Tag name and image can be read back through getters.
 */
package app.model4;

import org.json.JSONObject;

public class OfferTagModel {

    public OfferTagModel(JSONObject jsonObject){
        super();
        populate(jsonObject);
    }

    /**
     * Keys are case-sensitive ("offerimg" and "gslink" are all lower case). optString without a
     * default gives an empty string for any absent key.
     */
    private void populate(JSONObject jsonObject) {
        tagName = jsonObject.optString("tagName");
        offerImage = jsonObject.optString("offerimg");
        gsLink = jsonObject.optString("gslink");

    }

    public String getTagName() {
        return tagName;
    }

    private String tagName;

    public String getOfferImage() {
        return offerImage;
    }

    private String offerImage;


    private String gsLink;



    }
