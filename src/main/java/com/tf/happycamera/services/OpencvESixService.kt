package com.tf.happycamera.services

import app.util.AppConfig2

/**
 * OpencvService for the x86 library, saved to AppConfig2.opencvSoPathX86.
 */
class OpencvESixService : OpencvService() {
    /**
     * Only the path differs; download and load flag come from OpencvService.
     */
    override val soPath: String
        get() = AppConfig2.opencvSoPathX86
}
