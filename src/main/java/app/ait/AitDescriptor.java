/*
 * Holds one parsed application entry, a control code plus a URL, as a metadata entry that can
 * travel through an Android Parcel. writeToParcel writes the URL first and the control code
 * second, and CREATOR reads them back in that same order.
 */
package app.ait;

import metadata.Metadata;

import util.Assertions;

import android.os.Parcel;
import android.os.Parcelable;

public final class AitDescriptor implements Metadata.Entry {

  public static final Parcelable.Creator<AitDescriptor> CREATOR =
      new Parcelable.Creator<AitDescriptor>() {
        @Override
        public AitDescriptor createFromParcel(Parcel in) {
          // The read order must mirror writeToParcel: the string first, then the int. The
          // checkNotNull call makes a parcel written with a null URL fail here instead of building
          // a descriptor without a URL.
          String url = Assertions.checkNotNull(in.readString());
          int controlCode = in.readInt();
          return new AitDescriptor(controlCode, url);
        }

        @Override
        public AitDescriptor[] newArray(int size) {
          return new AitDescriptor[size];
        }
      };

  public final int controlCode;
  public final String url;

  public AitDescriptor(int controlCode, String url) {
    this.controlCode = controlCode;
    this.url = url;
  }

  /** Returns {@code 0}. */
  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public String toString() {
    return "Ait(" + "controlCode=" + controlCode + ",url=" + url + ")";
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Write order is url then controlCode, which createFromParcel relies on; changing one side
    // alone would misread the parcel.
    dest.writeString(url);
    dest.writeInt(controlCode);
  }

}
