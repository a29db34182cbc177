/*
 * Shows a transparent screen whose only job is to request the permissions listed by
 * PermissionsUtils through PermissionHelper, then close according to the outcome. The helper
 * reports through the anonymous callback, and the system's result reaches it only because
 * onRequestPermissionsResult forwards it. If requestPermissions returns false, the activity
 * finishes at once. Any denied permission finishes it. A blocked permission can first bring up the
 * helper's settings dialog, and the settings path finishes the activity before opening the app
 * details screen in a new task.
 */
package eltalia.commonlibrary.app.permissionutils;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import eltalia.commonlibrary.app.utils.PermissionsUtils;
import eltalia.commonlibrary.app.utils.PermissionHelper;

import app.resources.LayoutIds;
import app.resources.StringIds;

public class AskPermissionActivity extends AppCompatActivity {
    private int requestCode = 10001;
    boolean shouldAskAgain = true;
    private PermissionHelper permissionHelper = new PermissionHelper();

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A transparent window background keeps the screen underneath visible while the permission
        // prompts are shown.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(LayoutIds.activity_permission);

        // A false return finishes the activity straight away; otherwise the callbacks below decide
        // when it closes.
        if (!permissionHelper.requestPermissions(this, new PermissionHelper.PermissionCallback() {
            @Override
            public void onPermissionGranted(boolean isPermissionCallFromSystem, String[] grantedPermissions) {
                // Only a grant reported by the system closes the screen; any other grant report
                // leaves it open.
                if (isPermissionCallFromSystem) {
                    finish();
                }
            }

            @Override
            public void onPermissionDenied(String[] deniedPermissions, String[] blockedPermissions) {
                if (blockedPermissions != null && blockedPermissions.length > 0) {
                    if (shouldAskAgain) {
                        permissionHelper.showSettingsDialog();
                    } else {
                        shouldAskAgain = true;
                    }
                }
                // This check is independent of the blocked branch above, so a denied permission
                // finishes the activity whether or not the settings dialog was shown.
                if (deniedPermissions != null && deniedPermissions.length > 0) {
                    finish();
                }
            }

            @Override
            public void onSettingsClosed() {
                onBackPressed();
            }

            @Override
            public void onGoToSettings() {
                Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + getPackageName()));
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The activity finishes before the settings screen starts, and the NEW_TASK flag
                // makes that screen open in its own task.
                finish();
                startActivity(intent);
            }
        }, PermissionsUtils.getRequiredPermissions(), requestCode, true, getResources().getString(StringIds.oh_wait), getResources().getString(StringIds.permission_description_camera), null, "")) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Passing 0 for both animations asks for no transition animation as the activity goes
        // away.
        overridePendingTransition(0,0);
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Without this forwarding, none of the helper's result callbacks would ever fire.
        permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);

    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
