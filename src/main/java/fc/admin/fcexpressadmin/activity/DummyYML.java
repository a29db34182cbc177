/*
 * Inflates a layout and then, through initViewPager, logs a debug line and looks up two
 * LinearLayouts into fields; the screen does nothing beyond that.
 */
package fc.admin.fcexpressadmin.activity;

import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import fc.admin.fcexpressadmin.R;

import app.debug.AppLogger;

public class DummyYML extends AppCompatActivity {
    LinearLayout ymlLayout, fbtLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dummy_yml);
        initViewPager();
    }
    /**
     * Must run after setContentView, because findViewById searches only the layout that has
     * already been inflated.
     */
    protected void initViewPager() {
        AppLogger.getInstance().debug("DummyYML", "initViewPager");
        ymlLayout = findViewById(R.id.ymlLayout);
        fbtLayout =  findViewById(R.id.fbtLayout);
    }

}
