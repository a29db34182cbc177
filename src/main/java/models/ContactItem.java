package models;

/** A contact of the imported address book, ticked or not for the invitation. */
public class ContactItem {

    private final String name, email;
    private boolean selected;

    public ContactItem(String name, String email) {
        this.name = name;
        this.email = email;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
