/*
 * Lists visitors found by a search and opens a chat with the visitor whose row is tapped. Each row
 * decrypts the visitor's name fields. It shows the first three characters of the name as a short
 * label. Depending on currentTag, it also shows one matching contact field, or a count of matching
 * chat records. The search text inside that field is highlighted in green. searchStr and
 * currentTag are read only while a row is bound, so they must be set before the list is assigned
 * or refreshed.
 */
package me.brarodex.youtochat.adapter

import android.app.Activity
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import me.brarodex.youtochat.R
import me.brarodex.youtochat.bean.net.res.VisitorBean
import me.brarodex.youtochat.databinding.ItemVisitorBinding
import me.brarodex.youtochat.ui.chat.ChatActivity
import me.brarodex.youtochat.util.AppUtil
import me.brarodex.youtochat.util.EncryptionUtils

class SearchChatAdapter(activity: Activity) : RecyclerView.Adapter<SearchChatAdapter.ViewHolder>() {

    var mList: MutableList<VisitorBean>? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * This does not notify the adapter, so the new search text and tag appear only when rows are
     * next bound, for example on the next assignment of mList.
     */
    fun setSearchStrTab(str: String, cur:Int){
        searchStr = str
        currentTag = cur
    }

    /**
     * mList must already be assigned. The inserted range starts at the old size: with 10 rows and
     * 5 added, the size becomes 15 and positions 10 to 14 are announced.
     */
    fun addLists(lists: MutableList<VisitorBean>) {
        mList?.addAll(lists)
        notifyItemRangeInserted(mList?.size!!-lists.size,lists.size)
    }

    var searchStr = ""
    var currentTag  = 0
    /**
     * Image loading, the highlight color and launching the chat all use this activity, and bind
     * asserts that it is non-null.
     */
    var mActivity : Activity? = activity

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        lateinit var binding: ItemVisitorBinding

        init {
            binding = DataBindingUtil.bind(itemView)!!
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding =
            ItemVisitorBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding.root)
    }

    override fun getItemCount(): Int {
        // A list that was never assigned counts as empty.
        return if (mList == null) 0 else mList!!.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val element = mList?.get(position)
        val fullName = EncryptionUtils.decrypt(element?.name)
        var sName = fullName
        val decryName = EncryptionUtils.decrypt(element?.visitor_name)
        // A name of five characters is cut to its first three for tvVName, and a shorter name is
        // shown whole.
        if (!TextUtils.isEmpty(sName) && sName.length >= 3) {
            sName = sName.substring(0, 3)
        }
        holder.binding.tvVName.text = sName
        // tvName prefers the decrypted visitor_name and falls back to the decrypted full name when
        // it is empty.
        if (!TextUtils.isEmpty(decryName)) {
            holder.binding.tvName.text = decryName
        } else {

            holder.binding.tvName.text = fullName
        }

        when (currentTag){
            1->{
                // Tags 1 and else show the decrypted visitor_name (or name) again, tag 1
                // highlighted.
                var name = if (!TextUtils.isEmpty(decryName)) decryName else fullName
                name = name?:""
                holder.binding.tvName.text = getSpannableString(name)
                holder.binding.tvName2.isVisible = false
                holder.binding.tvContent.isVisible = false
                holder.binding.tvContent2.isVisible = false
            }
            2->{
                // For qq "12345" with searchStr "234", the text is "(12345)", and characters 2 to
                // 4 (end index 5) are colored.
                var content = ("("+element?.qq+")")
                holder.binding.tvName2.text = getSpannableString(content)
                holder.binding.tvName2.isVisible = true
                holder.binding.tvContent.isVisible = false
                holder.binding.tvContent2.isVisible = false
            }
            3->{
                var content = ("("+element?.weixin+")")
                holder.binding.tvName2.text = getSpannableString(content)
                holder.binding.tvName2.isVisible = true
                holder.binding.tvContent.isVisible = false
                holder.binding.tvContent2.isVisible = false
            }
            4->{
                var content = ("("+element?.email+")")
                holder.binding.tvName2.text = getSpannableString(content)
                holder.binding.tvName2.isVisible = true
                holder.binding.tvContent.isVisible = false
                holder.binding.tvContent2.isVisible = false
            }
            5->{
                var content = ("("+element?.feacebook+")")
                holder.binding.tvName2.text = getSpannableString(content)
                holder.binding.tvName2.isVisible = true
                holder.binding.tvContent.isVisible = false
                holder.binding.tvContent2.isVisible = false
            }
            6->{
                var content = ("("+element?.twitter+")")
                holder.binding.tvName2.text = getSpannableString(content)
                holder.binding.tvName2.isVisible = true
                holder.binding.tvContent.isVisible = false
                holder.binding.tvContent2.isVisible = false
            }
            7->{
                var content = searchStr+"的聊天记录"
                // tvContent shows how many entries content_num holds. tvContent2 shows the search
                // text followed by the fixed suffix, with the search text highlighted.
                holder.binding.tvContent.text = ("共"+element?.content_num?.size+"条关于")
                holder.binding.tvContent2.text = getSpannableString(content)
                holder.binding.tvName2.isVisible = false
                holder.binding.tvContent.isVisible = true
                holder.binding.tvContent2.isVisible = true
            }
            else->{
                // This branch covers tag 0 and any tag not listed above. It shows the phone number
                // and resets tvName to the name without highlighting.
                var content = ("("+element?.phone+")")

                holder.binding.tvName.text = if (!TextUtils.isEmpty(decryName)) decryName else fullName
                holder.binding.tvName2.text = getSpannableString(content)
                holder.binding.tvName2.isVisible = true
                holder.binding.tvContent.isVisible = false
                holder.binding.tvContent2.isVisible = false
            }
        }
        // The extras ChatFragment gives the chat: "visitorName" and "name" as the row holds them.
        holder.itemView.setOnClickListener {
            // The bundle carries the visitor's id and the name fields as stored in the bean, not
            // the decrypted text shown in the row.
            val bundle = Bundle().apply {
                putString(
                    "visitorId",
                    element?.visitor_id
                )
                putString(
                    "visitorName",
                    element?.visitor_name
                )
                putString("name", element?.name)
            }
            AppUtil.startActivityWithBundle(
                mActivity, ChatActivity::class.java, bundle
            )
        }
        // When the avatar fails to load, the default header image is shown, center-cropped.
        Glide.with(mActivity!!)
            .load(element?.avator)
            .error(R.mipmap.icon_default_header)
            .centerCrop()
            .into(holder.binding.ivHeader)
    }

    private fun getSpannableString(fullText:String):SpannableString{
        val spannableString = SpannableString(fullText)
        val color = mActivity!!.getColor(R.color.green_FF4FAA74)
        val colorSpan = ForegroundColorSpan(color)
        // Only the first match is colored. If the text is not found, startIndex is -1. An empty
        // searchStr gives 0 for both indices, and endIndex != 0 then skips the span.
        val startIndex = fullText.indexOf(searchStr)
        val endIndex = startIndex + searchStr.length
        if(startIndex != -1 && endIndex != 0 && endIndex > startIndex){
            spannableString.setSpan(colorSpan,startIndex,endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return spannableString
    }
}
