/*
 * Shows one of four full-screen images chosen by an integer argument, and on the fourth also shows
 * a next-step button. The argument is stored by newInstance, read in onCreate and then used by
 * onCreateView, which finds the views, lets setImg pick the image and button visibility, and wires
 * the button only for page four. Clicking that button picks a target screen from stored preference
 * flags and then finishes the host activity.
 */
package com.braberel.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braberel.R;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.PreferenceUtils;

public class LoginImageFragment extends BaseFragment{
    RelativeLayout myLayout;
    private ImageView image_bg;
    private TextView next_step;

    /**
     * Stays -1 when no arguments exist; setImg then matches no case, leaving the image unset and
     * the button at the layout's own visibility.
     */
    private int type = -1;/*1-第一张图片，2-第二张图片，3-第三张图片，4-第四张图片*/

    /**
     * Storing the type in the arguments bundle lets it be read back in onCreate after the system
     * re-creates the fragment.
     */
    public static LoginImageFragment newInstance(int type) {

        LoginImageFragment loginImageFragment = new LoginImageFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type",type);
        loginImageFragment.setArguments(bundle);
        return loginImageFragment;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if(arguments != null) {
            // A bundle that lacks the key yields 0, not -1, which also matches no case in setImg.
            type=arguments.getInt("type");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.layout_image, container, false);
        image_bg = (ImageView) v.findViewById(R.id.image_bg);
        next_step = (TextView) v.findViewById(R.id.next_step);
        myLayout =  (RelativeLayout) v.findViewById(R.id.rootview);

        // Must follow the findViewById calls, because setImg writes to image_bg and next_step.
        setImg();
        // Page four is the only page where setImg makes the button visible, so it is the only one
        // given a listener.
        if(type == 4){
            next_step.setOnClickListener((View view) -> {
                // The first-entry check comes before the token check, so a first launch goes to
                // login whatever the other flags hold.
                if(PreferenceUtils.isFirstEnter()) {//第一次进入
                    ArouterUtils.startActivity("/uama_user/LoginActivity", Intent.FLAG_ACTIVITY_NEW_TASK);
                } else if(PreferenceUtils.hasToken()) {//用户登陆
                    if(PreferenceUtils.hasCommunityId()){//有已加入小区 直接进入主界面
                        ArouterUtils.startActivity("/uama_main/MainActivity", Intent.FLAG_ACTIVITY_NEW_TASK);
                    }else{
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("NOT_ORG", true);
                        // This route passes a bundle and not the new-task flag that the other
                        // branches use.
                        ArouterUtils.startActivity("/uama_organization/OrgChooseProjectActivity", bundle);
                    }
                } else {//当前非正常登陆(需要校验选择社区)
                    if(PreferenceUtils.hasCommunityId()){//有已选择社区 直接进入主界面
                        ArouterUtils.startActivity("/uama_main/MainActivity", Intent.FLAG_ACTIVITY_NEW_TASK);
                    }else{
                        ArouterUtils.startActivity("/uama_user/LoginActivity", Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                }
                // Finishes the host whichever branch ran; getActivity is null once the fragment is
                // detached.
                if(getActivity()!=null){
                    getActivity().finish();
                }
            });
        }

        return v;
    }

    /**
     * For example, type 2 sets login_img2 and hides the button.
     */
    private void setImg(){
        switch (type){
            case 1:
                image_bg.setImageResource(R.mipmap.login_img1);
                next_step.setVisibility(View.GONE);
                break;
            case 2:
                image_bg.setImageResource(R.mipmap.login_img2);
                next_step.setVisibility(View.GONE);
                break;

            case 3:
                image_bg.setImageResource(R.mipmap.login_img3);
                next_step.setVisibility(View.GONE);
                break;
            case 4:
                image_bg.setImageResource(R.mipmap.login_img4);
                next_step.setVisibility(View.VISIBLE);
                break;
        }
    }
}
