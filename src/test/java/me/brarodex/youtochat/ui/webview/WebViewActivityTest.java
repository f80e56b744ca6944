/*
 * Starts WebViewActivity under Robolectric with jump type 2 and a support URL in the content
 * extra, then checks that the WebView loaded exactly that URL and that the title bar reads 在线客服
 * (online customer service).
 */
package me.brarodex.youtochat.ui.webview;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import me.brarodex.youtochat.R;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    @Test
    public void showsTheSupportPageTheFeedbackListPasses() {
        String url = "https://chat.support.example/?widget_id=263&type=2";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("jumpType", 2).putExtra("content", url);
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        WebView webView = activity.findViewById(R.id.webView);
        // getLastLoadedUrl comes from Robolectric's shadow WebView, which records the loadUrl call
        // without fetching anything, so no network is needed.
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());
        assertEquals("在线客服", ((TextView) activity.findViewById(R.id.tvTitle)).getText().toString());
    }
}
