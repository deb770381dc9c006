/*
 * A WebView for server pages. With its own WebViewClient set, tapped links load here instead of in
 * a browser app.
 */
package tsou.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows a web page; links open in the view itself.
 */
public class LinkView extends WebView {
	public LinkView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setWebViewClient(new WebViewClient());
	}

	public void load(String url) {
		loadUrl(url);
	}
}
