/*
 * Searches the organizations of one community by keyword and returns the one the user taps.
 * Pressing the keyboard's search key stores the text in key and queries the server. Each result
 * row is drawn with the first match of key colored, plus phone, tag and logo. Tapping a row posts
 * a ChooseOrgEvent and finishes; the listing screen registered itself on EventBus before opening
 * this one, so it receives the choice. Other buttons cancel, post a skip AutoLoginEvent, open the
 * organization-creation flow or open the project chooser, and touches hide the keyboard.
 */
package com.belvabex.user.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleListResp;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.entity.Organization;
import com.belvabex.common.event.AutoLoginEvent;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.StringUtils;
import com.belvabex.common.view.UamaImageView;
import com.belvabex.user.R;
import com.belvabex.user.R2;
import com.belvabex.user.api.UserService;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

public class ChooseCompanySearchActivity extends BaseActivity {
    @BindView(R2.id.no_data_view)
    RelativeLayout mNoDataView;
    @BindView(R2.id.tx_project_name)
    TextView mProjectText;
    @BindView(R2.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R2.id.et_search_comm)
    EditText mEditText;
    BaseQuickAdapter mAdapter;
    /**
     * Holds the text as of the last search-key press. loadData sends it and convert uses it for
     * highlighting. Later typing has no effect until search is pressed again.
     */
    String key;

    @Override
    protected int getLayoutId() {
        return R.layout.user_register_choose_company_search;
    }

    @Override
    protected void initialized() {
        // Returning false leaves the touch unconsumed, so the list still scrolls and handles item
        // clicks after the keyboard is hidden.
        mRecyclerView.setOnTouchListener((View view, MotionEvent event) -> {
            close();
            return false;
        });

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Activity act = (Activity) mContext;
            WindowManager.LayoutParams wlp = act.getWindow().getAttributes();
            // OR-ing keeps the window's existing flags and adds the translucent status bar flag.
            wlp.flags = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | wlp.flags;
        }
        // The community name from the extras is shown in the header, which also opens the project
        // chooser when tapped.
        mProjectText.setText(getIntent().getStringExtra("communityName"));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new BaseQuickAdapter<Organization>(R.layout.user_choose_family_item, new ArrayList<Organization>()) {
            @Override
            protected void convert(BaseViewHolder helper, Organization item) {
                // Only the first occurrence is found. For example, name "Blue Star Trading" with
                // key "Star" gives position 5, and the span covers characters 5 to 9.
                int position = item.getOrgName().indexOf(key);
                if (position != -1) {
                    // Highlight the searched keyword inside the organization name
                    SpannableStringBuilder builder = new SpannableStringBuilder(item.getOrgName());
                    // The span colors the matched part #0099FF, whatever the variable name
                    // suggests.
                    ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.parseColor("#0099FF"));
                    // If setSpan throws, the failure is only logged and the name is still shown,
                    // just without color.
                    try {
                        builder.setSpan(redSpan, position, position + key.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } catch (Exception e) {
                        Log.i("msg", "error");
                    }
                    // With a top organization the text becomes "Top>" followed by the colored
                    // name. For example, "Group A>Blue Star Trading" has only "Star" colored.
                    if (!TextUtils.isEmpty(item.getTopOrgName())) {
                        ((TextView) helper.getView(R.id.name)).setText(new SpannableStringBuilder(item.getTopOrgName() + ">").append(builder));
                    } else {
                        ((TextView) helper.getView(R.id.name)).setText(builder);
                    }
                } else {
                    // No match means the plain name without any prefix, even when a top
                    // organization exists.
                    helper.setText(R.id.name, item.getOrgName());
                }
                // Only numbers of exactly 11 characters go through phoneNumDeal. Any other length
                // is shown unchanged.
                if (item.getMobileNum().length() == 11) {
                    helper.setText(R.id.phone, StringUtils.phoneNumDeal(item.getMobileNum()));
                } else {
                    helper.setText(R.id.phone, item.getMobileNum());
                }
                helper.setText(R.id.label, item.getTagName());
                UamaImageView imageView = helper.getView(R.id.img);
                // The logo is set only when it is non-null; otherwise setImage is not called for
                // this row.
                if (item.getOrgLogo() != null) {
                    imageView.setImage(item.getOrgLogo());
                }
            }
        };
        mRecyclerView.setAdapter(mAdapter);
        // Returning false lets the editor's default action handling continue after the search
        // runs.
        mEditText.setOnEditorActionListener((TextView view, int actionId, KeyEvent event) -> {
            // Search key pressed on the soft keyboard
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                key = mEditText.getText().toString();
                loadData();
                close();
            }
            return false;
        });
        // Posting before finish hands the organization to whatever is registered for
        // ChooseOrgEvent, normally the listing screen. This screen then closes itself.
        mAdapter.setOnRecyclerViewItemClickListener((view, i) -> {
            EventBus.getDefault().post(new ChooseOrgEvent((Organization) mAdapter.getItem(i)));
            finish();
        });
    }

    /**
     * peekDecorView returns null if the window has no decor yet, and then there is nothing to hide
     * the keyboard from.
     */
    private void close() {
        View view = getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }


    /**
     * Touches that reach the activity itself, such as those not consumed by a child view, also
     * hide the keyboard before normal handling.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        View view = getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        return super.onTouchEvent(event);
    }


    /**
     * Sends the community id from the extras, the current key and "1" as the third argument. A
     * non-empty list replaces the rows and hides the no-data view. A null or empty one clears the
     * rows and shows it.
     */
    public void loadData() {
        AdvancedRetrofitHelper.enqueue(
                this,
                RetrofitManager.createService(UserService.class).searchOrgInfoListByCommunity(getIntent().getStringExtra("communityId"), key, "1"),
                new SimpleRetrofitCallback<SimpleListResp<Organization>>() {
                    @Override
                    public void onSuccess(Call<SimpleListResp<Organization>> call, SimpleListResp<Organization> response) {
                        super.onSuccess(call, response);
                        if (response != null && response.getData() != null && response.getData().size() > 0) {
                            mAdapter.setNewData(response.getData());
                            mNoDataView.setVisibility(View.GONE);
                        } else {
                            mAdapter.setNewData(new ArrayList<>());
                            mNoDataView.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onError(Call<SimpleListResp<Organization>> call, String errorCode, String msg) {
                        super.onError(call, errorCode, msg);
                        // unbind sets mNoDataView to null, hence the check. On error only the
                        // no-data view is shown; rows from an earlier search stay in the adapter.
                        if (mNoDataView != null) {
                            mNoDataView.setVisibility(View.VISIBLE);
                        }

                    }
                }
        );
    }

    @OnClick(R2.id.tx_project_name)
    public void chooseProject() {
        // Opens the project chooser with CLEAR_TOP and SINGLE_TOP and passes none of this screen's
        // extras.
        ArouterUtils.startActivity("/uama_organization/OrgChooseProjectActivity", Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
    }

    @OnClick(R2.id.tv_cancel)
    public void cancel() {
        finish();
    }

    @OnClick(R2.id.tx_jump)
    public void jump() {
        // Posts the skip event with the "isComplete" extra. This screen does not finish itself
        // here.
        EventBus.getDefault().post(new AutoLoginEvent(getIntent().getBooleanExtra("isComplete", false)));
    }

    @OnClick(R2.id.tx_add)
    public void add() {
        // Starts the organization-creation flow with no extras.
        ArouterUtils.startActivity("/uama_organization/OrgInfoStepFirstActivity");
    }
}
