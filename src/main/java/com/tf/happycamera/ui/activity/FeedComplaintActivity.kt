/*
 * Runs a feedback and complaint form: the intent's "type_key" picks a text-only mode (1) or a mode
 * that also needs an uploaded picture (2). The user picks a category from a popup list and fills
 * in content, name and phone. initData asks the presenter for an OSS token, and onOssToken turns
 * it into the ossClient that both picture-upload branches pass to OssUploader. Picking a picture
 * goes through a choice dialog, a runtime permission request and PictureSelector; the chosen file
 * is uploaded, and the returned URL is kept in imageUrl and shown in the add button. Submitting
 * checks the fields in a fixed order before handing them to the presenter, and onOssData confirms
 * and closes the screen.
 */
package com.tf.happycamera.ui.activity

import android.Manifest
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.tf.happycamera.R
import com.tf.happycamera.base.NBaseMVPActivity
import com.tf.happycamera.entity.common.FeedBackContBean
import com.tf.happycamera.entity.common.OOSToken
import com.tf.happycamera.presenter.ApiPresenter

import com.alibaba.sdk.android.oss.OSS
import com.tbruyelle.rxpermissions2.RxPermissions
import app.dialog.ChoiceDialog
import app.dialog.LoadingAdDialog
import app.dialog.ToastDialog
import app.intro.OssUploader
import app.intro.PathConstants
import app.ui.adapter.StringListAdapter
import app.util.AppConfig2
import app.util.FileUtils
import app.util.ImageLoader
import app.util.ToastUtils
import app.view.OssTokenView
import app.widget.ComboEditWatcher
import app.widget.PictureImageEngine

import java.text.DecimalFormat
import java.util.regex.Matcher
import java.util.regex.Pattern

/**
 * Acts as its own OssTokenView, so the presenter reports the token (onOssToken) and the submit
 * result (onOssData) straight back here; it is also the click listener for every tappable view and
 * the ComboEditWatcher listener for the content counter.
 */
class FeedComplaintActivity : NBaseMVPActivity<ApiPresenter, OssTokenView>(), OssTokenView, View.OnClickListener, ComboEditWatcher.ComboEditWatcherListener{
    override fun getLayoutId(): Int {
        return R.layout.activity_feed_complaint_layout
    }

    /**
     * Kept from the last token received in onOssToken; ossClient is built from the same values at
     * that moment.
     */
    var credentials: OOSToken.Credentials? = null
    var ossClient: OSS? = null
    var extraText:String= ""
    /**
     * Category sent with the submission; initData sets it to the first entry of feedContArray, and
     * the popup overwrites it with whichever entry is tapped.
     */
    var feedbackType:String=""
    var feedBackContList :ArrayList<FeedBackContBean> = ArrayList()
    val pictureOOSHandler:OssUploader= OssUploader()
    /**
     * Stays empty until an upload's onSuccess stores the returned URL; the submit check for type 2
     * relies on it being non-empty, and a later upload simply replaces it.
     */
    var imageUrl:String=""
    /**
     * Set only for type_key 1 or 2; any other value, including the -1 default, leaves it empty
     * when it is passed to submitFeedback.
     */
    var typeTitle:String=""
    /**
     * Both the popup list and the default category read from this list, so an item's position in
     * the popup is its index here.
     */
    val feedContArray: ArrayList<String> = arrayListOf(
        "充值问题",

        "换装秀使用问题",
        "来电秀设置问题",
        "壁纸设置问题",
        "其他问题",
        "分佣问题"

    )
    /**
     * The presenter is created here, before initData runs, because initData already calls
     * presenter.requestOssToken.
     */
    override fun initView() {
        presenter = ApiPresenter()
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Zero clears every system UI visibility flag, so the window falls back to the default
        // status bar look.
        window.decorView.systemUiVisibility =  0
        // The placeholder view at the top is sized to the real status bar height, so the content
        // below starts under the bar.
        findViewById<View>(R.id.feed_complaint_statusBar).layoutParams=LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            height=AppConfig2.getStatusBarHeight(this@FeedComplaintActivity)
        }


        // Type 1 hides the photo upload row, and type 2 shows it. Any other value leaves the
        // layout's own visibility and title and an empty typeTitle.
        val type=intent.getIntExtra("type_key",-1)
        when(type){
            1->{
                findViewById<LinearLayout>(R.id.activity_feed_complaint_photo_upload_par).visibility=View.GONE
                findViewById<TextView>(R.id.activity_feed_complaint_title_tv).text="意见反馈"
                typeTitle="意见反馈"
            }
            2->{
                findViewById<LinearLayout>(R.id.activity_feed_complaint_photo_upload_par).visibility=View.VISIBLE
                findViewById<TextView>(R.id.activity_feed_complaint_title_tv).text="服务投诉"
                typeTitle="服务投诉"
            }
        }
        findViewById<TextView>(R.id.feed_complaint_type_cont).setOnClickListener(this)


        // Tapping the category text, the tag or the surrounding frame all open the same popup,
        // because onClick groups these three ids together.
        findViewById<TextView>(R.id.feed_pop_tag).setOnClickListener(this)
        findViewById<FrameLayout>(R.id.feed_complaint_type_cont_layout).setOnClickListener(this)
        findViewById<ImageView>(R.id.feed_complaint__back).setOnClickListener(this)
        findViewById<TextView>(R.id.feed_complaint_commit).setOnClickListener(this)
        findViewById<ImageView>(R.id.feed_complaint_img_add).setOnClickListener(this)

        // The watcher is added to the content field and reports back through afterTextChanged in
        // this class, which keeps the character counter up to date.
        val mQQComboEditWatcher =
            ComboEditWatcher(applicationContext, findViewById<EditText>(R.id.feed_complaint_cont), 103, 200, "不能超过200个字~")
        mQQComboEditWatcher.setListener(this)
        findViewById<EditText>(R.id.feed_complaint_cont).addTextChangedListener(mQQComboEditWatcher)

        // The default category is shown on screen before the user opens the popup, so submitting
        // without choosing sends the first entry.
        feedbackType=feedContArray.get(0)
        findViewById<TextView>(R.id.feed_complaint_type_cont).setText(feedbackType)
        // The token request starts at once, so an OSS client can exist before the user picks a
        // picture; uploads use whatever ossClient holds at that moment.
        presenter.requestOssToken(this)
    }

    /**
     * Builds a fresh PopupWindow and adapter on every call, fills the list from feedContArray, and
     * centres the popup on the category layout.
     */
    private fun showFeedbackTypePopup() {
        // 加载弹窗布局
        val view = LayoutInflater.from(this).inflate(R.layout.feed_edit_popup, null)
        val popupWindow = PopupWindow(this).apply {
            contentView = view
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        // RecyclerView 初始化
        val popup_feedback_cont_recyerview=view.findViewById<RecyclerView>(R.id.popup_feedback_cont_recyerview)
        val feedbackContAdatapter= StringListAdapter()
        popup_feedback_cont_recyerview.layoutManager = LinearLayoutManager(this)
        feedbackContAdatapter.setData(feedContArray)
        popup_feedback_cont_recyerview.adapter=feedbackContAdatapter
        feedbackContAdatapter.setItemClickListener(object : StringListAdapter.FeedbackClickListener{
            override fun onItemClick(view: View, position: Int) {
                feedbackType=feedContArray.get(position)
                findViewById<TextView>(R.id.feed_complaint_type_cont).setText(feedbackType)
                // The 200 ms delay before dismissing leaves the tap visible briefly; the category
                // and label have already been updated by then.
                popup_feedback_cont_recyerview.postDelayed(Runnable {
                    popupWindow.dismiss()
                },200)

            }

        })
        // A background drawable is set together with isOutsideTouchable so a tap outside the popup
        // dismisses it; the transparent colour lets the inflated layout show its own look.
        popupWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        popupWindow.isOutsideTouchable = true
        // 弹窗在窗口中央显示
        popupWindow.showAtLocation(findViewById<View>(R.id.feed_complaint_type_cont_layout), Gravity.CENTER, 0, 0
        )
    }
    /**
     * One handler covers every view registered in initData, told apart by view id.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.feed_complaint_type_cont,R.id.feed_pop_tag,R.id.feed_complaint_type_cont_layout->{
                showFeedbackTypePopup()
            }
            R.id.feed_complaint_img_add->{
                showImageSourceDialog()
            }
            R.id.feed_complaint_commit->{
                val feedbackCont=findViewById<EditText>(R.id.feed_complaint_cont).text.toString()
                val userName=findViewById<EditText>(R.id.feed_complaint_name).text.toString()
                val userPhone=findViewById<EditText>(R.id.feed_complaint_email).text.toString()
                // The type is read from the intent again rather than stored, so it matches the
                // value initData used for the layout.
                val type=intent.getIntExtra("type_key",-1)

                // The checks run in this order, and only the first failure shows its toast. For
                // example, empty content with a missing type-2 picture reports only the content
                // message. The presenter is called only when all checks pass.
                if(feedbackCont.length==0){
                    ToastUtils.showToast("请输入建议内容")
                }else if(type==2&&imageUrl.length==0){
                    ToastUtils.showToast("请选择问题相关的图片")
                }else if(userName.length==0){
                    ToastUtils.showToast("请输入您的姓名")
                }else if(!isValidPhone(userPhone)){
                    ToastUtils.showToast("请填写正确手机号")
                }else{
                    presenter.submitFeedback(userPhone,feedbackCont,imageUrl,userName,feedbackType,typeTitle,this)
                }

            }
            R.id.feed_complaint__back->{
                finish()
            }
        }
    }
    /**
     * The permission helper and both dialogs are lazy, so each is built once on first use with the
     * fully created activity as its context, and the same instance is reused for later picks.
     */
    private val rxPermission: RxPermissions by lazy { RxPermissions(this) }
    private val pictureSelectDialog: ChoiceDialog by lazy { ChoiceDialog(this) }
    private val makeLoadingDialog: LoadingAdDialog by lazy { LoadingAdDialog(this) }
    /**
     * Option one takes a photo with the camera and option two picks one image from the gallery.
     * Both then resolve a file path and upload it in the same way, with onSuccess storing the URL.
     */
    fun showImageSourceDialog() {
        pictureSelectDialog.setListener(object : ChoiceDialog.ChoiceListener{
            override fun onOptionOne() {//相机选择
                // The camera opens only if the CAMERA permission is granted; a refusal ends the
                // flow with no message.
                rxPermission.request(Manifest.permission.CAMERA)
                    .subscribe { isGranted ->
                        if (isGranted) {
                            PictureSelector.create(this@FeedComplaintActivity)
                                .openCamera(SelectMimeType.ofImage())
                                .forResult(object : OnResultCallbackListener<LocalMedia> {
                                    override fun onResult(result: ArrayList<LocalMedia>?) {
                                        // 结果回调
                                        var imagePaht=""
                                        if (result != null && !result.isEmpty()) {
                                            val result_png = result!![0]
                                            // The path is chosen in order of preference: the
                                            // cropped file if there is one, else the compressed
                                            // file, else the original. For example, an image that
                                            // was compressed but not cropped uses getCompressPath.
                                            imagePaht = if(result_png.isCut()) {
                                                result_png.getCutPath()
                                            }else if(result_png.isCompressed()){
                                                result_png.getCompressPath()
                                            }else {
                                                result_png.getPath()
                                            }
                                        }
                                        Log.i("playItem-selectimg", "DDD:imagePaht:$imagePaht")
                                        var path=imagePaht
                                        // getPathFromUri turns a content-style URI into a file
                                        // path. If it throws, the exception is dropped and path
                                        // keeps the raw string from the picker.
                                        try {
                                            path = pictureOOSHandler.getPathFromUri(this@FeedComplaintActivity, Uri.parse(imagePaht))

                                        }catch (e:Exception){
                                        }
                                        // Each upload gets a new file name under a directory from
                                        // FileUtils, under the feedback dir for camera and album
                                        // alike.
                                        val fileName = FileUtils.generateTimeName()
                                        val fileDir = FileUtils.todayDate()
                                        Log.i("playItem-photoimg","DDD:fileName:$fileName")
                                        // Posting through a View runs the upload start on the main
                                        // thread after 10 ms. The result callbacks below post back
                                        // the same way, because they touch dialogs and ImageViews.
                                        findViewById<ImageView>(R.id.feed_complaint__back).postDelayed(Runnable {
                                            pictureOOSHandler.uploadImage(
                                                ossClient,
                                                PathConstants.feedbackDir + fileDir + "/",
                                                path,
                                                fileName,
                                                object : OssUploader.UploadListener{
                                                    override fun onProgress(
                                                        currentSize: Long,
                                                        totalSize: Long
                                                    ) {
                                                        // Every progress report posts a task that shows the
                                                        // same loading dialog with the same fixed text; the
                                                        // progress label is set to an empty string, not to a
                                                        // computed percentage.
                                                        findViewById<ImageView>(R.id.feed_complaint__back).postDelayed(Runnable { //正在上传中，请稍后...
                                                            val percent: Float =
                                                                currentSize* 1.0f / totalSize
                                                            val format = DecimalFormat("#.00")
                                                            makeLoadingDialog.showLoading(this@FeedComplaintActivity,"正在上传中，请稍后….")
                                                            makeLoadingDialog.setProgress("")
                                                            makeLoadingDialog.show()
                                                        },10)
                                                    }

                                                    override fun onSuccess(
                                                        url: String?,
                                                        requestKey: String
                                                    ) {
                                                        findViewById<ImageView>(R.id.feed_complaint__back).postDelayed(Runnable {
                                                            var playType=intent.getStringExtra("playType")
                                                            Log.i("playItem-selectimg", "DDD:url:$url")
                                                            // This URL is what the submit check and
                                                            // submitFeedback read later. The dialog is dismissed
                                                            // and the picked image is drawn into the add button,
                                                            // which stays tappable to pick again.
                                                            imageUrl= url!!
                                                            makeLoadingDialog.dismiss()
                                                            // The camera branch and the album branch both use
                                                            // loadFitCenter, with radius
                                                            // 12.
                                                            ImageLoader.loadFitCenter(findViewById<ImageView>(R.id.feed_complaint_img_add),imageUrl,12,0)
                                                        },50)
                                                    }

                                                    // On failure the dialog is only dismissed; imageUrl
                                                    // keeps its previous value, so an earlier successful
                                                    // upload still counts for submission.
                                                    override fun onError(type: Int) {
                                                        findViewById<ImageView>(R.id.feed_complaint__back).postDelayed(Runnable {
                                                            makeLoadingDialog.dismiss()
                                                        },50)
                                                    }

                                                }
                                            )
                                        },10)

                                    }

                                    override fun onCancel() {
                                        // 取消
                                    }
                                })
                        }
                    }

            }

            override fun onOptionTwo() {//相册选择
                // Gallery access asks for both storage permissions, and isGranted is true only
                // when every requested permission is granted.
                rxPermission.request(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
                    .subscribe { isGranted ->
                        if (isGranted) {
                            // Only single selection is allowed (max and min of 1, SINGLE mode),
                            // and isDirectReturnSingle returns as soon as one image is tapped,
                            // without a preview or a camera tile in the grid.
                            PictureSelector.create(this@FeedComplaintActivity).openGallery( SelectMimeType.ofImage()).apply {
                                setMaxSelectNum(1)
                                setMinSelectNum(1)
                                setImageSpanCount(3)//每行显示图片的数量
                                isSyncCover(true)
                                isPreviewImage(false)
                                isDisplayCamera(false)
                                setImageEngine(PictureImageEngine())
                                setSelectionMode(SelectModeConfig.SINGLE)
                                isDirectReturnSingle(true)//选中后直接返回
                            }.forResult(object : OnResultCallbackListener<LocalMedia> {
                                override fun onResult(result: ArrayList<LocalMedia>?) {
                                    // 结果回调
                                    var imagePaht=""
                                    if (result != null && !result.isEmpty()) {
                                        val result_png = result!![0]
                                        imagePaht = if(result_png.isCut()) {
                                            result_png.getCutPath()
                                        }else if(result_png.isCompressed()){
                                            result_png.getCompressPath()
                                        }else {
                                            result_png.getPath()
                                        }
                                    }
                                    Log.i("playItem-selectimg", "DDD:imagePaht:$imagePaht")
                                    var path=imagePaht
                                    try {
                                        path = pictureOOSHandler.getPathFromUri(this@FeedComplaintActivity, Uri.parse(imagePaht))
                                    }catch (e:Exception){
                                    }
                                    val fileName = FileUtils.generateTimeName()
                                    val fileDir = FileUtils.todayDate()
                                    Log.i("playItem-photoimg","DDD:imagePaht:$imagePaht")
                                    Log.i("playItem-photoimg","DDD:fileName:$fileName")
                                    // This branch waits 500 ms before starting the upload, where
                                    // the camera branch waits 10 ms; the upload call and its
                                    // callbacks are otherwise the same.
                                    findViewById<ImageView>(R.id.feed_complaint__back).postDelayed(Runnable {
                                        pictureOOSHandler.uploadImage(
                                            this@FeedComplaintActivity.ossClient,
                                            PathConstants.feedbackDir + fileDir + "/",
                                            path,
                                            fileName,
                                            object : OssUploader.UploadListener{
                                                override fun onProgress(
                                                    currentSize: Long,
                                                    totalSize: Long
                                                ) {
                                                    findViewById<ImageView>(R.id.feed_complaint__back).postDelayed(Runnable { //正在上传中，请稍后...
                                                        val percent: Float =
                                                            currentSize* 1.0f / totalSize
                                                        val format = DecimalFormat("#.00")
                                                        makeLoadingDialog.showLoading(this@FeedComplaintActivity,"正在上传中，请稍后….")
                                                        makeLoadingDialog.setProgress("")
                                                        makeLoadingDialog.show()
                                                    },10)
                                                }

                                                override fun onSuccess(
                                                    url: String?,
                                                    requestKey: String
                                                ) {
                                                    findViewById<ImageView>(R.id.feed_complaint__back).postDelayed(Runnable {
                                                        var playType=intent.getStringExtra("playType")
                                                        Log.i("playItem-selectimg", "DDD:url:$url")
                                                        imageUrl= url!!
                                                        makeLoadingDialog.dismiss()
                                                        ImageLoader.loadFitCenter(findViewById<ImageView>(R.id.feed_complaint_img_add),imageUrl,12,0)
                                                    },50)
                                                }

                                                override fun onError(type: Int) {
                                                    findViewById<ImageView>(R.id.feed_complaint__back).postDelayed(Runnable {
                                                        makeLoadingDialog.dismiss()
                                                    },50)
                                                }

                                            }
                                        )
                                    },500)

                                }

                                override fun onCancel() {
                                    // 取消
                                }
                            })
                        }
                    }

            }

            override fun onCancel() {//取消选择
            }
        })
        pictureSelectDialog.show()
    }
    /**
     * The number must have exactly 11 characters and match 1, then a digit from 3 to 9, then nine
     * more digits. For example, "13000000000" passes, "12000000000" fails on its second digit, and
     * a 10-digit string is rejected before the regex runs.
     */
    private fun isValidPhone(phoneNum: String): Boolean {
        val regex = "^(1[3-9]\\d{9}\$)"
        return if (phoneNum.length != 11) {
            false
        } else {
            val p: Pattern = Pattern.compile(regex)
            val m: Matcher = p.matcher(phoneNum)
            m.matches()
        }
    }
    private val toastDialog:ToastDialog by lazy { ToastDialog(this) }
    /**
     * Shows the confirmation, then after 2000 ms dismisses it and finishes the activity, so the
     * user sees the message before the screen closes.
     */
    override fun onOssData(any: Any) {
        var cont="您的意见已提交成功"
        toastDialog.showMessage(cont)
        toastDialog.show()
        findViewById<ImageView>(R.id.feed_complaint__back).postDelayed(Runnable {
            toastDialog.dismiss()
            finish()
        },2000)
    }

    /**
     * Builds the OSS client from the token's access key id, secret and security token. A later
     * token replaces both credentials and ossClient.
     */
    override fun onOssToken(any: OOSToken) {
        var credentials: OOSToken.Credentials? =any.getCredentials()
        this.credentials=(credentials)
        ossClient =pictureOOSHandler.createClient(credentials!!.getAccessKeyId(),
            credentials.getAccessKeySecret(),credentials.getSecurityToken());
    }


    /**
     * The counter shows the length after leading and trailing whitespace is trimmed. For example,
     * "  ab " displays "2 /200", while a null editable shows just "0" with no "/200" suffix.
     */
    override fun afterTextChanged(editable: Editable?) {
        if(editable!=null) {
            findViewById<TextView>(R.id.feed_complaint_cont_num_toast).text =
                editable.trim().length.toString()+" /200"
        }else{
            findViewById<TextView>(R.id.feed_complaint_cont_num_toast).text ="0"
        }
    }


}
