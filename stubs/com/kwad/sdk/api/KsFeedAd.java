// Stand-in for the Kuaishou ad SDK's KsFeedAd: its view is the placeholder "Ad" block; the first
// attach answers onAdShow, a tap onAdClicked. eCPM 0.
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

import standin.ads.AdPlaceholder;

public class KsFeedAd {
    private AdInteractionListener listener;
    private View view;

    public View getFeedView(Context context) {
        if (view == null) {
            view = AdPlaceholder.view(context, () -> {
                if (listener != null) {
                    listener.onAdClicked();
                }
            });
            AdPlaceholder.onFirstAttach(view, () -> {
                if (listener != null) {
                    listener.onAdShow();
                }
            });
        }
        return view;
    }

    public int getECPM() {
        return 0;
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onDislikeClicked();

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();
    }
}
