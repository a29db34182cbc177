/*
 * A mutable holder for a signed-in account's ID, email, first and last name and user name. All
 * fields except userName default to an empty string.
 */
package eltalia.commonlibrary.network.model;

public class GooglePlusUser {
    private String accountId = "";
    private String email = "";
    private String fName = "";
    private String lstName = "";
    /**
     * Has no initializer, so getUserName returns null until setUserName is called.
     */
    private String userName;

    public String getAccountId() {
        return accountId;
    }

    public String getEmail() {
        return email;
    }

    public String getLstName() {
        return lstName;
    }

    public String getUserName() {
        return userName;
    }

    public String getfName() {
        return fName;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setLstName(String lstName) {
        this.lstName = lstName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setfName(String fName) {
        this.fName = fName;
    }

    /**
     * Prints only email and the two name fields; accountId and userName are left out.
     */
    @Override
    public String toString() {
        return "GooglePlusUserDetailsModel{" +
                "email='" + email + '\'' +
                ", fName='" + fName + '\'' +
                ", lstName='" + lstName + '\'' +
                '}';
    }
}
