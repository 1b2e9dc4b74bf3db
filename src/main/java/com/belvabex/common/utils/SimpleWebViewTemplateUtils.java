/*
 * Shows a CommonWebInfo's content in a BridgeWebView by filling a bundled HTML template.
 * loadTemplate first sets up the view's settings and client, so that tapping an image opens an
 * ImagePreviewPopup. It then parses simple_h5_template.html from assets with Jsoup, puts the
 * content into each element whose own text contains {{body}}, and loads the result as a string.
 */
package com.belvabex.common.utils;

import android.content.Context;
import android.os.Build;

import com.tencent.smtt.sdk.WebSettings;
import com.belvabex.common.entity.CommonWebInfo;
import com.belvabex.common.view.ImagePreviewPopup;
import com.belvabex.weight.uama_webview.BridgeWebView;
import com.belvabex.weight.uama_webview.BridgeWebViewClient;

import java.io.IOException;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.Entities;
import org.jsoup.select.Elements;

/**
 * h5模板封装
 */

public class SimpleWebViewTemplateUtils {

	public static void loadTemplate(Context context, BridgeWebView webView, CommonWebInfo infoBean) {
		initWebview(context, webView);
		setH5Data(context, webView, infoBean);
	}

	public static void initWebview(final Context context, BridgeWebView webView) {
		WebSettings webviewInfo = webView.getSettings();
		webviewInfo.setAllowFileAccess(true);//文件访问
		webviewInfo.setDomStorageEnabled(true);//h5缓存支持
		webviewInfo.setCacheMode(2);//不启用缓存
		//允许混合内容
		if (Build.VERSION.SDK_INT >= 21) {
			webviewInfo.setMixedContentMode(0);
		}

		BridgeWebViewClient webViewClient = new BridgeWebViewClient(context, webView);
		webView.setWebViewClient(webViewClient);
		webViewClient.registWebClientListener(new BridgeWebViewClient.WebClientListener() {
			@Override
			public void pageLoadFinished() {

			}

			@Override
			public void setLoadFail() {

			}

			@Override
			public void webviewImageClick(List<String> urlList, int index) {
				new ImagePreviewPopup(context, urlList, index).show();
			}
		});
	}

	private static void setH5Data(final Context context, BridgeWebView webView, CommonWebInfo infoBean) {
		// A null info leaves the view set up but with nothing loaded.
		if(infoBean == null)
			return;
		try {
			Document doc = Jsoup.parse(context.getResources().getAssets().open("simple_h5_template.html"), "UTF-8", "");
			Elements bodyElt = doc.getElementsContainingOwnText("{{body}}");
			for (Element element : bodyElt) {
				//使用jsoup对模板进行填充
				element.text(infoBean.getContent());
			}
			// 清除默认转义字符，防止&nbsp转义
			Entities.EscapeMode.base.getMap().clear();
			// The filled template is loaded straight from the string, with no base URL or history
			// URL.
			webView.loadDataWithBaseURL(null, doc.html(), "text/html;charset=UTF-8", null, null);

		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
