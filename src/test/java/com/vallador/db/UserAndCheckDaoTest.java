/*
 * Writes a member and a check record through their DAOs and reads them back. Each test deletes its
 * table first, so rows left by earlier tests cannot make the asserts pass.
 */
package com.vallador.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.vallador.db.dao.ValladorCheckDaoImpl;
import com.vallador.db.dao.ValladorUserDaoImpl;
import com.vallador.engine.ValladorApplication;
import com.vallador.model.ValladorCheckBean;
import com.vallador.model.ValladorUserBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The DAOs keep the logged-in member and its check record, and the app reads the member back
 * after a restart.
 */
@RunWith(RobolectricTestRunner.class)
public class UserAndCheckDaoTest {

    /**
     * The Robolectric application context, which both DAOs and ValladorApplication use.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void savedMemberIsReadBackAfterRestart() {
        ValladorUserBean user = new ValladorUserBean();
        user.setId("100001");
        user.setUserName("13800000001");
        user.setMemberCardno("10000001");
        ValladorUserDaoImpl users = new ValladorUserDaoImpl(context);
        // Clearing first leaves the single inserted row as the member read back.
        users.delete();
        users.insert(user);

        // Dropping the held member makes getMember load it from the store, as on a fresh start.
        ValladorApplication.setMember(null);
        ValladorUserBean member = ValladorApplication.getMember(context);

        assertEquals("100001", member.getId());
        assertEquals("10000001", member.getMemberCardno());
        // A stored member means the account is not counted as a visitor.
        assertFalse(ValladorApplication.isVisitorAccount(context));
    }

    @Test
    public void checkRecordIsFoundByToken() {
        ValladorCheckDaoImpl checks = new ValladorCheckDaoImpl(context);
        checks.delete();
        // The first argument is the token that isExists matches, and the second is the check code
        // that find returns.
        checks.insert(new ValladorCheckBean("abc100001", "code", "13800000001"));

        assertTrue(checks.isExists("abc100001"));
        // An unknown token gives false.
        assertFalse(checks.isExists("other"));
        assertEquals("code", checks.find().get(0).getCheckCode());
    }
}
