/*
 * Shows a list of PartyString options passed in the launching Intent, marks a preselected row, and
 * reports a tap through the default EventBus rather than through an activity result. The caller
 * supplies "title", a serializable "dataList", an int "type" and the SELECT_INDEX position. On a
 * tap, the row's position, value and id plus the caller's type are posted as a
 * PartyMemberInfoEvent, and the screen closes.
 */
package com.belvabex.organization.party;

import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.view.TitleBar;
import com.belvabex.organization.R;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SelectListPageActivity extends BaseActivity {
    /**
     * Intent key for the preselected row's position.
     */
    public static String SELECT_INDEX = "SELECT_INDEX";
    @BindView(2131427406)
    TitleBar activityTitle;
    private List<PartyString> dataList;
    @BindView(2131428031)
    RecyclerView selectList;
    /**
     * -1 is the default when no SELECT_INDEX is passed, and it matches no adapter position, so no
     * row is checked.
     */
    int index = -1;
    /**
     * Passed back unchanged in the event so the receiver can tell which list answered.
     */
    int type = 0;

    protected int getLayoutId() {
        return R.layout.party_list_page;
    }

    protected void initialized() {
        // A missing "title" extra yields an empty title rather than null.
        String title = "";
        String stringExtra = getIntent().getStringExtra("title");
        if (stringExtra != null) {
            title = stringExtra;
        }
        this.activityTitle.customStyleWithLeft(this, title);
        this.activityTitle.setBgColor(R.color.common_color_party);
        this.activityTitle.backIv.setImageResource(R.mipmap.back_arrow_white);
        this.activityTitle.titleTv.setTextColor(ContextCompat.getColor(this.mContext, R.color.white));
        // Raw cast: the extra must be a Serializable List, or this throws ClassCastException; its
        // elements are only used as PartyString later, in convert.
        this.dataList = (List) getIntent().getSerializableExtra("dataList");
        this.type = getIntent().getIntExtra("type", 0);
        this.index = getIntent().getIntExtra(SELECT_INDEX, -1);
        // With a null or empty list, neither the layout manager nor the adapter is set, so only
        // the title bar shows.
        if (this.dataList != null && !this.dataList.isEmpty()) {
            this.selectList.setLayoutManager(new LinearLayoutManager(this));
            this.selectList.setAdapter(new BaseQuickAdapter<PartyString>(R.layout.party_list_page_item, this.dataList) {
                protected void convert(BaseViewHolder baseViewHolder, PartyString partyString) {
                    // Captured as final so the click listener reports the row it was bound to; for
                    // example, tapping the third row posts position 2.
                    final int adapterPosition = baseViewHolder.getAdapterPosition();
                    baseViewHolder.setText(R.id.tv_select_list_item, partyString.getValue());
                    // With index 1, only the row at position 1 shows the check icon; the else
                    // branch hides it again on recycled views.
                    if (SelectListPageActivity.this.index == adapterPosition) {
                        baseViewHolder.getView(R.id.iv_select_list_selected).setVisibility(View.VISIBLE);
                    } else {
                        baseViewHolder.getView(R.id.iv_select_list_selected).setVisibility(View.GONE);
                    }
                    final PartyString clickedItem = partyString;
                    baseViewHolder.getView(R.id.select_list_group).setOnClickListener(new View.OnClickListener() {
                        public void onClick(View view) {
                            EventBus.getDefault().post(new PartyMemberInfoEvent(adapterPosition, clickedItem.getValue(), clickedItem.getId(), SelectListPageActivity.this.type));
                            SelectListPageActivity.this.finish();
                        }
                    });
                }
            });
        }
    }
}
