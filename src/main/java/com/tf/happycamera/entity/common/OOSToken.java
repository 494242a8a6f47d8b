package com.tf.happycamera.entity.common;

/**
 * The temporary Alibaba Cloud STS credentials for OSS uploads (auth/ali/sts/token).
 */
public class OOSToken {
    /**
     * This is null when the response has no credentials, and getCredentials then returns null.
     */
    public Credentials credentials;

    public Credentials getCredentials() {
        return credentials;
    }

    public static class Credentials {
        public String accessKeyId;
        /**
         * STS keys are temporary: the key pair only authorises together with securityToken, so all
         * three go to the OSS client.
         */
        public String accessKeySecret;
        public String securityToken;

        public String getAccessKeyId() {
            return accessKeyId;
        }

        public String getAccessKeySecret() {
            return accessKeySecret;
        }

        public String getSecurityToken() {
            return securityToken;
        }
    }
}
