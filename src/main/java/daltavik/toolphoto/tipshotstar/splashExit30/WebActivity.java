/*
 * Shows the page at StoreLinks.blogUrl, which SplashActivity's parser sets from privacy_link, in a
 * WebView with JavaScript enabled. http and https links load inside the WebView; any other scheme
 * goes to the system as a view intent. Load errors appear as a toast. Back closes the activity
 * instead of stepping through WebView history.
 */
package daltavik.toolphoto.tipshotstar.splashExit30;

import androidx.appcompat.app.AppCompatActivity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import app.ads.StoreLinks;

import daltavik.toolphoto.tipshotstar.R;

public class WebActivity extends AppCompatActivity   {


    public WebView webView;

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);


        webView = (WebView) findViewById(R.id.wvPrivacyPolicy);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                Toast.makeText(WebActivity.this, description, Toast.LENGTH_SHORT).show();

            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // Returning true stops the WebView from loading a non-web scheme. If no app
                // handles it, the exception is only logged.
                if (!url.startsWith("http:") && !url.startsWith("https:")) {
                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    try {
                        startActivity(i);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                    return true;
                }
                return false;
            }


        });
        // The static URL is read once at creation, so a later parse doesn't change a page already
        // open.
        webView.loadUrl(StoreLinks.blogUrl);
    }
}
