package com.tf.happycamera.entity.common;

/**
 * The answer of an AI job (ai/*): for an asynchronous job its requestId and status ("processing",
 * "success", "fail"), and the result's URL once done.
 */
public class PlayAiResult {
    public String requestId;
    public String status;
    /**
     * Null while status is "processing"; it is only set once the job is done.
     */
    public String resultUrl;

    public String getRequestId() {
        return requestId;
    }
}
