/*
 * Shows the user's invite QR code for an organisation and lets them share it or request a new one.
 * initialized creates the UserService and requests the current code. On success, the code text is
 * stored in codeString, encoded into invite_code_pic, and its end time is shown. The rebuild
 * action makes the same request through reBuildQrCode and clears the cached bitmap. The send
 * action screenshots the `code` layout once, caches it in bitmap, and hands it to mShareView.
 * onDestroy recycles that cached screenshot and hides the share panel.
 */
package com.braberel.activity.setting;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.google.zxing.WriterException;
import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.domain.QRGroupCodeInfo;
import com.braberel.net.service.UserService;
import com.braberel.uamautil.common.ToastUtil;
import com.braberel.utils.StyleUtil;
import com.belvabex.common.utils.Tool;
import com.belvabex.common.utils.EncodingHandler;

import retrofit2.Call;

import uama.share.ShareView;
import uama.share.UamaShare;

public class MyInviteQRCodeActivity extends BaseActivity {


	/**
	 * Filled by MyInviteQRCodeActivity_ViewBinding, which also routes send_code and
	 * tv_rebuild_code clicks to onViewClicked.
	 */
	@BindView(R.id.tv_invite_time_end)
	TextView tvInviteTimeEnd;
	ImageView invite_code_pic;
	LinearLayout code;
	ShareView mShareView;

	/**
	 * Holds the QR text from the last successful response; the send action refuses to share while
	 * it is empty.
	 */
	private String codeString;
	private String orgId;
    /**
     * Holds the cached screenshot reused by every share until reGetCode sets it to null; onDestroy
     * recycles it.
     */
    Bitmap bitmap;
	private UserService service;


	@Override
	protected int getLayoutId() {
		return R.layout.my_invite_qrcode;
	}

	@Override
	protected void setupViews() {
		// A missing extra leaves orgId null, and it is passed as-is to both service requests.
		orgId = this.getIntent().getStringExtra("orgId");
		mShareView = (ShareView) findViewById(R.id.my_share);
		code = (LinearLayout) findViewById(R.id.code);
		invite_code_pic = (ImageView) findViewById(R.id.invite_code_pic);
	}

	@Override
	protected void initialized() {
		StyleUtil.customStyleWithLeft(this, getString(R.string.setting_invite_code));

		// The service must exist before requestData runs, because requestData calls
		// service.getMyQrCode.
		service = RetrofitManager.createService(UserService.class);
		requestData();
	}


	private void requestData() {
		AdvancedRetrofitHelper.enqueue(
				this, service.getMyQrCode(orgId),
				new SimpleRetrofitCallback<SimpleResp<QRGroupCodeInfo>>() {
					@Override
					public void onSuccess(Call<SimpleResp<QRGroupCodeInfo>> call, SimpleResp<QRGroupCodeInfo> response) {
						// A response without data ends the callback, and the previous code and end
						// time stay on screen.
						if (response.getData() == null) {
							return;
						}
						// The field is set, not just the parameter of buildQRCode, so that
						// onViewClicked can later check it.
						MyInviteQRCodeActivity.this.codeString = response.getData().getQrCode();
						buildQRCode(codeString);
						// The label reads as the setting_time_to text followed directly by the
						// returned end time.
						tvInviteTimeEnd.setText(getString(R.string.setting_time_to).concat(response.getData().getEndTime()));
					}

					// On any failure, a toast is shown and the current code is left unchanged.
					@Override
					public void onError(Call<SimpleResp<QRGroupCodeInfo>> call, BaseResp response) {
						/** 错误处理  */
						ToastUtil.show(mContext, R.string.setting_invite_error);

					}
				});
	}

	/**
	 * Asks the server for a new code for the same orgId and handles the reply like requestData.
	 */
	private void reGetCode() {
		AdvancedRetrofitHelper.enqueue(
				this, service.reBuildQrCode(orgId),
				new SimpleRetrofitCallback<SimpleResp<QRGroupCodeInfo>>() {
					@Override
					public void onSuccess(Call<SimpleResp<QRGroupCodeInfo>> call, SimpleResp<QRGroupCodeInfo> response) {
						if (response.getData() == null) {
							return;
						}
						MyInviteQRCodeActivity.this.codeString = response.getData().getQrCode();
						buildQRCode(codeString);
						tvInviteTimeEnd.setText(getString(R.string.setting_time_to).concat(response.getData().getEndTime()));
						// Clearing the cache makes the next send take a fresh screenshot showing
						// the new code.
						bitmap = null;
					}

					@Override
					public void onError(Call<SimpleResp<QRGroupCodeInfo>> call, String code, String msg) {
						/** 错误处理  */
						ToastUtil.show(mContext, R.string.setting_invite_error);

					}
				});
	}

	private void buildQRCode(String codeString) {
		try {
			// This uses the same rule as in InviteActivity: blank text shows code_error_hint
			// instead of an image.
			if (codeString != null && codeString.trim().length() > 0) {
				Bitmap bitmap = EncodingHandler.createQRCode(codeString,
						getResources().getDimensionPixelSize(R.dimen.pass_code_size));
				invite_code_pic.setImageBitmap(bitmap);
			} else {
				ToastUtil.show(mContext, R.string.code_error_hint);
			}
		} catch (WriterException e) {
			e.printStackTrace();
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		UamaShare.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Enables and builds the view's drawing cache, then copies it with createBitmap before the
	 * cache is disabled and destroyed. The copy must be made in that window, while the cache still
	 * exists.
	 */
	private static Bitmap takeScreenShot(View v) {
		// 设置是否可以进行绘图缓存
		v.setDrawingCacheEnabled(true);
		// 如果绘图缓存无法，强制构建绘图缓存
		v.buildDrawingCache();
		// 返回这个缓存视图
		Bitmap bitmap = Bitmap.createBitmap(v.getDrawingCache());
		// 清除绘图缓存
		v.setDrawingCacheEnabled(false);
		v.destroyDrawingCache();
		return bitmap;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Only the cached screenshot is recycled; the QR image built in buildQRCode is not held in
		// this field.
		if (bitmap != null) {
			bitmap.recycle();
		}
		// Hides the share panel and gives it the push_bottom_out animation.
		mShareView.setVisibility(View.GONE);
		mShareView.setAnimation(AnimationUtils.loadAnimation(mContext, R.anim.push_bottom_out));
	}

	@OnClick({R.id.send_code, R.id.tv_rebuild_code})
		public void onViewClicked(View view) {
			// A quick repeat tap is ignored.
			if (Tool.isFastDoubleClick()){
				return;
			}
			switch (view.getId()) {
				case R.id.send_code:
					//分享
					if (TextUtils.isEmpty(codeString)) {
						ToastUtil.show(mContext, R.string.code_error_hint);
						return;
					}
					// The screenshot is taken only once, so repeated sends reuse it until
					// reGetCode clears it.
					if (bitmap == null){
						bitmap = takeScreenShot(code);
					}
					mShareView.setShareChannels(4369);
					// The same screenshot serves as the default image and the SMS attachment
					// before the panel is made visible.
					mShareView.setDefaultJPMap(bitmap);
					mShareView.setSmsAttachment(bitmap);
					mShareView.setVisibility(View.VISIBLE);

					break;
				case R.id.tv_rebuild_code:
					//重新生成
					reGetCode();
					break;
			}
		}
	}
