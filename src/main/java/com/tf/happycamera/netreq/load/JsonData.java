package com.tf.happycamera.netreq.load;

/**
 * The server's envelope: a code, a message and the decrypted data. Codes 200 and 0 mean success.
 */
public class JsonData<T> {
    private int code;
    private String message;
    /**
     * Null when the response carries no data, which may also happen on failure.
     */
    private T data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public boolean isSuccess() {
        // Any code other than these two counts as failure, whatever data holds.
        return code == 200 || code == 0;
    }
}
