package com.belvabex.meet.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * Base of the meeting fragments: the host as mContext and the list footer shown while a page
 * loads.
 */
public class TownBaseFragment extends Fragment {
    protected Context mContext;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    public View getLoadMoreBootView(Context context) {
        return LayoutInflater.from(context).inflate(com.braberel.R.layout.town_load_more, null);
    }
}
