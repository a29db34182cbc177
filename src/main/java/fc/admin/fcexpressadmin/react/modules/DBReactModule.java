/*
 * Lets React Native JavaScript save text into local storage through DBHelper. Both bridged methods
 * call save with a key and one value, passing null for the other value slot, so a key is stored
 * either as accordion text or as template details. The activity and lifecycle callbacks have empty
 * bodies.
 */
package fc.admin.fcexpressadmin.react.modules;

import android.app.Activity;
import android.content.Intent;

import com.facebook.react.bridge.ActivityEventListener;
import com.facebook.react.bridge.LifecycleEventListener;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

import ha.DBHelper;
import storage.CartDao;

public class DBReactModule extends ReactContextBaseJavaModule implements ActivityEventListener, LifecycleEventListener {

    public DBHelper dbReactHelper;

    public static String TAG = "DBReactModule";
    private CartDao mDbMethodAcess;

    public DBReactModule(ReactApplicationContext reactContext) {
        super(reactContext);
        mDbMethodAcess = new CartDao();
        dbReactHelper = new DBHelper();
    }

    /**
     * JavaScript finds this module by the name returned here; TAG is public and not final, so
     * assigning it elsewhere would change that name.
     */
    @Override
    public String getName() {
        return TAG;
    }


    @ReactMethod
    public void insertAccordianData(String key, String accordianTxt) {
       // Accordion text goes in the second slot, with null in the template slot.
       dbReactHelper.save(key,accordianTxt,null);
    }

    @ReactMethod
    public void insertTemplateData(String key, String templateDetails) {
        // Template details go in the third slot, with null in the accordion slot.
        dbReactHelper.save(key,null,templateDetails);
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent intent) {

    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public void onHostResume() {

    }

    @Override
    public void onHostPause() {

    }

    @Override
    public void onHostDestroy() {

    }

}
