package com.tf.happycamera.services

import app.util.AppConfig2

/**
 * OpencvService for the x86_64 library, saved to AppConfig2.opencvSoPathX8664.
 */
class OpencvESixSFourService : OpencvService() {
    /**
     * Only the path differs; download and load flag come from OpencvService.
     */
    override val soPath: String
        get() = AppConfig2.opencvSoPathX8664
}
