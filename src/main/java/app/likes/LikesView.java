/*
 * Receives the result of a likes request: the list or an error.
 */
package app.likes;

import java.util.ArrayList;

public interface LikesView {

    void setMakeRequestSuccess(ArrayList alLikesDetails);
    void setMakeRequestError(int requestCode, String error);
}
