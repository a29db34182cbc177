/*
 * Converts BankAccount objects to and from org.json objects, and a map from Bank to account lists
 * to and from one JSON string keyed by Bank names. mapToJsonString calls toJson per account and
 * parseAccountMap calls fromJson per array element. Failures are logged through
 * SdkUtils.logException under TAG and become a null account, a skipped entry or an empty result
 * instead of an exception.
 */
package branotia;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class BankAccountJson {
    public static final String TAG = BankAccountJson.class.getSimpleName() + "-Minkasu";

    /**
     * These keys equal the BankAccount field names, so fromJson's reflection branch, which reads
     * by field name, and its key-based branch read the same JSON.
     */
    static final String KEY_BANK = "bank";
    static final String KEY_ACC_ALIAS = "accountAlias";
    static final String KEY_PREFIX = "accountPrefix";
    static final String KEY_NB_ACC_ID = "netBankingAccountId";
    static final String KEY_NB_ACC_REF = "netBankingAccountRef";
    static final String KEY_ENCRYPT_STATE = "netBankAccIdEncryptState";

    /**
     * org.json removes a key whose value is put as null, so a null bank or reference leaves that
     * key out; a missing reference key later sends fromJson down its reflection branch. A null
     * account throws inside the try and yields null.
     */
    public static JSONObject toJson(BankAccount account) {
        JSONObject json = null;
        try {
            json = new JSONObject();

            String bankName = account.getBank() != null ? account.getBank().name() : null;
            json.put(KEY_BANK, bankName);
            json.put(KEY_ACC_ALIAS, account.getAccountAlias());
            json.put(KEY_NB_ACC_ID, account.getNetBankingAccountId());
            json.put(KEY_PREFIX, account.getAccountPrefix());
            json.put(KEY_NB_ACC_REF, account.getNetBankingAccountRef());
            json.put(KEY_ENCRYPT_STATE, account.getNetBankAccIdEncryptState());
        } catch (Exception e) {
            SdkUtils.logException(TAG, e);
            json = null;
        }
        return json;
    }

    /**
     * Returns null for null input or on any exception; which branch runs depends only on whether
     * the reference key is present.
     */
    public static BankAccount fromJson(JSONObject json) {
        BankAccount account = null;
        if (json != null) {
            try {
                account = new BankAccount();
                if(!json.has(KEY_NB_ACC_REF)){
                    // No reference key: read each field by its own name
                    Field[] fields = BankAccount.class.getDeclaredFields();
                    // Every declared field is read as a string defaulting to ""; String fields
                    // take it as is, Bank fields go through Bank.valueOf, which throws for text
                    // naming no constant and so nulls the whole account, booleans are true only
                    // for "true" in any case, and other types stay unset.
                    for (Field field : fields) {
                        String fieldName = field.getName();
                        Class<?> fieldType = field.getType();
                        String value = SdkUtils.optStringOr(json, fieldName, "");
                        field.setAccessible(true);
                        if (fieldType.equals(String.class)) {
                            field.set(account,value);
                        } else if (fieldType.equals(Bank.class)) {
                            field.set(account, Bank.valueOf(value));
                        } else if (fieldType.equals(boolean.class)) {
                            field.set(account, Boolean.valueOf(value));
                        }
                    }
                } else {
                    // Unlike the reflection branch, a blank bank name leaves bank null rather than
                    // throwing, an empty reference leaves that field null, and the flag falls back
                    // to false.
                    String bankName = SdkUtils.optStringOr(json, KEY_BANK, "");
                    if (!SdkUtils.isBlank(bankName))
                        account.setBank(Bank.valueOf(bankName));

                    account.setAccountAlias(SdkUtils.optStringOr(json, KEY_ACC_ALIAS, ""));
                    account.setNetBankingAccountId(SdkUtils.optStringOr(json, KEY_NB_ACC_ID, ""));
                    account.setAccountPrefix(SdkUtils.optStringOr(json, KEY_PREFIX, ""));
                    String accRef = SdkUtils.optStringOr(json, KEY_NB_ACC_REF, "");
                    if(accRef != null && accRef.length() > 0)
                        account.setNetBankingAccountRef(accRef);
                    account.setNetBankAccIdEncryptState(json.optBoolean(KEY_ENCRYPT_STATE, false));
                }
            } catch (Exception e) {
                SdkUtils.logException(TAG, e);
                account = null;
            }
        }
        return account;
    }

    /**
     * Each top-level key must name a Bank constant and hold an array of account objects; other
     * keys are logged and dropped, non-object elements and accounts fromJson rejects are skipped,
     * and a non-array value maps its Bank to an empty list. Empty or unparseable text gives an
     * empty map.
     */
    public static HashMap parseAccountMap(String jsonString) {
        HashMap accountMap = new HashMap();

        JSONObject json = null;
        try {
            json = (jsonString.length() > 0) ? new JSONObject(jsonString) : null;
        } catch (JSONException e) {
            SdkUtils.logException(TAG, e);
        }
        if (json != null) {
            Iterator<String> it = json.keys();
            while (it.hasNext()) {
                String oEmailProvider = it.next();
                List accountList = new ArrayList<BankAccount>();
                JSONArray aAccounts = json.optJSONArray(oEmailProvider);
                if (aAccounts != null) {
                    for (int i = 0; i < aAccounts.length(); i++) {
                        JSONObject oAccount = aAccounts.optJSONObject(i);
                        if (oAccount != null) {
                            BankAccount account = BankAccountJson.fromJson(oAccount);
                            if (account != null) {
                                accountList.add(account);
                            }
                        }
                    }
                }

                try {
                    Bank bank = Bank.valueOf(oEmailProvider);
                    accountMap.put(bank, accountList);
                } catch (IllegalArgumentException e) {
                    SdkUtils.logException(TAG, e);
                }
              }
        }

        return accountMap;
    }

    /**
     * Entries with a null Bank or a null or empty list are left out, and accounts toJson cannot
     * convert are dropped from their array; a null map, or a JSONException partway, yields "{}".
     */
    public static String mapToJsonString(Map accountMap) {
        JSONObject json = new JSONObject();
        if (accountMap != null) {
            try {
                for (Map.Entry<Bank, List<BankAccount>> entry : ((Map<Bank, List<BankAccount>>) accountMap).entrySet()) {
                    Bank bank = entry.getKey();
                    List<BankAccount> accountList = entry.getValue();
                    if (bank != null && accountList != null && accountList.size() > 0) {
                        String bankName = bank.name();
                        JSONArray aAccounts = new JSONArray();
                        for (BankAccount account : accountList) {
                            JSONObject jAccount = BankAccountJson.toJson(account);
                            if (jAccount != null) {
                                aAccounts.put(jAccount);
                            }
                        }
                        json.put(bankName, aAccounts);
                    }
                }
            } catch (JSONException e) {
                SdkUtils.logException(TAG, e);
                json = new JSONObject();
            }
        }
        return json.toString();
    }
}
