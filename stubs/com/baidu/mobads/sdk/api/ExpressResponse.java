// Stand-in for the Baidu mobads SDK's ExpressResponse, one express feed ad: its view is the
// placeholder "Ad" block. render() answers onAdRenderSuccess on the main looper, the view's first
// attach onAdExposed, a tap onAdClick. No eCPM level ("").
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.view.View;

import standin.ads.AdPlaceholder;

public class ExpressResponse {
    private final View view;
    private ExpressInteractionListener listener;

    ExpressResponse(Context context) {
        view = AdPlaceholder.view(context, () -> {
            if (listener != null) {
                listener.onAdClick();
            }
        });
        AdPlaceholder.onFirstAttach(view, () -> {
            if (listener != null) {
                listener.onAdExposed();
            }
        });
    }

    public String getECPMLevel() {
        return "";
    }

    public View getExpressAdView() {
        return view;
    }

    public void setInteractionListener(ExpressInteractionListener listener) {
        this.listener = listener;
    }

    public void setAdPrivacyListener(ExpressAdDownloadWindowListener listener) {
    }

    public void setAdDislikeListener(ExpressDislikeListener listener) {
    }

    public void render() {
        AdPlaceholder.post(() -> {
            if (listener != null) {
                listener.onAdRenderSuccess(view, -1f, -2f);
            }
        });
    }

    public interface ExpressInteractionListener {
        void onAdClick();

        void onAdExposed();

        void onAdRenderFail(View view, String reason, int code);

        void onAdRenderSuccess(View view, float width, float height);

        void onAdUnionClick();
    }

    public interface ExpressAdDownloadWindowListener {
        void onADPrivacyClick();

        void onADPermissionShow();

        void onADPermissionClose();

        void adDownloadWindowShow();

        void adDownloadWindowClose();
    }

    public interface ExpressDislikeListener {
        void onDislikeWindowShow();

        void onDislikeItemClick();

        void onDislikeWindowClose();
    }
}
