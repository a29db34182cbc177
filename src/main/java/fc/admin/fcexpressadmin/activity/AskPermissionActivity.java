/*
 * Shows a transparent, content-only screen that requests the permission set from
 * PermissionsUtils.getRequiredPermissions() through a PermissionHelper as soon as it is created,
 * then closes itself based on the outcome. The helper reports back through the callback built in
 * onCreate, and onRequestPermissionsResult passes the system's answer on to that same helper. The
 * activity finishes when every permission is granted, when any are denied, when the user is sent
 * to the system settings page, or when requestPermissions returns false.
 */
package fc.admin.fcexpressadmin.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import androidx.appcompat.app.AppCompatActivity;

import eltalia.commonlibrary.app.utils.PermissionHelper;
import eltalia.commonlibrary.app.utils.PermissionsUtils;

public class AskPermissionActivity extends AppCompatActivity {
    /**
     * Created in the constructor so it already exists when onCreate registers the request and when
     * results are passed on later.
     */
    private PermissionHelper permissionHelper;
    boolean rationaleShown = true;
    /**
     * Passed to requestPermissions; the same value comes back in reqCode when the system delivers
     * the result.
     */
    private int requestCode = 10001;

    public AskPermissionActivity() {
        permissionHelper = new PermissionHelper();
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A transparent window background means no solid backdrop covers the screen underneath
        // while the permission prompt is open.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(2131558543);
        if(!permissionHelper.requestPermissions(AskPermissionActivity.this, new PermissionHelper.PermissionCallback() {
            @Override
            public void onGoToSettings() {
                // The package URI points the settings screen at this app's own details page, where
                // denied permissions can be turned back on.
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + getPackageName()));
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                finish();
                startActivity(intent);
            }

            @Override
            public void onSettingsClosed() {
                onBackPressed();
            }

            @Override
            public void onPermissionDenied(String[] permissions, String[] permissionsManuallyDenied) {
                // Permissions the user has blocked from further prompts lead to the helper's
                // settings dialog while rationaleShown is true; otherwise the flag is set to true.
                if (permissionsManuallyDenied != null && permissionsManuallyDenied.length > 0) {
                    if (rationaleShown) {
                        permissionHelper.showSettingsDialog();
                    } else {
                        rationaleShown = true;
                    }
                }
                // Any denied permission closes the screen, even if a settings dialog was just
                // requested above.
                if (permissions != null && permissions.length > 0) {
                    finish();
                }
            }

            @Override
            public void onPermissionGranted(boolean allPermissionGranted, String[] permissions) {
                // A partial grant leaves the activity open; it closes only when the helper reports
                // that every requested permission was granted.
                if (allPermissionGranted) {
                    finish();
                }
            }
        },
             PermissionsUtils.getRequiredPermissions(),
                requestCode,
                true,
                getResources().getString(2131954178),
                getResources().getString(2131954274),
                null,
                ""))
{
    // Reached when requestPermissions returns false; the screen closes straight away.
    finish();

}
    }

    @Override
    protected void onDestroy() {
        // Zero animation resources make the screen close without a transition.
        overridePendingTransition(0, 0);
        super.onDestroy();

    }


    @Override
    public void onRequestPermissionsResult(int reqCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(reqCode, permissions, grantResults);
        // The helper receives the raw request code, names and grant results so it can report the
        // outcome through the callback registered in onCreate.
        permissionHelper.onRequestPermissionsResult(reqCode, permissions, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
