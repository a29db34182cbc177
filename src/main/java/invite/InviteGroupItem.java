package invite;

/** One group of the invites accordion: its header title and its type (email, Facebook, link, credits). */
public class InviteGroupItem {

    private String title = "", type = "";

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
