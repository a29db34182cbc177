// Stand-in for the video-call service's calling screen that an ended call's notification opens: no call is connected; it shows the notification it was handed.
package eltalia.commonlibrary.app.video_call.activities;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class CallingHomeActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView view = new TextView(this);
        view.setText(String.valueOf(getIntent().getSerializableExtra("notificationModel")));
        setContentView(view);
    }
}
