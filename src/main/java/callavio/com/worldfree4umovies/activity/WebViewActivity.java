package callavio.com.worldfree4umovies.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import callavio.com.worldfree4umovies.R;
import callavio.com.worldfree4umovies.app_utils.AppConstants;

/**
 * Shows a trailer or an image in a WebView: "url" holds a video key, or, with "image" true, the
 * full image address.
 */
public class WebViewActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        WebView webView = (WebView) findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        // Links open inside this view instead of a browser.
        webView.setWebViewClient(new WebViewClient());
        String url = getIntent().getStringExtra(AppConstants.URL);
        webView.loadUrl(getIntent().getBooleanExtra(AppConstants.IMAGE, false) ? url : AppConstants.youtube + url);
        // Every third opening (counter 0, 3, 6 before the increment) requests an interstitial.
        if (AppConstants.WEBVIEW_DETAIL++ % 3 == 0) {
            requestInterstitial();
        }
    }
}
