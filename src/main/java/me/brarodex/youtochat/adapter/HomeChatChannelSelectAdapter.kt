/*
 * Shows a list of channels, each row with its name, its icon and its checked state, and changes
 * which channels are checked when a row is tapped. Selection is stored only in each bean's check
 * field, which the adapter changes in place. Every change redraws the whole list through
 * notifyDataSetChanged. Type 0 cannot be checked together with other types, while items of other
 * types can be checked together.
 */
package me.brarodex.youtochat.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import me.brarodex.youtochat.R
import me.brarodex.youtochat.bean.HomeChannelListBean
import me.brarodex.youtochat.databinding.ItemPopupChatChannelBinding

class HomeChatChannelSelectAdapter :
    RecyclerView.Adapter<HomeChatChannelSelectAdapter.ViewHolder>() {


    /**
     * 设置列表时默认选中第一项
     */
    var mLists = mutableListOf<HomeChannelListBean>()
        set(value) {
            field = value
            if (value.size > 0) {
                // This marks the first bean of the list passed in, so the caller's own object is
                // changed; the other beans keep whatever check value they arrived with.
                mLists[0].check = true
            }
            notifyDataSetChanged()
        }

    fun changeAllSelectFalse() {
        for (bean in mLists) {
            bean.check = false
        }
        notifyDataSetChanged()
    }

    fun changeSelect(index: Int, model: HomeChannelListBean){
        /**
         * 情况
         * 1>点击的是类型0，取消其他选中，只选中自己
         * 2>点击的不是类型0，取消类型0的选中，保留其他类型的选中
         * 再次点击已选中的项则取消选中
         */
        if (model.check) {
            // Only the tapped item is cleared, so unchecking the last checked item leaves nothing
            // selected.
            mLists[index].check = false
        } else if (model.type != 0) {
            for ((i, bean) in mLists.withIndex()) {
                // Example with types [0,1,2] where index 0 is checked: tapping index 2 gives index
                // 0 false (type 0), index 1 false (it was unchecked) and index 2 true.
                bean.check = i == index || bean.type != 0 && bean.check
            }
            mLists.firstOrNull { it.type == 0 }?.check = false
        } else {
            for (bean in mLists) {
                bean.check = false
            }
            mLists[index].check = true
        }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_popup_chat_channel,
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int {
        return mLists.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        val channelBean = mLists[position]

        holder.binding.TvValue.text = channelBean.name
        Glide.with(holder.itemView.context)
            .load(channelBean.icon_url)
            .into(holder.binding.ImgRes)

        holder.itemView.setOnClickListener {
            // The position is captured at bind time, but every selection change rebinds all rows,
            // so the captured position is refreshed each time.
            changeSelect(position, channelBean)
        }

        holder.binding.TvValue.setTextColor(Color.parseColor(if (channelBean.check) "#4FAA74" else "#333333"))

        // A checked row shows green text and the tag image, and an unchecked row shows grey text
        // with the tag image hidden.
        holder.binding.ImgTag.isVisible = channelBean.check

    }


    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        lateinit var binding: ItemPopupChatChannelBinding

        init {
            // The inflated layout must be a data-binding layout, or the non-null assertion throws.
            binding = DataBindingUtil.bind(itemView)!!
        }
    }


}
