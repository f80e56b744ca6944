/*
 * Feeds a RecyclerView of conversation rows from a list of VisitorBean, each row inflated as an
 * ItemChatBinding. Callers edit the list through the add, change and remove methods, each of which
 * pairs the list change with the matching notify call so the view's positions stay in step with
 * mList. onBindViewHolder turns a bean into text and images, passing names through decrypt. It
 * reports taps with the row's position at tap time.
 */
package me.brarodex.youtochat.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import me.brarodex.youtochat.R;
import me.brarodex.youtochat.bean.net.res.VisitorBean;
import me.brarodex.youtochat.databinding.ItemChatBinding;
import me.brarodex.youtochat.util.DateUtil;
import me.brarodex.youtochat.util.EncryptionUtils;

/**
 * Conversation rows of the chat tab (item_chat); names arrive encrypted and are shown decrypted.
 */
public class HomeChatListAdapter extends RecyclerView.Adapter<HomeChatListAdapter.ViewHolder> {

    private final Context mContext;
    /**
     * Starts empty. setList keeps the caller's list object itself, so later edits here also change
     * that list, and getList hands out the live list.
     */
    private List<VisitorBean> mList = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;

    public HomeChatListAdapter(Context context) {
        mContext = context;
    }

    public interface OnItemClickListener {
        void onItem(VisitorBean model, int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public List<VisitorBean> getList() {
        return mList;
    }

    public void setList(List<VisitorBean> list) {
        mList = list;
        // Rebinds every row and gives up per-item animations for this change.
        notifyDataSetChanged();
    }

    public void addLists(List<VisitorBean> list) {
        mList.addAll(list);
        // After addAll, the old size is mList.size() - list.size(). Example: 5 rows plus 3 new
        // gives size 8, so the inserted range starts at 5 with a count of 3.
        notifyItemRangeInserted(mList.size() - list.size(), list.size());
    }

    public void addFirst(VisitorBean visitor) {
        mList.add(0, visitor);
        notifyItemInserted(0);
    }

    /**
     * The row has new activity: it is updated and moved to the top.
     */
    public void changeItem(VisitorBean visitor, int position) {
        // Removing first means position still names the row's old slot. Example: with position 4,
        // that row goes to 0 and rows 0 to 3 shift to 1 to 4. notifyItemMoved animates the shift,
        // and notifyItemChanged(0) rebinds the moved row with the new bean.
        mList.remove(position);
        mList.add(0, visitor);
        notifyItemMoved(position, 0);
        notifyItemChanged(0);
    }

    public void changeItemNormal(VisitorBean visitor, int position) {
        // Replaces the row in place without moving it, unlike changeItem.
        mList.set(position, visitor);
        notifyItemChanged(position);
    }

    public void removeItem(int position) {
        mList.remove(position);
        notifyItemRemoved(position);
    }

    public void removeVisitor(String visitorId) {
        // Removes only the first row whose id equals visitorId. The break also stops the loop from
        // skipping the row that slid into slot i.
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i).getVisitor_id().equals(visitorId)) {
                removeItem(i);
                break;
            }
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(ItemChatBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        VisitorBean model = mList.get(position);
        ItemChatBinding binding = holder.binding;
        String name = decrypt(model.getName());
        String visitorName = decrypt(model.getVisitor_name());
        // decrypt never returns null, so length() always has a string to work on. The short name
        // is the first three characters, or the whole name when it is shorter: "Alexander" shows
        // "Ale", and "Li" shows "Li".
        binding.tvVName.setText(name.length() >= 3 ? name.substring(0, 3) : name);
        binding.tvName.setText(TextUtils.isEmpty(visitorName) ? name : visitorName);
        binding.tvTime.setText(TextUtils.isEmpty(model.getLast_time()) ? "" : DateUtil.formatDateTime(model.getLast_time()));
        binding.tvMessage.setText(model.getLast_content());
        // The badge text is capped, so 150 unread shows "99+" and 7 shows "7". A count of 0 is set
        // here but hidden by the next line.
        binding.tvMessageNum.setText(model.getUn_read() > 99 ? "99+" : String.valueOf(model.getUn_read()));
        binding.tvMessageNum.setVisibility(model.getUn_read() > 0 ? View.VISIBLE : View.GONE);
        if (model.getTags_list() != null && model.getTags_list().size() > 0) {
            binding.tvLelve.setText(model.getTags_list().get(0).getLabels_name());
            binding.tvLelve.setVisibility(View.VISIBLE);
        } else {
            binding.tvLelve.setVisibility(View.GONE);
        }
        binding.ImgIcon.setImageResource(R.drawable.icon_chat_all);
        binding.ImgIcon.setVisibility(model.isIs_channel() ? View.VISIBLE : View.GONE);
        Glide.with(mContext).load(model.getAvator()).error(R.mipmap.icon_default_header).centerCrop().into(binding.ivHeader);
        holder.itemView.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                // The position is read at tap time rather than taken from the bind, because rows
                // shifted by addFirst or changeItem change index without being rebound.
                mOnItemClickListener.onItem(model, holder.getAdapterPosition());
            }
        });
    }

    /**
     * A live message carries the name plain, a list row encrypted; a value that does not decrypt
     * is shown as it is, as SearchChatAdapter does.
     */
    public static String decrypt(String value) {
        String text = EncryptionUtils.decrypt(value);
        // Never returns null: an empty or null decryption falls back to the input, and a null
        // input becomes "".
        return TextUtils.isEmpty(text) ? (value == null ? "" : value) : text;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final ItemChatBinding binding;

        ViewHolder(ItemChatBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
