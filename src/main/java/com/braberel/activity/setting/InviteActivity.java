/*
 * Shows an organisation invite screen. setupViews fills two tip texts with the app name, reads
 * orgId, orgName and orgLogo from the launching intent, and finishes the activity if the id or
 * name is empty. Otherwise it wires the two clickable views and encodes the download page URL from
 * preferences into a QR bitmap shown in ivQrCode. Tapping ll_invite opens a share dialog built
 * from the current user's nickname, the organisation name and the same download page. Tapping
 * tv_invite opens MyInviteQRCodeActivity for this orgId, and activity results are handed on to
 * UamaShare.
 */
package com.braberel.activity.setting;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.zxing.WriterException;
import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.listen.MyOnClickListener;
import com.braberel.uamautil.common.ToastUtil;
import com.braberel.utils.StyleUtil;
import com.belvabex.common.utils.Tool;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.common.utils.EncodingHandler;

import uama.share.ShareDialog;
import uama.share.UamaShare;

public class InviteActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * These three views are looked up with findViewById in setupViews, not bound, so they stay
	 * null when setupViews finishes early.
	 */
	LinearLayout ll_invite;
	TextView tv_invite;
	LinearLayout all_invite;
	@BindView(R.id.tv_scan_tip)
	TextView tvScanTip;
	@BindView(R.id.tv_share_download)
	TextView tvShareDownload;
	@BindView(R.id.iv_qr_code)
	ImageView ivQrCode;
	private String orgId;
	private String orgName;
	/**
	 * The logo URL may be null or empty; onClick then falls back to a bundled icon.
	 */
	private String orgLogoUrl;

	@Override
	protected int getLayoutId() {
		return R.layout.invite;
	}

	@Override
	protected void setupViews() {
		// String.format puts the app name into the placeholder of each tip resource.
		tvScanTip.setText(String.format(getString(R.string.invite_tips), getString(R.string.app_name)));
		tvShareDownload.setText(String.format(getString(R.string.share_app_download_address), getString(R.string.app_name)));
		// A missing extra reads as null, which TextUtils.isEmpty treats the same as an empty
		// string.
		this.orgId = this.getIntent().getStringExtra("orgId");
		this.orgName = this.getIntent().getStringExtra("orgName");
		this.orgLogoUrl = this.getIntent().getStringExtra("orgLogo");
		if (TextUtils.isEmpty(orgId) || TextUtils.isEmpty(orgName)) {
			// Returning here keeps a finishing activity from attaching listeners or building the
			// QR code.
			finish();
			return;
		}
		ll_invite = (LinearLayout) findViewById(R.id.ll_invite);
		// Both clickable views reach onClick below through MyOnClickListener, which wraps this
		// activity.
		ll_invite.setOnClickListener(new MyOnClickListener(this));

		all_invite = (LinearLayout) findViewById(R.id.all_invite);

		tv_invite = (TextView) findViewById(R.id.tv_invite);
		tv_invite.setOnClickListener(new MyOnClickListener(this));

		// The QR image is built last, once the id and name checks have passed.
		getDownLoadCode();
	}

	@Override
	protected void initialized() {
		StyleUtil.customStyleWithLeft(this, getString(R.string.invite));

	}

	@Override
	public void onClick(View currentView) {
		// A tap that Tool.isFastDoubleClick reports as a quick repeat is dropped, so the dialog or
		// next screen opens only once.
		if (Tool.isFastDoubleClick()){
			return;
		}
		switch (currentView.getId()) {
			case R.id.ll_invite://动态分享
				String shareContent = String.format(getString(R.string.org_share_content),
						DataConstants.getCurrentUser().getNickname(), getString(R.string.app_name));
				// The SMS text takes the download page as its third argument, while other channels
				// receive it through setWebpageUrl.
				String shareSmsText = String.format(getString(R.string.org_share_content_msg),
						DataConstants.getCurrentUser().getNickname(),
						getString(R.string.app_name),
						PreferenceUtils.getDownloadPage());
				ShareDialog dialog = new ShareDialog(mContext).setShareChannels(69649)
						.setSmsText(shareSmsText)
						.setTitle(String.format(getString(R.string.org_share_title),DataConstants.getCurrentUser().getNickname(),orgName))
						.setWebpageUrl(PreferenceUtils.getDownloadPage())
						.setDescription(shareContent);
				// A null or empty logo URL uses default_organization_icon as the thumbnail
				// instead.
				if (TextUtils.isEmpty(orgLogoUrl)) {
					dialog.setThumbImageResId(R.mipmap.default_organization_icon);
				} else {
					dialog.setThumbImageUrl(orgLogoUrl);
				}
				dialog.show();
				break;
			case R.id.tv_invite:
				if (orgId != null) {
					Bundle bundle = new Bundle();
					// MyInviteQRCodeActivity reads this value back under the same "orgId" key in
					// its setupViews.
					bundle.putString("orgId", orgId);
					qStartActivity(MyInviteQRCodeActivity.class, bundle);
				}
				break;
			default:
				break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The result is also handed to UamaShare so the share library can complete a share that
		// returned here.
		UamaShare.onActivityResult(requestCode, resultCode, data);
	}

	private void getDownLoadCode() {
		// The same preference value is shared as the webpage URL in onClick.
		String codeString = PreferenceUtils.getDownloadPage();
		buildQRCode(codeString);
	}

	private void buildQRCode(String codeString) {
		try {
			// Null, empty or whitespace-only input, for example "  ", shows code_error_hint and
			// leaves the image unset.
			if (codeString != null && codeString.trim().length() > 0) {
				// The encoding size in pixels comes from the pass_code_size dimension resource.
				Bitmap bitmap = EncodingHandler.createQRCode(codeString,
						getResources().getDimensionPixelSize(R.dimen.pass_code_size));
		        ivQrCode.setImageBitmap(bitmap);
			} else {
				ToastUtil.show(mContext, R.string.code_error_hint);
			}
		} catch (WriterException e) {
			// An encoding failure is only printed, and ivQrCode keeps its previous content.
			e.printStackTrace();
		}

	}

}
