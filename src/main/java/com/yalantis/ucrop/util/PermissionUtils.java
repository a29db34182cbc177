package com.yalantis.ucrop.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.yalantis.ucrop.R;
import model.PermissionsDialogModel2;

import java.util.ArrayList;

/**
 * Helper class for asking runtime permissions
 */
public class PermissionUtils {
	private static final String TAG = "askForSystemPermission";
	private boolean mShowpermissionDiscriptionDialog;
	private Activity mActivity;
	private IPermissionsUtils mIPermissionsUtils;
	private int mPermissionRequestCode = 0;
	private String mPermissionDescription = "";
	private String mPermissionTitle = "";
	private ArrayList<String> mAllPermissionsGranted;
	private ArrayList<String> mPermissionsDeniedDoNotAskAgain;
	private String[] pendingPermissionsArray;
	/**
	 * Counts every permission passed in, including those already granted, because the granted list
	 * is seeded with them and later compared against this total.
	 */
	private int mTotalPermissions = 0;
	private Drawable mImageDrawable;
	private String mPermissionCategory = "";

	/**
	 * call this function once from the activity where you have to ask for the permissions and
	 * Implement IPermissionsUtils in the same class and do this on the activity.
	 *
	 * i.e Example:-
	 class activity implements PermissionUtils.IPermissionsUtils{
	 //now implement the public functions onPermissionGranted and onPermissionDenied
	 public void onPermissionGranted(boolean isAllGranted, String[] permissions);
	 public void onPermissionDenied(String[] deniedPermissions, String[] deniedDoNotAskAgainPermissions);
	 }

	 * @param mActivity                     : reference to the activity
	 * @param mIPermissionsUtils            : reference to the interface IPermissionsUtils implemented in the activity
	 * @param permissions                   : array of permissions to be asked
	 * @param mPermissionRequestCode        : permission request code from the activity
	 * @param mShowpermissionDiscriptionDialog : flag to show permission description dialog
	 * @param mPermissionDescription :dialog description
	 * @return true if some permissions were requested
	 */
	public boolean askForUserPermission(
			Activity mActivity
			, IPermissionsUtils mIPermissionsUtils
			, String[] permissions
			, int mPermissionRequestCode
			, boolean mShowpermissionDiscriptionDialog
			, String mPermissionTitle
			, String mPermissionDescription
			, Drawable mImageDrawable
			, String mPermissionCategory
	) {
		// Returns false with no listener call when there is nothing to ask or everything is
		// already granted. Only a true return can lead to a callback.
		if (permissions == null || permissions.length == 0) {
			return false;
		}
		this.mActivity = mActivity;
		this.mIPermissionsUtils = mIPermissionsUtils;
		this.mPermissionRequestCode = mPermissionRequestCode;
		this.mPermissionDescription = mPermissionDescription;
		this.mPermissionTitle = mPermissionTitle;
		this.mImageDrawable = mImageDrawable;
		this.mShowpermissionDiscriptionDialog = mShowpermissionDiscriptionDialog;
		// Fresh lists on every call, so results from an earlier request never carry over.
		mAllPermissionsGranted = new ArrayList<String>();
		mPermissionsDeniedDoNotAskAgain = new ArrayList<>();
		mTotalPermissions = permissions.length;
		this.mPermissionCategory = mPermissionCategory;

		//Check all the permissions if any one fails to grant then request for the permission
		ArrayList<String> permissionsToBeGrantedList = new ArrayList<String>();

		for (int p = 0; p < permissions.length; p++) {
			if (!isPermissionGranted(mActivity, permissions[p])) {
				permissionsToBeGrantedList.add(permissions[p]);
			} else {
				mAllPermissionsGranted.add(permissions[p]);
			}
		}

		if (permissionsToBeGrantedList.size() > 0) {
			pendingPermissionsArray = permissionsToBeGrantedList.toArray(new String[permissionsToBeGrantedList.size()]);
			//Request for the permissions which are not granted yet.

			if (this.mPermissionDescription == null) {
				this.mPermissionDescription = "";
			}
			if (this.mPermissionTitle == null) {
				this.mPermissionTitle = "";
			}
			// The system delivers the result to the activity. It reaches the listener only when
			// the activity passes it to onRequestPermissionsResult below.
			requestPermission(mActivity, pendingPermissionsArray, mPermissionRequestCode);
			return true;

		} else {
			return false;
		}
	}

	/**
	 * To check is permission granted for the passed permission
	 *
	 * @param context    : passing the context
	 * @param permission : name of the permission
	 * @return true if permission granted otherwise false
	 */
	public boolean isPermissionGranted(Context context, String permission) {
		if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED) {
			return true;
		}
		return false;
	}

	/**
	 * To recieve the permission which has been granted
	 *
	 * @param requestCode  : passing requestcode which has been called
	 * @param permissions  : array of requested permissions
	 * @param grantResults : array of grant results
	 */
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		for (int p = 0; p < permissions.length; p++) {
		}
		// Make sure it's our original request
		if (requestCode == mPermissionRequestCode) {

			// Collects denials the user can still be asked about again. A denial with no rationale
			// to show is counted as do-not-ask-again instead.
			ArrayList<String> temp = new ArrayList<String>();
			for (int p = 0; p < permissions.length; p++) {
				String permission = permissions[p];
				// grantResults is indexed in step with permissions; both arrays come from the same
				// result.
				int grantResult = grantResults[p];
				if (grantResult == PackageManager.PERMISSION_GRANTED) {
					// Appends to the list seeded with the pre-granted permissions, so grants from
					// earlier ask-again rounds still count toward the total. Only plain denials
					// are requested again, so each permission lands in one list once.
					mAllPermissionsGranted.add(permission);
				} else if (showExplanationForPermission(mActivity, permission)) {
					temp.add(permission);
				} else {
					mPermissionsDeniedDoNotAskAgain.add(permission);
				}
			}


			String[] allGranted = mAllPermissionsGranted.toArray(new String[mAllPermissionsGranted.size()]);
			final String[] deniedPermissions = temp.toArray(new String[temp.size()]);
			final String[] deniedPermissionsDoNotAskAgain = mPermissionsDeniedDoNotAskAgain.toArray(new String[mPermissionsDeniedDoNotAskAgain.size()]);

			// Counts as all granted only when pre-granted and newly granted together reach the
			// original count.
			if (allGranted.length == mTotalPermissions) {
				sendEvent(this.mPermissionCategory, "allow", "");
				mIPermissionsUtils.onPermissionGranted(true, allGranted);
			} else {
				// Both deny events can be sent for one result when the denials are mixed.
				if (deniedPermissionsDoNotAskAgain.length > 0) {
					sendEvent(this.mPermissionCategory, "deny", "never ask me again");
				}


				if (deniedPermissions.length > 0) {
					sendEvent(this.mPermissionCategory, "deny", "");
					// With the dialog off, or with no plain denials, the listener gets
					// onPermissionDenied first and then onPermissionGranted(false, ...) with
					// whatever was granted.
					if (mShowpermissionDiscriptionDialog) {
						PermissionsCustomDialog permissionsCustomDialog = PermissionsCustomDialog.getInstance(new PermissionsDialogModel2(mPermissionTitle, mPermissionDescription, "", mImageDrawable));
						permissionsCustomDialog.setCancelable(false);
						permissionsCustomDialog.setCallback(new PermissionsCustomDialog.IPermissionsCustomDialog() {
							@Override
							public void onPermissionsAskAgainClick() {
								sendEvent(mPermissionCategory, "ask me again", "");
								requestPermission(mActivity, deniedPermissions, mPermissionRequestCode);//request only for denied permissions
							}

							@Override
							public void onPermissionsCloseIconClick() {
								sendEvent(mPermissionCategory, "close_info_popup", "");
								mIPermissionsUtils.onPermissionDenied(deniedPermissions, deniedPermissionsDoNotAskAgain);
								mIPermissionsUtils.onPermissionGranted(false, allGranted);
							}
						});


						// In this branch the user sees this inline AlertDialog, built from the
						// same layout. Its two buttons perform the same ask-again and close
						// actions as the callback set above.
						PermissionsDialogModel2 permissionsDialogModel=new PermissionsDialogModel2(mPermissionTitle, mPermissionDescription, "", mImageDrawable);
						View dialogView = View.inflate(mActivity, R.layout.ucrop_permissions_custom_dialog, null);
						AlertDialog.Builder alertDialog = new AlertDialog.Builder(mActivity);
						alertDialog.setView(dialogView);
						alertDialog.create();


						RobotoTextView tvAskAgain = dialogView.findViewById(R.id.tvAskMeAgain);
						TextView ivCloseDialog=dialogView.findViewById(R.id.ivCloseDialog);
						TextView tvfontelloTextContainer=dialogView.findViewById(R.id.img);
						ImageView ivIcon=dialogView.findViewById(R.id.ivIcon);
						RobotoTextView tvDialogTitle=dialogView.findViewById(R.id.tvDialogTitle);
						RobotoTextView tvDialogDescription=dialogView.findViewById(R.id.tvDialogDescription);

						String title=permissionsDialogModel.getTitle();
                        String description=permissionsDialogModel.getDescription();
                        String action=permissionsDialogModel.getAction();
                        Drawable drawableIcon=permissionsDialogModel.getImageDrawable();


                        // An empty title or description keeps the layout's own text. The action is
                        // passed blank here, so the button keeps its layout label.
                        if(title.trim().length()>0){
                        	tvDialogTitle.setText(title);
						}

						if(description.trim().length()>0){
							tvDialogDescription.setText(description);
						}
						if(action!=null && action.trim().length()>0){
							tvAskAgain.setText(action);
						}

						// If the drawable cannot be set, the text icon container is shown instead.
						if(drawableIcon!=null){
							ivIcon.setVisibility(View.VISIBLE);
							tvfontelloTextContainer.setVisibility(View.GONE);
							try{
								ivIcon.setImageDrawable(drawableIcon);
							}catch (Exception e){
								e.printStackTrace();
								ivIcon.setVisibility(View.GONE);
								tvfontelloTextContainer.setVisibility(View.VISIBLE);
							}

						}else{
							ivIcon.setVisibility(View.GONE);
							tvfontelloTextContainer.setVisibility(View.VISIBLE);
						}


						// Underlines the button's final label, so this must run after any text is
						// set on it.
						String btnText = tvAskAgain.getText().toString();
						SpannableString spannableString = new SpannableString(btnText);
						spannableString.setSpan(new UnderlineSpan(), 0, btnText.length(), 0);
						tvAskAgain.setText(spannableString);


						final AlertDialog dialog = alertDialog.show();
						// Not cancelable, so the user leaves only through ask-again or close. Each
						// path ends in either a new request or the denial callbacks.
						dialog.setCancelable(false);

						tvAskAgain.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								dialog.dismiss();
								// Re-requests only the plain denials under the same request code,
								// so the result comes back through this method for another round.
								requestPermission(mActivity, deniedPermissions, mPermissionRequestCode);//request only for denied permissions
							}
						});

						ivCloseDialog.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								dialog.dismiss();
								mIPermissionsUtils.onPermissionDenied(deniedPermissions, deniedPermissionsDoNotAskAgain);
								mIPermissionsUtils.onPermissionGranted(false, allGranted);
							}
						});


					} else {
						mIPermissionsUtils.onPermissionDenied(deniedPermissions, deniedPermissionsDoNotAskAgain);
						mIPermissionsUtils.onPermissionGranted(false, allGranted);
					}
				} else {
					mIPermissionsUtils.onPermissionDenied(deniedPermissions, deniedPermissionsDoNotAskAgain);
					mIPermissionsUtils.onPermissionGranted(false, allGranted);
				}
			}

		}
	}

	/**
	 * To request for the passes permission
	 *
	 * @param activity      : reference to the activity
	 * @param permission    : passing the permission name
	 * @param requestCode:  : passing the request code
	 */
	public void requestPermission(Activity activity, String[] permission, int requestCode) {
		for (int p = 0; p < permission.length; p++) {
		}
		try {
			ActivityCompat.requestPermissions(activity, permission, requestCode);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * To check whether to show explanation for the passing permission or not
	 *
	 * @param activity   : reference to the activity
	 * @param permission : name of permission to be checked
	 * @return true if an explanation should be shown for the permission otherwise false
	 */
	public boolean showExplanationForPermission(Activity activity, String permission) {
		// Returns false both before any denial and after a do-not-ask-again denial. It tells the
		// two apart only when called right after a denial, as onRequestPermissionsResult does.
		if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
			return true;
		}
		return false;
	}

	private void sendEvent(String category, String action, String label) {
		AnalyticsSuperCommon.sendEventToGA(category, action, label, null, "");
	}

	/**
	 * to get permission array based on Android Build Version
	 * @return
	 */
	public static String[] getPermissionArray(){
		String[] Permissions;

		// Camera is asked on every level; only the storage or media permissions change.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
			/*Android API LEVEL BELOW 29*/
			Permissions = new String[]{
					Manifest.permission.WRITE_EXTERNAL_STORAGE,
					Manifest.permission.CAMERA,
			};

		} else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
			/*Android API LEVEL ABOVE 32*/
			Permissions = new String[]{
					Manifest.permission.READ_MEDIA_IMAGES,
					Manifest.permission.READ_MEDIA_VIDEO,
					Manifest.permission.CAMERA,
			};
		}else {
			/*Android API LEVEL BETWEEN 29 and 32*/
			Permissions = new String[]{
					Manifest.permission.READ_EXTERNAL_STORAGE,
					Manifest.permission.CAMERA,
			};
		}

		return Permissions;
	}

	public interface OnDialogClose {
		void onClose();
	}


	/**
	 * To show permission setting dialog in app if user has not allowed permission
	 */
	public void showPermissionSettingsDialog() {
		// Relies on askForUserPermission having stored the activity, which must also be an
		// AppCompatActivity for the fragment manager cast.
		PermissionsCustomDialog permissionsCustomDialog = PermissionsCustomDialog.getInstance(new PermissionsDialogModel2(mActivity.getString(R.string.ucrop_oh_wait), mActivity.getString(R.string.ucrop_permission_description_camera), "Go to App settings",null));
		permissionsCustomDialog.setCancelable(false);
		permissionsCustomDialog.setCallback(new PermissionsCustomDialog.IPermissionsCustomDialog() {
			@Override
			public void onPermissionsAskAgainClick() {
				sendEvent("permission_settings_dialogue", "go_to_app_settings", "");
				// The "package:" URI opens this app's details page in system settings. Request
				// code 101 identifies this launch in the activity's onActivityResult.
				Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse(
						"package:" + mActivity.getPackageName()));
				intent.addCategory(Intent.CATEGORY_DEFAULT);
				mActivity.startActivityForResult(intent, 101);
			}

			@Override
			public void onPermissionsCloseIconClick() {
				sendEvent("permission_settings_dialogue", "close", "");
			}
		});
		permissionsCustomDialog.show(((AppCompatActivity) mActivity).getSupportFragmentManager(), "TAG_PERMISSIONS_SETTING");
		sendEvent("permission_settings_dialogue", "open", "");
	}

	/**
	 * Interface to recieve the get the permissions granted and denied permissions callback on the activity
	 */
	public interface IPermissionsUtils {
		/**
		 * Interface function called to send the list of permissions which has been granted
		 *
		 * @param isAllGranted
		 * @param permissions  : array of permissions which are granted
		 */
		void onPermissionGranted(boolean isAllGranted, String[] permissions);

		/**
		 * Interface function called to send the denied permissions
		 *
		 * @param deniedPermissions            : list of permissions which are denied
		 * @param deniedDoNotAskAgainPermissions : list of permissions which are denied and checked never ask a again
		 */
		void onPermissionDenied(String[] deniedPermissions, String[] deniedDoNotAskAgainPermissions);
	}


}
