/*
 * Opens a page in a WebView below a bar whose back button closes the screen, and picks the title
 * and the address from the intent's jumpType extra.
 */
package me.brarodex.youtochat.ui.webview;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import me.brarodex.youtochat.R;

/**
 * Web page screen: jumpType 0 the user agreement, 1 the privacy policy (both shipped in assets),
 * 2 the page at the URL in content.
 */
public class WebViewActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        findViewById(R.id.ivBack).setOnClickListener(v -> finish());
        TextView tvTitle = findViewById(R.id.tvTitle);
        WebView webView = findViewById(R.id.webView);
        // Turns on JavaScript and DOM storage. The plain WebViewClient makes links load inside
        // this view instead of being handed to a browser.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        // A missing extra counts as 0. Every value other than 0 and 1 takes the last branch and
        // loads the content extra as the address.
        int jumpType = getIntent().getIntExtra("jumpType", 0);
        if (jumpType == 0) {
            tvTitle.setText("用户协议");
            webView.loadUrl("file:///android_asset/agreement.html");
        } else if (jumpType == 1) {
            tvTitle.setText("隐私政策");
            webView.loadUrl("file:///android_asset/privacy.html");
        } else {
            tvTitle.setText("在线客服");
            webView.loadUrl(getIntent().getStringExtra("content"));
        }
    }
}
