/*
 * Builds paging parameters as strings: getPagerParams(3) yields curPage "3" and pageSize "20", in
 * a new map on each call.
 */
package com.belvabex.meet;

import java.util.HashMap;
import java.util.Map;

public class MeetConstants {
    public static final int PAGE_SIZE = 20;

    public static Map<String, String> getPagerParams(int curPage) {
        Map<String, String> params = new HashMap<>();
        params.put("curPage", String.valueOf(curPage));
        params.put("pageSize", String.valueOf(PAGE_SIZE));
        return params;
    }
}
