/*
 * Callbacks for an expand toggle, a PageTypeModel2 response and a changed count.
 */
package app.callback;

import eltalia.commonlibrary.network.model.PageTypeModel2;

public interface ResponseListener {
    void onToggled(boolean isExpanded);

    void onResponse(PageTypeModel2 responseModel);


    void onCountChanged(int count);
}
