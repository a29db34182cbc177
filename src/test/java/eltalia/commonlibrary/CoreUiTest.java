/*
 * Checks the screen launchers against a plain Robolectric activity. Each launcher call is followed
 * by taking the next intent the activity's shadow recorded, then checking its target class and
 * extras, and for the for-result launchers the request code. Recorded intents are taken in the
 * order they were started, so each read must follow its own launcher.
 */
package eltalia.commonlibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import static org.robolectric.Shadows.shadowOf;

import eltalia.commonlibrary.app.utils.BootHelper;
import eltalia.parenting.app.community.MyProfileActivity;
import eltalia.parenting.app.utils.IntentUtils;

/** The launchers start the screen their name gives, with the extras and request code it reads. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CoreUiTest {

    @Test
    public void launchersStartTheNamedScreenWithItsExtras() {
        // A bare activity is enough, because under Robolectric its shadow only records the intents
        // it launches and the target screens are not started.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ShadowActivity shadow = shadowOf(activity);

        IntentUtils.startCommunityLanding(activity, true, 2);
        Intent landing = shadow.getNextStartedActivity();
        assertEquals("eltalia.parenting.app.community.CommunityLandingActivity", landing.getComponent().getClassName());
        // select_tab carries the tab index given, 2. The -1 default makes a missing extra fail.
        assertEquals(2, landing.getIntExtra("select_tab", -1));
        assertTrue(landing.getBooleanExtra("refreshPage", false));

        IntentUtils.startMyProfileWithRedirectForResult(activity, MyProfileActivity.ProfileFlowType.ANS_QUESTION, "Login", "q", false, "");
        ShadowActivity.IntentForResult login = shadow.getNextStartedActivityForResult();
        // The request code must be 7777, and a caller's result handling has to match it.
        assertEquals(7777, login.requestCode);
        assertEquals("eltalia.parenting.app.community.MyProfileActivity", login.intent.getComponent().getClassName());
        // The flow type travels as a Serializable extra under PROFILE_FLOW_TYPE, so it is compared
        // with the enum constant itself.
        assertEquals(MyProfileActivity.ProfileFlowType.ANS_QUESTION, login.intent.getSerializableExtra("PROFILE_FLOW_TYPE"));

        IntentUtils.startMemoriesUploadCampaignForResult(activity, false, "#tag", "c1", "", "", "", "", 0, "", 0);
        ShadowActivity.IntentForResult upload = shadow.getNextStartedActivityForResult();
        assertEquals(999, upload.requestCode);
        assertEquals("eltalia.parenting.app.memories.uploadphoto.ActivityMemoriesUploadPhoto", upload.intent.getComponent().getClassName());
        // Of the upload launcher's many arguments only the hash tag is checked, under the hash_tag
        // key.
        assertEquals("#tag", upload.intent.getStringExtra("hash_tag"));

        BootHelper.openCarnivalPage(activity, "http://127.0.0.1/offers", "Offers", "ref", "");
        Intent carnival = shadow.getNextStartedActivity();
        // openCarnivalPage comes from BootHelper yet targets an activity in the
        // fc.admin.fcexpressadmin package, and it passes the URL unchanged as carnival_url.
        assertEquals("fc.admin.fcexpressadmin.activity.CarnivalPageActivity", carnival.getComponent().getClassName());
        assertEquals("http://127.0.0.1/offers", carnival.getStringExtra("carnival_url"));
    }
}
