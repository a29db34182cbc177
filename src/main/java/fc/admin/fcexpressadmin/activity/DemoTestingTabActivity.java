/*
 * Shows a three-tab strip and turns each tab selection into navigation. The first tab opens the
 * home screen, the second opens the community screens, and the third only shows a message. Each
 * selection first toasts the tab index. The first two tabs navigate after a 300 ms delay posted on
 * a Handler created on the main thread. The listener is registered before the final selectTab
 * call, so the third-tab branch already runs when the screen opens.
 */
package fc.admin.fcexpressadmin.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.tabs.TabLayout;

import fc.admin.fcexpressadmin.R;
import fc.admin.fcexpressadmin.utils.IntentUtils;

import eltalia.parenting.app.community.CommunityIntroActivity;
import eltalia.parenting.app.community.CommunityLandingActivity;

public class DemoTestingTabActivity extends AppCompatActivity {

    private TabLayout tabLayout;
    Context context;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_demo_testing_tab);
        // Stored so the delayed community runnable can build its intents from it after onCreate
        // has returned.
        context=DemoTestingTabActivity.this;
        //Initializing the tablayout
        tabLayout = (TabLayout) findViewById(R.id.tabLayout);

        //Adding the tabs using addTab() method
        tabLayout.addTab(tabLayout.newTab().setText("SHOPPING"));
        tabLayout.addTab(tabLayout.newTab().setText("PARENTING"));
        tabLayout.addTab(tabLayout.newTab().setText("EXPLORE NOW"));

        //Adding onTabSelectedListener
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                Toast.makeText(getApplicationContext(),tab.getPosition()+"",Toast.LENGTH_SHORT).show();
                if(tab.getPosition()==0){
                    // The home screen is opened 300 ms later from the Handler queue rather than
                    // inside the selection callback itself.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            IntentUtils.openHomeScreen(DemoTestingTabActivity.this, false);
                        }
                    }, 300);

                }else     if(tab.getPosition()==1){
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Users for whom isIntroShown returns true go straight to the landing
                            // screen, and the others see the intro first. Both paths call
                            // overridePendingTransition(0, 0), which turns off the switch
                            // animation.
                            if (CommunityIntroActivity.isIntroShown(context)){
                                Intent setIntent=new Intent(context, CommunityLandingActivity.class);
                                startActivity(setIntent);
                                overridePendingTransition(0, 0);
                            }else {
                                Intent setIntent = new Intent(context, CommunityIntroActivity.class);
                                startActivity(setIntent);
                                overridePendingTransition(0, 0);
                            }

                        }
                    }, 300);

                }else        if(tab.getPosition()==2){
                    // The third tab does not navigate; it only shows a long toast with its
                    // position.
                    Toast.makeText(getApplicationContext(), "WE HAVE TO GO EXPLORE NOEW HERE "+tab.getPosition(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // Selecting position 2 here fires onTabSelected through the listener added above, so every
        // creation of this screen shows the third tab's long toast.
        tabLayout.selectTab(tabLayout.getTabAt(2));

    }
}
