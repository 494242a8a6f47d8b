/*
 * Defines fixed storage locations. rootDir, apkDir and pictureDir are absolute paths under
 * external storage, computed once when the class loads. The other four are relative segments
 * ending in '/', ready to prefix a file name. Static fields initialise in order, so rootDir must
 * stay above the two paths built from it.
 */
package app.intro;

import android.os.Environment;

public final class PathConstants {
    public static final Companion Companion = new Companion();
    public static final String rootDir = Environment.getExternalStorageDirectory().getAbsoluteFile().getAbsolutePath()
            + "/pictureAIL";
    public static final String apkDir = rootDir + "/apk";
    public static final String pictureDir = rootDir + "/picture/";
    public static final String templateDir = "template/";
    public static final String attiredDir = "attired/";
    public static final String feedbackDir = "feedback/";
    public static final String userAiMediaDir = "userAiMedia/";

    public static final class Companion {


        public final String getAttiredDir() {
            return attiredDir;
        }

        public final String getFeedbackDir() {
            return feedbackDir;
        }

        public final String getUserAiMediaDir() {
            return userAiMediaDir;
        }

    }
}
