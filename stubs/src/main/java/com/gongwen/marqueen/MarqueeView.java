// Stand-in for marqueen (com.gongwen.marqueen): a ViewFlipper over the factory's views.
package com.gongwen.marqueen;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ViewFlipper;

import com.gongwen.marqueen.util.OnItemClickListener;

public class MarqueeView<T extends View, E> extends ViewFlipper {
    private MarqueeFactory<T, E> factory;
    private OnItemClickListener<T, E> onItemClickListener;

    public MarqueeView(Context context) { super(context); }

    public MarqueeView(Context context, AttributeSet attrs) { super(context, attrs); }

    public void setMarqueeFactory(MarqueeFactory<T, E> factory) {
        this.factory = factory;
        removeAllViews();
        for (int i = 0; i < factory.getMarqueeViews().size(); i++) {
            T view = factory.getMarqueeViews().get(i);
            final int position = i;
            view.setOnClickListener(v -> {
                if (onItemClickListener != null) onItemClickListener.onItemClickListener(view, factory.getData().get(position), position);
            });
            addView(view);
        }
    }

    public void setOnItemClickListener(OnItemClickListener<T, E> listener) { onItemClickListener = listener; }
}
