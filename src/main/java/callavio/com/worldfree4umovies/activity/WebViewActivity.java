package callavio.com.worldfree4umovies.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import callavio.com.worldfree4umovies.R;
import callavio.com.worldfree4umovies.app_utils.AppConstants;

/**
 * Shows a trailer or an image in a WebView: "url" holds a video key, or, with "image" true, the
 * full image address.
 */
public class WebViewActivity extends AppCompatActivity {
    private InterstitialAd mInterstitialAd;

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
        showinterad();
    }

    /**
     * Every third opening (counter 0, 3, 6 before the increment) requests an interstitial, shown
     * as soon as it loads.
     */
    private void showinterad() {
        if (AppConstants.WEBVIEW_DETAIL % 3 == 0) {
            AppConstants.WEBVIEW_DETAIL++;
            mInterstitialAd = new InterstitialAd(this);
            mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    mInterstitialAd.show();
                }
            });
            mInterstitialAd.loadAd(new AdRequest.Builder().build());
        } else {
            AppConstants.WEBVIEW_DETAIL++;
        }
    }
}
