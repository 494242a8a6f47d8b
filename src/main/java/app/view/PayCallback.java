package app.view;

import com.tf.happycamera.entity.common.PayEnetity;

/**
 * Receives the outcome of a payment.
 */
public interface PayCallback {
    void onPayResult(PayEnetity payEnetity);
}
