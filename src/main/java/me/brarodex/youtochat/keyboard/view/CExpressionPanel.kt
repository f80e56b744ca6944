/*
 * Emoji keyboard panel that splits Constant.emojiData into grids of 5 rows by 7 columns, one
 * RecyclerView per page inside a ViewPager, with a MagicIndicator line marking the current page.
 * Construction inflates the layout and then init builds every page at once. A click on an item
 * becomes a delete, an insert or nothing, and onSelection is reported after each click. As an
 * IPanel it takes its height from App.keyboardHeight, or from a share of the screen height, and
 * reset hides it by posting a runnable.
 */
package me.brarodex.youtochat.keyboard.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import com.freddy.kulakeyboard.library.IPanel
import me.brarodex.youtochat.R
import me.brarodex.youtochat.adapter.HomeTopicPagerAdapter
import me.brarodex.youtochat.adapter.TopicAdapter
import me.brarodex.youtochat.base.App
import me.brarodex.youtochat.base.Constant
import me.brarodex.youtochat.bean.EmojiBean
import me.brarodex.youtochat.keyboard.utils.DensityUtil
import me.brarodex.youtochat.util.AppUtil
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.DummyPagerTitleView
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator

class CExpressionPanel : LinearLayout, IPanel {

    lateinit var mContext: Context
    /**
     * Posted by reset so that the panel turns GONE on a later pass of the message loop rather than
     * inside the reset call.
     */
    private val mExpressionPanelInvisibleRunnable = Runnable { visibility = View.GONE }

    /**
     * Receives emoji clicks; while null, clicks have no effect.
     */
    var mOnSelectEmojiListener: OnSelectEmojiListener? = null
    /**
     * onSelectEmoji gets the chs text of a normal item, onDelEmoji is called for the delete
     * marker, and onSelection follows every click, including placeholder items.
     */
    interface OnSelectEmojiListener{

        fun onSelectEmoji(txt:String)
        fun onDelEmoji()
        fun onSelection()
    }

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        mContext = context
        LayoutInflater.from(context).inflate(R.layout.layout_expression_panel, this, true)
        init()
    }

    /**
     * Each visibility change resets the width of the current layout params to MATCH_PARENT.
     */
    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        var params = layoutParams
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
    }

    private fun init() {
        orientation = VERTICAL
        // 5 rows by 7 columns gives 35 emojis per page.
        initTypeViewPager(5,7)
    }

    private fun initTypeViewPager(row: Int, column: Int) {
        val topicViewPager: ViewPager = findViewById(R.id.topicViewPager)
        val topicIndicator: MagicIndicator = findViewById(R.id.topicIndicator)
        //初始化内部数据
        //计算出适应的页数
        val singleViewCount = row * column
        //计算总共多少页
        val pageCount = if (Constant.emojiData.size % singleViewCount > 0) Constant.emojiData.size / singleViewCount + 1 else Constant.emojiData.size / singleViewCount

        //表情的集合
        val views:MutableList<RecyclerView> =  mutableListOf<RecyclerView>()

        //每个表情的集合
        var tempRecyclerView: RecyclerView
        var tempList: MutableList<EmojiBean>

        //设置需要的数据和adapter，因为都是集合形式，所以都将一页所有的泳衣item设置在一个列表中
        //由view的数量位依据进行对应
        for (i in 0 until pageCount) {
            tempRecyclerView = RecyclerView(mContext)
            tempRecyclerView.layoutManager = GridLayoutManager(mContext, column)
            // Only the last page can be short. Example: 80 emojis at 35 per page give 3 pages, and
            // page index 2 covers items 70 to 79, which is 10 items.
            if (i * singleViewCount + singleViewCount > Constant.emojiData.size) {
                // Copying into a new ArrayList gives each adapter its own list rather than a
                // subList view backed by emojiData.
                tempList = ArrayList<EmojiBean>(Constant.emojiData.subList(i * singleViewCount, Constant.emojiData.size))
            } else {
                tempList = ArrayList<EmojiBean>(Constant.emojiData.subList(i * singleViewCount, (i + 1) * singleViewCount))
            }

            val topicAdapter = TopicAdapter(mContext, tempList)
            topicAdapter.setOnItemClickListener {
                when {
                    // Items are told apart by their chs text: this marker triggers onDelEmoji, the
                    // other marker sends nothing, and any other text is inserted.
                    it.chs == "[删除]" -> {
                        mOnSelectEmojiListener?.onDelEmoji()
                    }
                    it.chs != "[占位]" -> {
                        mOnSelectEmojiListener?.onSelectEmoji(it.chs)
                    }
                }
                // Runs after every click, whichever branch was taken above.
                mOnSelectEmojiListener?.onSelection()
            }

            tempRecyclerView.adapter = topicAdapter

            //将初始化好的RecyclerView放在views中

            views.add(tempRecyclerView)
        }

        topicViewPager.adapter = HomeTopicPagerAdapter(views)

        val height = AppUtil.dp2px(mContext, 56f)
        val layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            if (Constant.emojiData.size > column) row * height else height
        )
        // A limit of pageCount - 1 keeps every page in memory, so no grid is rebuilt while
        // swiping.
        topicViewPager.setOffscreenPageLimit(pageCount - 1)

        //初始化指示器

        val commonNavigator = CommonNavigator(mContext)
        // Adjust mode spreads the title views across the indicator's width.
        commonNavigator!!.isAdjustMode = true
        commonNavigator!!.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int { //指示器个数
                return pageCount
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView? {
                // Each page gets a DummyPagerTitleView, which leaves the line indicator as the
                // page marker.
                return DummyPagerTitleView(context)
            }

            override fun getIndicator(context: Context): IPagerIndicator? {
                val indicator = LinePagerIndicator(context)
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY)
                indicator.setLineHeight(UIUtil.dip2px(context, 3.0).toFloat())
                // Line width shrinks as the page count grows, using integer division: 3 pages give
                // 66 / 3 = 22dp and 4 pages give 16dp.
                indicator.setLineWidth(UIUtil.dip2px(context, (66 / pageCount).toDouble()).toFloat())
                indicator.setRoundRadius(UIUtil.dip2px(context, 3.0).toFloat())
                indicator.setStartInterpolator(AccelerateInterpolator())
                indicator.setEndInterpolator(DecelerateInterpolator(3f))
                indicator.setColors(ContextCompat.getColor(context, R.color.colorAccent))
                return indicator
            }
        }


        topicIndicator.navigator = commonNavigator
        // Binding forwards the ViewPager's scroll and page-change events to the indicator, so the
        // line follows swipes.
        ViewPagerHelper.bind(topicIndicator, topicViewPager)

    }

    /**
     * A zero-delay post still defers hiding until the current message has finished.
     */
    override fun reset() {
        postDelayed(mExpressionPanelInvisibleRunnable, 0)
    }

    override fun getPanelHeight(): Int {
        // Example: a 2340px screen gives 2340 / 5 = 468, then × 2 = 936px. The division runs first
        // on integers, so it truncates.
        return if (App.keyboardHeight == 0) { // 第一次弹出自定义布局时，获取不到键盘的高度，就获取一个固定值
            DensityUtil.getScreenHeight(context) / 5 * 2
        } else {
            App.keyboardHeight
        }
    }
}
