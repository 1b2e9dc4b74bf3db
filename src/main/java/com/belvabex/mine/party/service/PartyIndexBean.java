/*
 * Read-only holder for an index reply: three entries (previous, middle, last), the current month
 * and two flags. It has getters only, so until it is filled from outside, references stay null and
 * flags false.
 */
package com.belvabex.mine.party.service;

public class PartyIndexBean {
    private PartyBean middle;
    private boolean isPartyDuesSetting;
    private boolean isRedDotShow;
    private String currentMonth;
    private PartyBean previous;
    private PartyBean last;

    public PartyBean getMiddle() {
        return middle;
    }

    public boolean isPartyDuesSetting() {
        return isPartyDuesSetting;
    }

    public boolean isRedDotShow() {
        return isRedDotShow;
    }

    public String getCurrentMonth() {
        return currentMonth;
    }

    public PartyBean getPrevious() {
        return previous;
    }

    public PartyBean getLast() {
        return last;
    }
}
