/*
 * Pins the results of several helpers: MD5 hex text, BigDecimal sums, the day-age check on date
 * strings, the price and express freight calculations, and the action CurbOrderHelper shows for an
 * order. Only the evaluation test touches shared state, the member held by ValladorApplication,
 * and it puts that back to null.
 */
package com.vallador.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.vallador.model.AreaBean;
import com.vallador.model.ValladorProductBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RulesHelpersTest {

    @Test
    public void md5IsTheLowerCaseHexDigest() {
        // The expected string is the standard MD5 digest of "abc", in lower-case hex.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", MD5Util.MD5Encode("abc", "utf-8"));
    }

    @Test
    public void bigDecimalSumsHaveNoBinaryResidue() {
        // A delta of 0 demands exact results: plain double addition gives 0.30000000000000004 for
        // 0.1 + 0.2, so this passes only if the helper computes in decimal.
        assertEquals(0.3, BigDecimalUtis.add(0.1, 0.2), 0);
        assertEquals(0.7, BigDecimalUtis.sub(1.0, 0.3), 0);
    }

    @Test
    public void moreThanDayNeedsTheWholeDays() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long hour = 60 * 60 * 1000L, now = System.currentTimeMillis();
        // Each pair brackets the limit by an hour on either side: 23 h is under one day and 25 h
        // over, 71 h under three days and 73 h over.
        assertFalse(MyDateHelp.isMoreThanDay(format.format(new Date(now - 23 * hour)), 1));
        assertTrue(MyDateHelp.isMoreThanDay(format.format(new Date(now - 25 * hour)), 1));
        assertFalse(MyDateHelp.isMoreThanDay(format.format(new Date(now - 71 * hour)), 3));
        assertTrue(MyDateHelp.isMoreThanDay(format.format(new Date(now - 73 * hour)), 3));
    }

    @Test
    public void problemStatusAChargesTheRegionRate() {
        AreaBean area = new AreaBean("30", "某区", null, 1, 10, 5);
        assertEquals(75, CalcHelp.calcPrice(false, false, "A", false, area,
                Collections.<ValladorProductBean>emptyList(), 1, "", 3, null), 0);
    }

    private static ValladorProductBean product(String attr13, int grams, int count) {
        ValladorProductBean bean = new ValladorProductBean();
        bean.setAttributeValue13(attr13);
        bean.setWeight(grams);
        bean.setRealCount(count);
        return bean;
    }

    @Test
    public void expressFreightFollowsAreaAndProductGroup() {
        ExpressHelper helper = new ExpressHelper();
        // 2.5 kg: first kg 10, two started kg at 5 each.
        List<ValladorProductBean> supplies = Arrays.asList(product("B00", 500, 5));
        // Five items of 500 g make the 2.5 kg charged below.
        List<ValladorProductBean> regular = Arrays.asList(product("A00", 500, 5));
        AreaBean inland = new AreaBean("1", "广东省", null, 1, 10, 5);
        AreaBean remote = new AreaBean("2", "新疆维吾尔自治区", null, 1, 10, 5);
        AreaBean haiNan = new AreaBean("3", "海南省", null, 1, 10, 5);

        assertEquals(20, helper.calculateExpressPrice(supplies, inland, 1), 0);
        // Going by these assertions, B00 goods pay 20 inland and in Hainan but 10 in the remote
        // region, A00 goods pay nothing inland and 20 in the remote region, and a last argument of
        // 3 makes the B00 goods free inland.
        assertEquals(10, helper.calculateExpressPrice(supplies, remote, 1), 0);
        assertEquals(20, helper.calculateExpressPrice(supplies, haiNan, 1), 0);
        assertEquals(0, helper.calculateExpressPrice(regular, inland, 1), 0);
        assertEquals(20, helper.calculateExpressPrice(regular, remote, 1), 0);
        assertEquals(0, helper.calculateExpressPrice(supplies, inland, 3), 0);
    }

    @Test
    public void theOwnerMayEvaluateAnOrderAwaitingEvaluation() {
        android.content.Context context = org.robolectric.RuntimeEnvironment.getApplication();
        com.vallador.model.ValladorUserBean member = new com.vallador.model.ValladorUserBean();
        member.setId("100001");
        member.setLevelnum("30");
        // The member is static application state, and the finally below clears it so later tests
        // do not run with it set.
        com.vallador.engine.ValladorApplication.setMember(member);
        android.widget.TextView left = new android.widget.TextView(context), center = new android.widget.TextView(context),
                right = new android.widget.TextView(context);
        try {
            // The last argument matches the member id set above, so the current member is the
            // order's owner.
            new CurbOrderHelper(context, left, center, right, "4", "2", "100001").contronCurbOrderStatus();
        } finally {
            com.vallador.engine.ValladorApplication.setMember(null);
        }
        assertEquals(android.view.View.VISIBLE, right.getVisibility());
        assertEquals("去评价", right.getText().toString());
    }
}
