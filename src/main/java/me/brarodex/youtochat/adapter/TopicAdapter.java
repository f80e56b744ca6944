/*
 * Fills one emoji grid from a list of EmojiBean. Each cell, inflated from item_topic, shows the
 * bean's drawable, and a tap on the cell passes that bean to the registered listener. The list is
 * kept as given, and the adapter offers nothing to change it.
 */
package me.brarodex.youtochat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import me.brarodex.youtochat.R;
import me.brarodex.youtochat.bean.EmojiBean;

/**
 * One page of the emoji grid: each cell shows the emoji's image and reports the tapped emoji.
 */
public class TopicAdapter extends RecyclerView.Adapter<TopicAdapter.ViewHolder> {

    private final Context mContext;
    private final List<EmojiBean> mList;
    private OnItemClickListener mOnItemClickListener;

    public TopicAdapter(Context context, List<EmojiBean> list) {
        mContext = context;
        mList = list;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_topic, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        EmojiBean emojiBean = mList.get(position);
        // placeholders carry -1: an empty cell
        holder.ivTopic.setImageResource(emojiBean.getRes() == -1 ? 0 : emojiBean.getRes());
        // Placeholder cells get a listener too, so the bean for an empty cell is still delivered,
        // and the receiver has to recognise it.
        holder.itemView.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onTopicItemClick(emojiBean);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivTopic;

        ViewHolder(View itemView) {
            super(itemView);
            // The ImageView is looked up once per holder and reused for every bind.
            ivTopic = itemView.findViewById(R.id.ivTopic);
        }
    }

    public interface OnItemClickListener {
        void onTopicItemClick(EmojiBean emojiBean);
    }
}
