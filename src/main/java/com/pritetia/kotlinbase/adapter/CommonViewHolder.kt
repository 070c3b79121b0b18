package com.pritetia.kotlinbase.adapter

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

class CommonViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * Sets the text of the TextView with this id inside the row.
     */
    fun text(id: Int, text: CharSequence?) {
        itemView.findViewById<TextView>(id).text = text
    }
}
