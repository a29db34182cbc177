/*
 * Shows a permission explanation as a DialogFragment with a title, description, icon and an
 * underlined action button. getInstance puts the model into the fragment arguments, and onCreate
 * reads it back, so the text can be rebuilt when the fragment is recreated. onCreateDialog
 * inflates the layout and fills it through initializeDialog. A click on either control dismisses
 * the dialog and forwards to the callback from setCallback. That callback is a plain field and is
 * not stored in the arguments, so a recreated instance only dismisses on click until setCallback
 * is called again.
 */
package com.yalantis.ucrop.util;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.yalantis.ucrop.R;
import model.PermissionsDialogModel2;

public class PermissionsCustomDialog extends DialogFragment implements View.OnClickListener {
	private static final String TAG = PermissionsCustomDialog.class.getSimpleName();
	private static final String PERMISSIONS_DIALOG_MODEL = "permissions_dialog_model";
	private PermissionsDialogModel2 mPermissionDialogModel;

	private RobotoTextView tvAskMeAgain, tvDialogTitle, tvDialogDescription;
	private TextView ivCloseDialog;
	private TextView img;
	private ImageView ivIcon;
	private IPermissionsCustomDialog mPermissionsCustomDialogCallback;
	public static PermissionsCustomDialog getInstance(PermissionsDialogModel2 permissionsDialogModel){
		PermissionsCustomDialog permissionsCustomDialog = new PermissionsCustomDialog();
		Bundle bundle = new Bundle();
		bundle.putParcelable(PERMISSIONS_DIALOG_MODEL, permissionsDialogModel);
		permissionsCustomDialog.setArguments(bundle);
		return permissionsCustomDialog;
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// With no arguments the model is null, and the layout's own texts and icon visibility are
		// shown unchanged.
		mPermissionDialogModel = getArguments() != null ? (PermissionsDialogModel2) getArguments().getParcelable(PERMISSIONS_DIALOG_MODEL) : null;
	}

	@NonNull
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.ucrop_permissions_custom_dialog, null);
		initializeDialog(dialogView);
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
		alertDialog.setView(dialogView);

		return alertDialog.create();
	}

	private void initializeDialog(View dialogView) {
		tvAskMeAgain = dialogView.findViewById(R.id.tvAskMeAgain);
		ivCloseDialog=dialogView.findViewById(R.id.ivCloseDialog);
		img=dialogView.findViewById(R.id.img);
		ivIcon=dialogView.findViewById(R.id.ivIcon);
		tvDialogTitle=dialogView.findViewById(R.id.tvDialogTitle);
		tvDialogDescription=dialogView.findViewById(R.id.tvDialogDescription);

		/*setting the data for title, descriptin, icon and action*/
		if(mPermissionDialogModel!=null){
                String title=mPermissionDialogModel.getTitle();
                String description=mPermissionDialogModel.getDescription();
                String action=mPermissionDialogModel.getAction();
				Drawable drawableIcon=mPermissionDialogModel.getImageDrawable();


                // A drawable in the model replaces the fallback "img" view. If setting it throws,
                // the code returns to the fallback so the dialog still shows an icon.
                if(drawableIcon!=null){
					ivIcon.setVisibility(View.VISIBLE);
					img.setVisibility(View.GONE);
					try{
						ivIcon.setImageDrawable(drawableIcon);
					}catch (Exception e){
						e.printStackTrace();
						ivIcon.setVisibility(View.GONE);
						img.setVisibility(View.VISIBLE);
					}

				}else{
					ivIcon.setVisibility(View.GONE);
					img.setVisibility(View.VISIBLE);
				}


                // When a model is present, title and description must be non-null because trim is
                // called on them; blank values keep the layout text. Only action is null-checked.
                if(title.trim().length()>0){
                	tvDialogTitle.setText(title);
				}

				if(description.trim().length()>0){
					tvDialogDescription.setText(description);
				}
				if(action!=null && action.trim().length()>0){
					tvAskMeAgain.setText(action);
				}
		}


		// The underline covers the whole current button text, so it applies to the layout default
		// as well as to a custom action.
		String btnText = tvAskMeAgain.getText().toString();
		SpannableString spannableString = new SpannableString(btnText);
		spannableString.setSpan(new UnderlineSpan(), 0, btnText.length(), 0);
		tvAskMeAgain.setText(spannableString);


		tvAskMeAgain.setOnClickListener(this);
		ivCloseDialog.setOnClickListener(this);
	}


	@Override
	public void onClick(View v) {

		// The dialog is dismissed before the callback runs, so a new system permission request is
		// not shown over it.
		if (getDialog() != null && getDialog().isShowing()) {
			getDialog().dismiss();
		}
		int i = v.getId();
		if (i == R.id.tvAskMeAgain) {
			if (mPermissionsCustomDialogCallback != null) {
				mPermissionsCustomDialogCallback.onPermissionsAskAgainClick();
			}

		} else if (i == R.id.ivCloseDialog) {
			if (mPermissionsCustomDialogCallback != null) {
				mPermissionsCustomDialogCallback.onPermissionsCloseIconClick();
			}
		}
	}


	@Override
	public void onDestroy() {
		super.onDestroy();
	}


	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	public void setCallback(IPermissionsCustomDialog listener) {
		mPermissionsCustomDialogCallback = listener;
	}

	public interface IPermissionsCustomDialog {
		void onPermissionsAskAgainClick();
		void onPermissionsCloseIconClick();
	}
}
