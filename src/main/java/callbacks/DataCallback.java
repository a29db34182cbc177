/*
 * Receives either an ordered map and a list from a load, or an error with no detail.
 */
package callbacks;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public interface DataCallback {
    void onError();

    void onDataLoaded(LinkedHashMap linkedHashMap, ArrayList list);
}
