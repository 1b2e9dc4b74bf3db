/*
 * Inflates a fixed layout into this FrameLayout and switches between states by visibility. loading
 * shows the spinner, loadComplete hides the whole view, and the loadCompleteNoData overloads show
 * the no-data image and text. Every no-data overload ends in loadCompleteNoData(int, String),
 * which also hides the button, so showNoneTextBtn has to be called after it. The default image and
 * text are read once from attributes at construction.
 */
package com.belvabex.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvabex.common.R;

/**
 * Placeholder over a list: a spinner while loading, nothing once loaded, or a no-data image with
 * a text (and optionally a button). The layout attributes loadViewNoDataImage and
 * loadViewNoDataText give the no-data state of loadCompleteNoDataAttr() and loadCompleteNoData(String).
 */
public class LoadView extends FrameLayout {
    private final View progress;
    private final View noDataLayout;
    private final ImageView noDataImage;
    private final TextView noDataText;
    private final TextView noDataBtn;
    private final int attrImage;
    private final String attrText;

    public LoadView(Context context) {
        this(context, null);
    }

    public LoadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.common_load_view, this);
        progress = findViewById(R.id.load_view_progress);
        noDataLayout = findViewById(R.id.load_view_no_data);
        noDataImage = findViewById(R.id.load_view_no_data_image);
        noDataText = findViewById(R.id.load_view_no_data_text);
        noDataBtn = findViewById(R.id.load_view_no_data_btn);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LoadView);
        // Absent attributes fall back to the library's no-data image and string, so
        // loadCompleteNoDataAttr always has both.
        attrImage = a.getResourceId(R.styleable.LoadView_loadViewNoDataImage, R.mipmap.common_load_no_data);
        String text = a.getString(R.styleable.LoadView_loadViewNoDataText);
        attrText = text != null ? text : context.getString(R.string.common_load_view_no_data);
        a.recycle();
    }

    public void loading() {
        setVisibility(VISIBLE);
        progress.setVisibility(VISIBLE);
        // Hides any no-data layout left from an earlier state, and its button with it.
        noDataLayout.setVisibility(GONE);
    }

    public void loadComplete() {
        // Hides the whole overlay. The inner views keep their visibility until the next state call
        // sets it.
        setVisibility(GONE);
    }

    public void loadCompleteNoData(int imageRes, String text) {
        setVisibility(VISIBLE);
        progress.setVisibility(GONE);
        noDataLayout.setVisibility(VISIBLE);
        noDataImage.setImageResource(imageRes);
        // A null text hides the text view instead of leaving an empty line.
        noDataText.setVisibility(text == null ? GONE : VISIBLE);
        noDataText.setText(text);
        // Clears a button shown for an earlier no-data state.
        noDataBtn.setVisibility(GONE);
    }

    public void loadCompleteNoData(int imageRes, int textRes) {
        // The string resource is resolved now, in the current locale.
        loadCompleteNoData(imageRes, getContext().getString(textRes));
    }

    /**
     * The image alone.
     */
    public void loadCompleteNoData(int imageRes) {
        loadCompleteNoData(imageRes, null);
    }

    /**
     * The text under the layout's no-data image.
     */
    public void loadCompleteNoData(String text) {
        loadCompleteNoData(attrImage, text);
    }

    public void loadCompleteNoDataAttr() {
        loadCompleteNoData(attrImage, attrText);
    }

    /**
     * Adds a button under the no-data text.
     */
    public void showNoneTextBtn(String text, View.OnClickListener listener) {
        // Only shows while the no-data layout is visible, so it needs a no-data call first.
        noDataBtn.setVisibility(VISIBLE);
        noDataBtn.setText(text);
        noDataBtn.setOnClickListener(listener);
    }
}
