/*
 * Checks that SPUtilAccount's static setters and getters round-trip account values through the
 * Robolectric application's preferences, that remove drops a key, and how null and unset values
 * read back.
 */
package com.wf.hf.main.other;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SPUtilAccountTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void accountPreferencesAreKeptAndRemoved() {
        SPUtilAccount.setUsername(context, "ann");
        SPUtilAccount.setEmail(context, "ann@example.com");
        SPUtilAccount.setPassword(context, "pw");
        SPUtilAccount.setToken(context, "tk");
        SPUtilAccount.setUserAuthControl(context, "1");
        SPUtilAccount.setVerifyPhoneStatus(context, 2);
        SPUtilAccount.setTermsVersion(context, 3);
        assertEquals("ann", SPUtilAccount.getUsername(context));
        assertEquals("ann@example.com", SPUtilAccount.getEmail(context));
        assertEquals("pw", SPUtilAccount.getPassword(context));
        assertEquals("tk", SPUtilAccount.getToken(context));
        assertEquals("1", SPUtilAccount.getUserAuthControl(context));
        assertEquals(2, SPUtilAccount.getVerifyPhoneStatus(context));
        assertEquals(3, SPUtilAccount.getTermsVersion(context));

        // remove returns true, and a removed token reads back as the empty string.
        assertTrue(SPUtilAccount.remove(context, SPUtilAccount.CKAccount_User_Token_Key));
        assertEquals("", SPUtilAccount.getToken(context));
    }

    @Test
    public void nullIsStoredAsEmptyAndAuthControlDefaultsToZero() {
        // Relies on no stored value: an unset auth control reads "0".
        assertEquals("0", SPUtilAccount.getUserAuthControl(context));
        SPUtilAccount.setUserAuthControl(context, null);
        // Reading with the default "default" and getting "" shows null was stored as an empty
        // string, not left unset.
        assertEquals("", SPUtilAccount.getString(context, SPUtilAccount.CKAccount_user_auth_control, "default"));
        assertEquals("", SPUtilAccount.getUserAuthControl(context));
    }
}
