/*
 * Downloads a URL with Retrofit and RxJava, writes the response stream to storage on an IO thread,
 * and reports the result to a ProgressListener on the main thread. Every public method uses the
 * same order: onStart first, then the request; the body is saved in doOnNext, followed by
 * onSuccess with a path, and then either onError with the message or onFinish on completion. Each
 * subscription is added to the caller's CompositeDisposable so the caller can cancel it. The
 * shared OkHttpClient carries a ProgressInterceptor bound to the same listener, so byte progress
 * and lifecycle callbacks reach one object. The methods differ only in the FileUtils save routine
 * they call and the path they report.
 */
package com.tf.happycamera.install.download

import android.app.Activity
import android.content.Context
import android.util.Log
import app.download.DownloadService
import app.download.ProgressInterceptor
import app.download.ProgressListener
import app.util.AppConfig2
import app.util.FileUtils
import com.tf.happycamera.netreq.RetrofitManagerUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import java.io.File
import java.util.concurrent.TimeUnit

class DownloadUtil(var listener: ProgressListener) {
    /**
     * Built lazily on the first download, so okHttpClient is built then too; relative urls resolve
     * against the shared base URL from RetrofitManagerUtil.
     */
    private val retrofit: Retrofit by lazy {
        Retrofit.Builder()
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(okHttpClient)
                .baseUrl(RetrofitManagerUtil.baseUrl)
                .build()
    }
    /**
     * Connect and read each time out after ten seconds, and a stall longer than that ends in
     * onError.
     */
    private val okHttpClient: OkHttpClient by lazy {
        OkHttpClient.Builder().addInterceptor(ProgressInterceptor(listener))
                .retryOnConnectionFailure(true)
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .build()
    }

    public fun downloadSo(activity: Activity, url: String, saveDir: String, disposable: CompositeDisposable) {
        listener.onStart()

        // Written on the IO thread in doOnNext and read in onNext on the main thread; the
        // observeOn hop makes the write happen before the read.
        var status = 0
        var cacheSoArmPath =""
        val pathBase= activity.filesDir.absolutePath +"/download/apk/"
        // The reported path is the download/apk folder under filesDir followed by the version
        // name, independent of saveDir.
        cacheSoArmPath = pathBase+ AppConfig2.versionName
        val sodirIndex = url.indexOf("/",0,false)
        val soName = url.substring(sodirIndex+1,url.length)
        Log.i("OPENCVSOPATH","try to load the lib file cacheSoArmPath==:"+cacheSoArmPath)
        val myFile = File(cacheSoArmPath)
        retrofit.create(DownloadService::class.java).download(url).subscribeOn(Schedulers.io())
                .map { it.byteStream() }.doOnNext { status= FileUtils.saveApk(activity,it,saveDir) }
                .observeOn(AndroidSchedulers.mainThread()).subscribe({
                    Log.i("OPENCVSOPATH","try to load the lib file status==:"+status)
                    // Success is reported only when saveApk returns 1. Any other status ends with
                    // onFinish alone, with neither onSuccess nor onError.
                    if (status==1){
                        listener.onSuccess( myFile.absolutePath)
                    }

                }, {
                    it?.printStackTrace()
                    // A null message becomes an empty string, so onError always receives a
                    // non-null value.
                    listener.onError(it?.message ?: "")
                }, {
                    listener.onFinish()
                }, {
                    disposable.add(it)
                })
    }
    public fun downloadFile(context: Context, url: String, saveDir: String,saveDirType: String, name: String, disposable: CompositeDisposable) {

            listener.onStart()

            val myFile = File(saveDir)
            retrofit.create(DownloadService::class.java).download(url).subscribeOn(Schedulers.io())
                    .map { it.byteStream() }
                    .doOnNext {
                        FileUtils.saveSoLib(context,
                                it, saveDirType, name)
                    }
                    .observeOn(AndroidSchedulers.mainThread()).subscribe({
                        listener.onSuccess(myFile.absolutePath!!)
                    }, {
                        it?.printStackTrace()
                        // On failure, the file at saveDir is deleted if it exists. On success,
                        // saveDir itself is reported, not the saveDirType and name passed to
                        // saveSoLib.
                        if (myFile.exists()) {
                            myFile.delete()

                        }
                        listener.onError(it?.message ?: "")
                    }, {
                        listener.onFinish()
                    }, {
                        disposable.add(it)
                    })
        }

        public fun downloadApk(activity: Activity, url: String, disposable: CompositeDisposable) {

            listener.onStart()

            var filePath =""
            retrofit.create(DownloadService::class.java).download(url).subscribeOn(Schedulers.io()).map { it.byteStream() }
                    .doOnNext { filePath = FileUtils.savePicture(activity,it, FileUtils.generateTimeName()) }
                    .observeOn(AndroidSchedulers.mainThread()).subscribe({
                        listener.onSuccess( filePath)
                    }, {
                        it?.printStackTrace()
                        listener.onError(it?.message ?: "")
                    }, {
                        listener.onFinish()
                    }, {
                        disposable.add(it)
                    })
        }

        public fun downloadVideo(activity: Activity, url: String, disposable: CompositeDisposable) {

            listener.onStart()
            // Set by saveVideo in doOnNext before the same item reaches onSuccess, so the reported
            // path is the one just saved.
            var filePath =""
            retrofit.create(DownloadService::class.java).download(url).subscribeOn(Schedulers.io()).map { it.byteStream() }
                    .doOnNext { filePath= FileUtils.saveVideo(activity,it) }
                    .observeOn(AndroidSchedulers.mainThread()).subscribe({
                        listener.onSuccess(filePath)
                    }, {
                        it?.printStackTrace()
                        listener.onError(it?.message ?: "")
                    }, {
                        listener.onFinish()
                    }, {
                        disposable.add(it)
                    })
        }
    }
