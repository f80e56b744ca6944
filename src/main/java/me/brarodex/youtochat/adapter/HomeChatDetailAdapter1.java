/*
 * Binds a list of MessageBean chat messages to a RecyclerView, choosing one of nine row layouts
 * from each message's sender string ("visitor" or "kefu") and its numeric type. getItemViewType
 * turns a message into a row code, onCreateViewHolder inflates the layout for that code into a
 * data-binding holder, and onBindViewHolder fills the holder from the model and wires its clicks.
 * Those clicks open an image viewer, the video player, FileActivity, audio playback through
 * MediaManager, a withdraw popup, or a text-selection view. All text rows share one touch listener
 * that records the last press point, and service text rows remember which of two
 * SelectableTextHelper instances they showed so that a later click hides the same one. Both
 * helpers must be set before any text row is long-pressed or clicked, because the listeners call
 * them without a null check.
 */
package me.brarodex.youtochat.adapter;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.lxj.xpopup.XPopup;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import me.brarodex.youtochat.R;
import me.brarodex.youtochat.base.Constant;
import me.brarodex.youtochat.bean.net.res.MessageBean;
import me.brarodex.youtochat.bean.ws.ChannelMessageBean;
import me.brarodex.youtochat.databinding.ItemChatServiceFileBinding;
import me.brarodex.youtochat.databinding.ItemChatServiceImgBinding;
import me.brarodex.youtochat.databinding.ItemChatServiceMessageBinding;
import me.brarodex.youtochat.databinding.ItemChatVisitorAudioBinding;
import me.brarodex.youtochat.databinding.ItemChatVisitorFileBinding;
import me.brarodex.youtochat.databinding.ItemChatVisitorImgBinding;
import me.brarodex.youtochat.databinding.ItemChatVisitorMessageBinding;
import me.brarodex.youtochat.databinding.ItemChatVisitorTipsBinding;
import me.brarodex.youtochat.databinding.ItemChatVisitorVideoBinding;
import me.brarodex.youtochat.ui.chat.ChatActivity;
import me.brarodex.youtochat.ui.chat.FileActivity;
import me.brarodex.youtochat.ui.chat.PlayVideoActivity;
import me.brarodex.youtochat.util.AppUtil;
import me.brarodex.youtochat.util.DateUtil;
import me.brarodex.youtochat.util.FileUtil;
import me.brarodex.youtochat.util.LargeImgLoader;
import me.brarodex.youtochat.util.SPUtil;
import me.brarodex.youtochat.util.StringUtil;
import me.brarodex.youtochat.util.ToastUtils;
import me.brarodex.youtochat.util.voice.MediaManager;
import me.brarodex.youtochat.view.PopupList;
import me.brarodex.youtochat.view.selectabletexthelper.SelectableTextHelper;

/**
 * Rows are told apart in onBindViewHolder by holder class, not by the row code, so each code must
 * keep exactly one holder class in onCreateViewHolder.
 */
public class HomeChatDetailAdapter1 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Row codes returned by getItemViewType and switched on in onCreateViewHolder; visitor rows
     * use 1 to 6 and service rows 11 to 13, so every code must stay distinct.
     */
    public static final int ITEM_VISITOR_MESSAGE = 1;//访客文本
    public static final int ITEM_VISITOR_IMG = 2;//访客图片
    public static final int ITEM_VISITOR_FILE = 3;//访客文件
    public static final int ITEM_VISITOR_VIDEO = 4;//访客视频
    public static final int ITEM_VISITOR_AUDIO = 5;//访客语音

    /**
     * Used for both senders whenever the message type is 5, 6, 7, 8, 9, 10 or 11; this row shows
     * only one line of text.
     */
    public static final int ITEM_CENTER_TIPS = 6;//消息或者提示

    public static final int ITEM_SERVICE_MESSAGE = 11;//客服文本
    public static final int ITEM_SERVICE_IMG = 12;//客服图片
    public static final int ITEM_SERVICE_FILE = 13;//客服文件


    String visitorName = "";
    /**
     * Read at bind time by the visitor rows: when true and the message has extra data, the sender
     * taken from extra's getFrom is shown above the bubble.
     */
    boolean mIsChannel = false;


    /**
     * Only stores the flag and notifies nothing, so rows already on screen keep their old state
     * until they are bound again.
     */
    public void setChannel(boolean channel) {
        mIsChannel = channel;
    }

    public void setVisitorName(String visitorName) {
        this.visitorName = visitorName;
    }

    /**
     * Returns the live backing list, not a copy, so edits made through it skip the notify calls
     * and the caller must notify the adapter itself.
     */
    public List<MessageBean> getLists() {
        return mLists;
    }

    /**
     * Appends and notifies the new last index; with 4 rows already present, the new row goes in at
     * index 4 and the list size becomes 5.
     */
    public void addLast(MessageBean entity) {
        mLists.add(entity);
        notifyItemInserted(mLists.size() - 1);
    }

    /**
     * Replaces the bean at an existing position and redraws only that row. A position equal to or
     * past the size is ignored, while a negative one reaches List.set and throws
     * IndexOutOfBoundsException.
     */
    public void changeItem(MessageBean bean, int position) {

        if (position < mLists.size()) {
            mLists.set(position, bean);
            notifyItemChanged(position);


        }
    }

    /**
     * Applies a channel acknowledgement to the bean already in the list instead of replacing it.
     * On success the bean is marked read, which the service rows show as "已读". On failure the
     * message text from the ack is stored as the bean's error, which the service rows show through
     * the ImgError icon. Positions at or past the size are ignored.
     */
    public void changeChannelItem(ChannelMessageBean bean, int position) {

        if (position < mLists.size()) {

            if (bean.isOk())
                mLists.get(position).setRead(true);
            else
                mLists.get(position).setError(bean.getMsg());

            notifyItemChanged(position);
        }
    }


    /**
     * Callbacks to the hosting screen. withdrawPosition fires on every long press of a service
     * text row. requestWithdrawMessage fires when the popup item on a service image or file row is
     * tapped. Both receive the row's adapter position.
     */
    public interface OnItemListener {
        void withdrawPosition(int position);

        void requestWithdrawMessage(int position);

    }

    /**
     * Shown for a service text message that is under two minutes old and not withdrawn; the copy
     * helper below covers every other long-pressed text, visitor rows included.
     */
    private SelectableTextHelper selectableTextHelper;
    private SelectableTextHelper selectableTextCopyHelper;
    // The helper that showed the current selection view, or null when none is shown.
    private SelectableTextHelper mShownHelper;

    /**
     * Must be called before the first long press or click on a service text row.
     */
    public void setSelectableTextHelper(SelectableTextHelper selectableTextHelper) {
        this.selectableTextHelper = selectableTextHelper;
    }

    /**
     * Must be called before any text row is long-pressed or clicked, since both visitor and
     * service rows use this helper.
     */
    public void setSelectableTextCopyHelper(SelectableTextHelper selectableTextCopyHelper) {

        this.selectableTextCopyHelper = selectableTextCopyHelper;
    }

    /**
     * Coordinates local to the touched view, shared by all rows; each press overwrites them, and
     * the next long press reads them as the anchor point.
     */
    private int mTouchX = 0;
    private int mTouchY = 0;
    // Records where a text is pressed, for the selection view its long press shows.
    private final View.OnTouchListener mTouchListener = (v, event) -> {
        mTouchX = (int) event.getX();
        mTouchY = (int) event.getY();
        // Returning false leaves the event unconsumed, so the view's own click and long-click
        // detection still runs after the point is recorded.
        return false;
    };

    /**
     * Context for Glide requests, toasts, inflation and starting FileActivity or
     * PlayVideoActivity.
     */
    Activity mActivity;
    public OnItemListener mOnItemListener;
    /**
     * Replaced wholesale by setList, so a reference obtained from getLists before that call points
     * to the old list afterwards.
     */
    List<MessageBean> mLists;
    private LayoutInflater mInflater;

    private RecyclerView mRecyclerView;

    /**
     * Starts with an empty, mutable list, so addLast and addFirst work before any setList call.
     */
    public HomeChatDetailAdapter1(Activity activity) {
        mActivity = activity;
        mLists = new ArrayList<>();
        mInflater = LayoutInflater.from(mActivity);
    }

    /**
     * Chains to the Activity constructor and also keeps the RecyclerView the adapter is attached
     * to.
     */
    public HomeChatDetailAdapter1(ChatActivity activity,
                                  RecyclerView rv) {
        this(activity);
        mRecyclerView = rv;
    }

    /**
     * Prepends a batch, for example older history, and notifies the inserted range. With 20 rows
     * present and 10 added, positions 0 to 9 are new and the old first row moves to position 10.
     * An empty batch notifies a zero-length range.
     */
    public void addFirst(List<MessageBean> list) {
        mLists.addAll(0, list);
        notifyItemRangeInserted(0, list.size());
    }

    /**
     * Adopts the caller's list by reference, so later changes the caller makes to it show up only
     * after a notify call.
     */
    public void setList(List<MessageBean> list) {
        mLists = list;
        notifyDataSetChanged();
    }


    /**
     * Holder for the visitor text row and the fallback for unknown row codes; the binding is
     * created once per inflated view and reused when the row is recycled.
     */
    static class ChatDetailMessageViewHolder extends RecyclerView.ViewHolder {
        public ItemChatVisitorMessageBinding binding;

        public ChatDetailMessageViewHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }
    }

    static class ChatDetailImgViewHolder extends RecyclerView.ViewHolder {
        public ItemChatVisitorImgBinding binding;

        public ChatDetailImgViewHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }
    }

    static class ChatDetailVideoViewHolder extends RecyclerView.ViewHolder {
        public ItemChatVisitorVideoBinding binding;

        public ChatDetailVideoViewHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }
    }

    static class ChatDetailAudioViewHolder extends RecyclerView.ViewHolder {
        public ItemChatVisitorAudioBinding binding;

        public ChatDetailAudioViewHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }
    }

    static class ChatDetailFileViewHolder extends RecyclerView.ViewHolder {
        public ItemChatVisitorFileBinding binding;

        public ChatDetailFileViewHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }
    }

    static class ChatDetailTipsViewHolder extends RecyclerView.ViewHolder {
        public ItemChatVisitorTipsBinding binding;

        public ChatDetailTipsViewHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }
    }

    static class ChatDetailServiceMessageViewHolder extends RecyclerView.ViewHolder {
        public ItemChatServiceMessageBinding binding;

        public ChatDetailServiceMessageViewHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);

        }
    }

    static class ChatDetailServiceImgViewHolder extends RecyclerView.ViewHolder {
        public ItemChatServiceImgBinding binding;

        public ChatDetailServiceImgViewHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);

        }
    }

    static class ChatDetailServiceFileViewHolder extends RecyclerView.ViewHolder {
        public ItemChatServiceFileBinding binding;

        public ChatDetailServiceFileViewHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);

        }
    }

    /**
     * Inflates with attachToRoot false, because RecyclerView attaches the item view itself. Any
     * code that is not listed falls back to the visitor text layout, which matches the final else
     * branch in onBindViewHolder.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        switch (viewType) {
            case ITEM_VISITOR_MESSAGE:
                return new ChatDetailMessageViewHolder(mInflater.inflate(R.layout.item_chat_visitor_message, parent, false));
            case ITEM_VISITOR_IMG:
                return new ChatDetailImgViewHolder(mInflater.inflate(R.layout.item_chat_visitor_img, parent, false));
            case ITEM_VISITOR_FILE:
                return new ChatDetailFileViewHolder(mInflater.inflate(R.layout.item_chat_visitor_file, parent, false));
            case ITEM_VISITOR_VIDEO:
                return new ChatDetailVideoViewHolder(mInflater.inflate(R.layout.item_chat_visitor_video, parent, false));
            case ITEM_VISITOR_AUDIO:
                return new ChatDetailAudioViewHolder(mInflater.inflate(R.layout.item_chat_visitor_audio, parent, false));
            case ITEM_CENTER_TIPS:
                return new ChatDetailTipsViewHolder(mInflater.inflate(R.layout.item_chat_visitor_tips, parent, false));
            case ITEM_SERVICE_MESSAGE:
                return new ChatDetailServiceMessageViewHolder(mInflater.inflate(R.layout.item_chat_service_message, parent, false));
            case ITEM_SERVICE_IMG:
                return new ChatDetailServiceImgViewHolder(mInflater.inflate(R.layout.item_chat_service_img, parent, false));
            case ITEM_SERVICE_FILE:
                return new ChatDetailServiceFileViewHolder(mInflater.inflate(R.layout.item_chat_service_file, parent, false));

            default:
                return new ChatDetailMessageViewHolder(mInflater.inflate(R.layout.item_chat_visitor_message, parent, false));
        }

    }


    @Override
    public int getItemCount() {
        // Reads the current backing list each time, so after setList the count follows the new
        // list.
        return mLists.size();
    }


    /**
     * Maps sender and type to a row code. For "visitor", type 3 maps to image, 4 to file, 14 to
     * video, 15 to audio and 5 to 11 to tips; every other type maps to text. For "kefu", 3 maps to
     * image, 4 to file and 5 to 11 to tips, and the remaining checks follow below. Any other
     * sender gets the visitor text row. getMes_type must not be null, since a switch on a null
     * String throws NullPointerException.
     */
    @Override
    public int getItemViewType(int position) {
        MessageBean bean = mLists.get(position);


        switch (bean.getMes_type()) {
            case "visitor":
                if (3 == bean.getType())
                    return ITEM_VISITOR_IMG;// 图片
                else if (4 == bean.getType())
                    return ITEM_VISITOR_FILE;// 文件
                else if (14 == bean.getType())
                    return ITEM_VISITOR_VIDEO;// 小视频
                else if (15 == bean.getType())
                    return ITEM_VISITOR_AUDIO;// 语音
                else if (8 == bean.getType() || 5 == bean.getType() || 6 == bean.getType() ||
                        7 == bean.getType() || 9 == bean.getType() || 10 == bean.getType() ||
                        11 == bean.getType())
                    return ITEM_CENTER_TIPS;
                else if (2 == bean.getType())
                    return ITEM_VISITOR_MESSAGE;// 文本
                else
                    return ITEM_VISITOR_MESSAGE;
            case "kefu":
                if (3 == bean.getType()) {
                    return ITEM_SERVICE_IMG;
                }
                if (4 == bean.getType()) {
                    return ITEM_SERVICE_FILE;
                }
                // Example: a "kefu" message of type 7 returns ITEM_CENTER_TIPS here before the
                // later checks run.
                if (8 == bean.getType() || 5 == bean.getType() || 6 == bean.getType() ||
                        7 == bean.getType() || 9 == bean.getType() || 10 == bean.getType() ||
                        11 == bean.getType())
                    return ITEM_CENTER_TIPS;
                if (2 == bean.getType())
                    return ITEM_VISITOR_MESSAGE;

                // Reached by every "kefu" type not caught above, for example type 1 or 12.
                return ITEM_SERVICE_MESSAGE;


            default:
                return ITEM_VISITOR_MESSAGE;

        }


    }

    /**
     * Each branch casts the holder to its class and sets every view the layout changes, because
     * holders are recycled across messages. Click listeners capture the model of this bind, while
     * positions sent out are read at event time through getBindingAdapterPosition, since inserts
     * such as addFirst shift rows without rebinding them.
     */
    @Override
    public void onBindViewHolder(final @NonNull RecyclerView.ViewHolder holder, int position) {

        // The model is taken by position at bind time; later changes to the list need a notify
        // before a row shows them.
        MessageBean model = mLists.get(position);
        System.out.println("onBindViewHolder--> " + model.getContent() + "  " + position);
        String messageID = model.getContent();
        if (holder instanceof ChatDetailImgViewHolder) {
            ChatDetailImgViewHolder holder1 = (ChatDetailImgViewHolder) holder;

            Glide.with(mActivity)
                    .load(model.getVisitor_avator())
                    .error(R.mipmap.icon_default_header).thumbnail(0.3f)
                    .centerCrop()
                    .into(holder1.binding.ivHeader);

            // Shows at most the first three characters of the name; for example "Alexander"
            // becomes "Ale". Names shorter than three characters, empty names and null are left
            // unchanged.
            String visitor_name = model.getVisitor_name();
            if (!TextUtils.isEmpty(visitor_name)) {
                if (visitor_name.length() >= 3)
                    visitor_name = visitor_name.substring(0, 3);
            }
            holder1.binding.tvVName.setText(visitor_name);
            holder1.binding.tvVisitorDate.setText(DateUtil.formatDateTime(model.getTime()));

            // Both branches set the visibility, so a recycled row never keeps the sender label
            // from an earlier message.
            if (model.getExtra() != null && mIsChannel) {
                holder1.binding.TvVisitorName.setVisibility(View.VISIBLE);
                holder1.binding.TvVisitorName.setText(model.getExtra().getFrom());
            } else {
                holder1.binding.TvVisitorName.setVisibility(View.GONE);
            }

            // Strips the image marker from the content; for example "img[/up/a.png]" becomes
            // "/up/a.png". replace removes every "]" in the string, not only the closing one.
            String finalUu = model.getContent().replace("img[", "").replace("]", "");
            Logger.d("图片地址=%s", finalUu);

            Glide.with(mActivity)
                    .load(finalUu)
                    .thumbnail(0.3f)
                    .error(R.mipmap.icon_default_pic)
                    .into(holder1.binding.LLVisitorImg);

            holder1.binding.LLVisitorImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the full-size viewer for the same stripped address through
                    // LargeImgLoader; no source view is passed, so the viewer has no thumbnail to
                    // start from.
                    new XPopup.Builder(mActivity).asImageViewer(null, finalUu, new LargeImgLoader()).show();
                }
            });


        } else if (holder instanceof ChatDetailVideoViewHolder) {

            ChatDetailVideoViewHolder holder1 = (ChatDetailVideoViewHolder) holder;

            Glide.with(mActivity)
                    .load(model.getVisitor_avator())
                    .error(R.mipmap.icon_default_header).thumbnail(0.3f)
                    .centerCrop()
                    .into(holder1.binding.ivHeader);


            String visitor_name = model.getVisitor_name();
            if (!TextUtils.isEmpty(visitor_name)) {
                if (visitor_name.length() >= 3)
                    visitor_name = visitor_name.substring(0, 3);
            }
            holder1.binding.tvVName.setText(visitor_name);

            holder1.binding.tvVisitorDate.setText(DateUtil.formatDateTime(model.getTime()));

            if (model.getExtra() != null && mIsChannel) {
                holder1.binding.TvVisitorName.setVisibility(View.VISIBLE);
                holder1.binding.TvVisitorName.setText(model.getExtra().getFrom());
            } else {
                holder1.binding.TvVisitorName.setVisibility(View.GONE);
            }

            // Strips the video marker in the same way as the image row; the cover shown below
            // comes from extra data, not from this address.
            String videoUrl = model.getContent().replace("video[", "").replace("]", "");
            Logger.d("视频地址=%s", videoUrl);

            holder1.binding.LLVisitorVideo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Guards against content that was only the marker, for example "video[]",
                    // which leaves an empty address after stripping.
                    if (TextUtils.isEmpty(videoUrl)) {
                        ToastUtils.showCenter(mActivity, "视频地址为空");
                        return;
                    }
                    PlayVideoActivity.start(mActivity, videoUrl);

                }
            });

            // The preview image comes from extra data and is decoded at 350x350, center-cropped.
            // The preview is cleared when extra or its image is empty.
            if (model.getExtra() != null && !TextUtils.isEmpty(model.getExtra().getImg()))
                Glide.with(mActivity)
                        .load(model.getExtra().getImg())
                        .override(350, 350)
                        .thumbnail(0.3f)
                        .centerCrop()
                        .into(holder1.binding.ivVisitorVideo);
            else
                Glide.with(mActivity).clear(holder1.binding.ivVisitorVideo);
        } else if (holder instanceof ChatDetailAudioViewHolder) {

            ChatDetailAudioViewHolder audioViewHolder = (ChatDetailAudioViewHolder) holder;

            Glide.with(mActivity)
                    .load(model.getVisitor_avator())
                    .error(R.mipmap.icon_default_header).thumbnail(0.3f)
                    .centerCrop()
                    .into(audioViewHolder.binding.ivHeader);

            String visitor_name = model.getVisitor_name();
            if (!TextUtils.isEmpty(visitor_name)) {
                if (visitor_name.length() >= 3)
                    visitor_name = visitor_name.substring(0, 3);
            }
            audioViewHolder.binding.tvVName.setText(visitor_name);
            audioViewHolder.binding.tvVisitorDate.setText(DateUtil.formatDateTime(model.getTime()));

            // Duration is shown with an apostrophe after it, so 12 becomes "12'". Without extra
            // data the text is cleared, so a recycled row does not keep an old length.
            if (model.getExtra() != null) {
                long duration = model.getExtra().getDuration();
                audioViewHolder.binding.TvVoiceLength.setText(duration + "\'");
            } else {
                audioViewHolder.binding.TvVoiceLength.setText("");

            }
            if (model.getExtra() != null && mIsChannel) {
                audioViewHolder.binding.TvVisitorName.setVisibility(View.VISIBLE);
                audioViewHolder.binding.TvVisitorName.setText(model.getExtra().getFrom());
            } else {
                audioViewHolder.binding.TvVisitorName.setVisibility(View.GONE);
            }

            // Restores the animation from the model's playing flag, so a recycled row does not
            // keep the animation of the message it showed before.
            startVoiceAnim(audioViewHolder.binding.ImgVoiceAnim, model.isPlayVoice());

            // Strips the "voice[" marker; a content string written with another marker would pass
            // through with that marker still in it.
            String voiceUrl = model.getContent().replace("voice[", "").replace("]", "");
            Logger.d("音频地址=%s", voiceUrl);


            audioViewHolder.binding.LLVisitorAudio.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // A tap on a playing message releases the player and clears its flag. A tap on
                    // any other message starts playback through MediaManager.playSound.
                    if (model.isPlayVoice()) {
                        MediaManager.release();
                        model.setPlayVoice(false);
                    } else {
                        // The model's playing flag survives recycling. The view is changed only
                        // when isBoundTo confirms the holder still shows this model, because
                        // playback can end after the row has scrolled away and been rebound to
                        // another message.
                        MediaManager.playSound(voiceUrl, new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                model.setPlayVoice(false);
                                if (isBoundTo(audioViewHolder, model))
                                    startVoiceAnim(audioViewHolder.binding.ImgVoiceAnim, false);
                                System.out.println("播放完成");


                            }
                        }, new MediaManager.OnVoiceListener() {
                            @Override
                            public void onReleaseSuccess() {

                                if (isBoundTo(audioViewHolder, model))
                                    startVoiceAnim(audioViewHolder.binding.ImgVoiceAnim, false);
                                model.setPlayVoice(false);
                            }

                            @Override
                            public void onStart(MediaPlayer mediaPlayer) {
                                // The flag is set when playback actually starts, not when the row
                                // is tapped, so a failed start leaves the row idle.
                                model.setPlayVoice(true);
                                if (isBoundTo(audioViewHolder, model))
                                    startVoiceAnim(audioViewHolder.binding.ImgVoiceAnim, true);

                            }
                        });
                    }

                }
            });

        } else if (holder instanceof ChatDetailFileViewHolder) {
            ChatDetailFileViewHolder holder1 = (ChatDetailFileViewHolder) holder;

            // Forced visible on every bind, so a recycled view always shows the file box.
            holder1.binding.LLVisitorFile.setVisibility(View.VISIBLE);

            String s = model.getContent();
            s = s.replace("file[", "").replace("]", "");
            Logger.d("文件地址=%s", s);


            String visitor_name = model.getVisitor_name();
            if (!TextUtils.isEmpty(visitor_name)) {
                if (visitor_name.length() >= 3)
                    visitor_name = visitor_name.substring(0, 3);
            }
            holder1.binding.tvVName.setText(visitor_name);
            holder1.binding.tvVisitorDate.setText(DateUtil.formatDateTime(model.getTime()));

            // The label is the file name FileUtil takes from the stripped address and then
            // decodes.
            holder1.binding.tvVisitorFileName.setText(FileUtil.decodeFileName(FileUtil.getFileName(s)));

            if (model.getExtra() != null && mIsChannel) {
                holder1.binding.TvVisitorName.setVisibility(View.VISIBLE);
                holder1.binding.TvVisitorName.setText(model.getExtra().getFrom());
            } else {
                holder1.binding.TvVisitorName.setVisibility(View.GONE);
            }

            holder1.binding.LLVisitorFile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // FileActivity receives the raw content with its marker under "content" and
                    // the stripped address under "url", together with the visitor id, message id
                    // and size.
                    Bundle bundle = new Bundle();
                    bundle.putString("visitor_id", model.getVisitor_id());
                    bundle.putString("content", model.getContent());
                    bundle.putLong("msg_id", model.getMsg_id());
                    bundle.putString("url", model.getContent().replace("file[", "").replace("]", ""));
                    bundle.putLong("size",model.getSize());
                    AppUtil.startActivityWithBundle(mActivity, FileActivity.class, bundle);
                }
            });
        } else if (holder instanceof ChatDetailTipsViewHolder) {
            ChatDetailTipsViewHolder holder1 = (ChatDetailTipsViewHolder) holder;
            // Translated text takes priority over the raw content whenever it is not empty.
            if (!TextUtils.isEmpty(model.getTranslation())) {
                holder1.binding.tvWarn.setText(model.getTranslation());
            } else {

                holder1.binding.tvWarn.setText(model.getContent());
            }
        } else if (holder instanceof ChatDetailServiceMessageViewHolder) {
            ChatDetailServiceMessageViewHolder messageViewHolder = (ChatDetailServiceMessageViewHolder) holder;

            // The sender name on service rows is the user name stored in SPUtil, not a field of
            // the message, so every service row shows the same name.
            messageViewHolder.binding.TvServiceName.setText(SPUtil.get("username", ""));


            //statut du message
            messageViewHolder.binding.tvServiceState.setText(model.isRead() ? "已读" : "未读");

            //la date de message
            messageViewHolder.binding.TvServiceDate.setText(DateUtil.formatDateTime(model.getTime()));

//           contenu du message
            messageViewHolder.binding.tvServiceMessage.setText(StringUtil.getRegText(mActivity, model.getContent()));
            // Makes the clickable spans built by StringUtil.getRegText respond to taps.
            messageViewHolder.binding.tvServiceMessage.setMovementMethod(LinkMovementMethod.getInstance());

//           Contenu du post-traduction du message
            messageViewHolder.binding.tvServiceMessage2.setText(StringUtil.getRegText(mActivity, model.getTranslation()));
            messageViewHolder.binding.tvServiceMessage2.setMovementMethod(LinkMovementMethod.getInstance());

            // Zero means the message was not withdrawn; any other value shows the withdrawn label
            // and the grey background.
            if (model.getWithdraw() ==0){

                //非撤回状态
                messageViewHolder.binding.tvServiceWithdrawState.setVisibility(View.GONE);

                messageViewHolder.binding.llServiceMessageBg.setBackgroundResource(R.drawable.chat_message_udpate_bg);

            }else {
                //撤回状态
                messageViewHolder.binding.tvServiceWithdrawState.setVisibility(View.VISIBLE);
                messageViewHolder.binding.llServiceMessageBg.setBackgroundResource(R.drawable.chat_message_grey_udpate_bg);

            }


            // Attached together with the long-click listener, so the point of the press is
            // recorded before the long press reads mTouchX and mTouchY.
            messageViewHolder.binding.tvServiceMessage.setOnTouchListener(mTouchListener);
            messageViewHolder.binding.tvServiceMessage.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    if (null!=mOnItemListener){
                        // Reports the position on every long press, whichever helper is chosen.
                        // The position is read at event time and is RecyclerView.NO_POSITION (-1)
                        // while the row is being removed.
                        mOnItemListener.withdrawPosition(holder.getBindingAdapterPosition());
                    }
                    // A message less than two minutes old that is not withdrawn uses
                    // selectableTextHelper; all others use the copy helper. The chosen helper is
                    // remembered, so the helper that showed the view is the one that hides it.
                    if (DateUtil.isWithinTwoMinutes(model.getTime_stamp())&&model.getWithdraw() ==0) {

                        selectableTextHelper.showSelectView(messageViewHolder.binding.tvServiceMessage, mTouchX, mTouchY);
                        mShownHelper = selectableTextHelper;
                    } else {
                        selectableTextCopyHelper.showSelectView(messageViewHolder.binding.tvServiceMessage, mTouchX, mTouchY);
                        mShownHelper = selectableTextCopyHelper;
                    }


                    // The recorded coordinates are printed after the view is shown, for debugging.
                    System.out.println("setOnLongClickListener2--> " + mTouchX + "  " + mTouchY);

                    return true;
                }
            });


            messageViewHolder.binding.tvServiceMessage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The helper remembered by the long press is reset and hidden.
                    if (mShownHelper == selectableTextHelper || (mShownHelper == null
                            && DateUtil.isWithinTwoMinutes(model.getTime_stamp())&&model.getWithdraw() ==0)) {
                        selectableTextHelper.resetSelectionInfo();
                        selectableTextHelper.hideSelectView();
                    } else {
                        selectableTextCopyHelper.resetSelectionInfo();
                        selectableTextCopyHelper.hideSelectView();
                    }
                    // Cleared after hiding, so the next click with no selection shown falls back
                    // to the two-minute rule above.
                    mShownHelper = null;

                }

            });



            // The translation view follows the same long-press and click rules as the original
            // text, and writes to the same shared mShownHelper.
            messageViewHolder.binding.tvServiceMessage2.setOnTouchListener(mTouchListener);
            messageViewHolder.binding.tvServiceMessage2.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    if (null!=mOnItemListener){
                        mOnItemListener.withdrawPosition(holder.getBindingAdapterPosition());
                    }
                    if (DateUtil.isWithinTwoMinutes(model.getTime_stamp())&&model.getWithdraw() ==0) {

                        selectableTextHelper.showSelectView(messageViewHolder.binding.tvServiceMessage2, mTouchX, mTouchY);
                        mShownHelper = selectableTextHelper;
                    } else {
                        selectableTextCopyHelper.showSelectView(messageViewHolder.binding.tvServiceMessage2, mTouchX, mTouchY);
                        mShownHelper = selectableTextCopyHelper;
                    }
                    return true;
                }
            });
            messageViewHolder.binding.tvServiceMessage2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (mShownHelper == selectableTextHelper || (mShownHelper == null
                            && DateUtil.isWithinTwoMinutes(model.getTime_stamp())&&model.getWithdraw() ==0)) {
                        selectableTextHelper.resetSelectionInfo();
                        selectableTextHelper.hideSelectView();
                    } else {
                        selectableTextCopyHelper.resetSelectionInfo();
                        selectableTextCopyHelper.hideSelectView();
                    }
                    mShownHelper = null;
                }
            });

            // Every bind resets the toggle to its "查看译文" label with the translation hidden. The
            // toggle itself is hidden for type 2 messages and whenever there is no translation.
            messageViewHolder.binding.tvServiceSee.setText("查看译文");
            if (model.getType() == 2) {
                messageViewHolder.binding.tvServiceSee.setVisibility(View.GONE);
            } else {
                if (TextUtils.isEmpty(model.getTranslation())) {
                    messageViewHolder.binding.tvServiceSee.setVisibility(View.GONE);
                } else {
                    messageViewHolder.binding.tvServiceSee.setVisibility(View.VISIBLE);
                }
            }
            //默认隐藏译文
            messageViewHolder.binding.tvServiceMessage2.setVisibility(View.GONE);
            messageViewHolder.binding.vServiceMessage.setVisibility(View.GONE);

            messageViewHolder.binding.tvServiceSee.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // isShown is false if the view or any ancestor is hidden. The same tap
                    // therefore switches the label between "查看译文" and "查看原文" and shows or hides
                    // the translation and its divider.
                    if (messageViewHolder.binding.tvServiceMessage2.isShown()) {
                        messageViewHolder.binding.tvServiceSee.setText("查看译文");
                        messageViewHolder.binding.tvServiceMessage2.setVisibility(View.GONE);
                        messageViewHolder.binding.vServiceMessage.setVisibility(View.GONE);
                    } else {
                        messageViewHolder.binding.tvServiceSee.setText("查看原文");
                        messageViewHolder.binding.tvServiceMessage2.setVisibility(View.VISIBLE);
                        messageViewHolder.binding.vServiceMessage.setVisibility(View.VISIBLE);
                    }
                }
            });

            // With no error, the icon's listener is removed as well as hidden, so a recycled row
            // cannot toast an earlier message's error.
            if (TextUtils.isEmpty(model.getError())) {
                messageViewHolder.binding.ImgError.setOnClickListener(null);
                messageViewHolder.binding.ImgError.setVisibility(View.GONE);


            } else {
                messageViewHolder.binding.ImgError.setVisibility(View.VISIBLE);
                messageViewHolder.binding.ImgError.setOnClickListener(view -> {
                    ToastUtils.showCenter(mActivity, model.getError());
                });
            }


        } else if (holder instanceof ChatDetailServiceFileViewHolder) {
            ChatDetailServiceFileViewHolder fileViewHolder = (ChatDetailServiceFileViewHolder) holder;

            // Read status comes from the model; changeChannelItem sets it to read when an
            // acknowledgement succeeds.
            fileViewHolder.binding.tvServiceFileState.setText(model.isRead() ? "已读" : "未读");

            if (model.getWithdraw() ==0){

                //非撤回状态
                fileViewHolder.binding.tvServiceFileWithdrawState.setVisibility(View.GONE);

                fileViewHolder.binding.llServiceFile.setBackgroundResource(R.drawable.chat_message_udpate_bg);

            }else {
                //撤回状态
                fileViewHolder.binding.tvServiceFileWithdrawState.setVisibility(View.VISIBLE);
                fileViewHolder.binding.llServiceFile.setBackgroundResource(R.drawable.chat_message_grey_udpate_bg);

            }



            fileViewHolder.binding.TvServiceName.setText(SPUtil.get("username", ""));
            fileViewHolder.binding.TvServiceDate.setText(DateUtil.formatDateTime(model.getTime()));

            String s = model.getContent();
            s = s.replace("file[", "").replace("]", "");
            Logger.d("文件地址=%s", s);


            fileViewHolder.binding.tvServiceFileName.setText(FileUtil.decodeFileName(FileUtil.getFileName(s)));
            // Unlike the visitor file row, the "url" extra here strips the file, img, video and
            // audio markers, so the same key works for any of these markers.
            fileViewHolder.binding.llServiceFile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Bundle bundle = new Bundle();
                    bundle.putString("visitor_id", model.getVisitor_id());
                    bundle.putString("content", model.getContent());
                    bundle.putLong("msg_id", model.getMsg_id());
                    //这里是文件下载地址
                    bundle.putString("url", model.getContent().replace("file[", "")
                            .replace("img[", "")
                            .replace("video[", "")
                            .replace("audio[", "")
                            .replace("]", ""));
                    bundle.putLong("size",model.getSize());
                    AppUtil.startActivityWithBundle(mActivity, FileActivity.class, bundle);
                }
            });

            // The two-minute check runs at bind time, so a row bound at 1 minute 59 seconds keeps
            // its withdraw menu until it is bound again.
            if (DateUtil.isWithinTwoMinutes(model.getTime_stamp())&&model.getWithdraw() ==0){//小于两分钟
                fileViewHolder.binding.llServiceFile.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {

                        // 显示菜单
                        int[] location = new int[2];
                        // The popup is anchored at the horizontal centre of the file box and 15 px
                        // below its top on screen; a box at x = 100 with width 300 gives an anchor
                        // x of 250.
                        fileViewHolder.binding.llServiceFile.getLocationOnScreen(location);
                        PopupList popupList = new PopupList(fileViewHolder.binding.llServiceFile.getContext());
                        // The binding position given here comes back as contextPosition in
                        // onPopupListClick, which forwards it to requestWithdrawMessage.
                        // showPopupList returns true for every row.
                        popupList.showPopupListWindow(fileViewHolder.binding.llServiceFile, holder.getBindingAdapterPosition(),
                                location[0] + fileViewHolder.binding.llServiceFile.getWidth() / 2, location[1] + 15,
                                Constant.popupMenuWithdraw, new PopupList.PopupListListener() {


                                    @Override
                                    public boolean showPopupList(View adapterView, View contextView, int contextPosition) {
                                        return true;
                                    }

                                    @Override
                                    public void onPopupListClick(View contextView, int contextPosition,
                                                                 int position) {
                                        if (null != mOnItemListener) {
                                            // 请求撤回消息
                                            mOnItemListener.requestWithdrawMessage(contextPosition);
                                        }
                                    }
                                });

                        return true;
                    }
                });
            } else {
                // Removed when the message is too old or withdrawn, so a recycled holder does not
                // keep the previous message's withdraw menu.
                fileViewHolder.binding.llServiceFile.setOnLongClickListener(null);
            }



            if (TextUtils.isEmpty(model.getError())) {
                fileViewHolder.binding.ImgError.setOnClickListener(null);
                fileViewHolder.binding.ImgError.setVisibility(View.GONE);
            } else {
                fileViewHolder.binding.ImgError.setVisibility(View.VISIBLE);
                fileViewHolder.binding.ImgError.setOnClickListener(view -> {
                    ToastUtils.showCenter(mActivity, model.getError());
                });
            }


        } else if (holder instanceof ChatDetailServiceImgViewHolder) {
            ChatDetailServiceImgViewHolder imgViewHolder = (ChatDetailServiceImgViewHolder) holder;
            imgViewHolder.binding.tvServicePicState.setText(model.isRead() ? "已读" : "未读");
            imgViewHolder.binding.TvServiceDate.setText(DateUtil.formatDateTime(model.getTime()));

            // Only the withdrawn label changes here; unlike the service text and file rows, the
            // image background stays the same.
            imgViewHolder.binding.tvServicePicWithdrawState.setVisibility(
                    model.getWithdraw() ==0?View.GONE:View.VISIBLE);


            imgViewHolder.binding.TvServiceName.setText(SPUtil.get("username", ""));
            String finalUu = model.getContent().replace("img[", "").replace("]", "");
            Logger.d("图片地址=%s", finalUu);

            // The image is decoded at 250x250, whatever size the source has, before it goes into
            // the thumbnail view.
            Glide.with(mActivity)
                    .load(finalUu)
                    .thumbnail(0.3f)
                    .override(250, 250)
                    .error(R.mipmap.icon_default_pic)
                    .into(imgViewHolder.binding.ivServicePic);

            // The same bind-time rule as the file row: the menu exists only if the image is under
            // two minutes old and not withdrawn when the row is bound.
            if (DateUtil.isWithinTwoMinutes(model.getTime_stamp())&&model.getWithdraw() ==0){//小于两分钟
                imgViewHolder.binding.ivServicePic.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {

                        // 显示菜单
                        int[] location = new int[2];
                        imgViewHolder.binding.ivServicePic.getLocationOnScreen(location);
                        PopupList popupList = new PopupList(imgViewHolder.binding.ivServicePic.getContext());
                        popupList.showPopupListWindow(imgViewHolder.binding.ivServicePic, holder.getBindingAdapterPosition(),
                                location[0] + imgViewHolder.binding.ivServicePic.getWidth() / 2, location[1] + 15,
                                Constant.popupMenuWithdraw, new PopupList.PopupListListener() {


                                    @Override
                                    public boolean showPopupList(View adapterView, View contextView, int contextPosition) {
                                        return true;
                                    }

                                    @Override
                                    public void onPopupListClick(View contextView, int contextPosition,
                                                                 int position) {
                                        if (null != mOnItemListener) {
                                            // 请求撤回消息
                                            mOnItemListener.requestWithdrawMessage(contextPosition);
                                        }
                                    }
                                });

                        return true;
                    }
                });
            } else {
                imgViewHolder.binding.ivServicePic.setOnLongClickListener(null);
            }


            imgViewHolder.binding.ivServicePic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("path", model.getContent().replace("img[", "").replace("]", ""));

                    // The viewer opens on the same stripped address the thumbnail loaded.
                    new XPopup.Builder(mActivity).asImageViewer(null, finalUu, new LargeImgLoader()).show();
                }
            });

            // Cleared in the empty case as well, for the same recycling reason as the other
            // service rows.
            if (TextUtils.isEmpty(model.getError())) {
                imgViewHolder.binding.ImgError.setOnClickListener(null);
                imgViewHolder.binding.ImgError.setVisibility(View.GONE);
            } else {
                imgViewHolder.binding.ImgError.setVisibility(View.VISIBLE);
                imgViewHolder.binding.ImgError.setOnClickListener(view -> {
                    ToastUtils.showCenter(mActivity, model.getError());
                });
            }


        } else {
            // Handles the visitor text row and any holder not matched above, which, given
            // onCreateViewHolder's fallback, is always a ChatDetailMessageViewHolder.
            ChatDetailMessageViewHolder messageViewHolder = (ChatDetailMessageViewHolder) holder;

            Glide.with(mActivity)
                    .load(model.getVisitor_avator())
                    .error(R.mipmap.icon_default_header).thumbnail(0.3f)
                    .centerCrop()
                    .into(messageViewHolder.binding.ivHeader);

            String visitor_name = model.getVisitor_name();
            if (!TextUtils.isEmpty(visitor_name)) {
                if (visitor_name.length() >= 3)
                    visitor_name = visitor_name.substring(0, 3);
            }
            messageViewHolder.binding.tvVName.setText(visitor_name);
            messageViewHolder.binding.tvVisitorDate.setText(DateUtil.formatDateTime(model.getTime()));

            if (model.getExtra() != null && mIsChannel) {
                messageViewHolder.binding.TvVisitorName.setVisibility(View.VISIBLE);
                messageViewHolder.binding.TvVisitorName.setText(model.getExtra().getFrom());
            } else {
                messageViewHolder.binding.TvVisitorName.setVisibility(View.GONE);
            }

            messageViewHolder.binding.tvVisitorMessage.setText(StringUtil.getRegText(mActivity, model.getContent()));
            messageViewHolder.binding.tvVisitorMessage2.setText(StringUtil.getRegText(mActivity, model.getTranslation()));
            messageViewHolder.binding.tvVisitorMessage.setMovementMethod(LinkMovementMethod.getInstance());
            messageViewHolder.binding.tvVisitorMessage2.setMovementMethod(LinkMovementMethod.getInstance());

            //默认隐藏译文
            messageViewHolder.binding.tvVisitorSee.setText("查看译文");
            messageViewHolder.binding.tvVisitorMessage2.setVisibility(View.GONE);
            messageViewHolder.binding.vVisitorMessage.setVisibility(View.GONE);

            messageViewHolder.binding.tvVisitorMessage.setOnTouchListener(mTouchListener);
            messageViewHolder.binding.tvVisitorMessage.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    System.out.println("setOnLongClickListener1--> " + mTouchX + "  " + mTouchY);
                    // Visitor text always uses the copy helper and does not write mShownHelper, so
                    // it leaves the service rows' choice unchanged.
                    selectableTextCopyHelper.showSelectView(messageViewHolder.binding.tvVisitorMessage, mTouchX, mTouchY);
                    return true;
                }
            });

            messageViewHolder.binding.tvVisitorMessage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Hides only the copy helper; a selection view shown by selectableTextHelper
                    // stays until a service row is clicked.
                    selectableTextCopyHelper.resetSelectionInfo();
                    selectableTextCopyHelper.hideSelectView();
                }
            });

            messageViewHolder.binding.tvVisitorMessage2.setOnTouchListener(mTouchListener);
            messageViewHolder.binding.tvVisitorMessage2.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    selectableTextCopyHelper.showSelectView(messageViewHolder.binding.tvVisitorMessage2, mTouchX, mTouchY);
                    return true;
                }
            });

            messageViewHolder.binding.tvVisitorMessage2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectableTextCopyHelper.resetSelectionInfo();
                    selectableTextCopyHelper.hideSelectView();
                }
            });

            messageViewHolder.binding.tvVisitorSee.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (messageViewHolder.binding.tvVisitorMessage2.isShown()) {
                        messageViewHolder.binding.tvVisitorSee.setText("查看译文");
                        messageViewHolder.binding.tvVisitorMessage2.setVisibility(View.GONE);
                        messageViewHolder.binding.vVisitorMessage.setVisibility(View.GONE);
                    } else {
                        messageViewHolder.binding.tvVisitorSee.setText("查看原文");
                        messageViewHolder.binding.tvVisitorMessage2.setVisibility(View.VISIBLE);
                        messageViewHolder.binding.vVisitorMessage.setVisibility(View.VISIBLE);
                    }
                }
            });

            // Unlike the label reset above, this runs after the listener is set, with the same
            // rule as the service rows: hidden for type 2 or when there is no translation.
            if (model.getType() == 2) {
                messageViewHolder.binding.tvVisitorSee.setVisibility(View.GONE);
            } else {
                if (TextUtils.isEmpty(model.getTranslation())) {
                    messageViewHolder.binding.tvVisitorSee.setVisibility(View.GONE);
                } else {
                    messageViewHolder.binding.tvVisitorSee.setVisibility(View.VISIBLE);
                }
            }
        }


    }


    /**
     * Compares by identity, so if changeItem has put a new bean object at the same position, this
     * returns false and the old callback leaves the view untouched. Returns false while the holder
     * has no position or its position is past the current list.
     */
    private boolean isBoundTo(RecyclerView.ViewHolder holder, MessageBean model) {
        int pos = holder.getBindingAdapterPosition();
        return pos != RecyclerView.NO_POSITION && pos < mLists.size() && mLists.get(pos) == model;
    }

    /**
     * Starting sets the animation-list background and starts it; the cast requires
     * animation_voice_list to be an animation-list drawable. Stopping acts only when the
     * background is an AnimationDrawable and then puts back the still icon, so repeated stop calls
     * do nothing.
     */
    public void startVoiceAnim(ImageView mImgVoice, boolean isStart) {
        if (isStart) {
            mImgVoice.setBackgroundResource(R.drawable.animation_voice_list);
            AnimationDrawable animationDrawable = (AnimationDrawable) mImgVoice.getBackground();
            animationDrawable.start();
        } else {
            Drawable mBackground = mImgVoice.getBackground();
            if (mBackground instanceof AnimationDrawable) {
                ((AnimationDrawable) mImgVoice.getBackground()).stop();
                mImgVoice.setBackgroundResource(R.mipmap.icon_chat_item_voice);
            }
        }

    }

    /**
     * Every call site checks the listener for null, so passing null turns off withdraw callbacks
     * without errors.
     */
    public void setOnItemListener(OnItemListener onItemListener) {

        mOnItemListener = onItemListener;
    }


}
