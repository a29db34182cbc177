package branotia;

import android.os.Bundle;

/**
 * What the SDK's host activity hands on to the SDK's payment helper: its life-cycle steps, the back key
 * and the action codes its screens send (see ActivityListener).
 */
public interface MyReviewTab {
    void onCreate(ActivityListener listener, Object data);

    void onResume(ActivityListener listener);

    void onPause();

    void onSaveInstanceState(Bundle args);

    void onBackPressed();

    void onDestroy();

    Object onEvent(int resultCode, Object data);
}
