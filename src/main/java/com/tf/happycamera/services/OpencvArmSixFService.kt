package com.tf.happycamera.services

import app.util.AppConfig2

/**
 * OpencvService for the arm64-v8a library, saved to AppConfig2.opencvSoPathArm64.
 */
class OpencvArmSixFService : OpencvService() {
    /**
     * Only the path differs; download and load flag come from OpencvService.
     */
    override val soPath: String
        get() = AppConfig2.opencvSoPathArm64
}
