/*
 * Shows a titled list of strings passed in the launching intent and returns the tapped entry to
 * the caller. The title, the list and a preselected one-based index come from intent extras. Each
 * row shows a mark when its position plus one matches the index. A tap sends back the row text
 * under "identity" and the new index under SELECT_INDEX with result code 1991, then closes the
 * screen.
 */
package com.belvabex.user.view;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvabex.common.base.SimpleBigTitleActivity;
import com.belvabex.user.R;
import com.belvabex.user.R2;

import java.util.List;

public class SelectListPageActivity extends SimpleBigTitleActivity {

    @BindView(R2.id.select_list)
    RecyclerView selectList;

    private List<String> dataList;
    /**
     * The same key names the incoming preselected index and the returned one.
     */
    public static String SELECT_INDEX="SELECT_INDEX";

    /**
     * One-based selected position; -1 matches no row, since every position plus one is at least 1.
     */
    int index = -1;

    @Override
    public int getContentLayoutId() {
        return R.layout.user_select_list_page;
    }

    @Override
    protected void initInject() {

    }

    @Override
    public String getBigTitle() {
        String title = getIntent().getStringExtra("title");
        // A missing title extra gives an empty title rather than null.
        return title == null ? "" : title;
    }

    @Override
    protected void initialized() {
        dataList = getIntent().getStringArrayListExtra("dataList");
        index = getIntent().getIntExtra(SELECT_INDEX, -1);
        // With no list or an empty list the adapter is never set, so no rows appear.
        if (null == dataList || dataList.isEmpty()){
            return;
        }
        selectList.setLayoutManager(new LinearLayoutManager(this));
        selectList.setAdapter(new BaseQuickAdapter<String>(R.layout.user_select_list_page_item, dataList) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                int position = helper.getAdapterPosition();
                helper.setText(R.id.tv_select_list_item, item);
                // The mark shows where index equals the adapter position plus one, the form the
                // result returns.
                if (SelectListPageActivity.this.index == position + 1){
                    helper.getView(R.id.iv_select_list_selected).setVisibility(View.VISIBLE);
                }else {
                    helper.getView(R.id.iv_select_list_selected).setVisibility(View.GONE);
                }

                helper.getView(R.id.select_list_group).setOnClickListener(view -> {
                    // For example, tapping the third row (adapter position 2) stores and returns
                    // index 3.
                    SelectListPageActivity.this.index = position+1;
                    Intent intent = new Intent();
                    intent.putExtra("identity",item);
                    intent.putExtra(SELECT_INDEX,SelectListPageActivity.this.index);
                    SelectListPageActivity.this.setResult(1991,intent);
                    SelectListPageActivity.this.finish();
                });
            }
        });

        View headView = new TextView(this);
        ((TextView) headView).setText(R.string.please_choose_you_role);
        ((TextView) headView).setTextColor(getResources().getColor(R.color.common_color_font_gray));
        ((TextView) headView).setTextSize(12f);
        ((TextView) headView).setPadding(18,18,18,18);
    }


}
