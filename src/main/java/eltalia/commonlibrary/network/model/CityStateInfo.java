package eltalia.commonlibrary.network.model;

/**
 * City and state of a pincode, as the pincode lookup answered them.
 */
public class CityStateInfo {
    private String city = "";
    private String pinCode = "";
    private String state = "";

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setPinCode(String pinCode) {
        this.pinCode = pinCode;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }
}
