/*
 * Renders a search suggestion panel with up to six hot terms and up to ten per-user history terms,
 * and sends taps on them to one OnClickListener. A caller passes the hot list to
 * showHotSearchList, which fills the hot slots and then reloads history from preferences.
 * keepHistory records a new term, and the delete icon empties the stored value and reloads.
 * History lives in one preference string per user id, with terms separated by "%&"; keepHistory,
 * setHistoryContent and the delete handler all use that same key. When a listener is set, each
 * term tap passes the trimmed text to it and records a named click event.
 */
package com.braberel.activity.business;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braberel.R;
import com.braberel.domain.resp.HotSearchResp;
import com.belvabex.common.utils.ListUtils;
import com.braberel.utils.LotuseeAndUmengUtils;
import com.belvabex.common.utils.StringUtils;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.common.view.FlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;

public class SearchProductView extends LinearLayout {
    TextView tvHotSearch0;
    TextView tvHotSearch1;
    TextView tvHotSearch2;
    TextView tvHotSearch3;
    TextView tvHotSearch4;
    TextView tvHotSearch5;
    /**
     * Six fixed slots, indexed 0 to 5. setHotContent walks exactly these, so a hot list longer
     * than six shows only its first six items.
     */
    TextView tvHotSearchs[] = new TextView[6];
    TextView tvHistory0;
    TextView tvHistory1;
    TextView tvHistory2;
    TextView tvHistory3;
    TextView tvHistory4;
    TextView tvHistory5;
    TextView tvHistory6;
    TextView tvHistory7;
    TextView tvHistory8;
    TextView tvHistory9;
    /**
     * Ten history slots. setHistoryContent fills them in stored order and hides the unused ones.
     */
    TextView tvHistorySearchs[] = new TextView[10];
    LinearLayout allLayout;
    LinearLayout noData;
    LinearLayout layoutHistory;
    FlowLayout flowlyoutHistory;
    LinearLayout layoutHot;
    FlowLayout flowlyoutHot;
    ImageView ivDelHistory;
    ImageView line_hot;
    Context context;
    /**
     * Terms parsed from the stored history string. The list is cleared and rebuilt on each
     * setHistoryContent call, so it only mirrors the last read.
     */
    ArrayList<String> historySearchStr = new ArrayList<>();
    Call<HotSearchResp> call;
    int from = -1;
    /**
     * Stays null until setOnTextClickListener is called. Every callback checks for null, so taps
     * and touches before then are ignored.
     */
    SearchProductView.OnClickListener listener = null;

    public SearchProductView(Context context) {
        super(context);
    }

    /**
     * Inflates the panel layout and collects the slot views into the two arrays that the fill
     * methods index. It then wires the delete and touch handlers and adds the inflated tree to
     * this view.
     */
    public SearchProductView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        View view = View.inflate(context, R.layout.search_product_layout, null);
        tvHotSearch0 = (TextView) view.findViewById(R.id.tv_hot_search0);
        tvHotSearch1 = (TextView) view.findViewById(R.id.tv_hot_search1);
        tvHotSearch2 = (TextView) view.findViewById(R.id.tv_hot_search2);
        tvHotSearch3 = (TextView) view.findViewById(R.id.tv_hot_search3);
        tvHotSearch4 = (TextView) view.findViewById(R.id.tv_hot_search4);
        tvHotSearch5 = (TextView) view.findViewById(R.id.tv_hot_search5);
        tvHistory0 = (TextView) view.findViewById(R.id.tv_history0);
        tvHistory1 = (TextView) view.findViewById(R.id.tv_history1);
        tvHistory2 = (TextView) view.findViewById(R.id.tv_history2);
        tvHistory3 = (TextView) view.findViewById(R.id.tv_history3);
        tvHistory4 = (TextView) view.findViewById(R.id.tv_history4);
        tvHistory5 = (TextView) view.findViewById(R.id.tv_history5);
        tvHistory6 = (TextView) view.findViewById(R.id.tv_history6);
        tvHistory7 = (TextView) view.findViewById(R.id.tv_history7);
        tvHistory8 = (TextView) view.findViewById(R.id.tv_history8);
        tvHistory9 = (TextView) view.findViewById(R.id.tv_history9);
        allLayout = (LinearLayout) view.findViewById(R.id.all_layout);
        // Returning false leaves the touch unconsumed, so allLayout's own handling still runs. The
        // listener hears every touch event, which can mean several calls for one gesture.
        allLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (listener != null)
                     listener.onTouchEvent();
                return false;
            }
        });
        noData = (LinearLayout) view.findViewById(R.id.no_data);
        layoutHistory = (LinearLayout) view.findViewById(R.id.layout_history);
        flowlyoutHistory = (FlowLayout) view.findViewById(R.id.flowlyout_history);
        layoutHot = (LinearLayout) view.findViewById(R.id.layout_hot);
        flowlyoutHot = (FlowLayout) view.findViewById(R.id.flowlyout_hot);
        ivDelHistory = (ImageView) view.findViewById(R.id.iv_del_history);
        line_hot = (ImageView) view.findViewById(R.id.line_hot);
        // Array order sets display order. Hot term i of the list goes to the view stored at index
        // i.
        tvHotSearchs[0] = tvHotSearch0;
        tvHotSearchs[1] = tvHotSearch1;
        tvHotSearchs[2] = tvHotSearch2;
        tvHotSearchs[3] = tvHotSearch3;
        tvHotSearchs[4] = tvHotSearch4;
        tvHotSearchs[5] = tvHotSearch5;
        tvHistorySearchs[0] = tvHistory0;
        tvHistorySearchs[1] = tvHistory1;
        tvHistorySearchs[2] = tvHistory2;
        tvHistorySearchs[3] = tvHistory3;
        tvHistorySearchs[4] = tvHistory4;
        tvHistorySearchs[5] = tvHistory5;
        tvHistorySearchs[6] = tvHistory6;
        tvHistorySearchs[7] = tvHistory7;
        tvHistorySearchs[8] = tvHistory8;
        tvHistorySearchs[9] = tvHistory9;
        // consumes clicks so they don't reach views below
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // Stores an empty value under the same per-user key that keepHistory writes, then reloads
        // so the history section hides at once.
        ivDelHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PreferenceUtils.setPrefString(context, "HistorySearch" + DataConstants.getCurrentUser().getUserId(), "");
                setHistoryContent();
                LotuseeAndUmengUtils.onV40Event(context, "main_search_clear_history_click");
            }
        });
        addView(view);
    }

    public void setOnTextClickListener(SearchProductView.OnClickListener listener) {
        this.listener = listener;
    }

    /**
     * Displays the given list. A null or empty list hides the hot section. History is refreshed
     * in every case.
     */
    public void showHotSearchList(List<String> hotSearchList) {
        if (!ListUtils.isNull(hotSearchList)) {
            layoutHot.setVisibility(VISIBLE);
            setHotContent(hotSearchList);
        } else {
            layoutHot.setVisibility(GONE);
        }
        setHistoryContent();
    }

    /**
     * Item i goes into slot i for every i below six. For a three-item list, slots 0 to 2 get text
     * and slots 3 to 5 are hidden. Click listeners are set again on all six slots on each call,
     * replacing earlier ones.
     */
    private void setHotContent(List<String> hotList) {
        if (hotList != null && hotList.size() > 0) {
            //热门搜索
            for (int i = 0; i < 6; i++) {
                if (i < hotList.size()) {
                    tvHotSearchs[i].setVisibility(VISIBLE);
                    tvHotSearchs[i].setText(hotList.get(i));
                } else {
                    tvHotSearchs[i].setVisibility(GONE);
                }
                final int j = i;
                tvHotSearchs[i].setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            // Text is read from the slot at tap time and trimmed, so the listener
                            // gets what is shown now, not a value captured when the loop ran.
                            listener.onClick(tvHotSearchs[j].getText().toString().trim());
                            HashMap<String, String> map = new HashMap<>();
                            map.put("searchText", StringUtils.newString(tvHotSearchs[j].getText().toString().trim()));
                            LotuseeAndUmengUtils.onV40MapEvent(context, "main_search_hot_click", map);
                        }
                    }
                });
            }
        }
    }

    /**
     * Reads history fresh from preferences on every call instead of reusing historySearchStr. This
     * way it reflects keepHistory and clear calls made since the last refresh.
     */
    public void setHistoryContent() {
        historySearchStr.clear();
        line_hot.setVisibility(VISIBLE);
        String history = PreferenceUtils.getPrefString(context, "HistorySearch" + DataConstants.getCurrentUser().getUserId(), "");
        // A stored value made only of separators, such as "%&", splits to an empty array and so
        // takes the hidden branch.
        if (!TextUtils.isEmpty(history) && history.split("%&").length != 0) {
            layoutHistory.setVisibility(VISIBLE);
            flowlyoutHistory.setVisibility(VISIBLE);
            for (int i = 0; i < history.split("%&").length; i++) {
                historySearchStr.add(history.split("%&")[i]);
            }
            // Only the first ten stored terms are shown. For example, stored "b%&a%&c" fills slots
            // 0 to 2 with b, a and c and hides slots 3 to 9.
            for (int i = 0; i < 10; i++) {
                if (i < historySearchStr.size()) {
                    tvHistorySearchs[i].setVisibility(VISIBLE);
                    tvHistorySearchs[i].setText(historySearchStr.get(i));
                } else {
                    tvHistorySearchs[i].setVisibility(GONE);
                }
                final int j = i;
                tvHistorySearchs[i].setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onClick(tvHistorySearchs[j].getText().toString().trim());
                            HashMap<String, String> map = new HashMap<>();
                            map.put("searchText", StringUtils.newString(tvHistorySearchs[j].getText().toString().trim()));
                            LotuseeAndUmengUtils.onV40MapEvent(context, "main_search_history_click", map);
                        }
                    }
                });
            }
        } else {
            // With no history the divider line is hidden too. This is the only place in this class
            // that hides it.
            layoutHistory.setVisibility(GONE);
            flowlyoutHistory.setVisibility(GONE);
            line_hot.setVisibility(GONE);
        }
    }

    /**
     * Shows the empty-result block and the divider and hides the history section. The hot section
     * is left as it is.
     */
    public void setNoDateUI() {
        noData.setVisibility(VISIBLE);
        line_hot.setVisibility(VISIBLE);
        layoutHistory.setVisibility(GONE);
        flowlyoutHistory.setVisibility(GONE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // After LinearLayout measures, each child is measured again with the specs this view
        // itself received. The child's final measured size therefore follows those specs rather
        // than the ones LinearLayout derived for it.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            child.measure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    // stores the history as "%&"-separated terms, newest first, at most 10
    public void keepHistory(String searchParam) {
        // Reads the current list first so the new term can be merged in rather than overwriting
        // older terms.
        String history = PreferenceUtils.getPrefString(context, "HistorySearch" + DataConstants.getCurrentUser().getUserId(), "");
        ArrayList<String> tempList = new ArrayList<>();
        if (!TextUtils.isEmpty(history)) {
            for (int i = 0; i < history.split("%&").length; i++) {
                // searchParam must not be null, because equals is called on it. Dropping an
                // earlier copy here moves a repeated term to the front instead of storing it
                // twice.
                if (!searchParam.equals(history.split("%&")[i])) {
                    tempList.add(history.split("%&")[i]);
                }
            }
        }
        // Worked case: stored "a%&b%&c" with new term "b" gives tempList [a, c], then [b, a, c],
        // and the saved string is "b%&a%&c".
        StringBuilder builder = new StringBuilder();
        builder.append(searchParam);
        tempList.add(0, searchParam);
        for (int i = 0; i < tempList.size(); i++) {
            if (i != 0 && !searchParam.equals(tempList.get(i))) {
                // Index 0 is searchParam, which is already in builder, so only indices 1 to 9 are
                // appended. That caps the saved string at ten terms.
                if (i < 10)
                    builder.append("%&" + tempList.get(i));
            }
        }
        PreferenceUtils.setPrefString(context, "HistorySearch" + DataConstants.getCurrentUser().getUserId(), builder.toString());
    }

    /**
     * onClick receives the tapped term, trimmed. onTouchEvent fires on any touch of the panel
     * content.
     */
    public interface OnClickListener {
        void onClick(String value);

        void onTouchEvent();
    }

}
