/*
 * Plays a product video in a NiceVideoPlayer with a cover image and a TBVideoPlayerController,
 * posting the controller's visibility changes as SetToggleLayoutParamsEvent. initialized() reads
 * the URLs stored by newInstance and subscribes to EventBus until onDestroyView. pause() records
 * whether the video was playing so that onResumeStatus() can restart it, while a
 * RefreshProductDetailEvent or onStop releases the player through NiceVideoPlayerManager.
 */
package com.braberel.activity.business.product.sku;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.braberel.R;
import com.braberel.activity.business.product.sku.event.ProductEvent;
import com.belvabex.common.base.BaseFragment;
import com.belvabex.videoplayer.NiceVideoPlayer;
import com.belvabex.videoplayer.NiceVideoPlayerManager;
import com.belvabex.videoplayer.TBVideoPlayerController;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ProductDetailVideoFragment extends BaseFragment {
    @BindView(R.id.nice_video_player)
    NiceVideoPlayer mNiceVideoPlayer;

    private static final String ARG_VIDEO_URL = "video_url";
    private static final String ARG_COVER_URL = "cover_url";

    String videoUrl;
    String coverUrl;
    /**
     * True when pause() found the video playing; only onResumeStatus reads it.
     */
    boolean preStatus = false;


    public ProductDetailVideoFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param videoUrl video address.
     * @param coverUrl cover image address.
     * @return A new instance of fragment ProductDetailVideoFragment.
     */
    public static ProductDetailVideoFragment newInstance(String videoUrl, String coverUrl) {
        ProductDetailVideoFragment fragment = new ProductDetailVideoFragment();
        Bundle args = new Bundle();
        args.putString(ARG_VIDEO_URL, videoUrl);
        args.putString(ARG_COVER_URL, coverUrl);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Runs on the main thread and asks the shared NiceVideoPlayerManager to release its player.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleRefresh(RefreshProductDetailEvent e) {
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
    }

    /**
     * Only stores the URL; the player keeps its current source, because setUp is called only from
     * init().
     */
    public void refresh(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    @Override
    protected void initialized() {
        // Registration here is undone in onDestroyView, so the two must stay paired; EventBus
        // throws when an already registered subscriber registers again.
        EventBus.getDefault().register(this);
        if (getArguments() != null) {
            videoUrl = getArguments().getString(ARG_VIDEO_URL);
            coverUrl = getArguments().getString(ARG_COVER_URL);
        }
        init();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    private void init() {
        mNiceVideoPlayer.setPlayerType(111); // player type
        mNiceVideoPlayer.setUp(videoUrl, null);
        TBVideoPlayerController controller = new TBVideoPlayerController(mContext);

        // Glide is bound to getContext(), so this needs an attached fragment; the placeholder
        // shows until the cover loads.
        Glide.with(getContext())
                .load(coverUrl)
                .placeholder(R.drawable.place_holder)
                .crossFade()
                .into(controller.imageView());
        controller.addControllerViewVisibleListener(new TBVideoPlayerController.ControllerViewVisibleListener() {
            @Override
            public void onControllerViewVisibleChange(boolean visible) {
                EventBus.getDefault().post(new ProductEvent.SetToggleLayoutParamsEvent(visible));
            }
        });
        mNiceVideoPlayer.setController(controller);
        View controlLength = controller.findViewById(R.id.length);
        controlLength.setVisibility(View.GONE);
    }

    public void onResumeStatus() {
        if (preStatus)
            mNiceVideoPlayer.restart();
    }

    public boolean getBottomVisible() {
        // The player view is null before binding, so this reports the bottom bar as hidden instead
        // of throwing.
        if (mNiceVideoPlayer == null) {
            return false;
        }
        return mNiceVideoPlayer.getBottomVisible();
    }

    public void pause() {
        if (mNiceVideoPlayer != null) {
            // Records the playing state before pausing; for a video that is already paused this
            // stores false, so a later onResumeStatus leaves it paused.
            preStatus = !mNiceVideoPlayer.isPaused();
            if (!mNiceVideoPlayer.isPaused()) {
                mNiceVideoPlayer.pause();
                // Posts false, as a hidden controller would, so subscribers handle a paused video
                // like one whose controls are hidden.
                EventBus.getDefault().post(new ProductEvent.SetToggleLayoutParamsEvent(false));
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_product_detail_video;
    }

}
