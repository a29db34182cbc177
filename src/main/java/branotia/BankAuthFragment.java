/*
 * Runs the bank-side authentication screen of a payment flow: it fills the header with merchant,
 * amount, account and balance, maps server, bank and biometric error codes to dialogs or final
 * results, and ends the payment through CallbackDispatcher and SdkUtils. onCreate derives the
 * isOtpFlow, isNetBanking and isRetry flags and the main-thread timeoutHandler, and bindView must
 * run before constrainToHeader or updateBalance because those use the views it stores. Redirect
 * data enters through handleRedirect, which either reports a result straight away or shows a
 * dialog and hands error details on as a list. handleErrorCode reads such lists and funnels
 * failures through reportFailure or reportFailureCleanup into reportOutcome and reportResult. The
 * locked flag and the 1111 message on timeoutHandler together form a 30 second biometric lockout
 * shared by showErrorDialog, onStop and messageCallback.
 */
package branotia;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.TooltipCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.minkasu.android.twofa.AppResources;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Currency;
import java.util.Locale;
import java.util.Map;

public abstract class BankAuthFragment extends BaseAuthFragment {
  public Group balanceGroup;
  public AppCompatTextView balanceText;
  public ConstraintLayout headerLayout;
  public AppCompatTextView questionLabel;
  public AppCompatTextView accountNumberText;
  /**
   * Balance in major units, set by updateBalance; while it stays 0.0 checkBalance never warns,
   * since only a positive balance below the amount triggers the dialog.
   */
  public double balance = 0.0;
  /**
   * True during the biometric lockout; set by showErrorDialog for code 7 and cleared by
   * messageCallback or onStop.
   */
  public boolean locked = false;
  /**
   * Read only by checkBalance; while true the low-balance warning is skipped.
   */
  public boolean balanceWarned = false;
  /**
   * Set when onResult receives code 1258.
   */
  public boolean bankPageLoaded = false;

  /**
   * Created in onCreate only when config is non-null, so onStop and showErrorDialog code 7 rely on
   * onCreate having had a config.
   */
  public Handler timeoutHandler;
  /**
   * Chooses, for biometric code 9 in showErrorDialog, the message variant that includes
   * merchantName.
   */
  public boolean pending = false;

  /**
   * Sent as the payment type when reportResult reports SUCCESS.
   */
  public String paymentType = "P";
  public String dataCode = "P";

  /**
   * Starts as the app default and is replaced by updateBalance with the currency of the fetched
   * balance; checkBalance compares it with the payment currency.
   */
  public Currency2 currency = AppConfig.currency;

  // Ends the biometric lockout period started in showErrorDialog.
  public final Handler.Callback messageCallback =
      new Handler.Callback() {
        // Returning false lets the Handler go on to its own handleMessage, which does nothing for
        // a plain Handler.
        @Override // android.os.Handler.Callback
        public boolean handleMessage(Message message) {
          // 1111 is the message showErrorDialog posts with a 30000 ms delay and onStop removes.
          if (message.what == 1111) {
            BankAuthFragment.this.locked = false;
          }
          return false;
        }
      };

  /**
   * Ends the payment for a redirect outcome: it first updates or cancels the notification, then
   * finishes as SUCCESS when resultCode is 0 and as FAILED with code 6519 otherwise.
   */
  public final void reportResult(
      final int resultCode,
      final boolean isPostRedirectUrl,
      final String redirectUrl,
      final String techData) {
    // Only a POST redirect carries techData as a body, so only that case updates the notification;
    // a GET redirect cancels it.
    if (isPostRedirectUrl) {
      SdkUtils.updateNotification(
          redirectUrl, techData, this.config.isSandbox(), this.config.getAttemptLimit());
    } else {
      SdkUtils.cancelNotification(redirectUrl, this.config.isSandbox(), this.config.getAttemptLimit());
    }
    // The activity is asked to finish (flag 1) outside sandbox mode and kept open (flag 0) in
    // sandbox.
    int finishActivity = !this.config.isSandbox() ? 1 : 0;
    if (resultCode == 0) {
      CallbackDispatcher.getInstance()
          .finishWithVisibilityDetails(
              getActivity(),
              this.merchantId,
              "SUCCESS",
              this.paymentType,
              null,
              0,
              null,
              finishActivity,
              false,
              true);
      return;
    }
    // Any non-zero resultCode lands here, including 1001 from handleErrorCode, so the caller's
    // code is never passed through; the failure is always reported as 6519 from BANK.
    CallbackDispatcher.getInstance()
          .finishWithVisibilityDetails(
            getActivity(),
          this.merchantId,
          "FAILED",
          null,
          "BANK",
          6519,
          getString(AppResources.string.mk_2fa_payment_failed),
          finishActivity,
          false,
          true);
  }

  /**
   * Handles error codes in two families. With a details list and an attached activity, codes 1001,
   * 2003, 1100 and 8000 read redirect data from the list; without a list or without an activity,
   * server codes from 2502 to 2600 end the verification with a fixed code. Every other code goes
   * to the base class.
   */
  @Override // branotia.BaseAuthFragment
  public void handleErrorCode(int statusCode, Object details) {
    String redirectUrl;
    String requestBody;
    boolean postRedirect;
    // The else branch is also taken when details exist but the fragment has no activity, so those
    // server-code paths can run with getActivity() returning null.
    if (details != null && getActivity() != null) {
      redirectUrl = null;
      // For 1001, 2003 and 1100 the list is read as: index 0 the redirect URL, index 1 the text of
      // a boolean post-redirect flag, index 2 the request body, which is read only when that flag
      // is true.
      ArrayList<Object> errorDetails = (ArrayList) details;
      if (statusCode!= 1001) {
        if (statusCode != 2003 && statusCode!= 1100) {
          if (statusCode == 8000) {
            String resultMessage = getString(AppResources.string.mk_2fa_failed_retry);
            // The first entry, when present and not blank, is added to the message, e.g. an entry
            // 42 gives the message followed by " (Error Code: 42)".
            if (errorDetails.size() > 0) {
              if (errorDetails.get(0) != null) {
                  requestBody = errorDetails.get(0).toString();
              } else {
                  requestBody = "";
              }
              if (!SdkUtils.isBlank(requestBody)) {
                  resultMessage = resultMessage + " (Error Code: " + requestBody + ")";
              }
            }
            SdkUtils.logDebug(6, "Payment Error", resultMessage);
            // Unlike the 1001, 2003 and 1100 paths, code 8000 ignores any redirect and finishes at
            // once as FAILED 6512 from BANK.
            ActionResult actionResult =
                SdkUtils.buildDisabledResult(
                    this.isOtpFlow, this.isNetBanking, ErrorCode.UNKNOWN_ERROR, resultMessage);
            SdkUtils.dispatchResult(
                this.config.getPhoneNumber(),
                actionResult,
                this.config.isSandbox(),
                this.config.getAttemptLimit());
            CallbackDispatcher.getInstance()
                .finishWithResult(
                    getActivity(),
                    this.merchantId,
                    "FAILED",
                    null,
                    "BANK",
                    6512,
                    getString(AppResources.string.mk_2fa_payment_failed));
            return;
          } else {
            super.handleErrorCode(statusCode, details);
            return;
          }
        }
        ErrorCode errorCode;
        String message;
        requestBody = "";
        // 2003 maps to a phone hash mismatch and 1100 to a flagged account, each with its own
        // localized message.
        if (statusCode == 2003) {
          errorCode = ErrorCode.PHONE_HASH_MISMATCH;
          message = getActivity().getString(AppResources.string.mk_2fa_phone_hash_mismatch);
        } else {
          errorCode = ErrorCode.ACCOUNT_FLAGGED;
          message = getActivity().getString(AppResources.string.mk_2fa_account_flagged);
        }
        ActionResult actionResult =
            SdkUtils.buildEnabledResult(this.isOtpFlow, this.isNetBanking, errorCode, message);
        if (errorDetails.size() > 0) {
          if (errorDetails.get(0) != null) {
              redirectUrl = errorDetails.get(0).toString();
          }
          // Boolean.parseBoolean is true only for "true" in any case, so any other text, including
          // "null", gives a GET-style redirect.
          postRedirect = Boolean.parseBoolean(errorDetails.get(1).toString());
          if (postRedirect) {
              requestBody = errorDetails.get(2).toString();
          }
        } else {
            postRedirect = false;
        }
        // 2003 on any screen, or any code on AUTH_SCREEN, goes to reportFailure, which drops the
        // saved bank entry; 1100 elsewhere goes to reportFailureCleanup, which clears the stored
        // preferences instead.
        if (statusCode == 2003 || "AUTH_SCREEN".equals(this.screenName)) {
            reportFailure(
              statusCode,
              redirectUrl,
              postRedirect,
              requestBody,
              "BANK",
              actionResult);
        } else {
            reportFailureCleanup(
              statusCode, redirectUrl, postRedirect, requestBody, "BANK", actionResult);
        }
      } else {
        // Code 1001: the list is read with the same layout as above.
        requestBody = "";
        boolean postRedirect2 = false;
        if (errorDetails.size() > 0) {
          if (errorDetails.get(0) != null) {
              redirectUrl = errorDetails.get(0).toString();
          }
          postRedirect2 = Boolean.parseBoolean(errorDetails.get(1).toString());
          if (postRedirect2) {
              requestBody = errorDetails.get(2).toString();
          }
        }
        // With a redirect URL the outcome is reported through reportResult, which counts 1001 as a
        // failure; without one the payment ends as not enough balance from BANK.
        if (SdkUtils.hasValue(redirectUrl)) {
            reportResult(statusCode, postRedirect2, redirectUrl, requestBody);
        } else {
            showNotEnoughBalance(true);
        }
      }
    } else {
      // Codes 2502 and 2507 both fall past this chain to the pay PIN setup failure at the end of
      // the method.
      if (statusCode != 2502) {
        if (statusCode == 2512) {
          // 2512 builds a disabled result and finishes directly with FAILED 6513, without
          // finishVerification.
          ActionResult actionResult2 =
              SdkUtils.buildDisabledResult(
                  this.isOtpFlow,
                  this.isNetBanking,
                  ErrorCode.PAYMENT_TIMESTAMP_OLD,
                  getString(AppResources.string.mk_2fa_timestamp_old));
          SdkUtils.dispatchResult(
              this.config.getPhoneNumber(),
              actionResult2,
              this.config.isSandbox(),
              this.config.getAttemptLimit());
          CallbackDispatcher.getInstance()
              .finishWithResult(
                  getActivity(),
                  this.merchantId,
                  "FAILED",
                  null,
                  "SERVER",
                  6513,
                  getString(AppResources.string.mk_2fa_payment_failed));
          return;
        } else if (statusCode == 2520) {
          // 2520 is the only path here that finishes with status TIMEOUT, code 6002.
          ActionResult actionResult3 =
              SdkUtils.buildEnabledResult(
                  this.isOtpFlow,
                  this.isNetBanking,
                  ErrorCode.PAYMENT_TIMEOUT,
                  getString(AppResources.string.mk_2fa_payment_timeout));
          SdkUtils.dispatchResult(
              this.config.getPhoneNumber(),
              actionResult3,
              this.config.isSandbox(),
              this.config.getAttemptLimit());
          SdkUtils.finishAfterSend(
              getActivity(),
              this.merchantId,
              this.isRetry,
              "TIMEOUT",
              "SERVER",
              6002,
              getString(AppResources.string.mk_2fa_payment_timeout));
          return;
        } else if (statusCode == 2524) {
          ActionResult actionResult4 =
              SdkUtils.buildEnabledResult(
                  this.isOtpFlow,
                  this.isNetBanking,
                  ErrorCode.VERIFICATION_ATTEMPTS_EXCEEDED,
                  getString(AppResources.string.mk_2fa_verification_exceeded));
          SdkUtils.finishVerification(
              getActivity(),
              this.prefs,
              this.merchantId,
              this.config,
              actionResult4,
              false,
              true,
              "FAILED",
              "SERVER",
              6521,
              getString(AppResources.string.mk_2fa_payment_failed));
          return;
        } else if (statusCode == 2600) {
          ActionResult actionResult5 =
              SdkUtils.buildEnabledResult(
                  this.isOtpFlow,
                  this.isNetBanking,
                  ErrorCode.UNKNOWN_ERROR,
                  getString(AppResources.string.mk_2fa_internal_server_error));
          // Passing a null redirect makes reportOutcome dispatch the result and finish as FAILED
          // 6520; going through reportFailure also removes the saved bank entry.
          reportFailure(
              -1,
              null,
              false,
              null,
              "SERVER",
              actionResult5);
          return;
        } else if (statusCode == 2506) {
          ActionResult actionResult6 =
              SdkUtils.buildEnabledResult(
                  this.isOtpFlow,
                  this.isNetBanking,
                  ErrorCode.SETUP_CODE_TIMEOUT,
                  getString(AppResources.string.mk_2fa_set_up_code_timeout));
          // 2506, and 2515 below, pass the result's own message as the final message instead of
          // the generic payment-failed text.
          SdkUtils.finishVerification(
              getActivity(),
              this.prefs,
              this.merchantId,
              this.config,
              actionResult6,
              false,
              true,
              "FAILED",
              "SERVER",
              6514,
              actionResult6.getMessage());
          return;
        } else if (statusCode != 2507) {
          if (statusCode == 2515) {
            ActionResult actionResult7 =
                SdkUtils.buildEnabledResult(
                    this.isOtpFlow,
                    this.isNetBanking,
                    ErrorCode.OTP_EXCEEDED,
                    getString(AppResources.string.mk_2fa_otp_exceeded));
            SdkUtils.finishVerification(
                getActivity(),
                this.prefs,
                this.merchantId,
                this.config,
                actionResult7,
                false,
                true,
                "FAILED",
                "SERVER",
                6515,
                actionResult7.getMessage());
            return;
          } else if (statusCode != 2516) {
            // Codes 2502, 2506, 2507, 2512, 2515, 2516, 2520, 2524 and 2600 are handled in this
            // method; any other code in this family goes to the base class.
            super.handleErrorCode(statusCode, details);
            return;
          } else {
            ActionResult actionResult8 =
                SdkUtils.buildEnabledResult(
                    this.isOtpFlow,
                    this.isNetBanking,
                    ErrorCode.RESEND_EXCEEDED,
                    getString(AppResources.string.mk_2fa_resend_exceeded));
            SdkUtils.finishVerification(
                getActivity(),
                this.prefs,
                this.merchantId,
                this.config,
                actionResult8,
                false,
                true,
                "FAILED",
                "SERVER",
                6516,
                getString(AppResources.string.mk_2fa_payment_failed));
            return;
          }
        }
      }
      // Reached only for 2502 and 2507.
      ActionResult actionResult9 =
          SdkUtils.buildEnabledResult(
              this.isOtpFlow,
              this.isNetBanking,
              ErrorCode.PAYPIN_SETUP_FAILED,
              getString(AppResources.string.mk_2fa_pay_pin_setup_failed));
      SdkUtils.finishVerification(
          getActivity(),
          this.prefs,
          this.merchantId,
          this.config,
          actionResult9,
          false,
          true,
          "FAILED",
          "SERVER",
          6517,
          getString(AppResources.string.mk_2fa_payment_failed));
      return;
    }
  }

  // Returns false while a low-balance warning is being shown.
  public boolean checkBalance() {
    // The check applies only when the balance is in the payment currency; a balance fetched in
    // another currency is never compared.
    if (this.currency != this.config.getEnvironment()) {
      return true;
    }
    // Same values bindView passes to formatAmount as minor-unit amount and exponent, e.g. 150000
    // with exponent 2 gives 1500.0.
    double amount = this.config.getTimeoutSeconds() / Math.pow(10.0d, this.config.getMaxRetries());
    double currentBalance = this.balance;
    // Warns only in the OTP flow with net banking, when nothing was warned yet and 0 < balance <
    // amount; with balance 900.0 and amount 1500.0 the dialog is shown.
    if (currentBalance <= 0.0
        || currentBalance >= amount
        || !this.isOtpFlow
        || this.balanceWarned
        || !this.isNetBanking) {
      return true;
    }
    String message =
        this.isNetBanking
            ? getString(AppResources.string.mk_2fa_less_bal_change_account)
            : getString(AppResources.string.mk_2fa_less_bal);
    AlertDialogHelper.showAlertDialogFlag(
        getActivity(),
        getString(AppResources.string.mk_2fa_alert_title),
        message,
        new DialogCallback() {
          @Override
          public void onResult(int action, Object data) {
            // Dismissing the warning fails the payment as not enough balance with source SDK,
            // unlike the BANK source used from handleErrorCode.
            BankAuthFragment.this.notifyResultFailure();
            BankAuthFragment.this.showNotEnoughBalance(false);
          }
        },
        true,
        Boolean.FALSE);
    return false;
  }

  // Returns true when the payment was failed because required state is missing.
  public boolean verifyPaymentData() {
    // The visibility notice is sent before the checks, so it goes out whether or not the data is
    // complete.
    CallbackDispatcher.getInstance().notifyVisibility(this.merchantId, 2);
    if (this.prefs == null || this.config == null || SdkUtils.isBlank(this.sessionId)) {
      ActionResult actionResult =
          SdkUtils.buildDisabledResult(
              this.isOtpFlow,
              this.isNetBanking,
              ErrorCode.UNKNOWN_ERROR,
              getString(AppResources.string.mk_2fa_failed_retry));
      // Without a config there is no phone number or sandbox flag to dispatch with, so only the
      // final callback is sent.
      if (this.config != null) {
        SdkUtils.dispatchResult(
            this.config.getPhoneNumber(),
            actionResult,
            this.config.isSandbox(),
            this.config.getAttemptLimit());
      }
      CallbackDispatcher.getInstance()
          .finishWithResult(
              getActivity(),
              this.merchantId,
              "FAILED",
              null,
              "SDK",
              6502,
              getString(AppResources.string.mk_2fa_payment_failed));
      // True tells the caller the payment has already been finished with FAILED 6502 and it must
      // stop.
      return true;
    }
    return false;
  }

  @Override // androidx.fragment.app.Fragment
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (this.config != null) {
      // isOtpFlow holds only for the net banking payment config.
      this.isOtpFlow = PaymentType.NET_BANKING == this.config.getPaymentConfig();
      // A getDeviceId() of "login", case ignored, marks net banking.
      boolean isLogin = "login".equalsIgnoreCase(this.config.getDeviceId());
      this.isNetBanking = isLogin;
      // isRetry is false only when both the OTP flow and net banking apply.
      this.isRetry = !this.isOtpFlow || !isLogin;
      // Bound to the main looper so the lockout reset runs on the UI thread through
      // messageCallback.
      this.timeoutHandler = new Handler(Looper.getMainLooper(), this.messageCallback);
    }
  }

  @Override // androidx.fragment.app.Fragment
  public void onDestroyView() {
    super.onDestroyView();
    // Drops these view references with the view; updateBalance and checkBalance touch views and
    // must not run after this.
    this.balanceText = null;
    this.headerLayout = null;
  }

  @Override // androidx.fragment.app.Fragment
  public void onStop() {
    super.onStop();
    // When the device itself is locked, the biometric lockout and its pending reset are cancelled,
    // so the next start is not locked.
    if (PinInputHelper.isDeviceLocked(requireActivity())) {
      this.locked = false;
      this.timeoutHandler.removeMessages(1111);
    }
  }

  @Override
  public Object onResult(int accountIndex, Object accountListener) {
    // 1258 only records that the bank page loaded and returns null; all other codes go to the base
    // class.
    if (accountIndex == 1258) {
      this.bankPageLoaded = true;
      return null;
    }
    return super.onResult(accountIndex, accountListener);
  }

  // Converts an amount in minor units to display text, with the currency symbol when requested.
  public static String formatAmount(long amountInPaise, int exponent, Currency2 currency, boolean withHtml) {
    // Converts minor units to major units, e.g. 123456 with exponent 2 gives 1234.56.
    double amount = amountInPaise / Math.pow(10.0d, exponent);
    if (withHtml) {
      // The en-IN locale applies Indian digit grouping, so 12345678.9 is formatted as
      // 1,23,45,678.90.
      Locale locale = new Locale("en", "in");
      String loc = currency.name();
      // The enum constant name must be an ISO 4217 code, otherwise Currency.getInstance throws
      // IllegalArgumentException.
      Currency currency2 = Currency.getInstance(loc);
      NumberFormat numberFormat = NumberFormat.getNumberInstance(locale);
      // With HTML on, the text always has exactly two decimals, whatever the exponent.
      numberFormat.setMaximumFractionDigits(2);
      numberFormat.setMinimumFractionDigits(2);
      numberFormat.setCurrency(currency2);
      // The symbol is taken for the en-IN locale and put before the number with no space; passing
      // through Html.fromHtml turns any HTML entities into plain characters.
      return Html.fromHtml(currency2.getSymbol(locale) + numberFormat.format(amount)).toString();
    }
    // Without HTML there is no symbol and no grouping; the number of decimals equals the exponent,
    // e.g. 123456 with exponent 0 gives "123456".
    return Html.fromHtml(String.format("%." + exponent + "f", amount)).toString();
  }

  public final void reportFailure(
      final int statusCode,
      final String redirectUrl,
      final boolean isPostRedirectUrl,
      final String techData,
      String resultSource,
      ActionResult actionResult) {
    // The saved net banking entry for the configured bank is removed before the outcome is
    // reported.
    removeSavedBank(this.prefs, this.config.getListener());
    reportOutcome(statusCode, redirectUrl, isPostRedirectUrl, techData, resultSource, actionResult);
  }

  /**
   * Wires up the shared screen parts of the layout: toolbar titles, lock icon, close button and,
   * when config is set, the header with merchant, amount, account, balance and question label. The
   * footer is set up last in every case.
   */
  public void bindView(View view, String screenName, String screenEvent) {
    this.screenName = screenName;
    // Sends the ENTRY event for screenEvent before any view work, so it is sent even if the layout
    // lacks some views.
    CallbackDispatcher.getInstance().notifyScreenEvent(this.merchantId, screenEvent, "ENTRY");
    AppCompatImageButton lockImageView =
        (AppCompatImageButton) view.findViewById(AppResources.ResourceIds.imgLock);
    if (lockImageView != null) {
      if (this.config != null) {
        TooltipCompat.setTooltipText(lockImageView, getString(AppResources.string.mk_2fa_lbl_ptr_bank, this.config.getAuthState().getBankName()));
      }
      // 0 is View.VISIBLE and 8 is View.GONE in the setVisibility calls below.
      lockImageView.setVisibility(0);
      loadImage(lockImageView, "mk_lock.png", 0);
    }
    TextView textTitle =
        (AppCompatTextView) view.findViewById(AppResources.ResourceIds.txttitlepay);
    TextView textTitle1 =
        (AppCompatTextView) view.findViewById(AppResources.ResourceIds.txttitlepay1);
    if (textTitle != null) {
      textTitle.setText(getString(AppResources.string.mk_2fa_toolbar_title1));
    }
    if (textTitle1 != null) {
      textTitle1.setText(getString(AppResources.string.mk_2fa_toolbar_title));
    }
    Button button = (Button) view.findViewById(AppResources.ResourceIds.btnClose);
    // The close button has no null check, unlike the lock icon and titles, so every layout passed
    // here needs btnClose.
    button.setOnClickListener(
        new View.OnClickListener() {
          @Override // android.view.View.OnClickListener
          public void onClick(View view2) {
            if (BankAuthFragment.this.activityListener != null) {
              // 1256 asks the host activity to close, with the screen name and SCREEN_CLOSED_EVENT
              // as arguments.
              BankAuthFragment.this.activityListener.activityAction(
                  1256, new String[] {BankAuthFragment.this.screenName, "SCREEN_CLOSED_EVENT"});
            }
          }
        });
    if (this.config != null) {
      ConstraintLayout layout =
          (ConstraintLayout) view.findViewById(AppResources.ResourceIds.headerLayout);
      layout.setVisibility(0);
      ImageView imageView = (ImageView) view.findViewById(AppResources.ResourceIds.imgBank);
      // The bank logo name is the lowercased enum name; test banks share one image without digits,
      // e.g. "test_bank2" becomes "test_bank", and the Federal Bank uses the "_1" variant of its
      // image.
      String name = this.config.getListener().name().toLowerCase();
      if (name.startsWith("test_bank")) {
        name = name.replaceAll("[0-9]+", "");
      } else if (Bank.THE_FEDERAL_BANK_LTD.name().toLowerCase().equals(name)) {
        name = name + "_1";
      }
      loadImage(imageView, name, 1);
      ImageView imgCar = (ImageView) view.findViewById(AppResources.ResourceIds.imgCard);
      ConstraintLayout.LayoutParams layoutParams =
          (ConstraintLayout.LayoutParams) imageView.getLayoutParams();
      // In the OTP flow the card scheme image is hidden and the bank logo loses its left margin;
      // otherwise the card image, e.g. "card_scheme_1" for scheme type 1, sits next to it.
      if (this.isOtpFlow) {
        layoutParams.leftMargin = 0;
        imgCar.setVisibility(8);
      } else {
        layoutParams.leftMargin =
            (int) getResources().getDimension(AppResources.dimen.mk_2fa_margin_10);
        imgCar.setVisibility(0);
        loadImage(
            imgCar,
            String.format(
                Locale.getDefault(), "card_scheme_%d", this.config.getCardScheme().getType()),
            1);
      }
      imageView.requestLayout();
      androidx.constraintlayout.widget.ConstraintSet constraintSet =
          new androidx.constraintlayout.widget.ConstraintSet();
      constraintSet.clone(layout);
      // A bias of 0.5 centres the bank logo when it is alone; 0.0 pins it to the start beside the
      // card image.
      constraintSet.setHorizontalBias(
          AppResources.ResourceIds.imgBank, this.isOtpFlow ? 0.5f : 0.0f);
      constraintSet.applyTo(layout);
      AppCompatTextView textPayTo =
          (AppCompatTextView) view.findViewById(AppResources.ResourceIds.txtPayTo);
      String name2 = this.config.getMerchantId();
      // A blank merchant id from config falls back to the stored merchant name, and to a single
      // space if that is missing too.
      if (SdkUtils.isBlank(name2)) {
        name2 = this.prefs.getString("branotia_merchant_name", " ");
      }
      textPayTo.setText(name2);
      AppCompatTextView txtAmount =
          (AppCompatTextView) view.findViewById(AppResources.ResourceIds.txtAmount);
      txtAmount.setText(
          formatAmount(
              this.config.getTimeoutSeconds(),
              this.config.getMaxRetries(),
              this.config.getEnvironment(),
              true));
      TextView labelAccountNumber =
          (AppCompatTextView) view.findViewById(AppResources.ResourceIds.lblAccNo);
      this.accountNumberText =
          (AppCompatTextView) view.findViewById(AppResources.ResourceIds.txtAccNo);
      // The account number view shows the value of config.getTransactionId(); the label above it
      // reads as account or card title by flow.
      this.accountNumberText.setText(this.config.getTransactionId());
      labelAccountNumber.setText(
          this.isOtpFlow
              ? getText(AppResources.string.mk_2fa_acc_title)
              : getText(AppResources.string.mk_2fa_card_title));
      this.balanceGroup =
          (Group) view.findViewById(AppResources.ResourceIds.balanceGroup);
      this.balanceText = (AppCompatTextView) view.findViewById(AppResources.ResourceIds.txtBalance);
      // A space keeps the balance line's height until updateBalance fills it.
      this.balanceText.setText(" ");
      // The balance row is shown only in the OTP flow.
      this.balanceGroup.setVisibility(this.isOtpFlow ? 0 : 8);
      this.questionLabel = (AppCompatTextView) view.findViewById(AppResources.ResourceIds.lblQuest);
      this.questionLabel.setText(
          getString(AppResources.string.mk_2fa_lbl_ptr_bank, this.config.getAuthState().getBankName()));
      this.questionLabel.setVisibility(0);
    }
    setupFooter(view);
  }

  /**
   * Puts the view between the header and the question label, centred horizontally, and hangs the
   * question label below it; questionLabel must already be set by bindView.
   */
  public void constrainToHeader(View view) {
    ConstraintLayout.LayoutParams params =
        (ConstraintLayout.LayoutParams) view.getLayoutParams();
    // 0 is ConstraintLayout's parent id, so start and end attach to the parent.
    params.startToStart = 0;
    params.endToEnd = 0;
    params.topToBottom = AppResources.ResourceIds.headerLayout;
    params.bottomToTop = AppResources.ResourceIds.lblQuest;
    ((ConstraintLayout.LayoutParams) this.questionLabel.getLayoutParams()).topToBottom = view.getId();
    view.requestLayout();
    this.questionLabel.requestLayout();
  }

  /**
   * Maps a server error code to a dialog or a final result; -1 or a missing activity does nothing.
   * The dialog codes pass the code to dialogListener as the dialog's data.
   */
  public void showErrorByCode(int errorCode) {
    if (errorCode != -1 && getActivity() != null) {
      if (errorCode == 2512) {
        AlertDialogHelper.showAlertDialogFlag(
            getActivity(),
            getString(AppResources.string.mk_2fa_alert_title),
            getString(AppResources.string.mk_2fa_failed_retry),
            this.dialogListener,
            true,
            Integer.valueOf(errorCode));
        return;
      } else if (errorCode == 2520) {
        AlertDialogHelper.showAlertDialogFlag(
            getActivity(),
            getString(AppResources.string.mk_2fa_alert_title),
            this.isNetBanking
                ? getString(AppResources.string.mk_2fa_err_2520_01)
                : getString(AppResources.string.mk_2fa_err_2520),
            this.dialogListener,
            true,
            Integer.valueOf(errorCode));
        return;
      } else if (errorCode == 2510) {
        // 2510 in the card flow includes the last two characters of the phone number in the
        // message.
        AlertDialogHelper.showAlertDialogFlag(
            getActivity(),
            getString(AppResources.string.mk_2fa_alert_title),
            this.isOtpFlow
                ? getString(AppResources.string.mk_2fa_err_2510_01)
                : getString(AppResources.string.mk_2fa_err_2510_02, SdkUtils.getLastTwoChars(this.config.getPhone())),
            this.dialogListener,
            true,
            Integer.valueOf(errorCode));
        return;
      } else if (errorCode == 2509) {
        // 2509 and 2508 end the verification right away, passing true and isRetry where the
        // handleErrorCode paths pass false and true.
        ActionResult actionResult =
            SdkUtils.buildEnabledResult(
                this.isOtpFlow,
                this.isNetBanking,
                ErrorCode.PUBLIC_KEY_EXPIRED,
                getString(AppResources.string.mk_2fa_public_key_expired));
        SdkUtils.finishVerification(
            getActivity(),
            this.prefs,
            this.merchantId,
            this.config,
            actionResult,
            true,
            this.isRetry,
            "FAILED",
            "SERVER",
            6511,
            getString(AppResources.string.mk_2fa_payment_failed));
        return;
      } else if (errorCode == 2508) {
        ActionResult actionResult2 =
            SdkUtils.buildEnabledResult(
                this.isOtpFlow,
                this.isNetBanking,
                ErrorCode.UNVERIFIED_CUSTOMER,
                getString(AppResources.string.mk_2fa_unverified_customer));
        SdkUtils.finishVerification(
            getActivity(),
            this.prefs,
            this.merchantId,
            this.config,
            actionResult2,
            true,
            this.isRetry,
            "FAILED",
            "SERVER",
            6510,
            getString(AppResources.string.mk_2fa_payment_failed));
        return;
      } else if (errorCode == 2600) {
        AlertDialogHelper.showAlertDialogFlag(
            getActivity(),
            getString(AppResources.string.mk_2fa_alert_title),
            getString(AppResources.string.mk_2fa_try_again),
            this.dialogListener,
            true,
            Integer.valueOf(errorCode));
        return;
      } else if (errorCode == 2604) {
        AlertDialogHelper.showAlertDialogFlag(
            getActivity(),
            getString(AppResources.string.mk_2fa_alert_title),
            getString(AppResources.string.mk_2fa_reset_biometry_err_2604),
            this.dialogListener,
            true,
            Integer.valueOf(errorCode));
        return;
      } else if (errorCode != 2605) {
        // Any code not listed here goes to the two-argument showErrorDialog with the OTP flow
        // flag.
        showErrorDialog(errorCode, this.isOtpFlow);
        return;
      } else {
        AlertDialogHelper.showAlertDialogFlag(
            getActivity(),
            getString(AppResources.string.mk_2fa_alert_title),
            getString(AppResources.string.mk_2fa_reset_paypin_err_2605),
            this.dialogListener,
            true,
            Integer.valueOf(errorCode));
        return;
      }
    }
  }

  /**
   * Shows the fetched balance; a null map hides the balance row instead. Values in the map are
   * strings.
   */
  public void updateBalance(Map balanceData) {
    String raw;
    int exponent = 2;
    if (balanceData != null) {
      // The currency is reset to the default on each call, so a map without currency_code does not
      // keep an earlier one.
      this.currency = AppConfig.currency;
      String code = (String) balanceData.get("currency_code");
      if (SdkUtils.hasValue(code)) {
        // currency_code is a numeric ISO 4217 code, e.g. "356"; non-numeric text throws
        // NumberFormatException.
        this.currency = Currency2.fromNumericCode(Integer.parseInt(code));
      }
      raw = (String) balanceData.get("currency_exponent");
      if (SdkUtils.hasValue(raw)) {
        // Without currency_exponent, two decimals are assumed.
        exponent = Integer.parseInt(raw);
      }
      raw = (String) balanceData.get("balance_amount");
      long amount = 0;
      if (SdkUtils.hasValue(raw)) {
        // The amount is trimmed before parsing; a missing amount shows as zero, which also
        // disables the warning in checkBalance.
        amount = Long.parseLong(raw.trim());
      }
      this.balanceText.setText(formatAmount(amount, exponent, this.currency, true));
      // Stored in major units, e.g. balance_amount "250075" with exponent 2 gives 2500.75.
      this.balance = amount / Math.pow(10.0d, exponent);
      return;
    }
    this.balanceGroup.setVisibility(8);
  }

  public final void reportFailureCleanup(
      final int statusCode,
      final String redirectUrl,
      final boolean isPostRedirectUrl,
      final String techData,
      String resultSource,
      ActionResult actionResult) {
    // Calls SdkUtils.clearPrefsKeepingServerUrl on the shared preferences instead of removing one
    // saved bank, then reports as reportFailure does.
    SdkUtils.clearPrefsKeepingServerUrl(this.prefs);
    reportOutcome(statusCode, redirectUrl, isPostRedirectUrl, techData, resultSource, actionResult);
  }

  /**
   * Fails the payment as not enough balance with code 6518; fromBank decides whether the source is
   * BANK or SDK.
   */
  public void showNotEnoughBalance(boolean fromBank) {
    ErrorCode errorCode = ErrorCode.NOT_ENOUGH_BALANCE;
    String resultMessage = getString(AppResources.string.mk_2fa_not_enough_balance);
    // Net banking uses its own error code and message for the low balance.
    if (this.isNetBanking) {
      errorCode = ErrorCode.CA_NOT_ENOUGH_BALANCE;
      resultMessage = getString(AppResources.string.mk_2fa_ca_not_enough_balance);
    }
    ActionResult actionResult =
        SdkUtils.buildEnabledResult(this.isOtpFlow, this.isNetBanking, errorCode, resultMessage);
    SdkUtils.dispatchResult(
        this.config.getPhoneNumber(),
        actionResult,
        this.config.isSandbox(),
        this.config.getAttemptLimit());
    SdkUtils.finishAfterSend(
        getActivity(),
        this.merchantId,
        this.isRetry,
        "FAILED",
        !fromBank ? "SDK" : "BANK",
        6518,
        resultMessage);
  }

  /**
   * Acts on the redirect data from the bank step; a null map does nothing. Depending on code,
   * redirect URL and custom message it ends the payment, shows an error dialog carrying details,
   * or reports the redirect through reportResult.
   */
  public void handleRedirect(final Map redirectInfo, String title) {
    if (redirectInfo != null) {
      final String redirectUrl = (String) redirectInfo.get("redirect_url");
      // The flag is true only for "true" in any case; a missing entry gives false.
      final boolean isPostRedirectUrl =
          Boolean.parseBoolean((String) redirectInfo.get("is_post_redirect_url"));
      new StringBuilder().append("Loading redirectURL:").append(redirectUrl);
      boolean shouldLoadRedirect = true;
      // load_redirect_url defaults to true when the key is absent.
      if (redirectInfo.get("load_redirect_url") != null) {
        shouldLoadRedirect =
            Boolean.parseBoolean((String) redirectInfo.get("load_redirect_url"));
      }
      // For a credit or debit payment that must not load the redirect, the payment ends as SUCCESS
      // with an auth result carrying auth_id.
      if ((this.config.getPaymentConfig() == PaymentType.CREDIT
              || this.config.getPaymentConfig() == PaymentType.DEBIT)
          && !shouldLoadRedirect) {
        String authId = (String) redirectInfo.get("auth_id");
        ActionResult actionResult =
            new ActionResult(ActionType.MINKASU_AUTH, authId, this.config.getSdkMode());
        SdkUtils.dispatchResult(
            this.config.getPhoneNumber(),
            actionResult,
            this.config.isSandbox(),
            this.config.getAttemptLimit());
        CallbackDispatcher.getInstance()
            .finishWithResult(
                getActivity(), this.merchantId, "SUCCESS", this.paymentType, null, 0, null);
        return;
      }
      // Stays 0 when "code" is missing or blank, and 0 makes reportResult report SUCCESS.
      int errorCode = 0;
      if (redirectInfo.containsKey("code")) {
        String errorCodeStr = (String) redirectInfo.get("code");
        if (SdkUtils.hasValue(errorCodeStr)) {
            errorCode = Integer.parseInt(errorCodeStr);
        }
        // The list holds the code, redirect URL, post flag and request body, in that order.
        final ArrayList<Object> errorDetails = new ArrayList<>();
        errorDetails.add(Integer.valueOf(errorCode));
        errorDetails.add(redirectUrl);
        errorDetails.add(Boolean.valueOf(isPostRedirectUrl));
        errorDetails.add(redirectInfo.get("request_body"));
        // 1001, 2003 and 1100 show a dialog with the list as its data and do not report a result
        // here.
        if (errorCode == 1001) {
          AlertDialogHelper.showAlertDialogFlag(
              getActivity(),
              getString(AppResources.string.mk_2fa_alert_title),
              getString(AppResources.string.mk_2fa_err_bank_1001),
              this.dialogListener,
              true,
              errorDetails);
          return;
        } else if (errorCode == 2003 || errorCode == 1100) {
          String alertMessage =
              errorCode == 2003
                  ? getString(AppResources.string.mk_2fa_err_2003)
                  : getString(AppResources.string.mk_2fa_err_1100);
          AlertDialogHelper.showAlertDialogFlag(
              getActivity(),
              getString(AppResources.string.mk_2fa_alert_title),
              alertMessage,
              this.dialogListener,
              true,
              errorDetails);
          return;
        }
      }
      String customMessage = (String) redirectInfo.get("custom_msg");
      // Without a redirect URL the dialog carries a list starting with 8000 followed by the code,
      // and shows the custom message or the generic retry text.
      if (SdkUtils.isBlank(redirectUrl)) {
        ArrayList<Object> errorDetails2 = new ArrayList<>();
        errorDetails2.add(8000);
        errorDetails2.add(Integer.valueOf(errorCode));
        String alertMessage =
            !SdkUtils.hasValue(customMessage)
                ? getString(AppResources.string.mk_2fa_failed_retry)
                : customMessage;
        AlertDialogHelper.showAlertDialogFlag(
            getActivity(),
            getString(AppResources.string.mk_2fa_alert_title),
            alertMessage,
            this.dialogListener,
            true,
            errorDetails2);
        return;
      } else if (SdkUtils.hasValue(customMessage)) {
        final int finalErrorCode2 = errorCode;
        AlertDialogHelper.showAlertDialogFlag(
            getActivity(),
            getString(AppResources.string.mk_2fa_alert_title),
            customMessage,
            new DialogCallback() {
              @Override
              public void onResult(int action, Object data) {
                BankAuthFragment.this.reportResult(
                    finalErrorCode2,
                    isPostRedirectUrl,
                    redirectUrl,
                    (String) redirectInfo.get("request_body"));
              }
            },
            true,
            null);
        return;
      } else {
        // Plain redirect: e.g. no code, a URL and no custom message gives reportResult(0, ...),
        // which finishes as SUCCESS.
        reportResult(
            errorCode, isPostRedirectUrl, redirectUrl, (String) redirectInfo.get("request_body"));
        return;
      }
    }
  }

  /**
   * Without a redirect URL the prepared result is dispatched and the payment ends FAILED 6520 with
   * the given source; with one, the redirect path in reportResult decides the outcome.
   */
  public final void reportOutcome(
      int statusCode,
      String redirectUrl,
      boolean isPostRedirectUrl,
      String techData,
      String resultSource,
      ActionResult actionResult) {
    if (SdkUtils.isBlank(redirectUrl)) {
      SdkUtils.dispatchResult(
          this.config.getPhoneNumber(),
          actionResult,
          this.config.isSandbox(),
          this.config.getAttemptLimit());
      SdkUtils.finishAfterSend(
          getActivity(),
          this.merchantId,
          this.isRetry,
          "FAILED",
          resultSource,
          6520,
          getString(AppResources.string.mk_2fa_payment_failed));
      return;
    }
    reportResult(statusCode, isPostRedirectUrl, redirectUrl, techData);
  }

  /**
   * Removes the bank's entry from the JSON stored under branotia_netbanking_details; an empty
   * value or a bank without an entry leaves the store unchanged.
   */
  public final void removeSavedBank(PrefsStore prefsStore, Bank bank) {
    String json = prefsStore.getString("branotia_netbanking_details", "");
    if (SdkUtils.hasValue(json)) {
      Map bankAccounts = BankAccountJson.parseAccountMap(json);
      // The value is written back only when an entry was removed.
      if (bankAccounts.containsKey(bank)) {
        bankAccounts.remove(bank);
        prefsStore.putString(
            "branotia_netbanking_details", BankAccountJson.mapToJsonString(bankAccounts));
      }
    }
  }

  // Codes 3, 5, 10 and 13 show no dialog; code 7 starts a 30 second lockout.
  public void showErrorDialog(int errorCode) {
    int errorCode2 = errorCode;
    // Maps biometric error codes to messages shown in an alert with no callback.
    if (errorCode2 != 10
        && errorCode2 != 13
        && errorCode2 != 5
        && errorCode2 != 3) {
      String message = null;
      // During the lockout every shown code gets the lockout message, and a repeated 7 does not
      // restart the 30 second timer.
      if (this.locked) {
        message = getString(AppResources.string.mk_2fa_bm_lockout_err);
      } else if (errorCode2 == 1
          || errorCode2 == 2
          || errorCode2 == 4) {
        message = getString(AppResources.string.mk_2fa_bm_api_missing);
      } else if (errorCode2 != 14) {
        // Code 7 starts the lockout; messageCallback clears it after 30000 ms unless onStop
        // removes the message first.
        if (errorCode2 == 7) {
          this.locked = true;
          message = getString(AppResources.string.mk_2fa_bm_only_generic_err1);
          this.timeoutHandler.sendEmptyMessageDelayed(1111, 30000L);
        } else if (errorCode2 == 8) {
          message = getString(AppResources.string.mk_2fa_bm_api_missing);
        } else if (errorCode2 != 9) {
          if (errorCode2 != 11) {
            if (errorCode2 == 12) {
              message = getString(AppResources.string.mk_2fa_bm_api_missing);
            }
          } else {
            message = getString(AppResources.string.mk_2fa_fp_toast_message);
          }
        } else {
          // Code 9 names the merchant when pending is set and uses the generic text otherwise.
          message =
              this.pending
                  ? getString(AppResources.string.mk_2fa_bm_paypin_generic_err2, this.merchantName)
                  : getString(AppResources.string.mk_2fa_bm_only_generic_err2);
        }
      } else {
        message = getString(AppResources.string.mk_2fa_fp_toast_message);
      }
      AlertDialogHelper.showAlertDialogFlag(
          getActivity(),
          getString(AppResources.string.mk_2fa_alert_title),
          message,
          null,
          true,
          null);
    }
  }
}
