/*
 * Plays one video full screen. start puts the URL into the "url" extra. init reads it back, passes
 * it to the CustomLayoutVideo player and starts playback straight away. The presenter exists only
 * because BaseActivity requires one, and the view callbacks do nothing.
 */
package me.brarodex.youtochat.ui.chat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import me.brarodex.youtochat.R;
import me.brarodex.youtochat.base.BaseActivity;
import me.brarodex.youtochat.view.CustomLayoutVideo;

/**
 * Plays the video at the extra "url" in a CustomLayoutVideo.
 */
public class PlayVideoActivity extends BaseActivity<IChatContract.VideoView, IChatContract.VideoPresenter> implements IChatContract.VideoView {

    /**
     * Use this to open the screen: init looks for the URL only under the "url" extra that this
     * method fills in.
     */
    public static void start(Context context, String url) {
        Intent intent = new Intent(context, PlayVideoActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_play_video;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        CustomLayoutVideo videoPlayer = findViewById(R.id.videoPlayer);
        // The source must be set before startPlayLogic so the player has something to play. A
        // missing extra is passed on as null.
        videoPlayer.setUp(getIntent().getStringExtra("url"), true, "");
        videoPlayer.startPlayLogic();
    }

    @Override
    public IChatContract.VideoPresenter createPresenter() {
        return new VideoPresenter();
    }

    @Override
    public IChatContract.VideoView createView() {
        return this;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String title, String description) {

    }

    @Override
    public void logout() {

    }
}
