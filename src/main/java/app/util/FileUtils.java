/*
 * Copies download streams into app-private files and publishes videos and images to the device
 * gallery. saveApk, savePicture and saveVideo write under <filesDir>/download in apk, picture and
 * video folders, and saveSoLib writes under a caller-chosen folder of the files directory. Each
 * creates missing folders, copies in 8 KB chunks, flushes, and closes input and output in finally,
 * but they report failure differently: 0 instead of 1, null instead of the path, or a thrown
 * RuntimeException. saveVideoToAlbum2 copies videos to DCIM and scans them before Android Q, and
 * from Q runs buildVideoValues, a MediaStore insert, copyToUri, clearing the pending flag and a
 * scan broadcast.
 */
package app.util;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;

public class FileUtils {

    /**
     * 保存APK
     *  input 下载文件的流
     */
    public static int saveApk(Context context, InputStream input, String fileDir) {
        // Result 1 means the whole stream was written; 0 means an exception occurred anywhere
        // between creating the directories and flushing.
        boolean bool = false;
        String basePath = context.getFilesDir().getAbsolutePath() + "/" + "download";
        String prePath = basePath + "/" + "apk";
        // The target is <filesDir>/download/apk/ plus the name from
        // AppConfig2.Companion.getApkNameOrDefault(), and the two directories are created parent
        // first.
        String path = prePath + "/" + AppConfig2.Companion.getApkNameOrDefault();
        FileOutputStream fos = null;
        File file = new File(path);
        Log.i("OPENCVSOPATH", "try to load the lib path file:" + path);
        try {
            File baseFile = new File(basePath);
            Log.i("OPENCVSOPATH", "try to load the lib baseFile exists:" + baseFile.exists());
            if (!baseFile.exists()) {
                baseFile.mkdirs();
            }
            Log.i("OPENCVSOPATH", "try to load the lib baseFile exists==:" + baseFile.exists());
            baseFile = new File(prePath);
            Log.i("OPENCVSOPATH", "try to load the lib prePathFile exists:" + baseFile.exists());
            if (!baseFile.exists()) {
                baseFile.mkdirs();
            }
            Log.i("OPENCVSOPATH", "try to load the lib prePathFile exists==:" + baseFile.exists());
            Log.i("OPENCVSOPATH", "try to load the lib file exists:" + file.exists());
            if (!file.exists()) {
                file.createNewFile();
            }
            Log.i("OPENCVSOPATH", "try to load the lib file exists==:" + file.exists());
            // FileOutputStream opens in overwrite mode, so an older file at this path is truncated
            // rather than appended to.
            fos = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int len = 0;
            // 读取到流的数据
            while ((len = input.read(buffer)) != -1) {
                fos.write(buffer, 0, len);
            }
            fos.flush();
            bool = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The input is closed here on success and on failure alike, so callers must not reuse
            // it afterwards.
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // A null input fails at read with a NullPointerException, which the catch turns into 0.
        return bool ? 1 : 0;
    }


    /**
     * Returns the target path, or null when writing failed.
     */
    public static String savePicture(Activity activity, InputStream input, String fileName) {
        String basePath = activity.getFilesDir().getAbsolutePath() + "/" + "download";
        String prePath = basePath + "/" + "picture";
        // fileName is given without an extension; "cat" becomes
        // <filesDir>/download/picture/cat.png.
        String path = prePath + "/" + fileName + ".png";
        FileOutputStream fos = null;
        File file = new File(path);
        Log.i("saveFile", "try to load the lib path file:" + path);
        try {
            File baseFile = new File(basePath);
            Log.i("saveFile", "try to load the lib baseFile exists:" + baseFile.exists());
            if (!baseFile.exists()) {
                baseFile.mkdirs();
            }
            Log.i("saveFile", "try to load the lib baseFile exists==:" + baseFile.exists());
            baseFile = new File(prePath);
            Log.i("saveFile", "try to load the lib prePathFile exists:" + baseFile.exists());
            if (!baseFile.exists()) {
                baseFile.mkdirs();
            }
            Log.i("saveFile", "try to load the lib prePathFile exists==:" + baseFile.exists());
            Log.i("saveFile", "try to load the lib file exists:" + file.exists());
            if (!file.exists()) {
                file.createNewFile();
            }
            Log.i("saveFile", "try to load the lib file exists==:" + file.exists());
            fos = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int len = 0;
            // 读取到流的数据
            while ((len = input.read(buffer)) != -1) {
                fos.write(buffer, 0, len);
            }
            fos.flush();
        } catch (Exception e) {
            e.printStackTrace();
            // The finally block still closes both streams before this null reaches the caller.
            return null;
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Returned only when no exception occurred.
        return path;
    }

    /**
     * 保存视频
     *  input 下载文件的流
     */
    public static String saveVideo(Activity activity, InputStream input) {
        String basePath = activity.getFilesDir().getAbsolutePath() + "/" + "download";
        String prePath = basePath + "/" + "video";
        // The file name is the current time formatted by generateTimeName, followed by ".mp4".
        String path = prePath + "/" + generateTimeName() + ".mp4";
        FileOutputStream fos = null;
        File file = new File(path);
        Log.i("saveFile", "try to load the lib path file:" + path);
        try {
            File baseFile = new File(basePath);
            Log.i("saveFile", "try to load the lib baseFile exists:" + baseFile.exists());
            if (!baseFile.exists()) {
                baseFile.mkdirs();
            }
            Log.i("saveFile", "try to load the lib baseFile exists==:" + baseFile.exists());
            baseFile = new File(prePath);
            Log.i("saveFile", "try to load the lib prePathFile exists:" + baseFile.exists());
            if (!baseFile.exists()) {
                baseFile.mkdirs();
            }
            Log.i("saveFile", "try to load the lib prePathFile exists==:" + baseFile.exists());
            Log.i("saveFile", "try to load the lib file exists:" + file.exists());
            if (!file.exists()) {
                file.createNewFile();
            }
            Log.i("saveFile", "try to load the lib file exists==:" + file.exists());
            fos = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int len = 0;
            // 读取到流的数据
            while ((len = input.read(buffer)) != -1) {
                fos.write(buffer, 0, len);
            }
            fos.flush();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Returned only if the copy completed; null is returned on failure.
        return path;
    }


    /**
     * 保存SO
     *  input 下载文件的流
     *  fileDir  文件夹目录
     */
    public static void saveSoLib(Context context, InputStream input, String fileDir, String name) {

        // The root here is the application context's files directory itself rather than its
        // download folder, and fileDir names a subfolder under it.
        String basePath = context.getApplicationContext().getFilesDir().getAbsolutePath();
        String prePath = basePath + "/" + fileDir;
        // For example, fileDir "libs" and name "abc" give <filesDir>/libs/abc.so.
        String path = prePath + "/" + name + ".so";
        FileOutputStream fos = null;
        File file = new File(path);
        try {
            File baseFile = new File(basePath);
            if (!baseFile.exists()) {
                baseFile.mkdirs();
            }
            baseFile = new File(prePath);
            if (!baseFile.exists()) {
                baseFile.mkdirs();
            }
            if (!file.exists()) {
                file.createNewFile();
            }
            fos = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int len = 0;
            // 读取到流的数据
            while ((len = input.read(buffer)) != -1) {
                fos.write(buffer, 0, len);
            }
            fos.flush();
        } catch (Exception e) {
            e.printStackTrace();
            // Unlike the other save methods, failure is rethrown as an unchecked exception
            // wrapping the cause; the finally block still closes both streams before it
            // propagates.
            throw new RuntimeException(e);
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static String generateTimeName() {
        // Concatenating with the empty string turns the formatter's result into a String.
        return "" + TimeUtils.format(new Date());
    }

    public static String todayDate() {

        Date myDate = new Date();
        //定义一个SimpleDateFormat类,用于设定日期格式
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        //format()为SimpleDateFormat类的方法,需要一个Date类型的形参date
        String time = sdf.format(myDate);
        // Eight digits: a four-digit year, then zero-padded month and day, in the device's default
        // time zone.
        return time;
    }

    public static void saveImgToAlbum(Context mContext, File destFile) {
        int sdkVersion = Build.VERSION.SDK_INT;
        Log.d("SaveUtils", "saveImgToAlbum:  " + sdkVersion);
        // The file is not copied; the media scanner is only asked to index it in place, through
        // MediaScannerConnection below API 29 and through a scan broadcast with a file Uri from
        // API 29 on.
        if (sdkVersion < 29) {
            MediaScannerConnection.scanFile(mContext,
                    new String[]{destFile.getAbsolutePath()},
                    new String[]{"image/*"},
                    (path, uri) -> {
                    });
        } else {
            Intent localIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri localUri = Uri.fromFile(destFile);
            localIntent.setData(localUri);
            mContext.sendBroadcast(localIntent);
        }
    }

    /**
     * 拷贝一份到系统相册以及系统视频APP可以看到保存的视频
     */
    public static boolean saveVideoToAlbum2(Context context, String videoFile) {
        Log.d("SaveUtils", "saveVideoToAlbum() videoFile = [" + videoFile + "]");
        // Q is API 29: older devices get a file copy into public DCIM, newer ones a MediaStore
        // entry.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return copyVideoToDcim(context, videoFile);
        } else {
            return saveVideoToMediaStore(context, videoFile);
        }
    }

    public static boolean saveVideoToMediaStore(Context context, String videoFile) {
        try {
            ContentResolver localContentResolver = context.getContentResolver();
            File tempFile = new File(videoFile);
            // Values are built before copyToUri deletes the source, so SIZE is read while the file
            // still exists; File.length would report 0 afterwards.
            ContentValues localContentValues = buildVideoValues(context, tempFile, System.currentTimeMillis());
            // On Q and later the new row lands in DCIM/<package> through the RELATIVE_PATH set by
            // buildVideoValues.
            Uri localUri = localContentResolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, localContentValues);
            copyToUri(context, localContentResolver, tempFile, localUri);
            // Clearing the values first makes the update change only IS_PENDING and leave the
            // inserted columns as they are.
            localContentValues.clear();
            localContentValues.put(MediaStore.Video.VideoColumns.IS_PENDING, 0);
            context.getContentResolver().update(localUri, localContentValues, null, null);
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, localUri));
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception, from the insert, the copy or the update, yields false.
            return false;
        }
        return true;
    }

    public static boolean copyVideoToDcim(Context context, String videoFile) {
        //保存到DCIM
        File picDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        File tempFile = new File(videoFile);
        // Target is DCIM/<package>/<same file name>; the package subfolder is created if missing.
        File destFile = new File(picDir,
                context.getPackageName() + File.separator + tempFile.getName());
        destFile.getParentFile().mkdirs();

        FileInputStream in = null;
        BufferedOutputStream bos = null;

        try {
            in = new FileInputStream(tempFile);
            bos = new BufferedOutputStream(new FileOutputStream(destFile));
            long nread = 0L;

            // A 1 KB buffer; the loop stops at the first read that returns 0 or -1.
            byte[] buf = new byte[1024];

            int n;
            while ((n = in.read(buf)) > 0) {
                bos.write(buf, 0, n);
                nread += n;
            }

            // The scan is requested after the copy loop ends; its callback only logs the path and
            // Uri.
            MediaScannerConnection.scanFile(context,
                    new String[]{destFile.getAbsolutePath()},
                    new String[]{"video/*"},
                    (path, uri) -> {
                        Log.d("SaveUtils", "saveVideoToAlbum: " + path + " " + uri);
                    });
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            // Close failures are only logged and do not change the true result.
            try {
                if (in != null) {
                    in.close();
                }
                if (bos != null) {
                    bos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return true;
    }


    public static void copyToUri(Context context, ContentResolver contentResolver, File file, Uri uri) throws IOException {
        // Copies only when the device runs Q or later and the app also targets Q or later;
        // otherwise it returns without writing to the Uri or deleting the file. The Q check also
        // keeps java.nio.file.Files, which needs API 26, off older devices.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q &&
                context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.Q) {
            OutputStream os = contentResolver.openOutputStream(uri);
            Files.copy(file.toPath(), os);
            os.close();
            // The source is deleted only after the copy and close succeed; an IOException from
            // either skips the deletion and propagates to the caller.
            file.delete();
        }
    }


    public static ContentValues buildVideoValues(Context context, File paramFile, long timestamp) {
        ContentValues localContentValues = new ContentValues();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // RELATIVE_PATH exists only from Q on, hence the guard; the entry goes to
            // DCIM/<package>.
            localContentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DCIM + File.separator + context.getPackageName());
        }
        // Title and display name are both the bare file name, and the MIME type is fixed to
        // video/mp4 whatever the file holds.
        localContentValues.put(MediaStore.Video.Media.TITLE, paramFile.getName());
        localContentValues.put(MediaStore.Video.Media.DISPLAY_NAME, paramFile.getName());
        localContentValues.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
        // The same caller-supplied timestamp fills all three date columns.
        localContentValues.put(MediaStore.Video.Media.DATE_TAKEN, timestamp);
        localContentValues.put(MediaStore.Video.Media.DATE_MODIFIED, timestamp);
        localContentValues.put(MediaStore.Video.Media.DATE_ADDED, timestamp);
        localContentValues.put(MediaStore.Video.Media.SIZE, paramFile.length());
        return localContentValues;
    }

}
