/*
 * A popup with a partial shadow that lets the user pick chat channels. onCreate binds the layout,
 * attaches the selection adapter, wires the Reset and Done buttons and starts a network request
 * for the channel list using the saved token. The reply replaces the adapter's list on the main
 * thread. Both buttons send the checked entries to mOnValueListener, and dismissal is passed on to
 * it as well. Every call to the listener uses a safe call, so with no listener set these events
 * are dropped.
 */
package me.brarodex.youtochat.popup

import android.content.Context

import androidx.databinding.DataBindingUtil

import com.lxj.xpopup.impl.PartShadowPopupView

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import me.brarodex.youtochat.R
import me.brarodex.youtochat.adapter.HomeChatChannelSelectAdapter
import me.brarodex.youtochat.bean.HomeChannelListBean
import me.brarodex.youtochat.bean.HomeSelectChannelBean
import me.brarodex.youtochat.databinding.LayoutPopupChatChannelBinding
import me.brarodex.youtochat.net.BaseDataObserver
import me.brarodex.youtochat.net.NetClient
import me.brarodex.youtochat.util.SPUtil

class PopupChatChannelMenu(context: Context) : PartShadowPopupView(context) {
    var mContext = context
    var mOnValueListener: OnValueListener? = null
    /**
     * Both lateinit fields are set in onCreate, so using them before the popup is created throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: LayoutPopupChatChannelBinding
    lateinit var channelAdapter: HomeChatChannelSelectAdapter

    interface OnValueListener {
        fun onChannelSelect(lists: MutableList<HomeChannelListBean>)
        fun onDismiss()
    }

    override fun getImplLayoutId() = R.layout.layout_popup_chat_channel
    override fun onCreate() {
        super.onCreate()
        // popupImplView is inflated from getImplLayoutId; the !! throws if that layout has no data
        // binding.
        binding = DataBindingUtil.bind(popupImplView)!!
        initView()
    }

    override fun onShow() {
        super.onShow()
    }

    private fun initView() {
        channelAdapter = HomeChatChannelSelectAdapter()
        binding.RvAccountGroup.adapter = channelAdapter
        var mLists = mutableListOf(
            HomeSelectChannelBean(
                0,
                R.drawable.icon_chat_all,
                "全渠道"
            ),
            HomeSelectChannelBean(
                1,
                R.drawable.icon_chat_twitter,
                "Twitter渠道"
            ),
            HomeSelectChannelBean(
                2,
                R.drawable.icon_chat_facebook,
                "Facebook渠道"
            ),
            HomeSelectChannelBean(
                3,
                R.drawable.icon_chat_whatsapp,
                "WhatsApp API"
            ),
            HomeSelectChannelBean(
                4,
                R.drawable.icon_chat_wxoffical,
                "微信公众号渠道"
            ),
            HomeSelectChannelBean(
                5,
                R.drawable.icon_chat_company_wx,
                "企业微信渠道"
            ),
            HomeSelectChannelBean(
                6,
                R.drawable.icon_chat_whatsapp,
                "WhatsApp代理设备"
            ),
            HomeSelectChannelBean(
                7,
                R.drawable.icon_chat_weibo,
                "微博渠道"
            ),
            HomeSelectChannelBean(
                8,
                R.drawable.icon_chat_email,
                "邮件渠道"
            ),
            HomeSelectChannelBean(
                9,
                R.drawable.icon_chat_youtochat,
                "Youtochat"
            ),
            HomeSelectChannelBean(
                10,
                R.drawable.icon_chat_telegram,
                "Telegram API"
            ),
            HomeSelectChannelBean(
                11,
                R.drawable.icon_chat_telegram,
                "Telegram Bot"
            )
        )
        // The filter runs after changeAllSelectFalse, so the listener gets whatever is still
        // checked once the reset is done.
        binding.TvReset.setOnClickListener {
            channelAdapter.changeAllSelectFalse()
            mOnValueListener?.onChannelSelect(
                channelAdapter.mLists.filter { it.check }.toMutableList()
            )
        }
        // This reports the current selection; it does not dismiss the popup here.
        binding.TvDone.setOnClickListener {
            mOnValueListener?.onChannelSelect(
                channelAdapter.mLists.filter { it.check }.toMutableList()
            )
        }
        getChannelList()
    }

    /**
     * The request runs on the IO scheduler and delivers its result on the main thread, which is
     * why the adapter can be changed in onSuccess. The token falls back to an empty string if none
     * is stored. The error, logout, start and end callbacks do nothing, so after a failure the
     * adapter keeps the list it already had.
     */
    fun getChannelList() {
        NetClient.getInstance().getNetApi().getChannelList(
            SPUtil.get("token", "")
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseDataObserver<MutableList<HomeChannelListBean>?>() {
                override fun onSuccess(t: MutableList<HomeChannelListBean>?, msg: String?) {
                    // A null body becomes an empty list, so mLists is never null.
                    channelAdapter.mLists = t ?: mutableListOf()
                }

                override fun onErrorCode(code: Int, msg: String?) {

                }

                override fun onLogout(code: Int, msg: String?) {
                }

                override fun onRequestEnd() {
                }

                override fun onRequestStart() {
                }
            })
    }

    /**
     * The superclass handles dismissal first, and only then is the listener told.
     */
    override fun onDismiss() {
        super.onDismiss()
        mOnValueListener?.onDismiss()
    }
}
