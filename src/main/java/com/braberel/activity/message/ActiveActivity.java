/*
 * Shows one news item's detail in a web view and lets the user mark it as read. `initialized`
 * binds the views and registers with EventBus. It then fetches the item for the "detailId" intent
 * extra and stores it in `info`, which `updateData` renders through a web template. The read view
 * starts locked. It unlocks when the page is scrolled to its bottom, when the loaded page ends
 * above the read view, or at once below Android M. A tap after unlocking reports the read to the
 * server, hides the button and posts a refresh event.
 */
package com.braberel.activity.message;

import android.os.Build;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.uamautil.common.ToastUtil;
import com.braberel.utils.StyleUtil;
import com.tencent.smtt.sdk.WebView;
import com.belvabex.common.entity.CommonWebInfo;
import com.belvabex.common.entity.InformationEntity;
import com.belvabex.common.entity.NoticeInfo;
import com.belvabex.common.event.JumpService;
import com.belvabex.common.event.PartyInfoReadEvent;
import com.belvabex.common.interfaces.PageStatusListener;
import com.belvabex.common.utils.ConvertUtils;
import com.belvabex.common.utils.WebViewTemplateUtils;
import com.belvabex.weight.uama_webview.BridgeWebView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

/**
 * 描述：新闻详情
 **/

public class ActiveActivity extends BaseActivity {
    BridgeWebView webView;
    TextView mLoading;
    LinearLayout layout;
    RelativeLayout mWebLayout;
    TextView mReadView;
    @Override
    protected int getLayoutId() {
        return R.layout.focus;
    }

    NoticeInfo info;

    @Override
    protected void setupViews() {
        StyleUtil.customStyleWithLeft(this, "");
        mReadView = (TextView) findViewById(R.id.read_view);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * A sticky `PartyInfoReadEvent` is delivered as soon as `register` runs, so `mWebLayout` must
     * already be bound by then. Removing the event stops it from being delivered again on a later
     * registration. The 50dp bottom margin stays until a successful read resets it to 0.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(PartyInfoReadEvent messageEvent) {
        mReadView.setVisibility(View.VISIBLE);
        EventBus.getDefault().removeStickyEvent(messageEvent);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mWebLayout.getLayoutParams();
        layoutParams.bottomMargin = ConvertUtils.dip2px(mContext,50);
        mWebLayout.setLayoutParams(layoutParams);
    }

    @Override
    protected void initialized() {
        webView = (BridgeWebView) findViewById(R.id.focus_content);
        mLoading = (TextView) findViewById(R.id.loading_view);
        layout = (LinearLayout) findViewById(R.id.layout);
        mWebLayout = (RelativeLayout) findViewById(R.id.web_layout);
        mLoading.setVisibility(View.VISIBLE);
        // Registration comes after the `findViewById` calls because a pending sticky event is
        // handled right away and touches `mWebLayout`.
        EventBus.getDefault().register(this);
        JumpService service = RetrofitManager.createService(JumpService.class);
        String detailId = getIntent().getStringExtra("detailId");
        // Only success is handled. If the response carries no data, the method returns early, the
        // loading view stays visible and nothing is rendered.
        AdvancedRetrofitHelper.enqueue(mContext, service.getKnowledgeInfo(detailId), new SimpleRetrofitCallback<SimpleResp<InformationEntity>>() {
            @Override
            public void onSuccess(Call<SimpleResp<InformationEntity>> call, SimpleResp<InformationEntity>resp) {
                    InformationEntity entity = resp.getData();
                    if(entity==null)
                        return;
                    NoticeInfo info = new NoticeInfo();
                    info.setMsgTitle(entity.getTitle());
                    info.setMsgContent(entity.getContent());
                    info.setMsgTime(entity.getIntime());
                    info.setViewCount(entity.getViewCount());
                    // The local `info` shadows the field, so the field is set through
                    // `ActiveActivity.this` before `updateData` reads it.
                    ActiveActivity.this.info =info;
                updateData();
            }
        });
        // `View.setOnScrollChangeListener` exists only from API 23. Older devices unlock the read
        // view immediately instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            webView.setOnScrollChangeListener((v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
                //判断scrollY+客户端可视高度=webView 总体高度，说明已经滚动到最底层了
                if ((webView.getContentHeight() * webView.getScale() - (webView.getHeight() + scrollY)) < 10) {
                    //底部监听滚动到底部按钮点亮
                    setCanClickRead();

                }
            });
        } else {
            setCanClickRead();
        }
        mReadView.setOnClickListener((View v) -> {
            // Taps before unlocking only show a toast telling the user to finish reading first.
            if (!canClickRead) {
                ToastUtil.show(mContext, "阅读完资讯后即可点击");
                return;
            }
            AdvancedRetrofitHelper.enqueue(mContext, service.updatePartyBuildingInfoRead(detailId), new SimpleRetrofitCallback<SimpleResp<String>>() {
                @Override
                public void onSuccess(Call<SimpleResp<String>> call, SimpleResp<String> resp) {
                    // On a non-null response the read view is hidden and the bottom margin added
                    // by the sticky event is removed.
                    if (resp != null) {
                        mReadView.setVisibility(View.GONE);
                        EventBus.getDefault().post(new PartyInfoReadEvent.PartyInfoRefreshEvent());
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mWebLayout.getLayoutParams();
                        layoutParams.bottomMargin = 0;
                        mWebLayout.setLayoutParams(layoutParams);
                    }
                }
            });
        });
    }


    /**
     * Set only to true and never cleared, so once unlocked the read view stays unlocked.
     */
    private boolean canClickRead = false;

    private void setCanClickRead() {
        canClickRead = true;
        mReadView.setBackgroundResource(R.color.common_color_party);
    }

    /**
     * Returns without loading anything until `info` has been filled. It copies the title, time,
     * content and view count into the template model.
     */
    private void updateData() {
        if (info == null) {
            return;
        }
        CommonWebInfo webInfo = new CommonWebInfo();
        webInfo.setTitle(info.getMsgTitle());
        webInfo.setTime(info.getMsgTime());
        webInfo.setContent(info.getMsgContent());
        webInfo.setReadCount(info.getViewCount());
        WebViewTemplateUtils.loadTemplate(getContext(), webView, webInfo, new PageStatusListener() {
            @Override
            public void onPageStarted(WebView view, String s) {

            }

            @Override
            public void onPageFinished(WebView view, String s) {
                mLoading.setVisibility(View.GONE);
                // Unlocks without any scroll when the web view's bottom edge sits above the read
                // view's top edge once loading finishes.
                if(webView.getBottom()<mReadView.getTop()) {
                    setCanClickRead();
                }
            }

        });
    }
}
