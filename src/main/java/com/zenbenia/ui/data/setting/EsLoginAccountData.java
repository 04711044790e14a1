/*
 * Keeps the app's login accounts in one process-wide instance: a list of accounts logged in this
 * session, a list of remembered accounts persisted in MMKV, and a current-account key built as
 * companyNo#userNo#addrTypeNo. getInstance must come first and init second, so the context is set
 * before initSavedData reads and decrypts the stored records. setSavedData writes the remembered
 * list back as '#'-joined records, with the password field encrypted by encryptString and each
 * whole record encrypted again by AESCrypt. Accounts are matched by the company, user and
 * address-type triple in equality, lookups, current-account checks and removal. The instance also
 * holds two side tables: bill content by key, and keys marking an account's trade data as
 * completed.
 */
package com.zenbenia.ui.data.setting;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.bean.trade.CloudTradeCompany;
import com.zenbenia.data.bean.trade.MoneyData;
import com.zenbenia.data.bean.trade.TradeLogin;
import com.zenbenia.ui.util.AESCrypt;
import com.zenbenia.ui.util.EsSPHelper;
import com.tencent.mmkv.MMKV;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class EsLoginAccountData {

    /**
     * Stored records live under LOGINSAVEDDATA_KEY_NEW plus an index as AESCrypt text;
     * LOGINSAVEDDATA_KEY plus an index holds the older unencrypted form, which is read only as a
     * fallback.
     */
    private static final String LOGINSAVEDDATA_COUNT = "EstarLoginSavedCount";
    private static final String LOGINSAVEDDATA_KEY = "EstarLoginSavedData";
    private static final String LOGINSAVEDDATA_KEY_NEW = "EstarLoginSavedDataNew";
    private static final String LOGINSAVED_SAVEACCOUNT = "EstarLoginSaveAccount";
    private static final String LOGINSAVED_SAVEPASSWORD = "EstarLoginSavePassword";
    /**
     * Remembered accounts, with the most recently added first (see addNewSavedAccount); changes
     * reach storage only through setSavedData.
     */
    private List<LoginAccount> mListSavedLoginData;
    /**
     * Handed to AESCrypt on every load and save, so init must set it before those run.
     */
    public Context mContext;
    private static volatile EsLoginAccountData instance = null;
    /**
     * Accounts logged in this session; this list is never written to MMKV.
     */
    private List<LoginAccount> mListLoginData;
    /**
     * For company "C1", user "U1" and address type "A1" this holds "C1#U1#A1"; "#" means no
     * current account, and no triple built this way can equal it.
     */
    private String mStrKeyofCurrentLogin;
    private Map<String, String> mBillContent;
    private CloudTradeCompany mCurrentCloudTradeCompany;
    private List<String> mTradeDataCompletedList;

    /**
     * Key and IV material shared by encryptString and decryptString; both must use the same pair
     * or stored password fields will not decrypt back.
     */
    private final String sKey = "abcdef0123456789";
    private final String ivParameter = "0123456789abcdef";

    /**
     * Stores the context, then loads the remembered accounts; a second call appends the stored
     * accounts to the list again, because initSavedData never clears it.
     */
    public void init(Context context) {
        mContext = context;
        instance.initSavedData();
    }

    /**
     * Double-checked locking on the volatile field; the list fields and the "#" key are set inside
     * the lock, right after construction.
     */
    public static EsLoginAccountData getInstance() {
        if (instance == null) {
            synchronized (EsLoginAccountData.class) {
                if (instance == null) {
                    instance = new EsLoginAccountData();
                    instance.mStrKeyofCurrentLogin = "#";
                    instance.mListSavedLoginData = new ArrayList<>();
                    instance.mListLoginData = new ArrayList<>();
                }
            }
        }
        return instance;
    }

    private EsLoginAccountData() {
    }

    public CloudTradeCompany getmCurrentCloudTradeCompany() {
        return mCurrentCloudTradeCompany;
    }

    public void setmCurrentCloudTradeCompany(CloudTradeCompany mCurrentCloudTradeCompany) {
        this.mCurrentCloudTradeCompany = mCurrentCloudTradeCompany;
    }

    /**
     * A login record with a password, an auto code and a chosen currency pair; two instances are
     * equal when their company, user and address-type numbers match.
     */
    public static class LoginAccount extends TradeLogin {

        private String Password;
        private String mAutoCode;

        private String CurrencyNo;
        private String CurrencyGroupNo;

        /**
         * Both currency getters call defaultCurrent first, so reading them can query EsDataApi
         * whenever CurrencyNo is still empty.
         */
        public String getCurrencyNo() {
            defaultCurrent();
            return CurrencyNo;
        }

        public void setCurrencyNo(String currencyNo) {
            CurrencyNo = currencyNo;
        }

        public String getCurrencyGroupNo() {
            defaultCurrent();
            return CurrencyGroupNo;
        }

        public void setCurrencyGroupNo(String currencyGroupNo) {
            CurrencyGroupNo = currencyGroupNo;
        }

        public LoginAccount() {
            Password = "";

            mAutoCode = "";
            CurrencyNo = "";
            CurrencyGroupNo = "";
        }

        public String getPassword() {
            return Password;
        }

        public void setPassword(String password) {
            Password = password;
        }

        public String getAutoCode() {
            return mAutoCode;
        }

        public void setAutoCode(String autoCode) {
            mAutoCode = autoCode;
        }

        /**
         * Runs only while CurrencyNo is empty. It scans the account's money data, remembering
         * "Base" as currency and "Total" as group when entries with those currency numbers appear.
         * Example: entries [USD/G1, Base, Total] give Base/Total. Entries [USD/G1, Base] give
         * USD/G1, because the pair is incomplete. An empty list leaves both fields unchanged, so
         * the next getter call queries again.
         */
        private void defaultCurrent() {
            if (TextUtils.isEmpty(CurrencyNo)) {
                List<MoneyData> mListMoneyData = EsDataApi.getMoneyData(
                        getCompanyNo(), getUserNo(), getAddrTypeNo());
                for (int i = 0; i < mListMoneyData.size(); i++) {
                    MoneyData data = mListMoneyData.get(i);
                    if (data != null) {
                        if ("Base".equals(data
                                .getCurrencyNo())) {
                            CurrencyNo = "Base";
                        }
                        if ("Total".equals(data
                                .getCurrencyNo())) {
                            CurrencyGroupNo = "Total";
                        }
                    }
                }
                // Both values must have been found; otherwise the first entry's currency and group
                // overwrite whatever was found, even "Base" alone.
                if (!(("Base".equals(CurrencyNo) && "Total"
                        .equals(CurrencyGroupNo)))
                        && mListMoneyData.size() > 0) {
                    CurrencyNo = mListMoneyData.get(0).getCurrencyNo();
                    CurrencyGroupNo = mListMoneyData.get(0)
                            .getCurrencyGroupNo();
                }
            }
        }

        /**
         * Compares only the three identifying numbers, not the password or currency, and assumes
         * all three are non-null on this account.
         */
        @Override
        public boolean equals(@Nullable Object o) {
            if (o == this) {
                return true;
            }
            if (!(o instanceof LoginAccount)) {
                return false;
            }

            LoginAccount account = (LoginAccount) o;

            if (this.getCompanyNo().equals(account.getCompanyNo()) &&
                    this.getUserNo().equals(account.getUserNo()) &&
                    this.getAddrTypeNo().equals(account.getAddrTypeNo())) {
                return true;
            }
            return false;
        }

        /**
         * Sums the three string hashes, so equal accounts under equals always hash alike, as
         * HashSet and HashMap lookups require.
         */
        @Override
        public int hashCode() {
            return getCompanyNo().hashCode() + getUserNo().hashCode() + getAddrTypeNo().hashCode();
        }

        @NonNull
        @Override
        public String toString() {
            // Shows the company name rather than the company number used for equality.
            return "companyName : " + this.getCompanyName() + ", userNo : " + this.getUserNo()
                    + ", addressTypeNo : " + this.getAddrTypeNo();
        }
    }

    public List<LoginAccount> getmListSavedLoginData() {
        return mListSavedLoginData;
    }

    public List<LoginAccount> getmListLoginData() {
        return mListLoginData;
    }

    /**
     * For each stored index it reads the encrypted record, decrypts it with AESCrypt, and falls
     * back to the older plain key when the new one is empty. A failed decrypt leaves "", and an
     * absent old key yields "0"; neither splits into enough fields, so both are skipped.
     */
    private void initSavedData() {

        MMKV mmkv = EsSPHelper.getMmkv();
        int count = mmkv.getInt(LOGINSAVEDDATA_COUNT, 0);
        String tmpStrData = "";

        for (int i = 0; i < count; i++) {

            tmpStrData = "";
            String key = LOGINSAVEDDATA_KEY_NEW + i;
            String data = mmkv.decodeString(key, "");

            if (!TextUtils.isEmpty(data)) {
                try {
                    AESCrypt aesCrypt = new AESCrypt(mContext);
                    tmpStrData = aesCrypt.decrypt(data);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                tmpStrData = mmkv.decodeString(LOGINSAVEDDATA_KEY + i, "0");
            }

            // Field order is
            // company#companyName#addrType#addrTypeName#user#tradeApi#encryptedPassword#group#currency,
            // matching setSavedData.
            String[] tmpArrayData = tmpStrData.split("#");
            // Fewer than seven fields is not a full record; String.split drops trailing empty
            // strings, so "C#N#A#AN#U#T#pw##" yields exactly seven fields.
            if (tmpArrayData.length == 0 || tmpArrayData.length < 7) {
                continue;
            }

            LoginAccount account = new LoginAccount();
            account.setCompanyNo(tmpArrayData[0]);
            account.setCompanyName(tmpArrayData[1]);
            account.setAddrTypeNo(tmpArrayData[2]);
            account.setAddrTypeName(tmpArrayData[3]);
            account.setUserNo(tmpArrayData[4]);
            account.setTradeApi(tmpArrayData[5]);
            String password = decryptString(tmpArrayData[6]);
            account.setPassword(password);

            // When both currency fields were saved empty, split drops them, so the account keeps
            // "" here and defaultCurrent fills them on first read.
            if (tmpArrayData.length >= 9) {
                account.setCurrencyGroupNo(tmpArrayData[7]);
                account.setCurrencyNo(tmpArrayData[8]);
            }

            // Records with an empty company number, company name or address type are decoded but
            // not kept.
            if (!(tmpArrayData[0].isEmpty() || tmpArrayData[1].isEmpty() || tmpArrayData[2]
                    .isEmpty())) {
                mListSavedLoginData.add(account);
            }
        }
    }

    /**
     * Deletes the old-format keys for the previous count, writes the new count, then writes one
     * AESCrypt record per remembered account under the new key. If AESCrypt throws, an empty
     * string is stored, and initSavedData then falls through to the deleted old key, gets "0", and
     * skips that index.
     */
    public void setSavedData() {
        String data = "";

        MMKV mmkv = EsSPHelper.getMmkv();
        int oldCount = mmkv.decodeInt(LOGINSAVEDDATA_COUNT, 0);
        for (int i = 0; i < oldCount; i++) {
            mmkv.remove(LOGINSAVEDDATA_KEY + i);
        }

        int count = mListSavedLoginData.size();
        mmkv.encode(LOGINSAVEDDATA_COUNT, count);

        for (int i = 0; i < count; i++) {
            LoginAccount account = mListSavedLoginData.get(i);
            data = "";

            data += account.getCompanyNo();
            data += "#" + account.getCompanyName();
            data += "#" + account.getAddrTypeNo();
            data += "#" + account.getAddrTypeName();
            data += "#" + account.getUserNo();
            data += "#" + account.getTradeApi();
            // Base64 output has no '#', so the encrypted password cannot split the record; the
            // currency getters on the next two lines may trigger defaultCurrent and an EsDataApi
            // query before writing.
            data += "#" + encryptString(account.getPassword());
            data += "#" + account.getCurrencyGroupNo();
            data += "#" + account.getCurrencyNo();

            String encryptedData = "";
            try {
                AESCrypt aesCrypt = new AESCrypt(mContext);
                encryptedData = aesCrypt.encrypt(data);
            } catch (Exception e) {
                e.printStackTrace();
            }

            String key = LOGINSAVEDDATA_KEY_NEW + i;
            mmkv.encode(key, encryptedData);
        }
    }

    /**
     * Rebuilds each logged-in account's key and compares it with the stored one; returns null when
     * the key is "#" or names an account not in the list.
     */
    public LoginAccount getCurrentAccount() {

        for (int i = 0; i < mListLoginData.size(); i++) {
            LoginAccount account = mListLoginData.get(i);
            String strCurrKey = account.getCompanyNo() + "#"
                    + account.getUserNo() + "#" + account.getAddrTypeNo();
            if (mStrKeyofCurrentLogin.equals(strCurrKey)) {
                return mListLoginData.get(i);
            }
        }
        return null;
    }

    /**
     * Same search as getCurrentAccount but yields the position, or -1 when nothing matches.
     */
    public int getCurrentAccountIndex() {

        for (int i = 0; i < mListLoginData.size(); i++) {
            LoginAccount account = mListLoginData.get(i);
            String strCurrKey = account.getCompanyNo() + "#"
                    + account.getUserNo() + "#" + account.getAddrTypeNo();
            if (mStrKeyofCurrentLogin.equals(strCurrKey)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Builds the key in the same company#user#addrType order as setCurrentAccount; any other order
     * would never match.
     */
    public boolean isCurrentAccount(LoginAccount account) {
        String key = account.getCompanyNo() + "#" + account.getUserNo() + "#"
                + account.getAddrTypeNo();
        if (key.equals(mStrKeyofCurrentLogin)) {
            return true;
        }
        return false;
    }

    public boolean isCurrentAccount(String companyNo, String userNo,
                                    String addrTypeNo) {
        String key = companyNo + "#" + userNo + "#" + addrTypeNo;
        if (key.equals(mStrKeyofCurrentLogin)) {
            return true;
        }
        return false;
    }

    /**
     * Does not check that the account is logged in; until a matching account is added,
     * getCurrentAccount returns null.
     */
    public void setCurrentAccount(TradeLogin login) {
        mStrKeyofCurrentLogin = login.getCompanyNo() + "#" + login.getUserNo()
                + "#" + login.getAddrTypeNo();
    }

    public void setCurrentAccount(String companyNo, String userNo,
                                  String addrTypeNo) {
        mStrKeyofCurrentLogin = companyNo + "#" + userNo + "#" + addrTypeNo;
    }

    /**
     * True only when the current account's address-type number contains "STOCK"; with no current
     * account the answer is false.
     */
    public boolean isStockAccount() {
        if (getCurrentAccount() != null) {
            return getCurrentAccount().getAddrTypeNo().contains("STOCK");
        }
        return false;
    }

    /**
     * Fills the currency pair before adding; contains uses the triple-based equals, so a second
     * account with the same triple is ignored and the earlier instance stays.
     */
    public void addNewAccount(LoginAccount account) {
        account.defaultCurrent();
        if (!mListLoginData.contains(account)) {
            mListLoginData.add(account);
        }
    }

    public void removeAccount(LoginAccount account) {
        // A null account is ignored.
        if (account != null) {
            removeAccount(account.getCompanyNo(), account.getUserNo(),
                    account.getAddrTypeNo());
        }
    }

    public void removeAccount(String companyNo, String userNo, String addrTypeNo) {
        // getLoginData takes the user number first, so the arguments are passed in that order
        // here.
        LoginAccount account = getLoginData(userNo, companyNo, addrTypeNo);

        if (account != null) {
            mListLoginData.remove(account);

            // remove the account's message data
            String strKey = account.getUserNo() + "#" + account.getCompanyNo() + "#"
                    + account.getAddrTypeNo();
            EsMessageData.getInstance().removeData(strKey);

            // A null result here means the removed account was current, or no current account was
            // set. The first remaining account then becomes current, or the key resets to "#" when
            // none remain.
            if (getCurrentAccount() == null) {
                if (mListLoginData.size() != 0) {
                    setCurrentAccount(mListLoginData.get(0));
                } else {
                    mStrKeyofCurrentLogin = "#";
                }
            }
        }
    }

    /**
     * Replaces any remembered account with the same triple and puts the new one at the front.
     * Example: [A, B, C] plus a new B' gives [B', A, C]. Nothing is persisted until setSavedData
     * runs.
     */
    public void addNewSavedAccount(LoginAccount account) {
        for (int i = 0; i < mListSavedLoginData.size(); i++) {
            LoginAccount tmpAccount = mListSavedLoginData.get(i);
            if (tmpAccount.getCompanyNo().equals(account.getCompanyNo())
                    && tmpAccount.getUserNo().equals(account.getUserNo())
                    && tmpAccount.getAddrTypeNo().equals(account.getAddrTypeNo())) {
                mListSavedLoginData.remove(i);
                break;
            }
        }
        mListSavedLoginData.add(0, account);
    }

    /**
     * Removes the first entry with the same triple from memory only; call setSavedData to make the
     * removal stick.
     */
    public void removeSavedAccount(LoginAccount account) {
        for (int i = 0; i < mListSavedLoginData.size(); i++) {
            LoginAccount tmpAccount = mListSavedLoginData.get(i);
            if (tmpAccount.getCompanyNo().equals(account.getCompanyNo())
                    && tmpAccount.getUserNo().equals(account.getUserNo())
                    && tmpAccount.getAddrTypeNo().equals(account.getAddrTypeNo())) {
                mListSavedLoginData.remove(i);
                break;
            }
        }
    }

    /**
     * Persists the empty list, so the count becomes 0 and initSavedData reads no records at the
     * next start.
     */
    public void clearSavedAccount() {
        mListSavedLoginData.clear();
        setSavedData();
    }

    /**
     * Takes the user number before the company number; searches only the logged-in list and
     * returns null when nothing matches.
     */
    public LoginAccount getLoginData(String userNo, String companyNo,
                                     String addrTypeNo) {
        for (int i = 0; i < mListLoginData.size(); i++) {
            LoginAccount account = mListLoginData.get(i);
            String strCompanyNo = account.getCompanyNo();
            String strUserNo = account.getUserNo();
            String strAddrTypeNo = account.getAddrTypeNo();
            if (strCompanyNo.equals(companyNo) && strUserNo.equals(userNo)
                    && strAddrTypeNo.equals(addrTypeNo)) {
                return account;
            }
        }
        return null;
    }

    /**
     * Same match as getLoginData but searches the remembered list.
     */
    public LoginAccount getLoginDataInSp(String userNo, String companyNo,
                                         String addrTypeNo) {

        for (int i = 0; i < mListSavedLoginData.size(); i++) {
            LoginAccount account = mListSavedLoginData.get(i);
            String strCompanyNo = account.getCompanyNo();
            String strUserNo = account.getUserNo();
            String strAddrTypeNo = account.getAddrTypeNo();
            if (strCompanyNo.equals(companyNo) && strUserNo.equals(userNo)
                    && strAddrTypeNo.equals(addrTypeNo)) {
                return account;
            }
        }
        return null;
    }

    public boolean doSaveAccount(Context context) {
        // The context argument is not used; the flag defaults to false when never set.
        boolean result = EsSPHelper.getMmkv().decodeBool(LOGINSAVED_SAVEACCOUNT, false);
        return result;
    }

    public void setDoSaveAccount(Context context, boolean isSaveAccount) {
        EsSPHelper.getMmkv().encode(LOGINSAVED_SAVEACCOUNT, isSaveAccount);
    }

    public boolean doSavePassword(Context context) {

        boolean result = EsSPHelper.getMmkv().decodeBool(LOGINSAVED_SAVEPASSWORD, false);
        return result;
    }

    public void setDoSavePassword(Context context, boolean isSavePassword) {
        EsSPHelper.getMmkv().encode(LOGINSAVED_SAVEPASSWORD, isSavePassword);
    }

    public boolean isLogin(String companyNo, String userNo, String addrTypeNo) {

        // Null arguments answer false. The arguments sit on the left of equals, so a null stored
        // field gives a mismatch rather than an exception.
        if (companyNo == null || userNo == null || addrTypeNo == null) {
            return false;
        }

        for (LoginAccount account : mListLoginData) {
            String strCompanyNo = account.getCompanyNo();
            String strUserNo = account.getUserNo();
            String strAddrTypeNo = account.getAddrTypeNo();
            if (companyNo.equals(strCompanyNo) && userNo.equals(strUserNo)
                    && addrTypeNo.equals(strAddrTypeNo)) {
                return true;
            }
        }
        return false;
    }

    public boolean isSaved(String companyNo, String userNo, String addrTypeNo) {

        // Scans the logged-in list, not the remembered one, so for non-null arguments it answers
        // as isLogin does.
        for (int i = 0; i < mListLoginData.size(); i++) {
            String strUserNo = mListLoginData.get(i).getUserNo();
            String strCompanyNo = mListLoginData.get(i).getCompanyNo();
            String strAddrTypeNo = mListLoginData.get(i).getAddrTypeNo();
            if (strUserNo.equals(userNo) && strCompanyNo.equals(companyNo)
                    && strAddrTypeNo.equals(addrTypeNo)) {
                return true;
            }
        }
        return false;
    }

    public void setBillContent(String key, String content) {
        // The map is created on first write; getBillContent returns null before that or for an
        // unknown key.
        if (mBillContent == null) {
            mBillContent = new HashMap<>();
        }
        mBillContent.put(key, content);
    }

    public String getBillContent(String key) {
        if (mBillContent == null) {
            return null;
        }
        return mBillContent.get(key);
    }

    public void setTradeDataCompleted(String companyNo, String loginNo,
                                      String addrNo, boolean flag) {

        if (mTradeDataCompletedList == null) {
            mTradeDataCompletedList = new ArrayList<>();
        }

        // Both this and isTradeDataCompleted build the key the same way; for "C1", "U1" and "A1"
        // it is "C1_U1_ A1". The two methods must change together.
        String key = companyNo + "_" + loginNo + "_ " + addrNo;
        // True adds the key once; false removes it, which does nothing when it is absent.
        if (flag) {
            if (!mTradeDataCompletedList.contains(key)) {
                mTradeDataCompletedList.add(key);
            }
        } else {
            mTradeDataCompletedList.remove(key);
        }
    }

    public boolean isTradeDataCompleted(String companyNo, String loginNo,
                                        String addrNo) {
        // Nothing has been marked yet, so no account counts as completed.
        if (mTradeDataCompletedList == null) {
            return false;
        }

        String key = companyNo + "_" + loginNo + "_ " + addrNo;
        return mTradeDataCompletedList.contains(key);
    }

    // Encrypt with AES/CBC and Base64-encode the result
    private String encryptString(String data) {
        // Returns "" on any failure, including a null password, because the exception is caught
        // and only printed.
        String strAes = "";

        try {
            Cipher ciper = Cipher.getInstance("AES/CBC/PKCS5Padding");

            // Uses the platform default charset here and US-ASCII in decryptString; for these
            // ASCII-only strings both give the same bytes.
            byte[] keyBytes = sKey.getBytes();
            SecretKeySpec skey = new SecretKeySpec(keyBytes, "AES");
            IvParameterSpec iv = new IvParameterSpec(ivParameter.getBytes());

            ciper.init(Cipher.ENCRYPT_MODE, skey, iv);
            byte[] cipherText = ciper.doFinal(data.getBytes(StandardCharsets.UTF_8));

            // Base64.DEFAULT may insert line breaks, which Base64.decode in decryptString accepts.
            strAes = Base64.encodeToString(cipherText, Base64.DEFAULT);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return strAes;
    }

    // Decrypt
    private String decryptString(String data) {
        // Any failure, such as bad Base64 or bad padding, yields "", so a damaged password field
        // loads as an empty password rather than dropping the account.
        String strDecryptedString = "";

        try {
            byte[] keyBytes = sKey.getBytes(StandardCharsets.US_ASCII);
            final SecretKeySpec key = new SecretKeySpec(keyBytes, "AES");
            IvParameterSpec iv = new IvParameterSpec(ivParameter.getBytes());

            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, key, iv);

            byte[] enCodeFormat = Base64.decode(data, Base64.DEFAULT);
            byte[] plainText = cipher.doFinal(enCodeFormat);

            strDecryptedString = new String(plainText, StandardCharsets.UTF_8);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return strDecryptedString;
    }


}
