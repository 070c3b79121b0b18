/*
 * Binds a PowerSpinnerView to a list of items. setSpi limits the popup height for longer lists,
 * applies an optional initial selection, closes the popup on outside touches and installs an
 * adapter that shows each item's toString. Tapping a row puts that text on the spinner, reports
 * the row position and the item to the same onselect callback used for the initial selection, and
 * dismisses the popup.
 */
package app.widget.picker

import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.skydoves.powerspinner.PowerSpinnerView
import com.weilan.watermap.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.skydoves.powerspinner.OnSpinnerOutsideTouchListener

object SpinnerHelper {
    fun <T> setSpi(spiView: PowerSpinnerView, datas: MutableList<T>, selectedIndex: Int = -1, // -1: nothing preselected
                   onselect:(Int,T) -> Unit) {

        // Only lists of more than five items get the fixed popup height. Shorter lists keep the
        // spinner's default height.
        if (datas.size > 5) {
            spiView.spinnerPopupHeight = 400
        }
        // When selectedIndex is not -1, it must lie within datas, and onselect fires at once,
        // before any user touch.
        if (selectedIndex != -1) {
            spiView.text = datas[selectedIndex].toString()
            onselect.invoke(selectedIndex,datas[selectedIndex])
        }
        spiView.spinnerOutsideTouchListener = (
            SpinnerOutsideTouchListener(spiView)
        )
        val spinnerRecyclerView: RecyclerView = spiView.getSpinnerRecyclerView()
        // The same list goes in twice: once as the adapter's datas field and once as the base
        // adapter's data.
        val adapter = SpinnerItemAdapter(spiView, onselect, datas, R.layout.item_my_spi, datas)
        spiView.getSpinnerRecyclerView().adapter = adapter
        adapter.notifyDataSetChanged()
        spinnerRecyclerView.adapter = adapter
    }
    class SpinnerOutsideTouchListener(private val spiView: PowerSpinnerView) : OnSpinnerOutsideTouchListener{
        override fun onSpinnerOutsideTouch(view: View, event: MotionEvent) {
            spiView.dismiss()
        }
    }
    class SpinnerItemAdapter<T>(private val spiView: PowerSpinnerView,
                             private val onselect:(Int,T) -> Unit,
                             private val datas: List<T>,
                             layResId: Int,data: MutableList<T>
    ) : BaseQuickAdapter<T,BaseViewHolder>(layResId,data){
        override fun convert(holder: BaseViewHolder, model: T) {
            holder.setText(R.id.tv_desc,model.toString())
            holder.itemView.setOnClickListener {
                spiView.text = model.toString()
                // The row position is read when the row is clicked, not captured when it is bound.
                val position = holder.position
                onselect.invoke(position,model!!)
                spiView.dismiss()
            }
        }
    }
}
