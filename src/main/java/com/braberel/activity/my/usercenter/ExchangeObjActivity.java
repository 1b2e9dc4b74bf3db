/*
 * Shows one points-exchange product and gates its redemption. initialized reads productId and the
 * user's score from the launch extras and requests the product detail. On success the response is
 * kept in info, and updateView fills the picture banner, the text fields and two HTML web views
 * from it. The exchange button runs isCanExchange, which checks the time window, stock and score
 * against info before passing info and score on to the confirm screen. dataList backs the banner
 * and is also read by setBannerHeight and by the resume and pause handlers that start and stop its
 * auto-turning.
 */
package com.braberel.activity.my.usercenter;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.activity.ImagePagerActivity;
import com.braberel.adapter.viewholder.MainBannerHolder;
import com.braberel.domain.ExchangProductDetail;
import com.braberel.domain.resp.ExchangeProductDetailResp;
import com.braberel.listen.MyOnClickListener;
import com.braberel.net.service.HouseService;
import com.braberel.uamautil.common.ToastUtil;
import com.braberel.uamautil.datatype.MoneyUtils;
import com.braberel.uamautil.datatype.StringUtils;
import com.braberel.uamautil.devicetype.DeviceUtils;
import com.braberel.utils.LotuseeAndUmengUtils;
import com.braberel.utils.StyleUtil;
import com.belvabex.common.utils.Tool;
import com.braberel.utils.Utils;
import com.tencent.smtt.sdk.WebView;
import com.belvabex.common.entity.CommonWebInfo;
import com.belvabex.common.entity.FocusBean;
import com.belvabex.common.interfaces.PageStatusListener;
import com.belvabex.common.utils.AppUtils;
import com.belvabex.common.utils.WebViewTemplateUtils;
import com.belvabex.common.view.BannerNumberIndicator;
import com.belvabex.weight.uama_webview.BridgeWebView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;

/**
 * 积分兑换
 */

public class ExchangeObjActivity extends BaseActivity implements View.OnClickListener, OnItemClickListener {

    BannerNumberIndicator bannerNumberIndicator;
    ConvenientBanner<FocusBean> convenientBanner;
    TextView exchange_title;
    TextView exchange_score;
    TextView exchange_price;
    TextView num_limit;
    BridgeWebView sub_introduce;
    BridgeWebView exchange_instruction;
    Button btn_chosen;
    private String productId;
    /**
     * User's current score as a string from the launch extras; it is compared in isEnoughMoney and
     * forwarded unchanged to the confirm screen.
     */
    private String score;
    ExchangProductDetail info;
    /**
     * Banner pages built from info's album URLs. The list stays empty until setLIst runs, and
     * while it is empty setBannerHeight collapses the banner to zero height.
     */
    private List<FocusBean> dataList;
    TextView productTipTv;

    @Override
    protected void setupViews() {
        dataList = new ArrayList<>();
        convenientBanner = (ConvenientBanner<FocusBean>) findViewById(R.id.convenientBanner);
        bannerNumberIndicator = (BannerNumberIndicator) findViewById(R.id.banner_number_indicator);
        exchange_title = (TextView) findViewById(R.id.exchange_title);
        exchange_score = (TextView) findViewById(R.id.exchange_score);
        exchange_price = (TextView) findViewById(R.id.exchange_price);
        num_limit = (TextView) findViewById(R.id.num_limit);
        productTipTv = findViewById(R.id.product_tip_tv);
        sub_introduce = (BridgeWebView) findViewById(R.id.sub_introduce);
        exchange_instruction = (BridgeWebView) findViewById(R.id.exchange_instruction);
        btn_chosen = (Button) findViewById(R.id.btn_chosen);
        btn_chosen.setOnClickListener(new MyOnClickListener(this));
    }

    private void requestData() {
        // No request is made when the product id is empty, so the page keeps its blank layout.
        if (productId.isEmpty()) {
            return;
        }
        AdvancedRetrofitHelper.enqueue(this,
                RetrofitManager.createService(HouseService.class).productDetail(productId),
                new SimpleRetrofitCallback<ExchangeProductDetailResp>() {

                    @Override
                    public void onSuccess(Call<ExchangeProductDetailResp> call, ExchangeProductDetailResp response) {
                        // info must be set before updateView, which reads every field from it.
                        info = response.getData();
                        updateView();
                        HashMap<String, String> hashMap = new HashMap<>();
                        hashMap.put("productId", info.getProductId());
                        hashMap.put("productName", info.getName());
                        // Analytics event carrying the product id and name, sent after the views
                        // are filled.
                        LotuseeAndUmengUtils.onMapEvent(mContext, "Rich_JIfen_Change_detail", hashMap);
                    }

                    @Override
                    public void onEnd(Call<ExchangeProductDetailResp> call) {
                    }

                    @Override
                    public void onError(Call<ExchangeProductDetailResp> call, String errCode, String errMsg) {
                    }
                });
    }

    @Override
    protected void initialized() {
        StyleUtil.customStyleWithLeft(this, getString(R.string.product_detail));
        // Both extras come from the launching intent's bundle; score stays a string and is only
        // parsed when the button is pressed.
        productId = getIntent().getExtras().getString("productId");
        score = getIntent().getExtras().getString("score");
        requestData();
    }


    private void setLIst() {
        // Wraps each album URL in a FocusBean as its news URL and appends it, so dataList keeps
        // the album order.
        for (int i = 0; i < info.getAlbum().size(); i++) {
            FocusBean m = new FocusBean();
            m.setNewsUrl(info.getAlbum().get(i));
            dataList.add(m);
        }
    }

    private void updateView() {
        if (info == null) {
            return;
        }
        // With an empty album the banner pages are never set, and setBannerHeight below gives the
        // banner zero height.
        if (info.getAlbum().size() > 0) {
            setLIst();
            // The banner turns every 5000 ms only when there is more than one picture; a single
            // picture is shown fixed, without looping.
            if (dataList.size() > 1) {
                convenientBanner.setCanLoop(true);
                convenientBanner.startTurning(5000);
            } else {
                convenientBanner.setCanLoop(false);
                convenientBanner.stopTurning();
            }
            convenientBanner.setPages(MainBannerHolder::new, dataList).setOnItemClickListener(this);
            // The number indicator is tied to the banner's ViewPager with the page count, e.g.
            // three album URLs give it a count of 3.
            bannerNumberIndicator.setViewPager(convenientBanner.getViewPager(), dataList.size());
            bannerNumberIndicator.setVisibility(View.VISIBLE);
        }
        setBannerHeight();
        exchange_title.setText(info.getName());
        exchange_score.setText(String.valueOf(info.getRequiredScore()));
        // Adds the strike-through flag to the existing paint flags, so the price is drawn crossed
        // out next to the score.
        exchange_price.getPaint().setFlags(exchange_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        exchange_price.setText(MoneyUtils.withMoney(info.getUnit()));
        productTipTv.setText(info.getTips());
        // Produces the inventory label, a full-width colon and the remaining count, e.g. a
        // remaining number of 12 ends in "：12".
        num_limit.setText(StringUtils.concatString(getString(R.string.my_inventory) + "：", String.valueOf(info.getRemainingNumber())));

        // The detail description is HTML content that WebViewTemplateUtils wraps into
        // sub_introduce; the page-status callbacks do nothing.
        CommonWebInfo commonWebInfo = new CommonWebInfo();
        commonWebInfo.setContent(info.getDetailDesc());
        WebViewTemplateUtils.loadTemplate(getContext(), sub_introduce, commonWebInfo, new PageStatusListener() {
            @Override
            public void onPageStarted(WebView webView, String s) {

            }

            @Override
            public void onPageFinished(WebView webView, String s) {

            }
        });

        // The exchange terms are loaded the same way into the second web view, without a status
        // listener.
        CommonWebInfo commonWebInfo1 = new CommonWebInfo();
        commonWebInfo1.setContent(info.getTerms());
        WebViewTemplateUtils.loadTemplate(getContext(), exchange_instruction, commonWebInfo1);
    }

    private void setBannerHeight() {
        // The cast requires the banner's parent to be a FrameLayout.
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) convenientBanner.getLayoutParams();
        if (dataList.isEmpty()) {
            lp.height = 0;
        } else {
            // Banner height is two thirds of the display width, e.g. 1080 px wide gives 1080 * 2 /
            // 3 = 720 px; integer division drops any remainder.
            lp.height = DeviceUtils.getDisplayWidth(this) * 2 / 3;
        }
        convenientBanner.setLayoutParams(lp);
    }

    @Override
    public void onClick(View view) {
        // Ignores taps that Tool.isFastDoubleClick reports as coming too close together.
        if (Tool.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.btn_chosen:
                // When AppUtils.isShowAddressExamineToast returns true, the exchange is not
                // attempted.
                if (AppUtils.isShowAddressExamineToast(mContext)) {
                    return;
                }
                isCanExchange();
                // The click event is logged whenever info is loaded, whether or not isCanExchange
                // let the exchange go ahead.
                if (info != null) {
                    LotuseeAndUmengUtils.onV40MapEvent(mContext, "mine_score_exchage_right_now_click",
                            "productId", info.getProductId(), "productName", info.getName());
                }
                break;
        }
    }

    private void isCanExchange() {
        if (info == null) {
            return;
        }
        // Seconds since the epoch; availableFrom and availableTo are compared against this second
        // count.
        long currentTime = System.currentTimeMillis() / 1000;
        // Checks run in this order: window ended, window not yet open, out of stock, too few
        // points. The first check that fails shows its toast and stops. Zero stock reuses the
        // "exchange end" message.
        if (currentTime >= info.getAvailableTo()) {
            ToastUtil.show(mContext, R.string.exchange_end);
            return;
        }
        // Equality with availableFrom counts as not started, just as equality with availableTo
        // counts as ended.
        if (currentTime <= info.getAvailableFrom()) {
            ToastUtil.show(mContext, R.string.exchang_no_start);
            return;
        }
        if (info.getRemainingNumber() <= 0) {
            ToastUtil.show(mContext, R.string.exchange_end);
            return;
        }

        if (!isEnoughMoney(score, info.getRequiredScore())) {
            ToastUtil.show(mContext, R.string.score_not_enough);
            return;
        }
        // info goes as a Serializable and the score string goes unchanged, so the confirm screen
        // receives the same values checked here.
        Bundle bundle = new Bundle();
        bundle.putSerializable("info", info);
        bundle.putString("score", score);
        qStartActivity(ExchangeConfirmActivity.class, bundle);
    }

    // 积分是否够兑换
    private boolean isEnoughMoney(String score, int money) {
        // Returns false when score is not an integer per Utils.isInt; otherwise it compares the
        // parsed value, e.g. "120" against 100 gives true and "80" gives false.
        return Utils.isInt(score) && StringUtils.StringToInt(score) >= money;
    }

    private void startImagePagerActivity(int position) {
        // Without album pictures there is nothing to page through.
        if (info.getAlbum().size() <= 0) {
            return;
        }
        // All album URLs and the tapped position go to ImagePagerActivity under its image-loader
        // extra keys, so it opens on the same picture.
        String[] urls = info.getAlbum().toArray(new String[0]);
        Intent intent = new Intent(this, ImagePagerActivity.class);
        intent.putExtra("com.braberel.universalimageloader.IMAGES", urls);
        intent.putExtra("com.braberel.universalimageloader.IMAGE_POSITION", position);
        startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.exchange_obj;
    }

    @Override
    public void onItemClick(int position) {
        startImagePagerActivity(position);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restarts auto-turning only under the same more-than-one-picture rule that updateView
        // uses; the null checks cover a resume before the views or the list exist.
        if (convenientBanner != null && dataList != null && dataList.size() > 1) {
            convenientBanner.startTurning(5000);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops turning so the banner does not flip pages while the screen is paused.
        if (convenientBanner != null) {
            convenientBanner.stopTurning();
        }
    }

    @Override
    protected void onDestroy() {
        // Each web view is paused, emptied of child views, destroyed and nulled. Any exception is
        // printed so that super.onDestroy still runs.
        try {
            if (sub_introduce != null) {
                sub_introduce.onPause();
                sub_introduce.removeAllViews();
                sub_introduce.destroy();
                sub_introduce = null;
            }
            if (exchange_instruction != null) {
                exchange_instruction.onPause();
                exchange_instruction.removeAllViews();
                exchange_instruction.destroy();
                exchange_instruction = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    /**
     * JavaScript bridge object with a method a page can call once its content height is known.
     */
    private class Mobile {
        @JavascriptInterface
        public void onGetWebContentHeight() {
            // 按网页内容的测量高度调整WebView高度
            sub_introduce.post(() -> {
                // measure(0, 0) passes UNSPECIFIED specs, so the measured height is the full
                // content height; the cast below requires a LinearLayout parent.
                sub_introduce.measure(0, 0);
                int measuredHeight = sub_introduce.getMeasuredHeight();
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) sub_introduce.getLayoutParams();
                params.height = measuredHeight;
                sub_introduce.setLayoutParams(params);
            });
        }
    }
}
