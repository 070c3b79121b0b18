package com.pritetia.kotlinbase.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.AdapterView
import androidx.recyclerview.widget.RecyclerView

/**
 * RecyclerView adapter over list, one layoutRes row per item. A row tap reports the row position
 * to the listener set with setOnItemClickListener (the AdapterView argument is null).
 */
abstract class CommonAdapter<T>(private var list: List<T>, private val layoutRes: Int) :
    RecyclerView.Adapter<CommonViewHolder>() {
    private var onItemClickListener: AdapterView.OnItemClickListener? = null

    abstract fun onBindViewHolder(holder: CommonViewHolder?, t: T?, position: Int)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommonViewHolder {
        val holder = CommonViewHolder(LayoutInflater.from(parent.context).inflate(layoutRes, parent, false))
        holder.itemView.setOnClickListener {
            val position = holder.bindingAdapterPosition
            if (position != RecyclerView.NO_POSITION) {
                onItemClickListener?.onItemClick(null, it, position, position.toLong())
            }
        }
        return holder
    }

    override fun onBindViewHolder(holder: CommonViewHolder, position: Int) {
        onBindViewHolder(holder, list[position], position)
    }

    override fun getItemCount(): Int = list.size

    /**
     * Shows list from now on and redraws every row.
     */
    fun refresh(list: List<T>) {
        this.list = list
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(listener: AdapterView.OnItemClickListener) {
        onItemClickListener = listener
    }
}
