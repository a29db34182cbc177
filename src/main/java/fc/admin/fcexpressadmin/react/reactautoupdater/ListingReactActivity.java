/*
 * Hosts a React screen on top of BaseReactActivity. onCreate sets up the layout and React
 * instance, asks for a refresh on each resume and a full-height display, and routes touches
 * reported by the base class to the back-press handling. putPtmInfo runs on creation and on each
 * new intent, wrapping a fresh PageTypeModel2 under the "ptm" key of a local JSON object.
 * onDestroy drops the reactContext reference after the base teardown.
 */
package fc.admin.fcexpressadmin.react.reactautoupdater;

import android.content.Intent;
import android.os.Bundle;

import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;

import fc.admin.fcexpressadmin.react.BaseReactActivity;

import eltalia.commonlibrary.network.model.PageTypeModel2;

import org.json.JSONException;
import org.json.JSONObject;

public class ListingReactActivity extends BaseReactActivity  implements DefaultHardwareBackBtnHandler {

    /**
     * Used both as the tag appended to the log tag and as the logged message.
     */
    public final String shortListTag = "ShortListReactActivity";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appendLogTag(shortListTag);
        logMessage(shortListTag);

        initLayout();
        initReactInstance();
        setRefreshOnResume(true);
        setFullHeight(true);


        putPtmInfo(getIntent());
        // A touch reported through this callback behaves exactly like the back button.
        setTouchCallback(new BaseReactActivity.TouchCallback() {
            @Override
            public void onTouched() {
                onBackPressed();
            }
        });


    }

    private void putPtmInfo(Intent intent) {

        JSONObject passingparms = new JSONObject();

        PageTypeModel2 pageTypeModel2 = new PageTypeModel2();
        try {
            passingparms.put("ptm", pageTypeModel2);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        putPtmInfo(intent);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            if (reactContext != null) {
                reactContext = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }




    @Override
    public void sendUserProfileToReact() {
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

}
