/*
 * Turns a JSON array of {"name", "email"} objects into ContactItem entries in array order, none of
 * them selected.
 */
package models;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/** The contacts an import read from the user's address book. */
public class ContactList {

    private final ArrayList<ContactItem> contacts = new ArrayList<>();

    public ContactList(JSONArray json) {
        // A null array gives an empty list.
        for (int i = 0; json != null && i < json.length(); i++) {
            JSONObject contact = json.optJSONObject(i);
            contacts.add(new ContactItem(contact.optString("name"), contact.optString("email")));
        }
    }

    public ArrayList getContacts() {
        return contacts;
    }

    @Override
    public String toString() {
        // Reports only the count, e.g. "3 contacts".
        return contacts.size() + " contacts";
    }
}
