// Stand-in for GSYVideoPlayer's StandardGSYVideoPlayer (not served): a plain player view that
// inflates the subclass's layout and hands the url to Android's VideoView; no renderer of its own.
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.VideoView;

public class StandardGSYVideoPlayer extends FrameLayout {
    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_ERROR = 7;

    protected View mStartButton;
    protected int mCurrentState = CURRENT_STATE_NORMAL;
    private VideoView mVideoView;

    public StandardGSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context);
        init(context);
    }

    public StandardGSYVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    protected void init(Context context) {
        mVideoView = new VideoView(context);
        addView(mVideoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        View.inflate(context, getLayoutId(), this);
        mStartButton = findViewById(getResources().getIdentifier("start", "id", context.getPackageName()));
        if (mStartButton != null) {
            mStartButton.setOnClickListener(v -> {
                if (mCurrentState == CURRENT_STATE_PLAYING) {
                    mVideoView.pause();
                    mCurrentState = CURRENT_STATE_PAUSE;
                    updateStartImage();
                } else {
                    startPlayLogic();
                }
            });
        }
        mVideoView.setOnErrorListener((mp, what, extra) -> {
            mCurrentState = CURRENT_STATE_ERROR;
            updateStartImage();
            return true;
        });
        updateStartImage();
    }

    /**
     * Ignores cacheWithPlay and title and returns nothing, unlike the library, whose setUp caches
     * while playing, shows the title and returns a boolean.
     */
    public void setUp(String url, boolean cacheWithPlay, String title) {
        mVideoView.setVideoPath(url);
    }

    public void startPlayLogic() {
        mVideoView.start();
        mCurrentState = CURRENT_STATE_PLAYING;
        updateStartImage();
    }

    /**
     * Empty in this stub; the library sets the start button's image from the current state.
     */
    protected void updateStartImage() {
    }

    public int getLayoutId() {
        return 0;
    }

    protected int getProgressDialogLayoutId() {
        return 0;
    }

    protected int getVolumeProgressId() {
        return 0;
    }
}
