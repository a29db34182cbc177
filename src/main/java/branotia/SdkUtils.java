/*
 * Static helpers for an Android two-factor payment SDK, sharing state through PrefsStore keys and
 * the static fields of ServerEnvironment. One group manages key material in prefs: it stages and
 * commits biometric key names and local key fragments, splits private keys into XOR shares, and
 * tracks the RBI migration flags. Another keeps a per-bank list of net-banking accounts as JSON
 * under "branotia_netbanking_details", reading, changing and rewriting the whole map. The finish
 * helpers clear verification prefs, send an ActionResult to the page through WebViewManager via
 * dispatchResult, and then close the activity. Order matters in two places:
 * getRotatedBiometricKeyName must stage a name before rotateBiometricKeyName commits it, and
 * migrateBiometrics runs migrateKeys first.
 */
package branotia;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.minkasu.android.twofa.AppResources;
import com.minkasu.android.twofa.enums.BranotiaOperationType;

import java.io.File;
import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.Key;
import java.security.KeyPair;
import java.security.PrivateKey;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import branotia.core.data.MKCryptoException;

import org.json.JSONException;
import org.json.JSONObject;

/** Shared SDK helpers: prefs cleanup, session results, keyboard and crypto utilities. */
public abstract class SdkUtils
{
	/**
	 * Log tag that this class's catch blocks pass to logException.
	 */
	public static final String TAG = SdkUtils.class.getSimpleName() + "-Minkasu";

	/**
	 * Looks up the app's own package with flags 0, and returns null when the package manager
	 * throws NameNotFoundException. getAppPackageName and getVersionInfo treat that null as "no
	 * data".
	 */
	public static PackageInfo getPackageInfo(Context ctx)
	{
		PackageManager pm = ctx.getPackageManager();
		PackageInfo pi = null;
		try
		{
			pi = pm.getPackageInfo(ctx.getPackageName(), 0);
		}
		catch(PackageManager.NameNotFoundException e)
		{
			return null;
		}
		return pi;
	}

	/**
	 * Reads the package name from the application info, so the result is null when the package
	 * info or its application info is missing.
	 */
	public static String getAppPackageName(Context ctx)
	{
		PackageInfo pi = getPackageInfo(ctx);
		if(pi != null)
		{
			ApplicationInfo appInfo = pi.applicationInfo;
			if(appInfo != null)
			{
				return appInfo.packageName;
			}
		}
		return null;
	}

	/**
	 * The time comes from the device's default zone. The pattern gives an English day and month
	 * name, the day, year and 24-hour time, then a literal GMT followed by the RFC 822 offset,
	 * such as +0530.
	 */
	public static String getGmtTimestamp()
	{
		Calendar calendar = Calendar.getInstance();
		SimpleDateFormat sdf = new SimpleDateFormat("EEE MMM dd yyyy HH:mm:ss 'GMT'Z", Locale.ENGLISH);
		return sdf.format(calendar.getTime());		
	}

	public static String getSdkVersion()
	{
		return "4.0.3";
	}

	public static String getAndroidId(Context ctx)
	{
		return Settings.Secure.getString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	/**
	 * Stages the other of the two biometric key names and returns it. An empty current name, or
	 * any name other than "mk_biometric_key_1", stages "mk_biometric_key_1". A current
	 * "mk_biometric_key_1", in any letter case, stages "mk_biometric_key".
	 */
	public static String getRotatedBiometricKeyName(PrefsStore prefs)
	{
		// The current name is read, and the staged name is the other of the two key names.
		String rotatedKeyName = "mk_biometric_key_1".equalsIgnoreCase(prefs.getString("branotia_current_biometric_key_name", "")) ? 
				"mk_biometric_key" : "mk_biometric_key_1";
		// Stored so that rotateBiometricKeyName can later promote exactly this name to current
		// without working it out again.
		prefs.putString("branotia_rotate_biometric_key_name", rotatedKeyName);
		return rotatedKeyName;
	}

	/**
	 * Lazy first-use setup: a missing or empty current name becomes "mk_biometric_key" and is
	 * written back. Later reads and getRotatedBiometricKeyName then see the same name.
	 */
	public static String getBiometricKeyName(PrefsStore prefs)
	{
		String currentKeyName = prefs.getString("branotia_current_biometric_key_name", "");
		if(currentKeyName.isEmpty())
		{
			currentKeyName = "mk_biometric_key";
			prefs.putString("branotia_current_biometric_key_name", "mk_biometric_key");
		}
		return currentKeyName;
	}

	/**
	 * Commits the staged name only when the session asks for rotation. If nothing was staged, the
	 * null default from getString is passed on as the new current name. The staging key is removed
	 * so the next rotation starts from a fresh stage.
	 */
	public static void rotateBiometricKeyName(PrefsStore prefs, SessionData2 sessionData)
	{
		if(sessionData.isRotateBiometricKey())
		{
			String newBiometricKeyName = prefs.getString("branotia_rotate_biometric_key_name", null);
			prefs.putString("branotia_current_biometric_key_name", newBiometricKeyName);
			prefs.remove("branotia_rotate_biometric_key_name");
		}
	}

	/**
	 * Same commit pattern for the local key fragment, gated by the fingerprint flag instead. The
	 * staged "branotia_rotate_pk_local" value replaces "branotia_pk_local_fragment", and then the
	 * staging key is removed.
	 */
	public static void rotatePkLocal(PrefsStore prefs, SessionData2 sessionData)
	{
		if(sessionData.isFingerprintEnabled())
		{
			String pkLocalRot = prefs.getString("branotia_rotate_pk_local", null);
			prefs.putString("branotia_pk_local_fragment", pkLocalRot);
			prefs.remove("branotia_rotate_pk_local");
		}
	}

	public static boolean isFeatureAvailable()
	{
		return CommunityDetailListener.isEnabled();
	}

	public static boolean isEnabled()
	{
		return true;
	}

	/**
	 * Resolves the base URL lazily. Once ServerEnvironment.serverUrl is set it is kept. Otherwise
	 * the persisted target URL is used, or liveUrl when that pref is blank or the text "null".
	 * setServerEnvironment overwrites this cache.
	 */
	public static String getServerUrl(PrefsStore prefs)
	{
		String targetServerUrl = prefs.getString("BRANOTIA_TARGET_SERVER_URL", "");
		if(isBlank(ServerEnvironment.serverUrl))
		{
			ServerEnvironment.serverUrl = !hasValue(targetServerUrl) ? ServerEnvironment.liveUrl : targetServerUrl;
		}
		return ServerEnvironment.serverUrl;
	}

	/**
	 * Any envKey other than "sandbox", ignoring case, selects live; a null envKey throws. Both
	 * branches clear the staging flag. The chosen URL is written to prefs only when it differs,
	 * ignoring case, from the stored one. This lets getServerUrl restore it after the static
	 * fields reset in a new process.
	 */
	public static synchronized void setServerEnvironment(PrefsStore prefs, String envKey)
	{
		if(envKey.equalsIgnoreCase("sandbox"))
		{
			ServerEnvironment.isLive = false;
			ServerEnvironment.isStaging = false;
			ServerEnvironment.isSandbox = true;
			ServerEnvironment.serverUrl = ServerEnvironment.sandboxUrl;
		}
		else
		{
			ServerEnvironment.isLive = true;
			ServerEnvironment.isStaging = false;
			ServerEnvironment.isSandbox = false;
			ServerEnvironment.serverUrl = ServerEnvironment.liveUrl;
		}
		String targetServerUrl = prefs.getString("BRANOTIA_TARGET_SERVER_URL", "");
		if(!ServerEnvironment.serverUrl.equalsIgnoreCase(targetServerUrl))
		{
			prefs.putString("BRANOTIA_TARGET_SERVER_URL", ServerEnvironment.serverUrl);
		}
	}

	/**
	 * Returns null when the pref is blank. Otherwise the stored Base64 text is decoded and
	 * decrypted with AES-GCM, using a key derived from skUser and the stored
	 * "branotia_base64StrLocal" value. The method is synchronized on the class, the same lock
	 * setServerEnvironment holds.
	 */
	public static synchronized String decryptPref(PrefsStore prefs, String prefKey, String skUser) throws MKCryptoException
	{
		String ret = prefs.getString(prefKey, "");
		if(hasValue(ret))
		{
			ret = Crypto.decryptAesGcm(Base64Codec.decode(ret), Crypto.deriveAesKey(skUser, prefs.getString("branotia_base64StrLocal", "")));
			return ret;
		}
		return null;
	}

	/**
	 * Splits a new key pair's encoded private key into two XOR shares. The local share is random
	 * bytes, and the server share is local XOR key. For example, key byte 0x5A with random byte
	 * 0x3C gives server byte 0x66, and 0x3C ^ 0x66 gives back 0x5A. Any exception is logged and
	 * null is returned.
	 */
	public static Map generateKeyFragments()
	{
		try
		{
			Map<String, String> keyMap = new HashMap<String, String>();
			KeyPair keyPair = Crypto.generateKeyPair();
			Key privateKey = keyPair.getPrivate();
			Key publicKey = keyPair.getPublic();
			byte[] encoded = privateKey.getEncoded();
			byte[] pkLocal = new byte[encoded.length];
			byte[] pkServer = new byte[encoded.length];
			for(int i = 0; i < encoded.length; i++)
			{
				pkLocal[i] = (byte)Crypto.randomInt(256);
				pkServer[i] = (byte)(pkLocal[i] ^ encoded[i]);
			}
			String pkLocalFrag = Base64Codec.encode(pkLocal);
			String pkServerFrag = Base64Codec.encode(pkServer);
			// Zeroes the raw byte arrays once the Base64 strings exist, so the plain key bytes do
			// not stay in these arrays. The strings themselves remain in memory.
			Arrays.fill(encoded, (byte)0x0);
			Arrays.fill(pkLocal, (byte)0x0);
			Arrays.fill(pkServer, (byte)0x0);
			keyMap.put("customer_public_key", Base64Codec.encode(publicKey.getEncoded()));
			keyMap.put("branotia_pk_local_fragment", pkLocalFrag);
			keyMap.put("private_key_server_fragment", pkServerFrag);
			return keyMap;
		}
		catch(Exception e)
		{
			SdkUtils.logException(TAG, e);
			return null;
		}
	}

	/**
	 * True only for a non-null array in which no slot holds '\0'. An empty array gives count 0,
	 * which equals its length 0, so it counts as filled.
	 */
	public static boolean isFullyFilled(char[] otp)
	{
		boolean ret = false;
		if(otp == null)
		{
			return false;
		}
		int count = 0;
		for(char c : otp)
		{
			if(c != '\0')
			{
				count++;
			}
		}
		if(count == otp.length)
		{
			ret = true;
		}
		return ret;
	}

	/**
	 * Counts the slots that are not '\0'; null gives 0. For example, {'1','2','\0','\0'} gives 2.
	 */
	public static int countNonNull(char[] arr)
	{
		if(arr == null)
		{
			return 0;
		}
		int count = 0;
		for(char c : arr)
		{
			if(c != '\0')
			{
				count++;
			}
		}
		return count;
	}

	/**
	 * Both arrays must be fully filled and equal element by element. Because isFullyFilled accepts
	 * length 0, two empty arrays compare as equal.
	 */
	public static boolean charArraysEqual(char[] pin1, char[] pin2)
	{
		return isFullyFilled(pin1) && isFullyFilled(pin2) && Arrays.equals(pin1, pin2);
	}

	/**
	 * Saves three entries, wipes every pref, then writes them back. Missing values come back as ""
	 * or false, so after the call these keys exist even if they did not before.
	 */
	public static void clearPrefsKeepingNetbanking(PrefsStore prefs)
	{
		String targetServerUrl = prefs.getString("BRANOTIA_TARGET_SERVER_URL", "");
		String bankAccountDetails = prefs.getString("branotia_netbanking_details", "");
		boolean pref_mk_encrypt_file_state = prefs.getBoolean("branotia_pref_mk_encrypt_file_state", false);
		prefs.clear();
		prefs.putString("BRANOTIA_TARGET_SERVER_URL", targetServerUrl);
		prefs.putBoolean("branotia_pref_mk_encrypt_file_state", pref_mk_encrypt_file_state);
		prefs.putString("branotia_netbanking_details", bankAccountDetails);
	}

	/**
	 * Same save-clear-restore as clearPrefsKeepingNetbanking, except that the net-banking account
	 * list is dropped.
	 */
	public static void clearPrefsKeepingServerUrl(PrefsStore prefs)
	{
		String targetServerUrl = prefs.getString("BRANOTIA_TARGET_SERVER_URL", "");
		boolean pref_mk_encrypt_file_state = prefs.getBoolean("branotia_pref_mk_encrypt_file_state", false);
		prefs.clear();
		prefs.putString("BRANOTIA_TARGET_SERVER_URL", targetServerUrl);
		prefs.putBoolean("branotia_pref_mk_encrypt_file_state", pref_mk_encrypt_file_state);
	}

	/**
	 * Removes only the verification and setup flags and the net-banking account list. The server
	 * URL and the key fragments stay.
	 */
	public static void clearVerificationState(PrefsStore prefs)
	{
		prefs.removeKeys("branotia_isVerified", "branotia_use_fingerprint", "branotia_is_pin_setup", "branotia_netbanking_details");
	}

	/**
	 * Returns the fallback for a null object, an absent key, a JSON null, or a value that is empty
	 * after trimming. A non-blank value is returned untrimmed.
	 */
	public static String optStringOr(JSONObject json, String key, String fallback) throws JSONException
	{
		if(json == null || !json.has(key) || json.isNull(key))
		{
			return fallback;
		}
		String val = json.getString(key);
		return val != null && val.trim().length() > 0 ? val : fallback;
	}

	/**
	 * Only null maps to the fallback. Other values are trimmed, so "  " becomes "" and not the
	 * fallback.
	 */
	public static String trimOrDefault(String value, String fallback)
	{
		return value != null ? value.trim() : fallback;
	}

	public static String stripUserAgentSuffix(String userAgent)
	{
		// The dots in the version part are not escaped, so they match any character. replaceAll
		// removes every occurrence together with an optional trailing ';'. For example, "X
		// BranoTia/4.0.3 (Android 13);" becomes "X ". A null userAgent throws.
		Pattern pattern = Pattern.compile("BranoTia/\\d+.\\d+.\\d+ \\(Android ((\\d+(.\\d+)*)|\\d+)\\)(;|)");
		Matcher matcher = pattern.matcher(userAgent);
		// When nothing matches, the input instance is returned as it is, without building a new
		// string.
		if(matcher.find())
		{
			return matcher.replaceAll("");
		}
		return userAgent;
	}

	/**
	 * Reports whether the RBI migration is complete; once "branotia_migration_for_rbi" is true it
	 * returns true with no further checks. Otherwise it needs the PIN flag plus one of these:
	 * biometrics unavailable, fingerprint unused, or biometric migration done. Then the temporary
	 * flags and merchant ids are removed. The overall flag is rewritten on each incomplete pass,
	 * false until these hold. Security or I/O failures are logged and leave ret as it stood.
	 */
	public static boolean migrateRbiIfNeeded(Context ctx)
	{
		boolean ret = false;
		try
		{
			PrefsStore prefs = PrefsStore.getInstance(ctx);
			boolean migrationFlag = prefs.getBoolean("branotia_migration_for_rbi", false);
			if(!migrationFlag)
			{
				migrationFlag = prefs.getBoolean("branotia_migration_for_rbi_pin", false);
				if(migrationFlag)
				{
					if(!BiometricKeyHelper.checkBiometricAvailable(ctx, false) || !prefs.getBoolean("branotia_use_fingerprint", false) || 
						prefs.getBoolean("branotia_migration_for_rbi_biometrics", false))
					{
						ret = true;
						prefs.removeKeys("branotia_migration_for_rbi_pin", "branotia_migration_for_rbi_biometrics", "branotia_merchant_id", "branotia_merchant_customer_id");
					}
				}
				prefs.putBoolean("branotia_migration_for_rbi", ret);
			}
			else
			{
				ret = true;
			}
		}
		catch(GeneralSecurityException e)
		{
			SdkUtils.logException("BranoTia", e);
		}
		catch(IOException e)
		{
			SdkUtils.logException("BranoTia", e);
		}
		return ret;
	}

	public static boolean isSecureEnvironment(Context ctx)
	{
		return CommunityDetailListener.isSecureEnvironment(ctx);
	}

	/**
	 * Does nothing for a null activity or when the input method service is absent.
	 */
	public static void toggleKeyboard(Activity activity)
	{
		if(activity != null)
		{
			InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
			if(imm != null)
			{
				imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
			}
		}
	}

	/**
	 * Chooses the window token from the given view, then from the focused view, and finally from a
	 * new View. That new View is unattached, so its token is null, but the hide call still gets a
	 * View to read from.
	 */
	public static void hideKeyboard(Activity activity, View view)
	{
		if(activity != null)
		{
			InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
			if(imm != null)
			{
				View targetView = view != null ? view : activity.getCurrentFocus();
				if(targetView == null)
				{
					targetView = new View(activity);
				}
				imm.hideSoftInputFromWindow(targetView.getWindowToken(), 0);
			}
		}
	}

	/**
	 * The request runs on the view's thread 100 ms later. The view must be non-null whenever the
	 * activity is, because postDelayed is called on it directly.
	 */
	public static void showKeyboardDelayed(final Activity activity, final View view)
	{
		if(activity != null)
		{
			view.postDelayed(new Runnable()
			{
				@Override
				public void run()
				{
					InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
					if(imm != null)
					{
						imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
					}
				}
			}, 100);
		}
	}

	/**
	 * Runs the encrypted value through Crypto.digest, then compares it with expected after
	 * trimming both and ignoring case. For example, " AB12 " matches "ab12". A null expected value
	 * throws.
	 */
	public static boolean verifyEncryptedValue(String expected, String encrypted, String privateKeyModulus, String privateKeyExponent) throws MKCryptoException
	{
		boolean verified = false;
		String decrypted = Crypto.digest(encrypted, privateKeyModulus, privateKeyExponent);
		if(decrypted.trim().equalsIgnoreCase(expected.trim()))
		{
			verified = true;
		}
		return verified;
	}

	/**
	 * Same Crypto.digest transform as verifyEncryptedValue, returned without any comparison.
	 */
	public static String decryptValue(String encrypted, String privateKeyModulus, String privateKeyExponent) throws MKCryptoException
	{
		return Crypto.digest(encrypted, privateKeyModulus, privateKeyExponent);
	}

	/**
	 * Hands the whole success path to the SdkInitManager singleton.
	 */
	public static void processSuccess(Activity activity, PrefsStore prefs, SessionData2 sessionData, String sessionId)
	{
		SdkInitManager.getInstance().initialize(activity, prefs, sessionData, sessionId);
	}

	/**
	 * True for null, for whitespace only, or for the text "null" after trimming. For example, "
	 * null " counts as blank.
	 */
	public static boolean isBlank(String s)
	{
		if(s == null || s.trim().length() == 0 || s.trim().equals("null"))
		{
			return true;
		}
		return false;
	}

	/**
	 * The exact negation of isBlank, so " null " has no value.
	 */
	public static boolean hasValue(String s)
	{
		if(s == null || s.trim().length() == 0 || s.trim().equals("null"))
		{
			return false;
		}
		return true;
	}

	/**
	 * A null payment type maps to 0.
	 */
	public static int getTypeCode(PaymentType payType)
	{
		return payType != null ? payType.getType() : 0;
	}

	/**
	 * Only verified users get operations. With a PIN set up, the list holds CHANGE_PAYPIN, plus
	 * enable or disable biometrics by the fingerprint flag when a biometric key is available.
	 * Without a PIN, the only possible entry is DISABLE_BIOMETRICS, and only when biometrics are
	 * both available and in use. On security or I/O failure the list is returned with whatever was
	 * added so far.
	 */
	public static List getAvailableOperations(Context ctx)
	{
		List operations = new ArrayList();
		try
		{
			PrefsStore prefs = PrefsStore.getInstance(ctx);
			PrefsStore.init(ctx);
			boolean isVerified = prefs.getBoolean("branotia_isVerified", false);
			if(isVerified)
			{
				boolean useFingerprint = prefs.getBoolean("branotia_use_fingerprint", false);
				boolean bioKeyAvailable = BiometricKeyHelper.checkBiometricAvailable(ctx, false);
				if(prefs.getBoolean("branotia_is_pin_setup", false))
				{
					operations.add(BranotiaOperationType.CHANGE_PAYPIN);
					if(bioKeyAvailable)
					{
						BranotiaOperationType type = useFingerprint ? BranotiaOperationType.DISABLE_BIOMETRICS : BranotiaOperationType.ENABLE_BIOMETRICS;
						operations.add(type);
					}
				}
				else if(bioKeyAvailable && useFingerprint)
				{
					operations.add(BranotiaOperationType.DISABLE_BIOMETRICS);
				}
			}
		}
		catch(GeneralSecurityException e)
		{
			SdkUtils.logException(TAG, e);
		}
		catch(IOException e)
		{
			SdkUtils.logException(TAG, e);
		}
		return operations;
	}

	/**
	 * Slot 0 holds versionName and slot 1 holds versionCode as text. Both stay null when the
	 * package info is missing.
	 */
	public static String[] getVersionInfo(Context ctx)
	{
		String[] ret = new String[2];
		PackageInfo pi = getPackageInfo(ctx);
		if(pi != null)
		{
			ret[0] = pi.versionName;
			ret[1] = String.valueOf(pi.versionCode);
		}
		return ret;
	}

	/**
	 * The action is BANK_AUTH unless both isNetBanking and minkasuStatus are true, which selects
	 * the bank-login enabled type.
	 */
	public static ActionResult buildEnabledResult(boolean isNetBanking, boolean minkasuStatus, ErrorCode errCode, String description)
	{
		ActionType actionType = ActionType.BANK_AUTH;
		if(isNetBanking)
		{
			if(minkasuStatus)
			{
				actionType = ActionType.BANK_LOGIN_MINKASU_ENABLED;
			}
		}
		ActionResult result = new ActionResult(actionType, errCode, description);
		return result;
	}

	/**
	 * Mirrors buildEnabledResult but selects the bank-login disabled type when both flags are
	 * true.
	 */
	public static ActionResult buildDisabledResult(boolean isNetBanking, boolean minkasuStatus, ErrorCode errCode, String description)
	{
		ActionType actionType = ActionType.BANK_AUTH;
		if(isNetBanking)
		{
			if(minkasuStatus)
			{
				actionType = ActionType.BANK_LOGIN_MINKASU_DISABLED;
			}
		}
		ActionResult result = new ActionResult(actionType, errCode, description);
		return result;
	}

	/**
	 * Maps exact densityDpi values to a bucket name and returns null for a null context. Any value
	 * not listed falls to "hdpi", so 240 and 213 give "hdpi", and so would 720, while 420 gives
	 * "xxhdpi".
	 */
	public static String getDensityBucket(Context ctx)
	{
		if(ctx != null)
		{
			DisplayMetrics displayMetrics = ctx.getResources().getDisplayMetrics();
			int dpi = displayMetrics.densityDpi;
			switch(dpi)
			{
				case 120 :
					return "ldpi";
				case 140 :
				case 160 :
					return "mdpi";
				case 260 :
				case 280 :
				case 300 :
				case 320 :
					return "xhdpi";
				case 340 :
				case 360 :
				case 400 :
				case 420 :
				case 440 :
				case 450 :
				case 480 :
					return "xxhdpi";
				case 560 :
				case 600 :
				case 640 :
					return "xxxhdpi";
				default :
					return "hdpi";
			}
		}
		return null;
	}

	/**
	 * XORs the two decoded arrays byte by byte, as far as the key's length, and Base64-encodes the
	 * result. The encrypted input must be at least as long as the key or indexing throws, and any
	 * extra bytes are ignored. XORing a local and a server fragment this way gives back the
	 * original key bytes.
	 */
	public static String xorDecode(String encryptedBase64, String keyBase64)
	{
		byte[] encrypted = Base64Codec.decode(encryptedBase64);
		byte[] key = Base64Codec.decode(keyBase64);
		byte[] decoded = new byte[key.length];
		for(int i = 0; i < key.length; i++)
		{
			decoded[i] = (byte)(key[i] ^ encrypted[i]);
		}
		return Base64Codec.encode(Arrays.copyOf(decoded, decoded.length));
	}

	/**
	 * Splits on "," and matches whole elements without trimming, so "a, b" does not contain "b". A
	 * blank csv gives false.
	 */
	public static boolean containsCsvValue(String csv, String value)
	{
		if(hasValue(csv))
		{
			String[] flags = csv.split(",");
			return Arrays.asList(flags).contains(value);
		}
		return false;
	}

	/**
	 * Does nothing for a blank target. In sandbox the JSON goes into an iframe srcdoc with the
	 * attempt limit; otherwise it is posted to the target string.
	 */
	public static void updateNotification(String phoneNumber, String json, boolean isSandbox, int attemptLimit)
	{
		if(hasValue(phoneNumber))
		{
			if(isSandbox)
			{
				WebViewManager.getInstance().setIframeSrcDoc(json, attemptLimit);
			}
			else
			{
				WebViewManager.getInstance().postUrl(phoneNumber, json);
			}
		}
	}

	/**
	 * Same routing as updateNotification: sandbox sets the iframe source, otherwise the target is
	 * loaded directly.
	 */
	public static void cancelNotification(String phoneNumber, boolean isSandbox, int attemptLimit)
	{
		if(hasValue(phoneNumber))
		{
			if(isSandbox)
			{
				WebViewManager.getInstance().setIframeSrc(phoneNumber, attemptLimit);
			}
			else
			{
				WebViewManager.getInstance().loadUrl(phoneNumber);
			}
		}
	}

	public static void logException(String tag, Exception e)
	{
		if(SdkUtils.isBlank(e.getMessage()))
		{
			e.toString();
		}
		else
		{
			e.getMessage();
		}
	}

	public static void buildLogMessage(String name, String desc, Exception e)
	{
		StringBuilder buf = new StringBuilder();
		buf.append(desc).append(" ");
		if(SdkUtils.isBlank(e.getMessage()))
		{
			buf.append(e.toString());
		}
		else
		{
			buf.append(e.getMessage());
		}
	}

	/**
	 * Acts only for net-banking sessions that have both an auth token and a bank name. It loads
	 * the stored map, or starts an empty one, and appends a new account for the session's bank.
	 * The whole map is then written back as JSON.
	 */
	public static void addNetbankingEntry(SessionData2 sessionData, PrefsStore prefs)
	{
		if(sessionData != null)
		{
			if(PaymentType.NET_BANKING == sessionData.getPaymentConfig())
			{
				Map<Bank, List<BankAccount>> bank_account_map = null;
				if(hasValue(sessionData.getAuthToken()) && hasValue(sessionData.getBankName()))
				{
					String netBankingBankaccs = prefs.getString("branotia_netbanking_details", "");
					if(hasValue(netBankingBankaccs))
					{
						bank_account_map = BankAccountJson.parseAccountMap(netBankingBankaccs);
					}
					else
					{
						bank_account_map = new HashMap<Bank, List<BankAccount>>();
					}
					
				}
				if(bank_account_map != null)
				{
 					Bank bank = sessionData.getListener();
					if(bank != null)
					{
						List<BankAccount> account_list = null;
						if(bank_account_map.containsKey(bank))
						{
							account_list = bank_account_map.get(bank);
						}
						if(account_list == null)
						{
							account_list = new ArrayList<BankAccount>();
						}
						BankAccount account = new BankAccount();
						account.setBank(bank);
						String bid = UUID.randomUUID().toString().toLowerCase();
						account.setNetBankingAccountRef(bid);
						// The new random lowercase UUID becomes the session's order ref before the
						// duplicate check. The session therefore holds this ref even when the
						// account is not added.
						sessionData.setOrderRef(bid);
						account.setNetBankingAccountId(sessionData.getAuthToken());
						account.setAccountAlias(sessionData.getTransactionId());
						account.setAccountPrefix(sessionData.getRedirectUrl());
						if(account_list.size() == 0 || !account_list.contains(account))
						{
							account_list.add(account);
							bank_account_map.put(bank, account_list);
							prefs.putString("branotia_netbanking_details", BankAccountJson.mapToJsonString(bank_account_map));
						}
					}
				}
			}
		}
	}

	/**
	 * For net-banking sessions with an auth token, clears the account id and encrypt flag of every
	 * stored account of the session's bank. The map is rewritten even when the bank is null or
	 * absent, and is then unchanged.
	 */
	public static void clearNetbankingCredentials(SessionData2 sessionData, PrefsStore prefs)
	{
		if(sessionData != null)
		{
			if(PaymentType.NET_BANKING == sessionData.getPaymentConfig())
			{
				Map<Bank, List<BankAccount>> bank_account_map = null;
				if(hasValue(sessionData.getAuthToken()))
				{
					String netBankingBankaccs = prefs.getString("branotia_netbanking_details", "");
					if(hasValue(netBankingBankaccs))
					{
						bank_account_map = BankAccountJson.parseAccountMap(netBankingBankaccs);
					}
				}
				if(bank_account_map != null)
				{
 					Bank bank = sessionData.getListener();
					if(bank != null)
					{
						List<BankAccount> account_list = null;
						if(bank_account_map.containsKey(bank))
						{
							account_list = bank_account_map.get(bank);
						}
						if(account_list != null)
						{
							for(int i = 0; i < account_list.size(); i++)
							{
								BankAccount account = account_list.get(i);
								account.setNetBankingAccountId(null);
								account.setNetBankAccIdEncryptState(false);
							}
						}
					}
					prefs.putString("branotia_netbanking_details", BankAccountJson.mapToJsonString(bank_account_map));
				}
			}
		}
	}

	/**
	 * Does nothing when no account list is stored. If the session's bank is present, its entry is
	 * removed and the session fields are reset; the map is rewritten either way. Then a result is
	 * sent, an account-change result by default, and the activity finishes. With a null activity
	 * the default description is null.
	 */
	public static void clearNetbanking(Activity activity, PrefsStore prefs, SessionData2 sessionData, ActionResult result)
	{
		String netBankingBankaccs = prefs.getString("branotia_netbanking_details", "");
		if(hasValue(netBankingBankaccs))
		{
			Map<Bank, List<BankAccount>> bank_account_map = BankAccountJson.parseAccountMap(netBankingBankaccs);
			if(bank_account_map.containsKey(sessionData.getListener()))
			{
				bank_account_map.remove(sessionData.getListener());
				sessionData.setPaymentConfig(null);
				sessionData.setListener(null);
				sessionData.setTimeoutSeconds(0);
				sessionData.setAmount("");
				sessionData.setBankName("");
				sessionData.setAccountRef("");
				sessionData.setDescription("");
				sessionData.setAuthToken("");
				sessionData.setOrderRef("");
				sessionData.setTransactionId("");
				sessionData.setRedirectUrl("");
				sessionData.setReference("");
			}
			prefs.putString("branotia_netbanking_details", BankAccountJson.mapToJsonString(bank_account_map));
			if(result == null)
			{
				result = SdkUtils.buildEnabledResult(true, true, ErrorCode.ACCOUNT_CHANGE, activity != null ? activity.getString(AppResources.string.mk_2fa_account_change) : null);
			}
			SdkUtils.dispatchResult(sessionData.getPhoneNumber(), result, sessionData.isSandbox(), sessionData.getAttemptLimit());
			if(activity != null)
			{
				activity.finish();
			}
		}
	}

	/**
	 * Acts only for credit or debit payments and returns true once the message is queued, before
	 * the fragment is shown. The Handler uses the calling thread's Looper. The activity must
	 * implement ActivityListener or the cast throws.
	 */
	public static boolean startCardOtpVerification(final FragmentActivity activity, final SessionData2 sessionData)
	{
		boolean ret = false;
		if(sessionData.getPaymentConfig() == PaymentType.CREDIT || sessionData.getPaymentConfig() == PaymentType.DEBIT)
		{
			Handler handler = new Handler(new Handler.Callback()
			{
				@Override
				public boolean handleMessage(Message msg)
				{
					if(msg.what == 1)
					{
						if(activity != null)
						{
							String sessionId = UUID.randomUUID().toString();
							((ActivityListener)activity).activityAction(1257, sessionId);
							FragmentManager fragmentManager = activity.getSupportFragmentManager();
							// The back stack is emptied first, so the OTP fragment becomes the
							// only entry on it.
							popAllFragments(fragmentManager);	
							OtpFragment fragment = OtpFragment.newInstance(sessionData, sessionId);
							fragmentManager.beginTransaction().add(AppResources.ResourceIds.fragment_placeholder, fragment, "verifyotp").addToBackStack("verifyotp").commit();
						}
					}
					return true;
				}
			});
			handler.sendEmptyMessage(1);
			ret = true;
		}
		return ret;
	}

	/**
	 * Sets redirect-required on the stored SessionData for sessionId and auto-submit on the
	 * current session. Either one may be missing.
	 */
	public static void setNetbankingFlagOn(String sessionId, SessionData2 sessionData, boolean autoSubmit)
	{
		SessionData oldSessionData = SdkInitManager.getInstance().getState(sessionId);
		if(oldSessionData != null)
		{
			oldSessionData.setRedirectRequired(autoSubmit);
		}
		if(sessionData != null)
		{
			sessionData.setAutoSubmit(autoSubmit);
		}
	}

	/**
	 * Sets OTP-required on the stored SessionData for sessionId and resend-allowed on the current
	 * session.
	 */
	public static void setNetbankingFlagOff(String sessionId, SessionData2 sessionData, boolean resendAllowed)
	{
		SessionData oldSessionData = SdkInitManager.getInstance().getState(sessionId);
		if(oldSessionData != null)
		{
			oldSessionData.setOtpRequired(resendAllowed);
		}
		if(sessionData != null)
		{
			sessionData.setResendAllowed(resendAllowed);
		}
	}

	/**
	 * Does nothing once the overall RBI flag is set or when the master key is blank. When an OTP
	 * is required, the net-banking ids are decrypted first. On the first run only, the key is
	 * split into XOR fragments that replace the stored ones. Any exception is logged and leaves
	 * the PIN flag unset, so the split is tried again on the next call.
	 */
	public static void migrateKeys(PrefsStore prefs, String masterKey, SessionData2 sessionData)
	{
		boolean isMigrationForRbi = prefs.getBoolean("branotia_migration_for_rbi", false);
		if(isMigrationForRbi)
		{
			return;
		}
		if(hasValue(masterKey))
		{
			try
			{
				if(sessionData.isOtpRequired())
				{
					SdkUtils.decryptNetbankingKeys(sessionData, prefs, masterKey);
				}
				boolean migrationForRbiPin = prefs.getBoolean("branotia_migration_for_rbi_pin", false);
				if(!migrationForRbiPin)
				{
					byte[] pre_msk_bytes = Base64Codec.decode(masterKey);
					if(!isBlank(masterKey)) 
					{
						pre_msk_bytes = Base64Codec.decode(masterKey);
					}
					byte[] pk = pre_msk_bytes;
					byte[] pkLocal = new byte[pre_msk_bytes.length];
					byte[] pkServer = new byte[pre_msk_bytes.length];
					// Split the key into a random local part and its XOR complement for the server.
					for(int j = 0; j < pkLocal.length; j++)
					{
						byte[] randomBytes = {(byte)Crypto.randomInt(256)};
						pkLocal[j] = randomBytes[0];
						pkServer[j] = (byte)(pk[j] ^ randomBytes[0]);
					}
					String pkLocalFrag = Base64Codec.encode(pkLocal);
					String pkServerFrag = Base64Codec.encode(pkServer);
					// pk is the same array as pre_msk_bytes, so this zeroes the decoded master key
					// itself.
					Arrays.fill(pk, (byte)0x0);
					Arrays.fill(pkLocal, (byte)0x0);
					Arrays.fill(pkServer, (byte)0x0);
					prefs.putString("branotia_pk_local_fragment", pkLocalFrag);
					prefs.putString("private_key_server_fragment", pkServerFrag);
					migrationForRbiPin = true;
					prefs.putBoolean("branotia_migration_for_rbi_pin", migrationForRbiPin);
				}
			}
			catch(Exception e)
			{
				SdkUtils.logException(TAG, e);
			}
		}
	}

	/**
	 * Runs migrateKeys first. On the first run only, it then removes the stored biometric cipher
	 * and IV prefs and sets both biometric migration flags.
	 */
	public static void migrateBiometrics(PrefsStore prefs, String masterKey, SessionData2 request)
	{
		boolean isMigrationForRbi = prefs.getBoolean("branotia_migration_for_rbi", false);
		if(isMigrationForRbi)
		{
			return;
		}
		migrateKeys(prefs, masterKey, request);
		boolean migrationForRbiBio = prefs.getBoolean("branotia_migration_for_rbi_biometrics", false);
		if(!migrationForRbiBio)
		{
			prefs.removeKeys("branotia_AES_GCM_cipher_bm_update", "branotia_bm_iv", "branotia_iv");
			prefs.putBoolean("branotia_biometric_keys_migration", true);
			prefs.putBoolean("branotia_migration_for_rbi_biometrics", true);
		}
	}

	/**
	 * Returns the last two characters; a string shorter than two throws. For example, "98765"
	 * gives "65".
	 */
	public static String getLastTwoChars(String number)
	{
		return number.substring(number.length() - 2);
	}

	/**
	 * Clears the verification prefs before sending the result. sessionData must be non-null.
	 */
	public static void finishWithError(Activity activity, PrefsStore prefs, String sessionId, SessionData2 sessionData, ActionResult result)
	{
		clearVerificationState(prefs);
		SdkUtils.dispatchResult(sessionData.getPhoneNumber(), result, sessionData.isSandbox(), sessionData.getAttemptLimit());
		if(activity != null)
		{
			activity.finish();
		}
	}

	/**
	 * If showFailure is set and the payment is by card, the OTP flow starts and the method returns
	 * without sending anything. Otherwise, with a non-blank target, it sends the result,
	 * optionally calls back, and finishes; activity must be non-null on that path.
	 */
	public static void finishVerification(FragmentActivity activity, PrefsStore prefs, String sessionId, 
			SessionData2 sessionData, ActionResult result, boolean showFailure, boolean notifyCallback, 
			String requestType, String orderId, int reference, String description)
	{
		clearVerificationState(prefs);
		SdkUtils.setNetbankingFlagOn(sessionId, sessionData, false);
		if(sessionData != null)
		{
			if(showFailure && SdkUtils.startCardOtpVerification(activity, sessionData))
			{
				return;
			}
			if(SdkUtils.hasValue(sessionData.getPhoneNumber()))
			{
				SdkUtils.dispatchResult(sessionData.getPhoneNumber(), result, sessionData.isSandbox(), sessionData.getAttemptLimit());
				if(notifyCallback)
				{
					CallbackDispatcher.getInstance().finishWithResult(null, sessionId, requestType, null, orderId, reference, description);
				}
				activity.finish();
			}
		}
	}

	/**
	 * Wipes all prefs except the server URL and the encrypt-file flag. The default result is
	 * BANK_ACCOUNTID_NOT_FOUND. The failure callback runs unless enableAction and minkasuStatus
	 * are both true.
	 */
	public static void finishWithFlaggedResult(FragmentActivity activity, PrefsStore prefs, String sessionId, 
			SessionData2 sessionData, ActionResult result, boolean enableAction, boolean minkasuStatus, 
			boolean showFailure, String requestType, String orderId, 
			int reference, String description)
	{
		clearPrefsKeepingServerUrl(prefs);
		SdkUtils.setNetbankingFlagOn(sessionId, sessionData, false);
		if(sessionData != null)
		{
			if(showFailure && SdkUtils.startCardOtpVerification(activity, sessionData))
			{
				return;
			}
			if(activity != null && SdkUtils.hasValue(sessionData.getPhoneNumber()))
			{
				if(result == null)
				{
					result = buildEnabledResult(enableAction, minkasuStatus, ErrorCode.BANK_ACCOUNTID_NOT_FOUND, activity.getString(AppResources.string.mk_2fa_bank_account_id_not_found));
				}
				SdkUtils.dispatchResult(sessionData.getPhoneNumber(), result, sessionData.isSandbox(), sessionData.getAttemptLimit());
				finishAfterSend(activity, sessionId, !enableAction || !minkasuStatus, requestType, orderId, reference, description);
			}
		}
	}

	/**
	 * The callback runs before the activity is finished.
	 */
	public static void finishAfterSend(Activity activity, String sessionId, boolean showFailure, String requestType, String orderId, int reference, String description)
	{
		if(showFailure)
		{
			CallbackDispatcher.getInstance().finishWithResult(null, sessionId, requestType, null, orderId, reference, description);
		}
		if(activity != null)
		{
			activity.finish();
		}
	}

	/**
	 * Sandbox calls iframe JavaScript with the result and the attempt limit. Otherwise a target
	 * starting with "http" is just loaded and the result is not passed. Any other target gets a
	 * JavaScript call with the result.
	 */
	public static void dispatchResult(String phoneNumber, ActionResult result, boolean isSandbox, int attemptLimit)
	{
		if(hasValue(phoneNumber))
		{
			if(isSandbox)
			{
				WebViewManager.getInstance().callIframeJsWithAuth(phoneNumber, result, attemptLimit);
			}
			else
			{
				if(phoneNumber.startsWith("http"))
				{
					WebViewManager.getInstance().loadUrl(phoneNumber);
				}
				else
				{
					WebViewManager.getInstance().callJsWithAuth(phoneNumber, result);
				}
			}
		}
	}

	/**
	 * Clears the verification prefs, then hands off to the secondary-result callback.
	 */
	public static void launchVerification(Activity activity, PrefsStore prefs, String sessionId, String callbackUrl, 
			String orderId, int reference, String description)
	{
		clearVerificationState(prefs);
		CallbackDispatcher.getInstance().finishWithSecondaryResult(activity, sessionId, callbackUrl, orderId, reference, description);
	}

	/**
	 * Works depth first, deleting children before their directory, because File.delete fails on a
	 * non-empty directory. Results of delete are ignored. A null listFiles skips the children.
	 */
	public static void deleteRecursively(File file)
	{
		if(file != null)
		{
			if(file.exists())
			{
				if(file.isDirectory())
				{
					File[] children = file.listFiles();
					if(children != null)
					{
						for(File child : children)
						{
							deleteRecursively(child);
						}
					}
				}
				file.delete();
			}
		}
	}

	/**
	 * Reads the count once and pops that many entries synchronously, one entry per
	 * popBackStackImmediate call.
	 */
	public static void popAllFragments(FragmentManager fragmentManager)
	{
		if(fragmentManager != null)
		{
			int count = fragmentManager.getBackStackEntryCount();
			for(int i = 0; i < count; i++)
			{
				fragmentManager.popBackStackImmediate();
			}
			new StringBuilder().append("PopAllFramgents: stack size changed from ").append(count).append(" to  ").append(fragmentManager.getBackStackEntryCount());
		}
	}

	public static void logDebug(int type, String tag, String message)
	{
	}

	/**
	 * For net-banking sessions with an auth token, decrypts with RSA each encrypted account id of
	 * the session's bank. The private key is decoded from the Base64 msk, and the plaintext id is
	 * stored on both the account and the session. With several encrypted accounts, the session
	 * keeps the last id.
	 */
	public static void decryptNetbankingKeys(SessionData2 sessionData, PrefsStore prefs, String msk)
	{
		if(sessionData != null)
		{
			if(PaymentType.NET_BANKING == sessionData.getPaymentConfig())
			{
				Map<Bank, List<BankAccount>> bank_account_map = null;
				if(hasValue(sessionData.getAuthToken()))
				{
					String netBankingBankaccs = prefs.getString("branotia_netbanking_details", "");
					if(hasValue(netBankingBankaccs))
					{
						bank_account_map = BankAccountJson.parseAccountMap(netBankingBankaccs);
					}
				}
				if(bank_account_map != null)
				{
 					Bank bank = sessionData.getListener();
					if(bank != null)
					{
						List<BankAccount> account_list = null;
						if(bank_account_map.containsKey(bank))
						{
							account_list = bank_account_map.get(bank);
						}
						if(account_list != null)
						{
							for(int i = 0; i < account_list.size(); i++)
							{
								BankAccount account = account_list.get(i);
								if(account.getNetBankAccIdEncryptState())
								{
									byte[] buf = Base64Codec.decode(msk);
									try
									{
										PrivateKey clientKey = Crypto.decodePrivateKey(buf);
										// The key bytes are zeroed as soon as the key object
										// exists. msk is decoded again for each encrypted account.
										Arrays.fill(buf, (byte)0x0);
										String bankAccountId = Crypto.decryptRsaString(account.getNetBankingAccountId(), clientKey);
										account.setNetBankingAccountId(bankAccountId);
										sessionData.setAuthToken(bankAccountId);
										account.setNetBankAccIdEncryptState(false);
									}
									catch(MKCryptoException e)
									{
										// A failed account is logged and keeps its encrypted id
										// and flag. The map is still rewritten afterwards.
										SdkUtils.logException(TAG, e);
									}
								}
							}
						}
					}
					prefs.putString("branotia_netbanking_details", BankAccountJson.mapToJsonString(bank_account_map));
				}
			}
		}
	}
}
