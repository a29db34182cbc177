/*
 * Single-method callback that receives an ImageRequest2 together with an AppNavigator value.
 */
package app.network;

import work.ImageRequest2;

public interface StateListener {
    void onStateChanged(ImageRequest2 imageRequest2, AppNavigator state);
}
