/*
 * Uploads local image and video files to an OSS bucket with temporary STS credentials and reports
 * progress and outcome through UploadListener. A caller first builds a client with createClient
 * from an access key id, a secret and a token. It then passes that client to uploadImage or
 * uploadVideo, which start an asynchronous put and return its task so the caller can cancel or
 * wait on it. The URLs returned on success use bucketName and endpointHost, the same host
 * downLoadBucketHost gives. getPathFromUri turns a content Uri into a file path that can be used
 * as the upload path.
 */
package app.intro;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.tf.happycamera.App;
import com.tf.happycamera.netreq.RetrofitManagerUtil;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import java.io.IOException;

/**
 * 通过 STS 凭证把图片和视频上传到阿里云 OSS
 */
public class  OssUploader {
    public Activity activity;
    public String endpoint = System.getProperty("happycamera.ossEndpoint", "http://oss-cn-shanghai.aliyuncs.com");
    public String endpointHost = endpoint.substring(endpoint.indexOf("://") + 3);
    public String bucketName = "media-bucket";
    public String bucketHost ="upload-bucket";
    /**
     * Built once per instance from the base URL current at construction, so a base URL changed
     * later is not picked up.
     */
    public String stsUrl = RetrofitManagerUtil.INSTANCE.getBaseUrl() + "xitao/api/v1/auth/ali/sts/token";

    public String getBucketUrl() {


            return "http://upload-bucket.storage.example/";


    }

    /** The host the uploaded and made files are read from (bucket.endpoint). */
    public String downLoadBucketHost() {
        return bucketName + "." + endpointHost;
    }

     /**
      * Each call makes a new client with 60 s connect and socket timeouts, at most 5 concurrent
      * requests and 3 retries for a failed request. It is bound to the application context rather
      * than the activity, and enableLog turns on SDK logging through a static call, not just for
      * this client.
      */
     public OSS createClient(String accessKeyId, String secretKeyId, String stsToken) {
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(60000);
        conf.setSocketTimeout(60000);
        conf.setMaxConcurrentRequest(5);
        conf.setMaxErrorRetry(3);
         OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(accessKeyId, secretKeyId, stsToken);
        OSS oss = new OSSClient(App.Companion.getApp(), endpoint, credentialProvider);
        com.alibaba.sdk.android.oss.common.OSSLog.enableLog();
        return oss;
    }

    /**
     * Reads the '_data' column of the first row for the Uri, and getColumnIndexOrThrow throws
     * IllegalArgumentException when the provider has no such column. The finally block closes the
     * cursor whether reading succeeds or throws.
     */
    public  String getPathFromUri( Context context, Uri uri) {
        String path;
        Cursor cursor = null;
        try {
            String[] filePathColumn = new String[]{"_data"};
             cursor = context.getContentResolver().query(uri, filePathColumn, null, null, null);
            int columnIndex = cursor.getColumnIndexOrThrow("_data");
            cursor.moveToFirst();
             path = cursor.getString(columnIndex);
        } finally {
            if(cursor != null) {
            cursor.close();
          }
        }

        return path;
    }

    public OSSAsyncTask uploadImage(
            final OSS oss,
            final String dir,
            final String uriPath,
            final String name,
            final app.intro.OssUploader.UploadListener iPictureOOSListener) throws IOException {
        String filePath = uriPath;
       // dir is joined with no separator, so it should end in '/': dir 'feedback/' and name 'a1'
       // give 'taskUpLoad/feedback/a1.png'. The extension is .png whatever the file's actual type.
       String objectKey = "taskUpLoad/" + dir + name + ".png";
       Log.i("uploadFile", "getName: " + name + "  getPath: " + filePath);
       // uriPath is passed as a local file path, not as a Uri, so content Uris need getPathFromUri
       // first.
       PutObjectRequest put = new PutObjectRequest(this.bucketName, objectKey, filePath);
       put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
          @Override
          public void onProgress( PutObjectRequest request,
                          long currentSize,
                          long totalSize) {
             Log.d("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
              if(iPictureOOSListener != null)
             iPictureOOSListener.onProgress(currentSize, totalSize);
          }
       });


         OSSAsyncTask<PutObjectResult> task = oss.asyncPutObject(put,new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
          @Override
          public void onSuccess( PutObjectRequest request,  PutObjectResult result) {
             Log.i("getObjectKey", request.getObjectKey());
                 String prefix = "https://" + bucketName + "." + endpointHost + "/";
                 Log.i("prefix得值", prefix);
             String fileUrl = prefix + request.getObjectKey() + "?x-oss-process=image/resize,h_1200,m_lfit";
             Log.i("fileUrl", fileUrl);
             if(iPictureOOSListener != null)
             iPictureOOSListener.onSuccess(fileUrl, request.getObjectKey());
          }

          @Override
          public void onFailure( PutObjectRequest request,  ClientException clientExcepion,  ServiceException serviceException) {
             // A client exception reports -1 and stops. Otherwise the service error details are
             // logged when present and 0 is reported, so a failure with neither exception still
             // gives 0.
             if(clientExcepion != null) {
                clientExcepion.printStackTrace();
                if(iPictureOOSListener != null)
                iPictureOOSListener.onError(-1);
                return;
             }
             if(serviceException != null) {
                Log.i("ErrorCode", serviceException.getErrorCode());
                Log.i("RequestId", serviceException.getRequestId());
                Log.i("HostId", serviceException.getHostId());
                Log.i("RawMessage", serviceException.getRawMessage());
             }
             if(iPictureOOSListener != null)
             iPictureOOSListener.onError(0);
          }

       });

        return task;
    }


    public OSSAsyncTask uploadVideo(
            final OSS oss,
            final String dir,
            final String uriPath,
            final String name,
            final app.intro.OssUploader.UploadListener iPictureOOSListener) throws IOException {
       String filePath = uriPath;
       // Uses the same key scheme as uploadImage but with .mp4, for example
       // 'taskUpLoad/feedback/a1.mp4', and the success URL is the plain object URL with no query.
       String objectKey = "taskUpLoad/" + dir + name + ".mp4";
       Log.i("uploadFile", "getName: " + name + "  getPath: " + filePath);
       PutObjectRequest put = new PutObjectRequest(this.bucketName, objectKey, filePath);
       put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
          @Override
          public void onProgress( PutObjectRequest request,
                          long currentSize,
                          long totalSize) {
             Log.d("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
              if(iPictureOOSListener != null)
             iPictureOOSListener.onProgress(currentSize, totalSize);
          }
       });


         OSSAsyncTask<PutObjectResult> task = oss.asyncPutObject(put,new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
          @Override
          public void onSuccess( PutObjectRequest request,  PutObjectResult result) {
             Log.i("getObjectKey", request.getObjectKey());
                 String prefix = "https://" + bucketName + "." + endpointHost + "/";
                 Log.i("prefix得值", prefix);
             String fileUrl = prefix + request.getObjectKey() ;
             Log.i("fileUrl", fileUrl);
             if(iPictureOOSListener != null)
             iPictureOOSListener.onSuccess(fileUrl, request.getObjectKey());
          }

          @Override
          public void onFailure( PutObjectRequest request,  ClientException clientExcepion,  ServiceException serviceException) {
             if(clientExcepion != null) {
                clientExcepion.printStackTrace();
                if(iPictureOOSListener != null)
                iPictureOOSListener.onError(-1);
                return;
             }
             if(serviceException != null) {
                Log.i("ErrorCode", serviceException.getErrorCode());
                Log.i("RequestId", serviceException.getRequestId());
                Log.i("HostId", serviceException.getHostId());
                Log.i("RawMessage", serviceException.getRawMessage());
             }
             if(iPictureOOSListener != null)
             iPictureOOSListener.onError(0);
          }

       });

        return task;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * onError receives -1 for a client exception and 0 otherwise, and onProgress receives the size
     * sent so far and the total, taken straight from the SDK's progress callback.
     */
    public interface UploadListener {
        void onSuccess( String fileUrl,  String objectKey);

        void onError(int code);

        void onProgress(long currentSize, long totalSize);
    }
}
