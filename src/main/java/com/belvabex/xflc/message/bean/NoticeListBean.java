/*
 * Pairs one page of NoticeListItem rows with its PageResultBean; the rows are read through
 * getResultListX, which returns resultList.
 */
package com.belvabex.xflc.message.bean;

import com.braberel.domain.PageResultBean;

import java.util.List;

/**
 * One page of notices.
 */
public class NoticeListBean {
    private List<NoticeListItem> resultList;
    private PageResultBean pageResult;

    public List<NoticeListItem> getResultListX() {
        return resultList;
    }

    public PageResultBean getPageResult() {
        return pageResult;
    }
}
