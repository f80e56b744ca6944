/*
 * Full-screen viewer that loads the "path" extra into ivPhoto with Glide. The delete action is
 * shown only when "type" is 1. Deleting broadcasts the slot index on the EventBus and then closes
 * the screen. A VideoPresenter is created to satisfy BaseActivity. Its loading, error and logout
 * callbacks are all empty because the screen makes no presenter calls.
 */
package me.brarodex.youtochat.ui.chat;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import org.greenrobot.eventbus.EventBus;

import me.brarodex.youtochat.R;
import me.brarodex.youtochat.base.BaseActivity;
import me.brarodex.youtochat.base.MsgEvent;

/**
 * Shows the picture at the extra "path" (a URL or a file). With type 1 the picture is one the user
 * picked for an upload slot, and "删除" removes slot picIndex through event_work_del_pic.
 */
public class PhotoActivity extends BaseActivity<IChatContract.VideoView, IChatContract.VideoPresenter> implements IChatContract.VideoView {

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_photo;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // getExtras is used with no null check, so every caller must start this screen with a
        // bundle.
        Bundle bundle = getIntent().getExtras();
        String path = bundle.getString("path");
        // If the extra is missing, getInt returns 0, which means slot 0. A caller that passes type
        // 1 therefore also has to set the real index.
        int picIndex = bundle.getInt("picIndex");
        Glide.with(this).load(path).into((ImageView) findViewById(R.id.ivPhoto));
        TextView tvDel = findViewById(R.id.tvDel);
        // Any type other than 1, including an absent type that reads as 0, hides the delete view.
        // That makes the screen view-only.
        tvDel.setVisibility(bundle.getInt("type") == 1 ? View.VISIBLE : View.GONE);
        tvDel.setOnClickListener(v -> {
            // The index is sent as a string under key "id", so the event_work_del_pic subscriber
            // must parse it back to an int. finish runs right after, so the removed picture is not
            // left on screen.
            EventBus.getDefault().post(new MsgEvent("event_work_del_pic", "id", String.valueOf(picIndex)));
            finish();
        });
    }

    @Override
    public IChatContract.VideoPresenter createPresenter() {
        return new VideoPresenter();
    }

    @Override
    public IChatContract.VideoView createView() {
        return this;
    }

    /**
     * Empty on purpose: this screen starts no request that would need a spinner, an error display
     * or a logout.
     */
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
