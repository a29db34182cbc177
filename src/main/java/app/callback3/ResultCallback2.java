/*
 * Callback that receives either one page of results with a page number, or an error with no
 * details.
 */
package app.callback3;

import java.util.ArrayList;

public interface ResultCallback2 {
    public void onResult(ArrayList data, int nextPageNumber);

    public void onError();
}
