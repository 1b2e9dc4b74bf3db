package com.belvabex.xflc.message.bean;

/**
 * One notice of notice/getAllImportantNotice.
 */
public class NoticeListItem {
}
