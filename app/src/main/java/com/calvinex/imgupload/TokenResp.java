/*
 * Holds the reply of the security-token request: a success flag, an error code, a message and a
 * nested DataBean with the temporary credential fields accessKeyId, accessKeySecret, securityToken
 * and expiration. It has no logic and every field is reached only through its getter and setter;
 * until set, success is false, errCode is 0 and the references are null.
 */
package com.calvinex.imgupload;

/**
 * getSecurityToken 的返回：{success, errCode, message, data: STS 临时凭证}
 */
public class TokenResp {
    private boolean success;
    private int errCode;
    private String message;
    /**
     * Null until set, so callers must check it before reading any credential field.
     */
    private DataBean data;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public int getErrCode() {
        return errCode;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * STS 临时凭证
     */
    public static class DataBean {
        private String accessKeyId;
        private String accessKeySecret;
        private String securityToken;
        /**
         * The expiry is kept as a raw string; nothing in this class parses it or compares it with
         * the clock.
         */
        private String expiration;

        public String getAccessKeyId() {
            return accessKeyId;
        }

        public void setAccessKeyId(String accessKeyId) {
            this.accessKeyId = accessKeyId;
        }

        public String getAccessKeySecret() {
            return accessKeySecret;
        }

        public void setAccessKeySecret(String accessKeySecret) {
            this.accessKeySecret = accessKeySecret;
        }

        public String getSecurityToken() {
            return securityToken;
        }

        public void setSecurityToken(String securityToken) {
            this.securityToken = securityToken;
        }

        public String getExpiration() {
            return expiration;
        }

        public void setExpiration(String expiration) {
            this.expiration = expiration;
        }
    }
}
