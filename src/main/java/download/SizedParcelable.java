/*
 * Parcelable and Serializable object that can report its size in bytes.
 */
package download;

import android.os.Parcelable;

import java.io.Serializable;

public interface SizedParcelable extends Parcelable, Serializable {
    public long getByteCount();
}
