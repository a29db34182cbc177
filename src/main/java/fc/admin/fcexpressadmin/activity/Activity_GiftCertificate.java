/*
 * Collects a gift certificate order (recipient name, email, message, sender and a chosen value)
 * and hands it to GiftCertificatePresenter for submission. On create, initViews binds the views
 * and, when the network is up, fetches the selectable values through GiftValuesPresenter;
 * otherwise it shows a placeholder with a refresh button. The values arrive in showGiftValues, and
 * each tap updates the giftValueId and giftAmount fields. Text watchers hide or show each field's
 * error label as the user types, while the presenter reports failed checks through
 * showValidationError. The presenter then calls submitCookieToWebView, which loads a hidden
 * WebView and, once the page finishes, passes a JSON object of cookie values to its script.
 */
package fc.admin.fcexpressadmin.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import fc.admin.fcexpressadmin.BaseActivity;
import fc.admin.fcexpressadmin.R;
import fc.admin.fcexpressadmin.view.GiftCertificateView;
import adapters.GiftValuesAdapter;
import presenters.GiftCertificatePresenter;
import presenters.GiftValuesPresenter;
import fc.admin.fcexpressadmin.presenter.ValidationError;
import models.GiftCertificateModel;
import app.debug.AppLogger;
import app.address.ImageLoader;
import app.address.TrackingScreen;
import helpers.ViewSizeUtils;
import helpers.StringUtils;
import helpers.NetworkUtils;
import helpers.EmailValidator;
import app.config4.AppConfig;
import yc.UserSession;

import java.util.List;

import org.json.JSONObject;

public class Activity_GiftCertificate extends BaseActivity implements GiftCertificateView, GiftValuesAdapter.GiftValueListener {

	private EditText recipientNameField;
	private EditText recipientEmailField;
	private EditText recipientMessageField;
	private EditText giftFromField;
	private Button buttonGiftNow;
	private Button btnFooterRefresh;
	private TextView txtBtnGiftCertificate;
	private TextView recipientNameError;
	private TextView recipientEmailError;
	private TextView recipientMessageError;
	private TextView giftFromError;
	private TextView amountError;
	private ImageView giftCertificateImage;
	private RecyclerView giftValuesRecyclerView;
	private GiftCertificatePresenter presenter;
	/**
	 * Default id and amount used by the Gift Now submission until onGiftValueSelected replaces
	 * both with the user's choice.
	 */
	private String giftValueId = "90000091";
	private String giftAmount = "500";
	private WebView hiddenWebView;
	/**
	 * Filled in submitCookieToWebView and read later in the WebView's onPageFinished callback, so
	 * the script always receives the values of the most recent call.
	 */
	private JSONObject cookieJson;
	private LinearLayout giftCertificateModelLayout;
	private RelativeLayout placeHolderLayout;
	private LinearLayout termsLayout;

	/**
	 * Loads a new Typeface from the assets on every call, so each field below gets its own
	 * instance.
	 */
	private Typeface createRobotoTypeface() {
		return Typeface.createFromAsset(getAssets(), "fonts/Roboto-Regular.ttf");
	}

	private void initViews() {
		setToolbarTitle(getResources().getString(R.string.giftcertificate));
		recipientNameField = (EditText) findViewById(R.ViewIds.editTextRecipientName);
		recipientEmailField = (EditText) findViewById(R.ViewIds.editTextRecipientEmailAddress);
		giftFromField = (EditText) findViewById(R.ViewIds.editTextGiftFrom);
		recipientMessageField = (EditText) findViewById(R.ViewIds.editTextRecipientMessage);
		giftCertificateImage = (ImageView) findViewById(R.ViewIds.ivGiftCertificate);
		recipientNameError = (TextView) findViewById(R.ViewIds.tvErrorRecipientName);
		recipientEmailError = (TextView) findViewById(R.ViewIds.tvErrorRecipientEmailAddress);
		recipientMessageError = (TextView) findViewById(R.ViewIds.tvErrorRecipientMessage);
		giftFromError = (TextView) findViewById(R.ViewIds.tvErrorGiftFrom);
		amountError = (TextView) findViewById(R.ViewIds.tvErrorAmount);
		buttonGiftNow = (Button) findViewById(R.ViewIds.buttonGiftNow);
		txtBtnGiftCertificate = (TextView) findViewById(R.ViewIds.txt_btngiftCertificate);
		giftValuesRecyclerView = (RecyclerView) findViewById(R.ViewIds.giftValuesRecyclerView);
		hiddenWebView = (WebView) findViewById(R.ViewIds.hiddenWeb);
		giftCertificateModelLayout = (LinearLayout) findViewById(R.ViewIds.llGiftCertificateModel);
		placeHolderLayout = (RelativeLayout) findViewById(R.ViewIds.rlPlaceHolder);
		btnFooterRefresh = (Button) findViewById(R.ViewIds.btnFooterRefresh);
		termsLayout = (LinearLayout) findViewById(R.ViewIds.lltnc);

		giftFromField.setTypeface(createRobotoTypeface());
		recipientEmailField.setTypeface(createRobotoTypeface());
		recipientNameField.setTypeface(createRobotoTypeface());
		giftFromField.setTypeface(createRobotoTypeface());
		recipientMessageField.setTypeface(createRobotoTypeface());
		buttonGiftNow.setTypeface(createRobotoTypeface());

		// Horizontal, non-reversed layout, so the gift values scroll sideways in one row.
		RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(Activity_GiftCertificate.this, RecyclerView.HORIZONTAL, false);
		giftValuesRecyclerView.setLayoutManager(layoutManager);

		// The activity itself is the listener, and onClick dispatches on the view id.
		buttonGiftNow.setOnClickListener(this);
		txtBtnGiftCertificate.setOnClickListener(this);
		termsLayout.setOnClickListener(this);
		btnFooterRefresh.setOnClickListener(this);
		// The banner URL from config is trimmed before loading, and the placeholder drawable is
		// shown until the image arrives.
		ImageLoader.loadImage(this, AppConfig.getInstance().getGiftCertificateBannerUrl(this).trim(), giftCertificateImage, R.drawable.place_holder_banner, TrackingScreen.OTHER,Activity_GiftCertificate.class.getSimpleName());
		// ViewSizeUtils sizes each view from the two factors given; the single-line fields share
		// the pair 1.13f, 7.27f so they stay the same size.
		ViewSizeUtils.setViewSize(this, giftCertificateImage, 1.081f, 1.85f);
		ViewSizeUtils.setViewSize(Activity_GiftCertificate.this, recipientMessageField, 1.13f, 2.74f);
		ViewSizeUtils.setViewSize(Activity_GiftCertificate.this, recipientNameField, 1.13f, 7.27f);
		ViewSizeUtils.setViewSize(Activity_GiftCertificate.this, recipientEmailField, 1.13f, 7.27f);
		ViewSizeUtils.setViewSize(Activity_GiftCertificate.this, giftFromField, 1.13f, 7.27f);
		ViewSizeUtils.setViewSize(Activity_GiftCertificate.this, buttonGiftNow, 1.75f, 5.05f);

		// Created whatever the network state, because every Gift Now click in onClick submits
		// through it.
		presenter = new GiftCertificatePresenter(Activity_GiftCertificate.this,Activity_GiftCertificate.this);
		// Same visibility toggle and fetch as the refresh branch in onClick; keep the two in step.
		if(NetworkUtils.isNetworkAvailable(Activity_GiftCertificate.this)){
			giftCertificateModelLayout.setVisibility(View.VISIBLE);
			placeHolderLayout.setVisibility(View.GONE);
			new GiftValuesPresenter(getApplicationContext(), this).fetchGiftValues();
		} else {
			placeHolderLayout.setVisibility(View.VISIBLE);
			giftCertificateModelLayout.setVisibility(View.GONE);
		}

		// Each watcher re-checks only its own field after every edit and clears that field's error
		// label once the value is acceptable.
		recipientNameField.addTextChangedListener(new FieldTextWatcher(recipientNameField));
		giftFromField.addTextChangedListener(new FieldTextWatcher(giftFromField));
		recipientMessageField.addTextChangedListener(new FieldTextWatcher(recipientMessageField));
		recipientEmailField.addTextChangedListener(new FieldTextWatcher(recipientEmailField));
	}

	@Override
	public void showGiftValues(List valuesItem) {
		giftValuesRecyclerView.setVisibility(View.VISIBLE);
		GiftValuesAdapter giftValuesAdapter = new GiftValuesAdapter(valuesItem, this);
		giftValuesRecyclerView.setAdapter(giftValuesAdapter);
	}

	@Override
	public void showValidationError(ValidationError error) {
		// Only shows labels; hiding them is left to FieldTextWatcher once the field becomes valid.
		// Any error value not listed here shows no label.
		switch (error) {
			case INVALID_RECIPIENT_NAME:
				recipientNameError.setVisibility(View.VISIBLE);
				break;
			case INVALID_RECEIPIENT_EMAIL:
				recipientEmailError.setVisibility(View.VISIBLE);
				break;
			case INVALID_MESSAGE:
				recipientMessageError.setVisibility(View.VISIBLE);
				break;
			case INVALID_RECEIPIENT_TO:
				giftFromError.setVisibility(View.VISIBLE);
				break;
		}
	}

	@Override
	public void onAmountError() {
	}

	@Override
	public void onSubmitSuccess() {
	}

	@Override
	public void showLoading() {
		showProgressIndicator();
	}

	@Override
	public void hideLoading() {
		AppLogger.getInstance().e(Activity_GiftCertificate.class.getSimpleName(), "hideProgress completed");
		dismissProgressIndicator();
	}


	@Override
	public void onUserLoginStatusChange(boolean isGiftWrap, boolean isGiftCertificate, int total) {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.ViewIds.buttonGiftNow:
				// Name, message and sender pass through sanitizeGiftText, but the email is only
				// trimmed, so it keeps characters such as '#'. Amount and id are the last
				// selection or the defaults.
				GiftCertificateModel model = new GiftCertificateModel();
				model.setRecipientName(sanitizeGiftText(recipientNameField.getText().toString().trim()));
				model.setMessage(sanitizeGiftText(recipientMessageField.getText().toString().trim()));
				model.setRecipientEmail(recipientEmailField.getText().toString().trim());
				model.setGiftFrom(sanitizeGiftText(giftFromField.getText().toString().trim()));
				model.setAmount(giftAmount);
				model.setGiftValueId(giftValueId);
				AppLogger.getInstance().e(Activity_GiftCertificate.class.getSimpleName(), "GiftCertificateModel:" + model.toString());
				presenter.submitGiftCertificate(model);
				break;
			// Both this text and the terms layout open the terms URL in CarnivalPageActivity under
			// the "carnival_url" extra.
			case R.ViewIds.txt_btngiftCertificate:
				Intent i = new Intent(Activity_GiftCertificate.this, CarnivalPageActivity.class);
				i.putExtra("carnival_url", AppConfig.getInstance().getGiftCertificateTncUrl());
				startActivity(i);
				break;
			case R.ViewIds.lltnc:
				i = new Intent(Activity_GiftCertificate.this, CarnivalPageActivity.class);
				i.putExtra("carnival_url", AppConfig.getInstance().getGiftCertificateTncUrl());
				startActivity(i);
				break;
			// Repeats the network check from initViews, so a retry either shows the form and
			// fetches the values again or keeps the placeholder.
			case R.ViewIds.btnFooterRefresh:
				if (NetworkUtils.isNetworkAvailable(Activity_GiftCertificate.this)) {
					giftCertificateModelLayout.setVisibility(View.VISIBLE);
					placeHolderLayout.setVisibility(View.GONE);
					new GiftValuesPresenter(getApplicationContext(), this).fetchGiftValues();
				} else {
					placeHolderLayout.setVisibility(View.VISIBLE);
					giftCertificateModelLayout.setVisibility(View.GONE);
				}
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// setContentView must come before initViews, because initViews looks up every view in this
		// layout.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gift_certificate);
		initViews();
		pageTracker.trackPage("giftcertificate");
	}

	@Override
	public void onGiftValueSelected(String valueId, String amount) {
		AppLogger.getInstance().e(Activity_GiftCertificate.class.getSimpleName(), "Gift Value Clicked:" + valueId + "Gift Values: " + giftAmount);
		giftValueId = valueId;
		giftAmount = amount;
	}

	@Override
	public void scrollToValue(int value) {
		giftValuesRecyclerView.smoothScrollToPosition(value);
	}
/**
 * Sanitizes the gift text before it is put into the cookie object passed to the WebView.
*/
	private String sanitizeGiftText(String giftMessage) {
		// Replacements run in order, and each run of CR, LF or tab collapses to one space;
		// ordinary spaces are not merged. Example: "Hi|all\n\tit's #1" becomes "Hi all it's #1",
		// then "Hi all its #1", then "Hi all its  1" with two spaces after the '#' is replaced,
		// and trim leaves it unchanged.
		String replacedString = giftMessage.replaceAll("\\|", " ")
				.replaceAll("(\\r|\\n|\\t)+", " ")
				.replaceAll("'", "")
				.replaceAll("\\$"," ")
				.replaceAll("\\#"," ").trim(); //Replace multiple '\n' or '\n' character mixed with tabs.
		AppLogger.getInstance().e(Activity_GiftCertificate.class.getSimpleName(), "Replaced String for GiftMessage while creating CookieObject that need to be pass to WebView:" + replacedString);
		return replacedString;
	}

	/**
	 * Loads the hidden WebView and passes the cookie values to its AddTransaction script.
	 */
	@Override
	public void submitCookieToWebView(final String key, final String value) {
		AppLogger.getInstance().e(Activity_GiftCertificate.class.getSimpleName(), "Hit to Webview");
		// JavaScript must be on before the page loads so its script exists for evaluateJavascript
		// in onPageFinished.
		hiddenWebView.getSettings().setJavaScriptEnabled(true);
		hiddenWebView.loadUrl(AppConfig.getInstance().getHiddenWebViewUrl());

		// loadUrl only starts the load, so when this runs on the UI thread the JSON and the client
		// below are in place before onPageFinished reads them.
		try {
			cookieJson = new JSONObject();
			cookieJson.put(key, value);

			//Pass CartscanID as separate cookie for Gift card
			AppLogger.getInstance().e(Activity_GiftCertificate.class.getSimpleName(), "Giftwrapcookie:" + UserSession.getInstance().getCartScanId());
			// A second entry carries the session's cart scan id under a fixed key, alongside the
			// key and value passed in.
			cookieJson.put("1234567890", UserSession.getInstance().getCartScanId());
		} catch (Exception e) {
			e.printStackTrace();
		}

		hiddenWebView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				AppLogger.getInstance().e(Activity_GiftCertificate.class.getSimpleName(), "URL hidden:" + url);
				// The cookie string is only logged; it does not feed the script call.
				String cookieInUrl = CookieManager.getInstance().getCookie(url);
				AppLogger.getInstance().e(Activity_GiftCertificate.class.getSimpleName(), "cookieInUrl hidden:" + cookieInUrl);
				// JSONObject.quote turns the JSON text into a quoted, escaped string literal, so
				// quotes inside values cannot break the script; for example {"k":"v"} becomes
				// "{\"k\":\"v\"}".
				String cookieLiteral = JSONObject.quote(String.valueOf(cookieJson));
				// Passes the string to the page's CookieMaker and its result to
				// AddTransaction.onSucccessCookieMaker; the null callback means any return value
				// is ignored.
				hiddenWebView.evaluateJavascript("javascript:AddTransaction.onSucccessCookieMaker(CookieMaker(" + cookieLiteral + "))", null);
			}
		});
	}

	/**
	 * One instance per field; the stored EditText's id picks the branch, and only afterTextChanged
	 * does any work.
	 */
	private class FieldTextWatcher implements TextWatcher {

		private EditText editText;

		public FieldTextWatcher(EditText editText) {
			this.editText = editText;
		}
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {}
		@Override
		public void afterTextChanged(Editable s) {

			switch (editText.getId()) {
				case R.ViewIds.editTextRecipientName:
					String recipientName = recipientNameField.getText().toString().trim();
					if(!StringUtils.isNullOrEmpty(recipientName))
						recipientNameError.setVisibility(View.GONE);
					else
						recipientNameError.setVisibility(View.VISIBLE);
					break;
				case R.ViewIds.editTextRecipientEmailAddress:
					String recipientEmail = recipientEmailField.getText().toString().trim();
					// The email label is hidden only when the text is non-empty and EmailValidator
					// accepts it; anything else shows it.
					if(!StringUtils.isNullOrEmpty(recipientEmail) && EmailValidator.isValidEmail(recipientEmailField.getText().toString().trim()))
						recipientEmailError.setVisibility(View.GONE);
					else
						recipientEmailError.setVisibility(View.VISIBLE);
					break;
				case R.ViewIds.editTextRecipientMessage:
					String recipientMessage = recipientMessageField.getText().toString().trim();
					if(!StringUtils.isNullOrEmpty(recipientMessage))
						recipientMessageError.setVisibility(View.GONE);
					else
						recipientMessageError.setVisibility(View.VISIBLE);
					break;
				case R.ViewIds.editTextGiftFrom:
					String giftFrom = giftFromField.getText().toString().trim();
					if(!StringUtils.isNullOrEmpty(giftFrom))
						giftFromError.setVisibility(View.GONE);
					else
						giftFromError.setVisibility(View.VISIBLE);
					break;
			}
		}
	}
}
