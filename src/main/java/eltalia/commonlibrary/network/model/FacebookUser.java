package eltalia.commonlibrary.network.model;

import java.io.Serializable;

/**
 * The Facebook profile fields a sign-in hands to registration: id, email, names and gender.
 */
public class FacebookUser implements Serializable {
    private final String fbID;
    private final String email;
    private final String firstName;
    private final String lastName;
    private final String gender;

    public FacebookUser(String fbID, String email, String firstName, String lastName, String gender) {
        this.fbID = fbID == null ? "" : fbID;
        this.email = email == null ? "" : email;
        this.firstName = firstName == null ? "" : firstName;
        this.lastName = lastName == null ? "" : lastName;
        this.gender = gender == null ? "" : gender;
    }

    public String getFbID() {
        return fbID;
    }

    public String getEmail() {
        return email;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getFullName() {
        return (firstName + " " + lastName).trim();
    }

    public String getGender() {
        return gender;
    }
}
