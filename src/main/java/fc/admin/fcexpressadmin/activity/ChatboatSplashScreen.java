/*
 * Shows a chatbot title bar and loading dots for three seconds, then opens ChatbotActivity and
 * closes itself, passing on the "ref_Tag" extra it received. Pending work is cancelled when the
 * screen is destroyed.
 */
package fc.admin.fcexpressadmin.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import fc.admin.fcexpressadmin.R;
import fc.admin.fcexpressadmin.view.Dot_Animation.AVLoadingIndicatorView;

import eltalia.commonlibrary.app.utils.FcIconFontFace;

public class ChatboatSplashScreen extends AppCompatActivity {

    private Toolbar toolbar;
    private TextView titleText;
    private FcIconFontFace backButton;
    private AVLoadingIndicatorView loadingIndicator;
    private String refTag = "";
    /**
     * A no-argument Handler posts to the looper of the thread that creates it, which here is the
     * main thread.
     */
    private final Handler splashHandler = new Handler();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cb_activity_main);

        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        titleText = toolbar.findViewById(R.id.txt_title);
        backButton = toolbar.findViewById(R.id.btn_back);

        titleText.setText(getString(R.string.fc_chatbot_title));

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        loadingIndicator = findViewById(R.id.img_dots);


        // refTag falls back to "" when there are no extras, the key is missing, or reading it
        // throws, so the next screen always gets a non-null value.
        try {
            if (getIntent().getExtras() != null) {
                refTag = getIntent().getExtras().getString("ref_Tag", "");
                if (refTag == null) {
                    refTag = "";
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            refTag = "";
        }

        // After 3000 ms, the chatbot screen opens with the same refTag.
        splashHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                Intent myIntent = new Intent(ChatboatSplashScreen.this, ChatbotActivity.class);
                myIntent.putExtra("ref_Tag", refTag);
                startActivity(myIntent);
                // Finishing removes the splash from the back stack, so Back from the chatbot does
                // not return here.
                finish();
            }
        }, 3000);
    }

    @Override
    protected void onDestroy() {
        // Drops the pending launch, so leaving early with Back does not open the chatbot after
        // this screen is gone.
        splashHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
