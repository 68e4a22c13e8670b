package com.zenvira.smartio.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton

/** The older version's text button (its layouts' button). */
class CustomTextButton(context: Context, attrs: AttributeSet?) : AppCompatButton(context, attrs)
