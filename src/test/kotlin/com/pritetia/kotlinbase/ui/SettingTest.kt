/*
 * FolderTreeProvider answers every query with the directory MIME type, so any tree URI under its
 * authority reads as a folder. setting registers it under the external storage documents authority
 * in the shadowed package manager, creates it, and builds SettingActivity. choose presses the
 * folder button and answers the tree picker with a tree URI built from an authority and document
 * id. The tests check both the shown path and the "sppath" value kept in SPUtils.
 */
package com.pritetia.kotlinbase.ui

import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.app.Activity
import android.content.ComponentName
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ProviderInfo
import android.database.MatrixCursor
import android.net.Uri
import android.os.Environment
import android.provider.DocumentsContract
import android.view.View
import android.widget.TextView
import com.blankj.utilcode.util.SPUtils
import com.pritetia.kotlinbase.AppTest
import com.weilan.watermap.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/** Stands in for the system's external storage documents provider: every document is a folder. */
private class FolderTreeProvider : ContentProvider() {
    override fun onCreate() = true
    /**
     * Returns one row with every requested column set to MIME_TYPE_DIR. A null projection throws
     * at p!!.
     */
    override fun query(uri: Uri, p: Array<out String>?, s: String?, a: Array<out String>?, o: String?) =
        MatrixCursor(p).apply { addRow(p!!.map { DocumentsContract.Document.MIME_TYPE_DIR }) }
    /**
     * The remaining operations do nothing and report zero or null.
     */
    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, s: String?, a: Array<out String>?) = 0
    override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<out String>?) = 0
}

class SettingTest : AppTest() {
    /**
     * A getter, so each use reads the current test's application.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val storage = "com.android.externalstorage.documents"

    private fun setting(intent: Intent? = null): SettingActivity {
        val info = ProviderInfo().apply { authority = storage; packageName = app.packageName; name = FolderTreeProvider::class.java.name }
        shadowOf(app.packageManager).addOrUpdateProvider(info)
        // The filter on DocumentsContract.PROVIDER_INTERFACE marks the provider as a documents
        // provider, alongside its ProviderInfo.
        shadowOf(app.packageManager).addIntentFilterForProvider(ComponentName(info.packageName, info.name), IntentFilter(DocumentsContract.PROVIDER_INTERFACE))
        Robolectric.buildContentProvider(FolderTreeProvider::class.java).create(info)
        // A null intent builds the activity with a default one.
        return Robolectric.buildActivity(SettingActivity::class.java, intent).setup().get()
    }

    /** Clicks the folder button and answers the folder picker it starts with the folder tree's URI. */
    private fun choose(s: SettingActivity, authority: String, folder: String) {
        s.findViewById<View>(R.id.btn_select).performClick()
        ShadowLooper.idleMainLooper()
        val picker = shadowOf(s).nextStartedActivityForResult
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, picker.intent.action)
        // RESULT_OK with the tree URI as data is what the activity receives from the picker.
        shadowOf(s).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(DocumentsContract.buildTreeDocumentUri(authority, folder)))
        ShadowLooper.idleMainLooper()
    }

    private fun shown(s: SettingActivity) = s.findViewById<TextView>(R.id.tv_path).text.toString()

    @Test
    fun settingsFromMineTabStoreTheChosenFolder() {
        signIn()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.tab3).performClick()
        ShadowLooper.idleMainLooper()
        main.findViewById<View>(R.id.settings).performClick()
        val s = setting(shadowOf(main).nextStartedActivity)
        // Before any choice, the default path is shown.
        assertEquals("/storage/emulated/0/", shown(s))

        // Permissions are granted first. The second test shows that without them no tree picker
        // starts.
        shadowOf(app).grantPermissions(WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE)
        choose(s, storage, "primary:Download")
        // The document id "primary:Download" resolves to the external storage directory plus
        // "/Download".
        val path = Environment.getExternalStorageDirectory().absolutePath + "/Download"
        assertEquals(path, shown(s))
        // A fresh SettingActivity shows the same path, so the choice was stored, not just
        // displayed.
        assertEquals(path, shown(setting()))
    }

    @Test
    fun noPickerWithoutPermissionAFailureStoresTheDefaultPathANonFolderIsRefused() {
        val s = setting()
        s.findViewById<View>(R.id.btn_select).performClick()
        ShadowLooper.idleMainLooper()
        // Without the permissions, either nothing or some other screen is started for a result.
        assertNotEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, shadowOf(s).nextStartedActivityForResult?.intent?.action)

        shadowOf(app).grantPermissions(WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE)
        // The preset makes it visible whether a later choice overwrites the stored path.
        SPUtils.getInstance().put("sppath", "/saved/")
        // a folder on a removable volume that gives no file path
        choose(s, storage, "1234-ABCD:Music")
        assertEquals("/storage/emulated/0/", shown(s))
        // A volume that gives no file path makes both the shown and the stored path fall back to
        // the default.
        assertEquals("/storage/emulated/0/", SPUtils.getInstance().getString("sppath"))

        // a tree whose provider does not answer is not a folder
        SPUtils.getInstance().put("sppath", "/saved/")
        choose(s, "no.such.provider", "x")
        // An authority with no provider is refused with a toast, and the stored path keeps its
        // earlier value.
        assertEquals("请选择正确的目录", toast())
        assertEquals("/saved/", SPUtils.getInstance().getString("sppath"))
    }
}
