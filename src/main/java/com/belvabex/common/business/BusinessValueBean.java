package com.belvabex.common.business;

import java.util.List;

/**
 * The values the server holds for one business key.
 */
public class BusinessValueBean {
    private String businessKey;
    private List<String> list;

    public String getBusinessKey() {
        return businessKey;
    }

    public List<String> getList() {
        return list;
    }
}
