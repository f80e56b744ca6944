/*
 * Holds the caller's list by reference and hands each row's item, holder and position to the bind
 * listener, which also supplies the layout id. Click and long-click handlers are attached on every
 * bind. They look up the item listener only when fired, so that listener can be set after binding.
 */
package me.brarodex.youtochat.view.recyclerView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * One adapter for the app's simple lists: the caller's list is shown as it is (changes to it show
 * after notifyDataSetChanged), each row is bound by the listener.
 */
public class CommonAdapter<T> extends RecyclerView.Adapter<CommonViewHolder> {

    private final List<T> mDatas;
    private final OnBindDataListener<T> mOnBindDataListener;
    private OnItemClickListener mOnItemClickListener;

    public CommonAdapter(List<T> datas, OnBindDataListener<T> onBindDataListener) {
        mDatas = datas;
        mOnBindDataListener = onBindDataListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemViewType(int position) {
        // Every row has the same type, so getLayoutId always receives 0.
        return 0;
    }

    @NonNull
    @Override
    public CommonViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(mOnBindDataListener.getLayoutId(viewType), parent, false);
        return new CommonViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CommonViewHolder holder, int position) {
        mOnBindDataListener.onBindViewHolder(mDatas.get(position), holder, getItemViewType(position), position);
        holder.itemView.setOnClickListener(v -> {
            // getAdapterPosition gives the row's position at the moment of the click, which can
            // differ from the bound position after list changes, and is -1 (NO_POSITION) while an
            // update is pending.
            if (mOnItemClickListener != null) mOnItemClickListener.onItemClick(holder.getAdapterPosition());
        });
        holder.itemView.setOnLongClickListener(v -> {
            if (mOnItemClickListener != null) mOnItemClickListener.onItemLongClick(v, holder.getAdapterPosition());
            // Returning true consumes the long press even when no listener is set, so no click
            // follows it.
            return true;
        });
    }

    @Override
    public int getItemCount() {
        // A null list is shown as empty.
        return mDatas == null ? 0 : mDatas.size();
    }

    public interface OnBindDataListener<T> {
        void onBindViewHolder(T model, CommonViewHolder viewHolder, int type, int position);

        int getLayoutId(int type);
    }

    public interface OnItemClickListener {
        void onItemClick(int position);

        void onItemLongClick(View view, int position);
    }
}
