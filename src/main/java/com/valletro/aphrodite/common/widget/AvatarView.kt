/*
 * An ImageView with no added behavior, which XML layouts can create through the attrs constructor.
 */
package com.valletro.aphrodite.common.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView

class AvatarView(context: Context, attrs: AttributeSet? = null) : ImageView(context, attrs)
