/*
 * Renders a two-sided chat conversation in a RecyclerView, where every row is inflated from one
 * layout holding all message containers. onBindViewHolder picks a branch by the message's mes_type
 * ("visitor" or "kefu") and then by its numeric type, shows the matching container and hides the
 * rest, then wires click, long-press and touch listeners that capture that row's MessageBean. The
 * list in mLists changes only through addLast, addFirst, changeItem and setList, each of which
 * sends the matching RecyclerView notification. Touch listeners on text views write mTouchX and
 * mTouchY, and the long-press listeners read them to place a selection from SelectableTextHelper.
 * A long press on a recent, non-withdrawn agent message can open a popup that reports the row's
 * position through OnItemListener.
 */
package me.brarodex.youtochat.adapter;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import me.brarodex.youtochat.R;
import me.brarodex.youtochat.base.Constant;
import me.brarodex.youtochat.bean.net.res.MessageBean;
import me.brarodex.youtochat.databinding.ItemChatMessageUpdateBinding;
import me.brarodex.youtochat.ui.chat.FileActivity;
import me.brarodex.youtochat.ui.chat.PhotoActivity;
import me.brarodex.youtochat.ui.chat.PlayVideoActivity;
import me.brarodex.youtochat.util.AppUtil;
import me.brarodex.youtochat.util.DateUtil;
import me.brarodex.youtochat.util.DisplayUtils;
import me.brarodex.youtochat.util.FileUtil;
import me.brarodex.youtochat.util.StringUtil;
import me.brarodex.youtochat.util.voice.MediaManager;
import me.brarodex.youtochat.view.PopupList;
import me.brarodex.youtochat.view.RoundedImageView;
import me.brarodex.youtochat.view.selectabletexthelper.SelectableTextHelper;

/**
 * -----------------------------------------------------------------
 * 客服和客户对话的adapter
 * -----------------------------------------------------------------
 */
public class HomeChatDetailAdapter extends RecyclerView.Adapter<HomeChatDetailAdapter.ChatDetailViewHolder> {
    /**
     * Used to create the inflater, as the Glide request context, and as the context for starting
     * the photo, file and video screens.
     */
    Activity    mActivity;
    /**
     * Backing list for every position the adapter reports; setList swaps this reference for the
     * caller's own list rather than copying it.
     */
    List<MessageBean> mLists;
    /**
     * Created once in the constructor from the activity and reused for every row inflation.
     */
    private LayoutInflater    mInflater;
    /**
     * Scratch field that holds the stripped URL from the most recent picture or file bind. Each
     * bind overwrites it, so it tracks the last row bound, not any particular row; the click
     * listeners rebuild the URL from their own model instead of reading this field.
     */
    String uu = "";
    /**
     * Optional callback; every call site in this adapter checks it for null before use.
     */
    public OnItemListener mOnItemListener;
    /**
     * Name shown on every visitor row after StringUtil.extractAndTrimNumbers; starts empty, so
     * rows bound before setVisitorName show that result for an empty string.
     */
    String visitorName = "";

    /**
     * Helper used for agent text rows that still pass the withdraw check
     * (DateUtil.isWithinTwoMinutes on the timestamp and withdraw equal to 0). The listeners call
     * it without a null check, so it must be set before such a row is pressed.
     */
    private SelectableTextHelper selectableTextHelper;
    /**
     * Helper used for every visitor text row and for agent text rows that fail the withdraw check;
     * like the other helper, it is called without a null check.
     */
    private SelectableTextHelper selectableTextCopyHelper;

    /**
     * Last touch position inside whichever text view was touched most recently, taken from
     * MotionEvent.getX and getY and so relative to that view. All rows share these two fields, and
     * each long-press reads whatever the latest touch wrote.
     */
    private int mTouchX = 0;
    private int mTouchY = 0;

    /**
     * Starts with an empty ArrayList, so getItemCount is 0 until messages are added or setList is
     * called.
     */
    public HomeChatDetailAdapter(Activity mActivity) {
        this.mActivity = mActivity;
        mLists = new ArrayList<>();
        this.mInflater = LayoutInflater.from(mActivity);
    }

    /**
     * Stores the name only and sends no notification, so rows already on screen keep the old name
     * until they are bound again.
     */
    public void setVisitorName(String visitorName) {
        this.visitorName = visitorName;
    }

    /**
     * Returns the live backing list; changing it directly bypasses the RecyclerView notifications
     * the other mutators send.
     */
    public List<MessageBean> getLists() {
        return mLists;
    }

    /**
     * Appends one message and notifies a single insertion at the new last index; a list of 3
     * becomes 4 and position 3 is reported.
     */
    public void addLast(MessageBean entity) {
        mLists.add(entity);
        notifyItemInserted(mLists.size() - 1);
    }

    /**
     * Replaces the message at index and redraws only that row; an index equal to or above the
     * current size is ignored and sends no notification.
     */
    public void changeItem(MessageBean bean, int index) {
        if (index < mLists.size()) {
            mLists.set(index, bean);
            notifyItemChanged(index);
        }
    }

    public void setSelectableTextHelper(SelectableTextHelper selectableTextHelper) {
        this.selectableTextHelper = selectableTextHelper;
    }

    public void setSelectableTextCopyHelper(SelectableTextHelper selectableTextCopyHelper) {
        this.selectableTextCopyHelper = selectableTextCopyHelper;
    }

    /**
     * Inserts the whole batch at the front in its given order and reports one range insert
     * starting at 0. With 10 items already present and 3 prepended, the old item 0 moves to
     * position 3.
     */
    public void addFirst(List<MessageBean> mlist) {
        mLists.addAll(0,mlist);
        notifyItemRangeInserted(0, mlist.size());
    }

    /**
     * Adopts the given list as the backing list and redraws every row through
     * notifyDataSetChanged.
     */
    public void setList(List<MessageBean> mlist){
        this.mLists = mlist;
        notifyDataSetChanged();
    }

    /**
     * There is a single view type, so every holder comes from the same layout and is attached to
     * the parent later by RecyclerView, hence false for attachToRoot.
     */
    @Override
    public ChatDetailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ChatDetailViewHolder cur = new ChatDetailViewHolder(mInflater.inflate(R.layout.item_chat_message_update, parent, false));
        System.out.println("onCreateViewHolder   " + cur);
        return cur;
    }

    /**
     * Because holders are recycled, each branch sets the visibility of every container it uses and
     * hides the ones it does not. Otherwise a row could still show a picture or file container
     * left over from an earlier message.
     */
    @Override
    public void onBindViewHolder(ChatDetailViewHolder holder, final int position) {
        // The listeners set below capture this model, and they are only replaced
        // when the row is bound again.
        final MessageBean model = mLists.get(position);
        System.out.println("onBindViewHolder--> "+model.getContent()+"  "+position);

        // All views are read from the data-binding object created once per holder, so no view
        // lookups happen on each bind.
        View flBg = holder.binding.flBg;
        RelativeLayout rlVisitorMessage = holder.binding.rlVisitorMessage;
        RelativeLayout rlVisitorFile = holder.binding.rlVisitorFile;
        RelativeLayout rlVisitorPic = holder.binding.rlVisitorPic;
        RelativeLayout rlServiceMessage = holder.binding.rlServiceMessage;
        RelativeLayout rlServiceFile = holder.binding.rlServiceFile;
        RelativeLayout rlServicePic = holder.binding.rlServicePic;
        RelativeLayout rlVisitorVoice = holder.binding.rlVisitorVoice;
        RelativeLayout rlVisitorVideo = holder.binding.rlVisitorVideo;
        TextView tvWarn = holder.binding.tvWarn;

        LinearLayout llVisitorMessage = holder.binding.llVisitorMessage;

        RoundedImageView ivVisitorPic = holder.binding.ivVisitorPic;
        RoundedImageView ivServicePic = holder.binding.ivServicePic;
        RoundedImageView ivVisitorVideo = holder.binding.ivVisitorVideo;

        LinearLayout llVisitorFile = holder.binding.llVisitorFile;
        LinearLayout llServiceFile = holder.binding.llServiceFile;

        TextView tvServiceFileWithdrawState = holder.binding.tvServiceFileWithdrawState;

        TextView tvServiceFileName = holder.binding.tvServiceFileName;
        TextView tvVisitorFileName = holder.binding.tvVisitorFileName;

        TextView tvVisitorDate = holder.binding.tvVisitorDate;
        TextView tvVisitorFileDate = holder.binding.tvVisitorFileDate;
        TextView tvVisitorPicDate = holder.binding.tvVisitorPicDate;
        TextView tvVisitorVoiceDate = holder.binding.tvVisitorVoiceDate;

        TextView tvVisitorVideoDate = holder.binding.tvVisitorVideoDate;


        TextView tvServiceDate = holder.binding.tvServiceDate;
        TextView tvServiceFileDate = holder.binding.tvServiceFileDate;
        TextView tvServicePicDate = holder.binding.tvServicePicDate;
        // Corner radii are set again on every bind with fixed values. The visitor and agent
        // pictures each use 0 in a different argument slot, while the video preview uses 15 in all
        // four.
        ivVisitorPic.setCornerRadii(0, 15, 15, 15);
        ivServicePic.setCornerRadii(15, 0, 15 , 15);
        ivVisitorVideo.setCornerRadii(15, 15, 15, 15);
        ImageView ivHeader = holder.binding.ivHeader;
        TextView tvVName = holder.binding.tvVName;

        // Voice and video containers are hidden first for every row, because only the visitor
        // voice and video branches set them and no other branch clears them.
        rlVisitorVoice.setVisibility(View.GONE);
        rlVisitorVideo.setVisibility(View.GONE);
        // When content is null or empty, none of the branches below run, so the row keeps the
        // container visibility of whatever message was bound to it before.
        String content = model.getContent();
        // Messages whose mes_type is neither "visitor" nor "kefu" get no container changes beyond
        // the voice and video reset above.
        if (model.getMes_type().equals("visitor")) {
            // The agent picture container is hidden before the inner branches run, so it also
            // stays hidden for visitor rows with empty content.
            rlServicePic.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(content)) {
                // Type 3 shows only the visitor picture container; the avatar and image are loaded
                // by Glide, with fallback drawables used on load errors.
                if (model.getType()== 3) {// 图片
                    ImageView ivVisitorPicHeader = holder.binding.ivVisitorPicHeader;
                    TextView tvVisitorPicName = holder.binding.tvVisitorPicName;
                    rlVisitorMessage.setVisibility(View.GONE);
                    rlServiceMessage.setVisibility(View.GONE);
                    rlVisitorFile.setVisibility(View.GONE);
                    rlServiceFile.setVisibility(View.GONE);
                    rlVisitorPic.setVisibility(View.VISIBLE);
                    rlServicePic.setVisibility(View.GONE);
                    tvWarn.setVisibility(View.GONE);

                    // DateUtil.formatDateTime turns the model's time into the label shown beside
                    // the picture.
                    tvVisitorPicDate.setText(DateUtil.formatDateTime(model.getTime()));

                    // The URL is recovered by deleting the "img[" marker and every "]" in the
                    // content; for example "img[/up/a.png]" becomes "/up/a.png".
                    uu = model.getContent();
                    uu = uu.replace("img[", "");
                    uu = uu.replace("]", "");
                    Logger.d("图片地址=%s", uu);

                    // The visitor's display name is derived from visitorName, not from the message
                    // itself.
                    tvVisitorPicName.setText(StringUtil.extractAndTrimNumbers(visitorName));


                    //头像
                    Glide.with(mActivity).
                            load(model.getVisitor_avator())
                            .error(R.mipmap.icon_default_header)
                            .centerCrop()
                            .apply(RequestOptions.bitmapTransform(new RoundedCorners(50)))
                            .into(ivVisitorPicHeader);

                    //聊天图片
                    Glide.with(mActivity).load(uu)
                            .error(R.mipmap.icon_default_pic)
                            .override(100, 100)
                            .centerCrop()
                            .apply(RequestOptions.bitmapTransform(new RoundedCorners(5)))
                            .into(ivVisitorPic);

                    // The listener strips the markers again from the captured model's content
                    // instead of reading uu, which a later bind may have overwritten.
                    ivVisitorPic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Bundle bundle = new Bundle();
                            // PhotoActivity receives the stripped image address under the key
                            // "path".
                            bundle.putString("path", model.getContent().replace("img[","").replace("]",""));
                            AppUtil.startActivityWithBundle(mActivity, PhotoActivity.class, bundle);

                        }
                    });
                } else if(model.getType() == 4){ //文件
                    // Type 4 shows only the visitor file container, with the file name derived
                    // from the stripped URL.
                    ImageView ivVisitorFileHeader = holder.binding.ivVisitorFileHeader;
                    TextView tvVFileName = holder.binding.tvVFileName;

                    rlVisitorMessage.setVisibility(View.GONE);
                    rlServiceMessage.setVisibility(View.GONE);
                    rlVisitorFile.setVisibility(View.VISIBLE);
                    rlServiceFile.setVisibility(View.GONE);
                    rlVisitorPic.setVisibility(View.GONE);
                    rlServicePic.setVisibility(View.GONE);
                    tvWarn.setVisibility(View.GONE);

                    tvVisitorFileDate.setText(DateUtil.formatDateTime(model.getTime()));

                    // Same stripping rule as for pictures, with "file[" as the marker;
                    // "file[/f/doc.pdf]" becomes "/f/doc.pdf".
                    uu = model.getContent();
                    uu = uu.replace("file[", "");
                    uu = uu.replace("]", "");
                    Logger.d("文件地址=%s", uu);

                    // The label is FileUtil.getFileName applied to the stripped URL, then passed
                    // through FileUtil.decodeFileName.
                    tvVisitorFileName.setText(FileUtil.decodeFileName(FileUtil.getFileName(uu)));

                    tvVFileName.setText(StringUtil.extractAndTrimNumbers(visitorName));

                    //头像
                    Glide.with(mActivity).
                            load(model.getVisitor_avator())
                            .error(R.mipmap.icon_default_header)
                            .centerCrop()
                            .apply(RequestOptions.bitmapTransform(new RoundedCorners(20)))
                            .into(ivVisitorFileHeader);

                    // Opens FileActivity with the visitor id, the raw content, the message id, the
                    // stripped URL under "url" and the size.
                    llVisitorFile.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Bundle bundle = new Bundle();
                            bundle.putString("visitor_id", model.getVisitor_id());
                            bundle.putString("content", model.getContent());
                            bundle.putLong("msg_id", model.getMsg_id());
                            bundle.putString("url", model.getContent().replace("file[","").replace("]",""));
                            bundle.putLong("size", model.getSize());
                            AppUtil.startActivityWithBundle(mActivity, FileActivity.class, bundle);
                        }
                    });
                }  else if (model.getType() == 8 || model.getType() == 5 || model.getType() == 6 || model.getType() == 7
                        || model.getType() == 9 || model.getType() == 10 || model.getType() == 11){ //提示消息
                    // Types 5 through 11 are shown only as the centred notice text; every chat
                    // container is hidden.
                    rlVisitorMessage.setVisibility(View.GONE);
                    rlServiceMessage.setVisibility(View.GONE);
                    rlVisitorFile.setVisibility(View.GONE);
                    rlServiceFile.setVisibility(View.GONE);
                    rlVisitorPic.setVisibility(View.GONE);
                    rlServicePic.setVisibility(View.GONE);
                    tvWarn.setVisibility(View.VISIBLE);

                    // A non-empty translation is preferred over the raw content for the notice
                    // text.
                    if(!TextUtils.isEmpty(model.getTranslation())){
                        tvWarn.setText(model.getTranslation());
                    }else{
                        tvWarn.setText(model.getContent());
                    }
                } else if (model.getType() == 15) {
                    //游客语音
                    rlVisitorMessage.setVisibility(View.GONE);
                    // Type 15 shows only the visitor voice container; the video container is
                    // hidden here again as well.
                    rlServiceMessage.setVisibility(View.GONE);
                    rlVisitorFile.setVisibility(View.GONE);
                    rlServiceFile.setVisibility(View.GONE);
                    rlVisitorPic.setVisibility(View.GONE);
                    rlVisitorVideo.setVisibility(View.GONE);
                    rlServicePic.setVisibility(View.GONE);
                    rlVisitorVoice.setVisibility(View.VISIBLE);
                    tvWarn.setVisibility(View.GONE);

                    ImageView ivVisitorVoiceHeader = holder.binding.ivVisitorVoiceHeader;
                    TextView tvVisitorVoiceName = holder.binding.tvVisitorVoiceName;
                    // The duration label shows the extra's duration followed by an apostrophe, so
                    // a duration of 5 reads "5'".
                    TextView view = holder.binding.TvVoiceLength;
                    ImageView mImgVoiceAnim = holder.binding.ImgVoiceAnim;

                    tvVisitorVoiceName.setText(StringUtil.extractAndTrimNumbers(visitorName));

                    tvVisitorVoiceDate.setText(DateUtil.formatDateTime(model.getTime()));
                    // A message without extra data gets an empty label instead of keeping the
                    // previous row's duration.
                    if (model.getExtra() != null) {
                        view.setText((model.getExtra().getDuration()) + "'");
                    } else {
                        view.setText("");
                    }
                    // The audio URL is taken by stripping "voice[" and every "]" from the content,
                    // the same way as pictures and files.
                    String voiceUrl = model.getContent().replace("voice[","").replace("]","");
                    Logger.d("音频地址=%s", voiceUrl);

                    // Each tap either stops playback or starts it. The playing flag is stored on
                    // the MessageBean itself, so it follows the message rather than the recycled
                    // row.
                    rlVisitorVoice.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // While this message is flagged as playing, a tap releases the player
                            // through MediaManager, clears the flag and returns without starting
                            // anything.
                            if (model.isPlayVoice()) {
                                MediaManager.release();
                                model.setPlayVoice(false);
                                return;
                            }
                            // Playback of voiceUrl is handed to MediaManager along with a
                            // completion listener and a voice listener. Together, those listeners
                            // keep the flag and the animation in step with the player.
                            MediaManager.playSound(voiceUrl, new MediaPlayer.OnCompletionListener() {
                                @Override
                                public void onCompletion(MediaPlayer mp) {
                                    // When playback finishes naturally, the flag is cleared so the
                                    // next tap starts playback again, and the animation is
                                    // stopped.
                                    model.setPlayVoice(false);
                                    // 停止
                                    startVoiceAnim(mImgVoiceAnim, false);
                                    System.out.println("播放完成");
                                }
                            }, new MediaManager.OnVoiceListener() {
                                // Called when MediaManager releases the player; the animation is
                                // stopped and the flag cleared, as on completion.
                                @Override
                                public void onReleaseSuccess() {
                                    // 停止
                                    startVoiceAnim(mImgVoiceAnim, false);
                                    model.setPlayVoice(false);
                                }

                                @Override
                                public void onStart(MediaPlayer player) {
                                    // The flag is set only once the player reports it has started,
                                    // and the animation starts at the same time.
                                    model.setPlayVoice(true);
                                    // 开始动画
                                    startVoiceAnim(mImgVoiceAnim, true);
                                }
                            });
                        }
                    });

                    // 加载头像
                    Glide.with(mActivity)
                            .load(model.getVisitor_avator())
                            .error(R.mipmap.icon_default_header)
                            .centerCrop()
                            .apply(RequestOptions.bitmapTransform(new RoundedCorners(50)))
                            .into(ivVisitorVoiceHeader);

                } else if (model.getType() == 14) {
                    // 视频
                    rlVisitorMessage.setVisibility(View.GONE);
                    // Type 14 shows only the visitor video container and loads the avatar and a
                    // thumbnail from the extra's image.
                    rlServiceMessage.setVisibility(View.GONE);
                    rlVisitorFile.setVisibility(View.GONE);
                    rlServiceFile.setVisibility(View.GONE);
                    rlVisitorPic.setVisibility(View.GONE);
                    rlServicePic.setVisibility(View.GONE);
                    rlVisitorVoice.setVisibility(View.GONE);
                    rlVisitorVideo.setVisibility(View.VISIBLE);
                    tvWarn.setVisibility(View.GONE);

                    ImageView ivVisitorVideoHeader = holder.binding.ivVisitorVideoHeader;
                    TextView tvVisitorVideoName = holder.binding.tvVisitorVideoName;
                    tvVisitorVideoName.setText(StringUtil.extractAndTrimNumbers(visitorName));

                    // 加载头像
                    Glide.with(mActivity)
                            .load(model.getVisitor_avator())
                            .error(R.mipmap.icon_default_header)
                            .centerCrop()
                            .override(100, 100)
                            .apply(RequestOptions.bitmapTransform(new RoundedCorners(20)))
                            .into(ivVisitorVideoHeader);

                    // Sets the date label of the video row.
                    tvVisitorVideoDate.setText(DateUtil.formatDateTime(model.getTime()));

                    // The video URL is taken by stripping "video[" and every "]" from the content.
                    String videoUrl = model.getContent().replace("video[","").replace("]","");
                    Logger.d("视频地址=%s", videoUrl);
                    // A tap anywhere on the video block hands the stripped URL to
                    // PlayVideoActivity.start.
                    holder.binding.LLVideo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            PlayVideoActivity.start(mActivity, videoUrl);
                        }
                    });

                    // 加载视频图片
                    Glide.with(mActivity)
                            .load(model.getExtra().getImg())
                            .override(100, 100)
                            .centerCrop()
                            .apply(RequestOptions.bitmapTransform(new RoundedCorners(5)))
                            .into(ivVisitorVideo);

                } else {// 文字
                    // Any visitor type not matched above is shown as a text bubble, with the
                    // original and the translation in two text views.
                    rlVisitorMessage.setVisibility(View.VISIBLE);
                    rlServiceMessage.setVisibility(View.GONE);
                    rlVisitorFile.setVisibility(View.GONE);
                    rlServiceFile.setVisibility(View.GONE);
                    rlVisitorPic.setVisibility(View.GONE);
                    rlServicePic.setVisibility(View.GONE);
                    tvWarn.setVisibility(View.GONE);
                    TextView tvVisitorMessage = holder.binding.tvVisitorMessage;
                    TextView tvVisitorMessage2 = holder.binding.tvVisitorMessage2;
                    TextView tvVisitorSee = holder.binding.tvVisitorSee;
                    View vVisitorMessage = holder.binding.vVisitorMessage;
                    tvVisitorDate.setText(DateUtil.formatDateTime(model.getTime()));

                    // Both texts go through StringUtil.getRegText, and LinkMovementMethod makes
                    // any clickable spans in the result respond to taps.
                    tvVisitorMessage.setText(StringUtil.getRegText(mActivity, model.getContent()));
                    tvVisitorMessage2.setText(StringUtil.getRegText(mActivity, model.getTranslation()));
                    tvVisitorMessage.setMovementMethod(LinkMovementMethod.getInstance());
                    tvVisitorMessage2.setMovementMethod(LinkMovementMethod.getInstance());

                    // The translation is collapsed and the toggle reset to "view translation" on
                    // every bind, so an expanded state left by another message does not carry
                    // over.
                    tvVisitorSee.setText("查看译文");
                    tvVisitorMessage2.setVisibility(View.GONE);
                    vVisitorMessage.setVisibility(View.GONE);

                    // Each text view's width is set explicitly from DisplayUtils.getScreenWidth
                    // for that view.
                    tvVisitorMessage.setWidth(DisplayUtils.getScreenWidth(tvVisitorMessage));
                    tvVisitorMessage2.setWidth(DisplayUtils.getScreenWidth(tvVisitorMessage2));

                    // A long press opens the copy helper's selection at the last recorded touch
                    // point and consumes the event.
                    tvVisitorMessage.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            selectableTextCopyHelper.showSelectView(tvVisitorMessage, mTouchX, mTouchY);
                            return true;
                        }
                    });

                    // Records the touch point and returns false, so the same gesture still reaches
                    // the long-click and click listeners.
                    tvVisitorMessage.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            mTouchX = (int) event.getX();
                            mTouchY = (int) event.getY();
                            return false;
                        }
                    });

                    // A plain tap clears any selection that the copy helper is showing.
                    tvVisitorMessage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            selectableTextCopyHelper.resetSelectionInfo();
                            selectableTextCopyHelper.hideSelectView();
                        }
                    });

                    // Same long-press behaviour for the translation text, also through the copy
                    // helper.
                    tvVisitorMessage2.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            selectableTextCopyHelper.showSelectView(tvVisitorMessage2, mTouchX, mTouchY);
                            return true;
                        }
                    });

                    // Records the touch point on the translation text so a long press can place
                    // the selection there.
                    tvVisitorMessage2.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            mTouchX = (int) event.getX();
                            mTouchY = (int) event.getY();
                            return false;
                        }
                    });

                    // A tap on the translation clears the copy helper's selection.
                    tvVisitorMessage2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            selectableTextCopyHelper.resetSelectionInfo();
                            selectableTextCopyHelper.hideSelectView();
                        }
                    });

                    // Shows the visitor's name, taken from visitorName, above the text bubble.
                    tvVName.setText(StringUtil.extractAndTrimNumbers(visitorName));
                    //头像
                    Glide.with(mActivity)
                            .load(model.getVisitor_avator())
                            .error(R.mipmap.icon_default_header)
                            .centerCrop()
                            .apply(RequestOptions.bitmapTransform(new RoundedCorners(20)))
                            .into(ivHeader);
                    // isShown is true only while the view and all its ancestors are visible. The
                    // toggle switches the translation and its divider and flips the label between
                    // "view translation" and "view original".
                    tvVisitorSee.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (tvVisitorMessage2.isShown()) {
                                tvVisitorSee.setText("查看译文");
                                tvVisitorMessage2.setVisibility(View.GONE);
                                vVisitorMessage.setVisibility(View.GONE);
                            } else {
                                tvVisitorSee.setText("查看原文");
                                tvVisitorMessage2.setVisibility(View.VISIBLE);
                                vVisitorMessage.setVisibility(View.VISIBLE);
                            }
                        }
                    });
                    // Type 2 never gets the toggle; any other text type shows it only when a
                    // non-empty translation exists.
                    if (model.getType() == 2){
                        tvVisitorSee.setVisibility(View.GONE);
                    } else {
                        if (TextUtils.isEmpty(model.getTranslation())){
                            tvVisitorSee.setVisibility(View.GONE);
                        } else {
                            tvVisitorSee.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        } else if (model.getMes_type().equals("kefu")) {
            // Agent rows with empty content are left unchanged, as are visitor rows.
            if (!TextUtils.isEmpty(content)) {
                // Type 3 shows only the agent picture, with a read or unread label and a withdrawn
                // label when withdraw is non-zero.
                if(model.getType() == 3){ //图片
                    rlVisitorMessage.setVisibility(View.GONE);
                    rlServiceMessage.setVisibility(View.GONE);
                    rlVisitorFile.setVisibility(View.GONE);
                    rlServiceFile.setVisibility(View.GONE);
                    rlVisitorPic.setVisibility(View.GONE);
                    rlServicePic.setVisibility(View.VISIBLE);
                    tvWarn.setVisibility(View.GONE);

                    TextView tvServicePicState = holder.binding.tvServicePicState;
                    TextView tvServicePicWithdrawState = holder.binding.tvServicePicWithdrawState;

                    // isRead picks the label, "已读" (read) or "未读" (unread).
                    tvServicePicState.setText(model.isRead()? "已读":"未读");
                    tvServicePicDate.setText(DateUtil.formatDateTime(model.getTime()));

                    // Withdraw equal to 0 hides the withdrawn label; any other value shows it.
                    if(model.getWithdraw() == 0){
                        tvServicePicWithdrawState.setVisibility(View.GONE);
                    } else {
                        tvServicePicWithdrawState.setVisibility(View.VISIBLE);
                    }

                    // Same "img[" and "]" stripping as on the visitor side, kept in the shared uu
                    // field.
                    uu = model.getContent();
                    uu = uu.replace("img[", "");
                    uu = uu.replace("]", "");
                    Logger.d("图片地址=%s", uu);

                    //聊天图片
                    RequestBuilder builder = Glide.with(mActivity)
                            .load(uu)
                            .error(R.mipmap.icon_default_pic)
                            .override(100, 100)
                            .centerCrop();

                    // Unlike the visitor picture, this request applies no rounded-corner
                    // transformation.
                    builder.into(ivServicePic);

                    // Any long-press listener left by a previous message on this recycled view is
                    // cleared first. A new one is added only if this message passes the check now,
                    // and that check runs at bind time, not at press time.
                    ivServicePic.setOnLongClickListener(null);
                    if(DateUtil.isWithinTwoMinutes(model.getTime_stamp()) && model.getWithdraw() == 0){
                        ivServicePic.setOnLongClickListener(new View.OnLongClickListener() {
                            @Override
                            public boolean onLongClick(View v) {
                                // Reads the picture's screen position so the popup can be placed
                                // relative to it.
                                int[] location = new int[2];
                                ivServicePic.getLocationOnScreen(location);
                                // A new PopupList is built on every long press, using the picture
                                // view's context.
                                PopupList popupList = new PopupList(ivServicePic.getContext());
                                // The popup is anchored at the horizontal centre of the picture
                                // and 15 pixels below its top edge on screen; a picture at x 200
                                // that is 100 wide gives x 250. The current adapter position is
                                // passed in and comes back as contextPosition.
                                popupList.showPopupListWindow(ivServicePic, holder.getAdapterPosition(), location[0]+ivServicePic.getWidth()/2, location[1]+15, Constant.popupMenuWithdraw, new PopupList.PopupListListener() {
                                    @Override
                                    public boolean showPopupList(View adapterView, View contextView, int contextPosition) {
                                        return true;
                                    }

                                    @Override
                                    public void onPopupListClick(View contextView, int contextPosition, int position) {
                                        if (mOnItemListener != null) {
                                            mOnItemListener.requestWithdrawMessage(contextPosition);
                                        }
                                    }

                                });
                                return true;
                            }
                        });
                    }

                    // A tap opens PhotoActivity with the stripped image address, as for visitor
                    // pictures.
                    ivServicePic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Bundle bundle = new Bundle();
                            bundle.putString("path", model.getContent().replace("img[","").replace("]",""));
                            AppUtil.startActivityWithBundle(mActivity, PhotoActivity.class, bundle);

                        }
                    });
                } else if(model.getType() == 4){ //文件
                    // Type 4 shows only the agent file container, with read state, withdraw state
                    // and a file name built as on the visitor side.
                    rlVisitorMessage.setVisibility(View.GONE);
                    rlServiceMessage.setVisibility(View.GONE);
                    rlVisitorFile.setVisibility(View.GONE);
                    rlServiceFile.setVisibility(View.VISIBLE);
                    rlVisitorPic.setVisibility(View.GONE);
                    rlServicePic.setVisibility(View.GONE);
                    tvWarn.setVisibility(View.GONE);

                    TextView  tvServiceFileState = holder.binding.tvServiceFileState;

                    // Read state label, chosen by isRead as for pictures.
                    tvServiceFileState.setText(model.isRead()? "已读":"未读");

                    // Withdrawn files get the grey bubble background and the withdrawn label; the
                    // normal background is set back explicitly, because a recycled row may still
                    // have the grey one.
                    if(model.getWithdraw() == 0){
                        tvServiceFileWithdrawState.setVisibility(View.GONE);
                        llServiceFile.setBackgroundResource(R.drawable.chat_message_udpate_bg);
                    } else {
                        tvServiceFileWithdrawState.setVisibility(View.VISIBLE);
                        llServiceFile.setBackgroundResource(R.drawable.chat_message_grey_udpate_bg);
                    }

                    // Sets the date label of the file row.
                    tvServiceFileDate.setText(DateUtil.formatDateTime(model.getTime()));

                    // Same "file[" and "]" stripping as on the visitor side.
                    uu = model.getContent();
                    uu = uu.replace("file[", "");
                    uu = uu.replace("]", "");
                    Logger.d("文件地址=%s", uu);

                    // Shows the decoded file name, derived the same way as on the visitor side.
                    tvServiceFileName.setText(FileUtil.decodeFileName(FileUtil.getFileName(uu)));

                    // Opens FileActivity with the same five extras as visitor files.
                    llServiceFile.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Bundle bundle = new Bundle();
                            bundle.putString("visitor_id", model.getVisitor_id());
                            bundle.putString("content", model.getContent());
                            bundle.putLong("msg_id", model.getMsg_id());
                            bundle.putString("url", model.getContent().replace("file[","").replace("]",""));
                            bundle.putLong("size", model.getSize());
                            AppUtil.startActivityWithBundle(mActivity, FileActivity.class, bundle);
                        }
                    });

                    // Same reset-then-conditionally-install pattern as the agent picture, so
                    // eligibility is again fixed at bind time.
                    llServiceFile.setOnLongClickListener(null);
                    if(DateUtil.isWithinTwoMinutes(model.getTime_stamp()) && model.getWithdraw() == 0){
                        llServiceFile.setOnLongClickListener(new View.OnLongClickListener() {
                            @Override
                            public boolean onLongClick(View v) {
                                int[] location = new int[2];
                                llServiceFile.getLocationOnScreen(location);
                                PopupList popupList = new PopupList(llServiceFile.getContext());
                                // Popup placement and position handling match the picture popup.
                                popupList.showPopupListWindow(llServiceFile, holder.getAdapterPosition(), location[0]+llServiceFile.getWidth()/2, location[1]+15, Constant.popupMenuWithdraw, new PopupList.PopupListListener() {
                                    @Override
                                    public boolean showPopupList(View adapterView, View contextView, int contextPosition) {
                                        return true;
                                    }

                                    @Override
                                    public void onPopupListClick(View contextView, int contextPosition, int position) {
                                        // Forwards the position captured when the popup opened to
                                        // requestWithdrawMessage.
                                        if (mOnItemListener != null) {
                                            mOnItemListener.requestWithdrawMessage(contextPosition);
                                        }
                                    }

                                });
                                return true;
                            }
                        });
                    }
                } else if (model.getType() == 8 || model.getType() == 5 || model.getType() == 6 || model.getType() == 7
                        || model.getType() == 9 || model.getType() == 10 || model.getType() == 11){ //提示消息
                    // Agent notices of types 5 through 11 are handled exactly like visitor
                    // notices.
                    rlVisitorMessage.setVisibility(View.GONE);
                    rlServiceMessage.setVisibility(View.GONE);
                    rlVisitorFile.setVisibility(View.GONE);
                    rlServiceFile.setVisibility(View.GONE);
                    rlVisitorPic.setVisibility(View.GONE);
                    rlServicePic.setVisibility(View.GONE);
                    tvWarn.setVisibility(View.VISIBLE);

                    if(!TextUtils.isEmpty(model.getTranslation())){
                        tvWarn.setText(model.getTranslation());
                    }else{
                        tvWarn.setText(model.getContent());
                    }
                } else {//文字
                    // All other agent types are shown as a text bubble with read state, withdraw
                    // styling and an optional translation.
                    rlVisitorMessage.setVisibility(View.GONE);
                    rlServiceMessage.setVisibility(View.VISIBLE);
                    rlVisitorFile.setVisibility(View.GONE);
                    rlServiceFile.setVisibility(View.GONE);
                    rlVisitorPic.setVisibility(View.GONE);
                    rlServicePic.setVisibility(View.GONE);
                    tvWarn.setVisibility(View.GONE);

                    LinearLayout llServiceMessageBg = holder.binding.llServiceMessageBg;
                    TextView tvServiceState = holder.binding.tvServiceState;
                    TextView tvServiceWithdrawState = holder.binding.tvServiceWithdrawState;

                    TextView tvServiceMessage = holder.binding.tvServiceMessage;
                    TextView tvServiceMessage2 = holder.binding.tvServiceMessage2;

                    TextView tvServiceSee = holder.binding.tvServiceSee;

                    View vServiceMessage = holder.binding.vServiceMessage;
                    // Read state label for the text bubble.
                    tvServiceState.setText(model.isRead()?"已读":"未读");

                    tvServiceDate.setText(DateUtil.formatDateTime(model.getTime()));
                    // Both texts are processed and made link-clickable as on the visitor side.
                    tvServiceMessage.setText(StringUtil.getRegText(mActivity, model.getContent()));
                    tvServiceMessage.setMovementMethod(LinkMovementMethod.getInstance());

                    tvServiceMessage2.setText(StringUtil.getRegText(mActivity, model.getTranslation()));
                    tvServiceMessage2.setMovementMethod(LinkMovementMethod.getInstance());

                    // Withdrawn text gets the grey background and the withdrawn label;
                    // non-withdrawn text gets the normal background back.
                    if (model.getWithdraw() == 0) {
                        tvServiceWithdrawState.setVisibility(View.GONE);
                        llServiceMessageBg.setBackgroundResource(R.drawable.chat_message_udpate_bg);
                    } else {
                        tvServiceWithdrawState.setVisibility(View.VISIBLE);
                        llServiceMessageBg.setBackgroundResource(R.drawable.chat_message_grey_udpate_bg);
                    }

                    // Width is set from DisplayUtils.getScreenWidth, as for visitor text.
                    tvServiceMessage.setWidth(DisplayUtils.getScreenWidth(tvServiceMessage));
                    tvServiceMessage2.setWidth(DisplayUtils.getScreenWidth(tvServiceMessage2));

                    // Unlike pictures and files, the withdraw check runs at press time. The row's
                    // position goes to withdrawPosition before the selection is shown.
                    tvServiceMessage.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                           if (mOnItemListener != null) {
                               // getAdapterPosition can return RecyclerView.NO_POSITION (-1) when
                               // the holder's position is not currently known.
                               mOnItemListener.withdrawPosition(holder.getAdapterPosition());
                           }

                            // Messages that pass the check use selectableTextHelper; all others
                            // fall back to the copy helper.
                            if(DateUtil.isWithinTwoMinutes(model.getTime_stamp()) && model.getWithdraw() == 0){
                                selectableTextHelper.showSelectView(tvServiceMessage, mTouchX, mTouchY);
                            }else{
                                selectableTextCopyHelper.showSelectView(tvServiceMessage, mTouchX, mTouchY);
                            }
                            return true;
                        }
                    });

                    // Records the touch point for the long press and returns false so click
                    // handling continues.
                    tvServiceMessage.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                                mTouchX = (int) event.getX();
                                mTouchY = (int) event.getY();
                            return false;
                        }
                    });


                    // A tap hides the selection of whichever helper the check selects at tap time.
                    tvServiceMessage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(DateUtil.isWithinTwoMinutes(model.getTime_stamp()) && model.getWithdraw() == 0){
                                selectableTextHelper.resetSelectionInfo();
                                selectableTextHelper.hideSelectView();
                            } else {
                                selectableTextCopyHelper.resetSelectionInfo();
                                selectableTextCopyHelper.hideSelectView();
                            }
                        }
                    });
                    // Same long-press flow for the translation text, including the
                    // withdrawPosition report.
                    tvServiceMessage2.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            if (mOnItemListener != null) {
                                mOnItemListener.withdrawPosition(holder.getAdapterPosition());
                            }

                            if(DateUtil.isWithinTwoMinutes(model.getTime_stamp()) && model.getWithdraw() == 0){
                                selectableTextHelper.showSelectView(tvServiceMessage2, mTouchX, mTouchY);
                            }else{
                                selectableTextCopyHelper.showSelectView(tvServiceMessage2, mTouchX, mTouchY);
                            }
                            return true;
                        }
                    });
                    // Records the touch point on the translation text.
                    tvServiceMessage2.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            mTouchX = (int) event.getX();
                            mTouchY = (int) event.getY();
                            return false;
                        }
                    });
                    // A tap on the translation hides the selection of the helper the check selects
                    // at tap time.
                    tvServiceMessage2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(DateUtil.isWithinTwoMinutes(model.getTime_stamp()) && model.getWithdraw() == 0){
                                selectableTextHelper.resetSelectionInfo();
                                selectableTextHelper.hideSelectView();
                            }else{
                                selectableTextCopyHelper.resetSelectionInfo();
                                selectableTextCopyHelper.hideSelectView();
                            }
                        }
                    });
                    // The translation starts collapsed on every bind, so a recycled row never
                    // starts expanded.
                    tvServiceSee.setText("查看译文");
                    tvServiceMessage2.setVisibility(View.GONE);
                    vServiceMessage.setVisibility(View.GONE);
                    // Toggles the agent translation and divider and flips the label, as on the
                    // visitor side.
                    tvServiceSee.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (tvServiceMessage2.isShown()) {
                                tvServiceSee.setText("查看译文");
                                tvServiceMessage2.setVisibility(View.GONE);
                                vServiceMessage.setVisibility(View.GONE);
                            } else {
                                tvServiceSee.setText("查看原文");
                                tvServiceMessage2.setVisibility(View.VISIBLE);
                                vServiceMessage.setVisibility(View.VISIBLE);
                            }
                        }
                    });
                    // Same rule as on the visitor side: type 2 never gets the toggle; other types
                    // show it only when a translation exists.
                    if (model.getType() == 2){
                        tvServiceSee.setVisibility(View.GONE);
                    } else {
                        if (TextUtils.isEmpty(model.getTranslation())){
                            tvServiceSee.setVisibility(View.GONE);
                        } else {
                            tvServiceSee.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        }
        // Set on every row whatever the branch: the container returns true for each touch event
        // that reaches its own onTouch.
        llVisitorMessage.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

    }

    /**
     * 显示语音图标按钮
     */
    public void startVoiceAnim(ImageView mImgVoice, boolean isStart) {
        // To start, the background is swapped for the voice animation list and started. To stop,
        // the code acts only when the current background is an AnimationDrawable, so a stop on a
        // row that never animated changes nothing.
        if (isStart){

            mImgVoice.setBackgroundResource(R.drawable.animation_voice_list);
            // The cast requires R.drawable.animation_voice_list to inflate to an
            // AnimationDrawable.
            AnimationDrawable voiceAnim = (AnimationDrawable) mImgVoice.getBackground();

            voiceAnim.start();
        } else {
            if (mImgVoice.getBackground() instanceof AnimationDrawable){
                ((AnimationDrawable)mImgVoice.getBackground()).stop();
                // The static voice icon replaces the stopped animation as the background.
                mImgVoice.setBackgroundResource(R.mipmap.icon_chat_item_voice);
            }
        }
    }

    /**
     * Replaces any earlier listener; passing null turns off both callbacks, because each call site
     * checks for null.
     */
    public void setOnItemListener(OnItemListener listener) {
        mOnItemListener = listener;
    }

    /**
     * requestWithdrawMessage is called when a withdraw popup item is clicked; withdrawPosition is
     * called on every long press of agent text, before the selection appears.
     */
    public interface OnItemListener {
        void requestWithdrawMessage(int position);
        void withdrawPosition(int position);
    }

    /**
     * Row count follows the current backing list, including one installed through setList.
     */
    @Override
    public int getItemCount() {
        return mLists.size();
    }

    //其自定义的ViewHolder继承自RecyclerView的ViewHolder
    static class ChatDetailViewHolder extends RecyclerView.ViewHolder {
        /**
         * Bound once per holder, so every later bind reuses the same view references.
         */
        public ItemChatMessageUpdateBinding binding;
        public ChatDetailViewHolder(View v) {
            super(v);
            // DataBindingUtil.bind requires the inflated layout to be a data-binding layout.
            this.binding = DataBindingUtil.bind(v);
        }
    }

}
