/*
 * Robolectric tests for two helper rules. Once an ask time is stored for policy id 7, asking again
 * is suppressed for 29 days and allowed again by 31. Money helpers must add decimal strings and
 * doubles exactly and format results with two decimals, a currency sign and unit, or thousands
 * separators.
 */
package com.belvabex.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.braberel.uamautil.timetype.TimeUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class UtilsRulesTest {

    /**
     * Builds a timestamp string for now minus the given days, in the same "yyyy-MM-dd HH:mm:ss"
     * form, to serve as a stored last-ask time.
     */
    private static String daysAgo(int days) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
                .format(new Date(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(days)));
    }

    @Test
    public void aServicePolicyIsAskedAgainOnlyAfter30Days() {
        Context context = RuntimeEnvironment.getApplication();
        // A fresh Robolectric application has no stored time for id 7, so the first check must
        // ask.
        assertTrue(ServerPolicyUtil.isNeedAskPermission(context, 7));

        ServerPolicyUtil.update(context, TimeUtils.getSystemTime(), 7);
        assertFalse(ServerPolicyUtil.isNeedAskPermission(context, 7));

        // 29 days back is still inside the window and 31 days back is past it, so the cutoff lies
        // between the two.
        ServerPolicyUtil.update(context, daysAgo(29), 7);
        assertFalse(ServerPolicyUtil.isNeedAskPermission(context, 7));

        ServerPolicyUtil.update(context, daysAgo(31), 7);
        assertTrue(ServerPolicyUtil.isNeedAskPermission(context, 7));
    }

    @Test
    public void moneyIsSummedInDecimalAndWrittenWithTwoDecimals() {
        // A delta of 0 demands exact equality; plain double addition of 0.1 and 0.2 gives
        // 0.30000000000000004, so this passes only if add sums in decimal.
        assertEquals(0.3, StringUtils.add("0.1", 0.2), 0);
        assertEquals("0.30", StringUtils.doubleToString(StringUtils.add(0.1, 0.2)));
        assertEquals("¥12.50/份", ProductUtils.getPriceStyle("12.5", "份"));
        assertEquals("12,345.60", ProductUtils.getThousandsMoneyStyle("12345.6"));
    }
}
