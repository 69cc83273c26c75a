/*
 * Static helpers that store account data in a private SharedPreferences file named sp_ckaccount.
 * The constants name its entries, and typed getters and setters read and write them. Each write
 * opens a new editor, keeps it in the shared static field and commits synchronously, so the value
 * is on disk when the setter returns. Getters fall back to fixed defaults: an empty string for
 * name, email, password and token, "0" for auth control, and 0 for terms version and phone-verify
 * status.
 */
package com.wf.hf.main.other;

import android.content.Context;
import android.content.SharedPreferences;

public class SPUtilAccount {

    private static final String PREFERENCES_NAME = "sp_ckaccount";
    /**
     * Reassigned by every setString and setInt call; it holds only the editor of the latest write.
     */
    private static SharedPreferences.Editor mEditor;


    public static final String CKAccount_User_List_Key = "ckaccount_user_list";
    public static final String CKAccount_Password_Key = "ckaccount_password_list";
    public static final String CKAccount_User_Name_Key = "ckaccount_user_name";
    public static final String CKAccount_User_Email_Key = "ckaccount_user_email";
    public static final String CKAccount_User_Password_Key = "ckaccount_user_password";
    public static final String CKAccount_User_Token_Key = "ckaccount_user_token";
    public static final String CKAccount_User_USER_ID = "USER_ID";
    public static final String CKAccount_User_WX_lOGIN_ID = "USER_ID_WX";
    public static final String CKAccount_User_WX_AUTH_TIME = "WX_AUTH_TIME";
    public static final String CKAccount_user_auth_control = "user_auth_control";
    public static final String CKAccount_user_auth_status = "user_auth_status";

    public static final String FB_Bind_CKAccount_UserName = "fbBindckAccountUserName";
    public static final String FB_Bind_CKAccount_PassWord = "fbBindckAccountPassword";

    /**
     * Private key, reached only through setVerifyPhoneStatus and getVerifyPhoneStatus.
     */
    private static final String Account_user_verify_Phone_status = "user_verify_Phone_status";

    //Terms&Privacy
    public static final String TERMS_VERSION = "terms_version";


    public static void setString(Context context, String key, String value) {
        mEditor = context.getSharedPreferences(
                PREFERENCES_NAME, Context.MODE_PRIVATE).edit();
        // A null value is stored as "", so the key now exists and getters return "" instead of
        // their default. For example, setUserAuthControl(ctx, null) makes getUserAuthControl
        // return "" rather than "0".
        if (value == null) {
            mEditor.putString(key, "");
        } else {
            mEditor.putString(key, value);
        }
        mEditor.commit();
    }

    /**
     * defaultValue is returned only when the key is absent; a key holding a non-string value makes
     * SharedPreferences throw ClassCastException.
     */
    public static String getString(Context context, String key,
                                   String defaultValue) {
        SharedPreferences settings = context.getSharedPreferences(
                PREFERENCES_NAME, Context.MODE_PRIVATE);
        return settings.getString(key, defaultValue);
    }

    /**
     * Stored as an int under TERMS_VERSION; getTermsVersion reads 0 until a version is saved.
     */
    public static void setTermsVersion(Context context, int value) {
        setInt(context, TERMS_VERSION, value);
    }

    public static int getTermsVersion(Context context) {
        return getInt(context, TERMS_VERSION, 0);
    }

    public static void setInt(Context context, String key, int value) {
        mEditor = context.getSharedPreferences(
                PREFERENCES_NAME, Context.MODE_PRIVATE).edit();
        mEditor.putInt(key, value);
        mEditor.commit();
    }

    public static int getInt(Context context, String key, int defaultValue) {
        SharedPreferences settings = context.getSharedPreferences(
                PREFERENCES_NAME, Context.MODE_PRIVATE);
        return settings.getInt(key, defaultValue);
    }


    /**
     * Returns commit's result, true when the removal reached disk; afterwards the getters return
     * their defaults again.
     */
    public static boolean remove(Context context, String key) {
        return context.getSharedPreferences(PREFERENCES_NAME,
                Context.MODE_PRIVATE).edit().remove(key).commit();
    }

    /**
     * Name, email, password and token setters all go through setString, so null input for each is
     * stored as "".
     */
    public static void setUsername(Context context, String userName) {
        setString(context, CKAccount_User_Name_Key, userName);
    }

    public static void setEmail(Context context, String email) {
        setString(context, CKAccount_User_Email_Key, email);
    }

    public static void setPassword(Context context, String userPassword) {
        setString(context, CKAccount_User_Password_Key, userPassword);
    }

    public static String getUsername(Context context) {
        return getString(context, CKAccount_User_Name_Key, "");
    }

    public static String getEmail(Context context) {
        return getString(context, CKAccount_User_Email_Key, "");
    }

    public static String getPassword(Context context) {
        return getString(context, CKAccount_User_Password_Key, "");
    }

    public static void setToken(Context context, String token) {
        setString(context, CKAccount_User_Token_Key, token);
    }

    public static String getToken(Context context) {
        return getString(context, CKAccount_User_Token_Key, "");
    }

    public static void setUserAuthControl(Context context, String authControl) {
        setString(context, CKAccount_user_auth_control, authControl);
    }

    /**
     * Defaults to the string "0" instead of "", unlike the other string getters.
     */
    public static String getUserAuthControl(Context context) {
        return getString(context, CKAccount_user_auth_control, "0");
    }

    public static void setVerifyPhoneStatus(Context context, int status) {
        setInt(context, Account_user_verify_Phone_status, status);
    }

    /**
     * Returns 0 until setVerifyPhoneStatus has stored a status.
     */
    public static int getVerifyPhoneStatus(Context context) {
        return getInt(context, Account_user_verify_Phone_status, 0);
    }


}
