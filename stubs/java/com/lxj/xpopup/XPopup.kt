// Small replacement for XPopup's XPopup.Builder: collects the options the app sets and hands them to the popup it shows
package com.lxj.xpopup

import android.content.Context
import android.view.View
import android.widget.ImageView
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.ImageViewerPopupView
import com.lxj.xpopup.enums.PopupPosition
import com.lxj.xpopup.interfaces.XPopupImageLoader

class XPopup private constructor() {

    class Builder(private val context: Context?) {
        /**
         * Only these six of XPopup.Builder's many options are kept, and asCustom copies them onto
         * the popup's popupInfo.
         */
        private var dismissOnTouchOutside = true
        private var dismissOnBackPressed = true
        private var hasShadowBg = true
        private var offsetY = 0
        private var popupPosition: PopupPosition? = null
        private var atView: View? = null

        fun dismissOnTouchOutside(value: Boolean) = apply { dismissOnTouchOutside = value }
        fun dismissOnBackPressed(value: Boolean) = apply { dismissOnBackPressed = value }
        fun hasShadowBg(value: Boolean) = apply { hasShadowBg = value }
        fun offsetY(value: Int) = apply { offsetY = value }
        fun popupPosition(value: PopupPosition) = apply { popupPosition = value }
        fun atView(view: View) = apply { atView = view }

        fun asCustom(popup: BasePopupView): BasePopupView {
            popup.popupInfo.dismissOnTouchOutside = dismissOnTouchOutside
            popup.popupInfo.dismissOnBackPressed = dismissOnBackPressed
            popup.popupInfo.hasShadowBg = hasShadowBg
            popup.popupInfo.offsetY = offsetY
            popup.popupInfo.popupPosition = popupPosition
            popup.popupInfo.atView = atView
            return popup
        }

        /** Shows url full screen, loaded through loader; srcView only marks where it came from. */
        fun asImageViewer(srcView: ImageView, url: Any, loader: XPopupImageLoader): BasePopupView =
            asCustom(ImageViewerPopupView(context ?: srcView.context, url, loader))
    }
}
