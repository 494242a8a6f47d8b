// Stand-in for ShareSDK's Platform. isClientValid tells whether the platform's app is installed;
// share() hands the title, text and link (or else the image URL) to the system share sheet and
// answers the PlatformActionListener on the main looper: onComplete once handed over, onError if
// no activity takes it. Sign-in is not rebuilt: getDb() is never signed in.
package cn.sharesdk.framework;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.HashMap;

public class Platform {
    public static final int SHARE_WEBPAGE = 4;
    public static final int ACTION_SHARE = 9;
    private final String clientPackage;
    private PlatformActionListener listener;

    protected Platform(String clientPackage) {
        this.clientPackage = clientPackage;
    }

    public boolean isClientValid() {
        Context context = applicationContext();
        if (clientPackage == null || context == null) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(clientPackage, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void share(ShareParams params) {
        final PlatformActionListener l = listener;
        Throwable error = null;
        try {
            StringBuilder text = new StringBuilder();
            for (String part : new String[]{params.title, params.text, params.url != null ? params.url : params.titleUrl}) {
                if (!TextUtils.isEmpty(part)) {
                    text.append(text.length() > 0 ? "\n" : "").append(part);
                }
            }
            Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                    .putExtra(Intent.EXTRA_TEXT, text.length() > 0 ? text.toString() : params.imageUrl);
            if (params.title != null) {
                send.putExtra(Intent.EXTRA_SUBJECT, params.title);
            }
            // This opens the system chooser, unlike ShareSDK, which passes the share to the
            // platform's own app.
            applicationContext().startActivity(Intent.createChooser(send, params.title).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (RuntimeException e) {
            error = e;
        }
        final Throwable failure = error;
        if (l != null) {
            new Handler(Looper.getMainLooper()).post(() -> {
                if (failure == null) {
                    l.onComplete(this, ACTION_SHARE, new HashMap<>());
                } else {
                    l.onError(this, ACTION_SHARE, failure);
                }
            });
        }
    }

    public PlatformDb getDb() {
        return new PlatformDb();
    }

    /** The running app, found the way the real SDK finds it without an init call. */
    private static Context applicationContext() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    public static class ShareParams {
        String text;
        String title;
        String url;
        String titleUrl;
        String imageUrl;

        public void setText(String text) {
            this.text = text;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setTitleUrl(String titleUrl) {
            this.titleUrl = titleUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        /**
         * Ignored here, unlike ShareSDK, where the share type decides what is sent.
         */
        public void setShareType(int shareType) {
        }
    }
}
