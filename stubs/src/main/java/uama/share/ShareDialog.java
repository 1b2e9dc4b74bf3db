/*
 * Collects share settings through chained setters that each return this; show then opens an alert
 * dialog with only the title, the description and the webpage link.
 */
package uama.share;

import android.app.AlertDialog;
import android.content.Context;

/**
 * Stand-in for the maker's share library (uama.share), whose channels (WeChat, QQ, SMS, ...) can't
 * run here: the dialog shows what would be shared, and shares nothing.
 */
public class ShareDialog {
    private final Context context;
    private int shareChannels;
    private String title;
    private String webpageUrl;
    private String description;
    private String smsText;
    private String thumbImageUrl;
    private int thumbImageResId;

    public ShareDialog(Context context) {
        this.context = context;
    }

    public ShareDialog setShareChannels(int shareChannels) {
        this.shareChannels = shareChannels;
        return this;
    }

    /** Offers the WeChat channels only. */
    public ShareDialog showWechat() {
        return this;
    }

    public ShareDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public ShareDialog setWebpageUrl(String webpageUrl) {
        this.webpageUrl = webpageUrl;
        return this;
    }

    public ShareDialog setDescription(String description) {
        this.description = description;
        return this;
    }

    public ShareDialog setSmsText(String smsText) {
        this.smsText = smsText;
        return this;
    }

    public ShareDialog setThumbImageUrl(String thumbImageUrl) {
        this.thumbImageUrl = thumbImageUrl;
        return this;
    }

    public ShareDialog setThumbImageResId(int thumbImageResId) {
        this.thumbImageResId = thumbImageResId;
        return this;
    }

    public void show() {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(description + "\n" + webpageUrl)
                .show();
    }
}
