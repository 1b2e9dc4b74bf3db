// Stand-in for marqueen (com.gongwen.marqueen), written from the app's callers.
package com.gongwen.marqueen;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class MarqueeFactory<T extends View, E> {
    protected Context mContext;
    protected List<E> datas;
    protected List<T> mViews = new ArrayList<>();

    public MarqueeFactory(Context context) { mContext = context; }

    public abstract T generateMarqueeItemView(E data);

    public void setData(List<E> datas) {
        this.datas = datas;
        mViews.clear();
        for (E data : datas) mViews.add(generateMarqueeItemView(data));
    }

    public List<E> getData() { return datas; }
    public List<T> getMarqueeViews() { return mViews; }
}
