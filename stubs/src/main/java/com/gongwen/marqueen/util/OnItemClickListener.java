// Stand-in for marqueen (com.gongwen.marqueen), written from the app's callers.
package com.gongwen.marqueen.util;

public interface OnItemClickListener<V, E> {
    void onItemClickListener(V mView, E mData, int mPosition);
}
