/*
 * Lets the user pick a storage directory with the system document-tree picker and keeps its
 * absolute path in SPUtils under "sppath". btnSelect asks for storage permissions and, inside
 * PermissionHelper's callback, opens ACTION_OPEN_DOCUMENT_TREE with request code 1.
 * onActivityResult handles only that code: it checks that the tree is a directory, converts its
 * URI to a file path, then shows and stores that path. initEventAndData shows the stored path, or
 * DEFAULT_PATH when none is stored.
 */
package com.pritetia.kotlinbase.ui

import android.Manifest
import android.content.Intent
import android.widget.TextView

import butterknife.OnClick

import com.pritetia.kotlinbase.R
import com.pritetia.kotlinbase.app.BaseActivity

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.UriUtils

import app.widget.picker.PermissionHelper

import androidx.documentfile.provider.DocumentFile

class SettingActivity : BaseActivity() {
    val SP_PATH = "sppath"
    val DEFAULT_PATH = "/storage/emulated/0/"

    @OnClick(R.id.btn_select)
    fun btnSelect() {
        PermissionHelper.requestPermission(this, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            // The catch handles the case where no app on the device can serve the document-tree
            // intent, and shows a toast instead.
            try {
                val intent = Intent(Intent.ACTION_OPEN_DOCUMENT_TREE)
                startActivityForResult(intent, 1)
            } catch (e: Exception) {
                ToastUtils.showShort("请先安装文件管理器")
            }
        }
    }

    override fun initEventAndData() {
        findViewById<TextView>(R.id.tv_path).text = SPUtils.getInstance().getString(SP_PATH, DEFAULT_PATH)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == RESULT_OK && requestCode == 1) {
            val treeUri = data!!.data
            if (treeUri != null) {
                val documentFile = DocumentFile.fromTreeUri(this, treeUri)
                if (!documentFile?.isDirectory!!) {
                    ToastUtils.showShort("请选择正确的目录")
                } else {
                    // If uri2File throws, both the shown and the stored path fall back to
                    // DEFAULT_PATH, so they always agree.
                    try {
                        val path = UriUtils.uri2File(documentFile!!.uri).absolutePath
                        findViewById<TextView>(R.id.tv_path).text = path
                        SPUtils.getInstance().put(SP_PATH, path)
                    } catch (e: Exception) {
                        findViewById<TextView>(R.id.tv_path).text = DEFAULT_PATH
                        LogUtils.e("路径选择出现异常,已设置默认路径")
                        SPUtils.getInstance().put(SP_PATH, DEFAULT_PATH)
                    }
                }
            }
        }
        // Called for every result, including ones this method does not handle.
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun getLayout(): Int
        = com.weilan.watermap.R.layout.activity_setting

}
