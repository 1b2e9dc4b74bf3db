package uama.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Stand-in for the maker's share panel (uama.share): it holds the picture to share and the
 * channels; sharing itself can't run here.
 */
public class ShareView extends LinearLayout {
    private int shareChannels;
    private Bitmap image;
    private String text;
    private Bitmap smsAttachment;

    public ShareView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setShareChannels(int shareChannels) {
        this.shareChannels = shareChannels;
    }

    public void setDefaultJPMap(Bitmap image) {
        this.image = image;
    }

    public void setDefaultJPMap(Bitmap image, String text) {
        this.image = image;
        this.text = text;
    }

    public void setSmsAttachment(Bitmap smsAttachment) {
        this.smsAttachment = smsAttachment;
    }

    public Bitmap getImage() {
        return image;
    }
}
