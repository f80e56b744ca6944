/*
 * An EditText that sets itself up once, at construction. It uses a send action on Enter, plain
 * text input, vertically centred text with dp padding, the theme font colour at 14sp, and wrapped
 * text of up to five lines.
 */
package me.brarodex.youtochat.keyboard.widget

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.inputmethod.EditorInfo

import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat

import me.brarodex.youtochat.R
import me.brarodex.youtochat.keyboard.utils.DensityUtil

class CEditText : AppCompatEditText {
    constructor(context: Context) : this(context, null)

    /**
     * Passing editTextStyle as the default attribute keeps the standard EditText look for views
     * inflated from XML.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(
        context,
        attrs,
        android.R.attr.editTextStyle
    )

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init()
    }

    private fun init() {
        imeOptions = EditorInfo.IME_ACTION_SEND // 让软键盘出来的回车键变为提交

        resetInputType()

        gravity = Gravity.CENTER_VERTICAL
        setPadding(
            DensityUtil.dp2px(context, 14f),
            DensityUtil.dp2px(context, 8f),
            DensityUtil.dp2px(context, 14f),
            DensityUtil.dp2px(context, 8f)
        )
        setTextColor(ContextCompat.getColor(context, R.color.font_color));
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)

        // These two calls come after resetInputType because a text input type without the
        // multi-line flag makes a TextView single-line. This order turns wrapping back on and
        // allows five lines.
        setHorizontallyScrolling(false)
        maxLines = 5
    }

    fun resetInputType(){
        // Only the text class is set, with no variation flags.
        inputType = InputType.TYPE_CLASS_TEXT
    }
}
