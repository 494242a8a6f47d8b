package com.tf.happycamera.services

import android.app.Service
import android.content.Intent
import android.os.IBinder
import android.util.Log
import app.download.ProgressListener
import app.util.AppConfig2
import com.tf.happycamera.install.download.DownloadUtil
import com.tf.happycamera.utils.CommonInfo
import io.reactivex.disposables.CompositeDisposable
import java.io.File

/**
 * Started by SplashActivity when the armeabi-v7a OpenCV library can't be loaded yet: downloads it
 * through DownloadUtil to AppConfig2.opencvSoPath under the files dir (the URL is that same path
 * on the download host) and raises the load flag, so SplashActivity loads it on the next start.
 * The services of the other ABIs only name their own path.
 */
open class OpencvService : Service() {

    open val soPath: String
        get() = AppConfig2.opencvSoPath

    /**
     * Cleared in onDestroy, which disposes a download still running when the service stops.
     */
    private val disposables = CompositeDisposable()
    private var downloading = false

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // One download at a time, however often the splash starts the service.
        if (!downloading) {
            // Reset in onError and onFinish so a later start can try again.
            downloading = true
            download()
        }
        // A killed service is not restarted; the next splash start tries again.
        return START_NOT_STICKY
    }

    private fun download() {
        // soPath is relative to filesDir: "a/b.so" gives dir "a" and name "b".
        val file = File(filesDir, soPath)
        // DownloadUtil saves to <files>/<dir>/<name>.so
        val dir = file.parentFile!!.toRelativeString(filesDir)
        val name = file.name.removeSuffix(".so")
        DownloadUtil(object : ProgressListener {
            override fun onStart() {}

            override fun onProgress(progress: Int) {}

            override fun onSuccess(filePath: String) {
                Log.i("OPENCVSOPATH", "saved:$filePath")
                // Only a successful download raises the flag.
                CommonInfo.setOpenCvLoadFlag(1)
            }

            override fun onError(errorMsg: String) {
                Log.i("OPENCVSOPATH", "download failed:$errorMsg")
                downloading = false
                stopSelf()
            }

            override fun onFinish() {
                downloading = false
                stopSelf()
            }
        }).downloadFile(this, soPath, file.absolutePath, dir, name, disposables)
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.clear()
    }
}
