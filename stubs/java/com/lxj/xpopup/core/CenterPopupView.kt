// Small replacement for XPopup's CenterPopupView: the popup's layout centred in the window
package com.lxj.xpopup.core

import android.content.Context

open class CenterPopupView(context: Context) : BasePopupView(context)
