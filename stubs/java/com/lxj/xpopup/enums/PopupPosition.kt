// Small replacement for XPopup's PopupPosition: the side an attached popup opens on
package com.lxj.xpopup.enums

enum class PopupPosition { Left, Right }
