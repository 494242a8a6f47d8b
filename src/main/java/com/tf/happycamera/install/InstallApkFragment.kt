/*
 * Asks for permission to write to storage and, once it is granted, launches the system package
 * installer on a given APK file through a view intent. installApk keeps the file in apkFile, so a
 * later onActivityResult with request code 10000 and RESULT_OK can pass that same file to
 * AppUtils.installApp. The fragment has no layout, since its layout id is 0, and its view cache is
 * emptied when the view is destroyed.
 */
package com.tf.happycamera.install

import android.Manifest
import android.app.Activity.RESULT_OK
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.util.Log
import android.view.View
import androidx.core.content.FileProvider
import app.base.BaseFragment
import com.blankj.utilcode.util.Utils
import com.tbruyelle.rxpermissions2.RxPermissions
import com.blankj.utilcode.util.AppUtils
import java.io.File

public class InstallApkFragment : BaseFragment() {
    private var viewCache: MutableMap<Int, View> = mutableMapOf<Int, View>()
    private var apkFile: File? = null

    /**
     * Built on first use, so the fragment must be attached to an activity by then, or the !!
     * throws.
     */
    private val rxPermission: RxPermissions by lazy {
        RxPermissions(activity!!)
    }

    override fun getLayoutId(): Int {
        return 0
    }

    override fun initViews() {

    }

    override fun onLazyLoad() {
    }



    fun installApk(file: File){

        rxPermission.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe{
                    // If permission is denied, nothing happens: no file is kept and no installer
                    // is started.
                    if (it) {
                        apkFile=file
                        startActivity(createInstallIntent(file, true))
                        Log.i("BBBBBBB","BBBBBBBlll:"+ (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O))
                    }
                }
    }

    fun createInstallIntent(file: File, isNewTask: Boolean): Intent {
        val intent = Intent(Intent.ACTION_VIEW)
        val type = "application/vnd.android.package-archive"
        // Below Android N a raw file URI is passed. From N on, a content URI comes from the
        // FileProvider registered under the package name plus .provider, and that provider's paths
        // must include the file or getUriForFile throws.
        val data: Uri = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            Uri.fromFile(file)
        } else {
            val authority: String = Utils.getApp().packageName + ".provider"
            FileProvider.getUriForFile(Utils.getApp(), authority, file)
        }
        // Lets the installer read the content URI through this intent, without needing its own
        // storage permission.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        intent.setDataAndType(data, type)
        // installApk always passes true, so the installer opens in a new task.
        return if (isNewTask) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) else intent
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Log.i("BBBBBBB","BBBBBBB----------:")
        if (requestCode == 10000) {
            if (resultCode == RESULT_OK) {
                apkFile?.let {
                    Log.i("BBBBBBB","BBBBBBB=========:")
                    AppUtils.installApp(it)
                }

            }
        }
    }

    override fun clearViewCache() {
        viewCache.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    companion object
}
