/*
 * Lets the user pick up to three feedback pictures, shows them in three fixed slots, and lets each
 * one be removed or opened full screen. picSelect asks for storage permissions and then opens the
 * Matisse picker for the slots still free. onActivityResult appends the returned Uris to picList,
 * and refreshView redraws every slot from that list. The delete and view handlers use the slot
 * number as the index into picList, so deleting a picture shifts the later ones one slot left.
 */
package com.pritetia.kotlinbase.ui

import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
import android.net.Uri
import android.view.View
import android.widget.ImageView
import butterknife.OnClick
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.UriUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.interfaces.XPopupImageLoader
import com.pritetia.kotlinbase.app.BaseActivity
import com.weilan.watermap.R
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.engine.impl.GlideEngine
import kotlinx.android.synthetic.main.activity_suggest.*
import app.widget.picker.PermissionHelper
import lib.base.common.util.PickerImageLoader
import java.io.File

class SuggestActivity :BaseActivity(){
    override fun initEventAndData() {
        // The !! throws if the base class leaves title null.
        title!!.text = "反馈"
    }

    override fun getLayout(): Int = R.layout.activity_suggest

    @OnClick(R.id.iv_add)
    fun picSelect(){
        PermissionHelper.requestPermission(this,
                arrayOf(WRITE_EXTERNAL_STORAGE,READ_EXTERNAL_STORAGE))
        {
            // At three pictures only a toast is shown; with one picture, maxSelectable becomes 3 -
            // 1 = 2, so at most two more can be chosen.
            when(picList.size){
                3 -> ToastUtils.showShort("最多上传3张图片")
                else -> {
                    Matisse.from(this)
                            .choose(MimeType.ofImage())
                            .countable(true)
                            .maxSelectable(3-picList.size)
                            .restrictOrientation(SCREEN_ORIENTATION_UNSPECIFIED)
                            .thumbnailScale(0.85f)
                            .imageEngine(GlideEngine())
                            .showPreview(false)
                            .forResult(REQUEST_CODE_CHOOSE)
                }
            }

        }

    }

    @OnClick(R.id.iv_del_1)
    fun delIb1(){
        // Removing index 0 shifts later Uris down, so with three pictures the old second one is
        // redrawn in slot 1 and slot 3 ends up hidden.
        picList.removeAt(0)
        rl_1.visibility = View.GONE
        refreshView()
    }

    @OnClick(R.id.iv_del_2)
    fun delIb2(){
        picList.removeAt(1)
        rl_2.visibility = View.GONE
        refreshView()
    }

    @OnClick(R.id.iv_del_3)
    fun delIb3(){
        picList.removeAt(2)
        rl_3.visibility = View.GONE
        refreshView()
    }

    @OnClick(R.id.iv_1)
    fun iv1View(){
        val viewer = XPopup.Builder(mContext)
        // Slot 1 always shows picList[0]; the viewer gets a file path, which GlideImageLoader then
        // loads.
        viewer.asImageViewer(iv_1, UriUtils.uri2File(picList[0]).absolutePath,
                GlideImageLoader())
                .show()
    }

    @OnClick(R.id.iv_2)
    fun iv2View(){
        val viewer = XPopup.Builder(mContext)
        viewer.asImageViewer(iv_2, UriUtils.uri2File(picList[1]).absolutePath,
                GlideImageLoader())
                .show()
    }

    @OnClick(R.id.iv_3)
    fun iv3View(){
        val viewer = XPopup.Builder(mContext)
        viewer.asImageViewer(iv_3, UriUtils.uri2File(picList[2]).absolutePath,
                GlideImageLoader())
                .show()
    }


    /**
     * onActivityResult checks for this code to recognise results from the picker.
     */
    private val REQUEST_CODE_CHOOSE = 1001

    /**
     * Ordered Uris of the chosen pictures, where index i is shown in slot i + 1; picSelect stops
     * new picks once it holds three.
     */
    var picList:MutableList<Uri> = mutableListOf()

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results from other requests and cancelled picks are ignored.
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == Activity.RESULT_OK) {
            val pics = Matisse.obtainResult(data)
            // New Uris are appended after the existing ones, so they fill the next free slots.
            picList.addAll(pics)
            refreshView()
        }
    }

    // Shows each chosen picture in its own slot, at most three; slots without one are hidden
    private fun refreshView(){
        // Resetting every slot first means a slot emptied by a deletion stays hidden after the
        // list shrinks.
        arrayOf(rl_1, rl_2, rl_3).forEach { it.visibility = View.GONE }
        // Indices above 2 match no branch, so any extra Uris are not drawn.
        picList.forEachIndexed { index, uri ->
            when(index){
                0 -> {
                    PickerImageLoader.load(this,iv_1,UriUtils.uri2File(uri)
                            .absolutePath)
                    rl_1.visibility = View.VISIBLE
                }
                1 -> {
                    PickerImageLoader.load(this,iv_2,UriUtils.uri2File(uri)
                            .absolutePath)
                    rl_2.visibility = View.VISIBLE
                }
                2 -> {
                    PickerImageLoader.load(this,iv_3,UriUtils.uri2File(uri)
                            .absolutePath)
                    rl_3.visibility = View.VISIBLE
                }
            }
        }
    }

    // Loads images for the image viewer popup through Glide
    class GlideImageLoader :XPopupImageLoader{
        /**
         * Downloads the source through Glide and returns the resulting local file, blocking the
         * calling thread until it is ready.
         */
        override fun getImageFile(context: Context, uri: Any): File? {
            // get() blocks until the download ends; any failure yields null instead of throwing.
            return try {
                Glide.with(context)
                        .downloadOnly()
                        .load(uri).submit().get()
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }

        }

        override fun loadImage(position: Int, url: Any, imageView: ImageView) {
            // Target.SIZE_ORIGINAL loads the image at full resolution rather than at the view's
            // size, and the launcher icon shows while it loads.
            Glide.with(imageView)
                    .load(url)
                    .apply(RequestOptions()
                            .placeholder(R.mipmap.ic_launcher_round)
                            .override(Target.SIZE_ORIGINAL))
                    .into(imageView)
        }

    }
}
