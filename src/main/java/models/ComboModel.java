/*
 * A combo's summary, passed between Android components as a Parcelable. writeToParcel writes the
 * id, name, price, discount and image URL, and the Parcel constructor reads them back in that same
 * order. The no-argument constructor leaves the strings "" and the numbers 0.
 */
package models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A combo offer of a product page: its id, name, price, discount (percent off the sum of its
 * products' prices) and image.
 */
public class ComboModel implements Parcelable {
    private String comboId = "";
    private String comboName = "";
    private float price;
    private float discount;
    private String imageUrl = "";

    public ComboModel() {
    }

    public ComboModel(String comboId, String comboName, float price, float discount, String imageUrl) {
        this.comboId = comboId;
        this.comboName = comboName;
        this.price = price;
        this.discount = discount;
        this.imageUrl = imageUrl;
    }

    protected ComboModel(Parcel in) {
        // The reads must mirror writeToParcel's order (string, string, float, float, string),
        // because a Parcel carries no field names; reordering either side swaps or corrupts
        // fields. Java evaluates the arguments left to right, which keeps this order.
        this(in.readString(), in.readString(), in.readFloat(), in.readFloat(), in.readString());
    }

    /**
     * Android looks up this static CREATOR field to rebuild the object, or an array of them, from
     * a Parcel.
     */
    public static final Creator<ComboModel> CREATOR = new Creator<ComboModel>() {
        @Override
        public ComboModel createFromParcel(Parcel in) {
            return new ComboModel(in);
        }

        @Override
        public ComboModel[] newArray(int size) {
            return new ComboModel[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(comboId);
        dest.writeString(comboName);
        dest.writeFloat(price);
        dest.writeFloat(discount);
        dest.writeString(imageUrl);
    }

    @Override
    public int describeContents() {
        // Returns 0 because the contents hold no file descriptors.
        return 0;
    }

    public String getComboId() {
        return comboId;
    }

    public String getComboName() {
        return comboName;
    }

    public float getPrice() {
        return price;
    }

    public float getDiscount() {
        return discount;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
