/*
 * Checks ConnectionManager.isAuthCredentialValid against codes built as md5 of the token's first
 * three characters, the user id and "ans". It also checks that ensureAuthHeaders fills a blank
 * token and check code from the saved check record, rebuilding the missing code.
 */
package com.vallador.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import com.squareup.picasso.Encrypt;
import com.vallador.db.dao.ValladorCheckDaoImpl;
import com.vallador.engine.ValladorApplication;
import com.vallador.model.ValladorCheckBean;
import com.vallador.model.ValladorUserBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * ConnectionManager's checks of the credentials it sends, and the repair of a missing check code.
 */
@RunWith(RobolectricTestRunner.class)
public class AuthCredentialTest {

    @Test
    public void checkCodeMustMatchTokenAndUser() {
        // "abc" is the first three characters of the token used below, so only that prefix enters
        // the code.
        String good = Encrypt.md5("abc" + "100001" + "ans");

        assertTrue(ConnectionManager.isAuthCredentialValid("abc-token", good, "100001"));
        // Uppercase hex is also accepted, so the comparison ignores case.
        assertTrue(ConnectionManager.isAuthCredentialValid("abc-token", good.toUpperCase(), "100001"));
        // The same code with another user id fails.
        assertFalse(ConnectionManager.isAuthCredentialValid("abc-token", good, "100002"));
        // A token of two characters, too short to give the prefix, fails.
        assertFalse(ConnectionManager.isAuthCredentialValid("ab", good, "100001"));
        assertFalse(ConnectionManager.isAuthCredentialValid("abc-token", "", "100001"));
    }

    @Test
    public void savedCheckWithoutCodeIsRepairedBeforeSending() {
        ValladorUserBean member = new ValladorUserBean();
        member.setId("100001");
        ValladorApplication.setMember(member);
        // The login state holds no token (a fresh start), so the saved check record is used.
        ValladorCheckDaoImpl checks = new ValladorCheckDaoImpl(RuntimeEnvironment.getApplication());
        checks.delete();
        checks.insert(new ValladorCheckBean("xyz-token", "", "13800000001"));
        ConnectionManager manager = ConnectionManager.getInstance();
        // The manager starts with a blank token and code for user 100001, so ensureAuthHeaders
        // must fall back to the saved record.
        manager.setInspectionBean(new ValladorCheckBean("", "", ""), "100001");

        manager.ensureAuthHeaders();

        assertEquals("xyz-token", manager.getToken());
        // The code is rebuilt from "xyz", the saved token's prefix, with "100001" and "ans".
        assertEquals(Encrypt.md5("xyz" + "100001" + "ans"), manager.getCheckcode());
        assertEquals("100001", manager.getUserid());
    }
}
