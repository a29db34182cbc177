/*
 * Single callback that delivers one PageTypeModel2 result to the listener.
 */
package app.callback;

import eltalia.commonlibrary.network.model.PageTypeModel2;

public interface DataListener {
    void onData(PageTypeModel2 pageModel);
}
