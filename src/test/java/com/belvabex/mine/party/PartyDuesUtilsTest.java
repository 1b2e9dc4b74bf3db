/*
 * Pins the month-status rules of PartyDuesUtils.getStatus and the text of getDateStr as a plain
 * JUnit test with no Android runtime.
 */
package com.belvabex.mine.party;

import static org.junit.Assert.assertEquals;

import com.belvabex.mine.party.service.PartyDuesUtils;

import org.junit.Test;

public class PartyDuesUtilsTest {
    @Test
    public void aMonthIsPaidOverduePayableNowOrPrepaid() {
        PartyDuesUtils.Companion u = PartyDuesUtils.Companion;
        // Traced through the cases: a third argument of 2 gives paid even for an earlier month,
        // and 0 gives status 0. With 1, an earlier month is past, the same month is current unless
        // the final flag is true, in which case it is past, and a later month is prepaid even in
        // the next year.
        assertEquals(PartyDuesUtils.PAY_STATUS_PAYED, u.getStatus("2021-05", "2021-03", 2, false));
        assertEquals(PartyDuesUtils.PAY_STATUS_PAST, u.getStatus("2021-05", "2021-03", 1, false));
        assertEquals(PartyDuesUtils.PAY_STATUS_CUR, u.getStatus("2021-05", "2021-05", 1, false));
        assertEquals(PartyDuesUtils.PAY_STATUS_PAST, u.getStatus("2021-05", "2021-05", 1, true));
        assertEquals(PartyDuesUtils.PAY_STATUS_WILL, u.getStatus("2021-05", "2021-07", 1, false));
        assertEquals(PartyDuesUtils.PAY_STATUS_WILL, u.getStatus("2021-05", "2022-01", 1, false));
        assertEquals(0, u.getStatus("2021-05", "2021-05", 0, false));
        assertEquals("2021年05月", u.getDateStr("2021-05"));
    }
}
