/*
 * Video player view built on GSYVideoPlayer's standard player that uses its own layout, progress
 * dialog and volume bar. It adds a back button that finishes the hosting Activity and shows a play
 * icon on the centre button except while playing. The base class calls these overrides to pick
 * resources and set up views, so the ids looked up here must exist in sample_video_normal.
 */
package me.brarodex.youtochat.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import me.brarodex.youtochat.R;

/**
 * 播放中的视频
 */

public class CustomLayoutVideo extends StandardGSYVideoPlayer {

    public CustomLayoutVideo(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public CustomLayoutVideo(Context context) {
        super(context);
    }

    public CustomLayoutVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    protected void init(Context context) {
        // The views exist only after super.init, so the back button lookup must come after it.
        super.init(context);
        //返回按钮
        findViewById(R.id.back).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the view's context is not an Activity, for example a wrapped context, the
                // back button does nothing.
                if (context instanceof Activity) {
                    ((Activity)context).finish();
                }
            }
        });
    }

    @Override
    protected void updateStartImage() {
        //这里可以修改中间的大按钮的图片
        if (mStartButton instanceof ImageView) {
            ImageView imageView = (ImageView) mStartButton;
            // While playing, resource 0 clears the image and hides the icon. The error state and
            // every other state show the same play icon.
            if (mCurrentState == CURRENT_STATE_PLAYING) {
                imageView.setImageResource(0);
            } else if(mCurrentState == CURRENT_STATE_ERROR){
                imageView.setImageResource(R.mipmap.icon_chat_item_play);
            }else{
                imageView.setImageResource(R.mipmap.icon_chat_item_play);
            }
        }
    }

    /**
     * 实际使用不要乱改布局 这个示例只是例子
     */
    @Override
    public int getLayoutId() {
        return R.layout.sample_video_normal;
    }


    @Override
    protected int getProgressDialogLayoutId() {
        //这里修改自定义的id
        return R.layout.video_progress_dialog_custom;
    }

    @Override
    protected int getVolumeProgressId() {
        //这里修改自定义的音量进度id
        return R.id.volume_progressbar;
    }
}
