// Stand-in for the video-call service's call screen (the session of a doctor's or technician's video call, `video_call_lib`): no call is connected; it shows what it was handed, one extra a line.
package eltalia.commonlibrary.app.video_call.video_call_lib.activities;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import java.util.TreeSet;

public class SessionActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StringBuilder text = new StringBuilder();
        Bundle extras = getIntent().getExtras();
        if (extras != null) for (String key : new TreeSet<>(extras.keySet())) text.append(key).append(": ").append(extras.get(key)).append('\n');
        TextView view = new TextView(this);
        view.setText(text);
        setContentView(view);
    }
}
