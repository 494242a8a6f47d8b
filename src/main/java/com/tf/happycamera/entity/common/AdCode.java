/*
 * Groups several code strings with an id, a name and an integer code as a mutable data object. Two
 * getters lazily fill in defaults: getBdCode and getCsjMergeCode replace a null field with a fixed
 * value and store it. The other getters return null as is.
 */
package com.tf.happycamera.entity.common;

public class AdCode {
    public String ylhMergeCode;
    public String bdCode;
    public String ksCode;
    public String csjCode;
    public String ylhCode;
    public int id;
    public int selfCode;
    public String name;
    public String csjMergeCode;

    public String getYlhMergeCode() {
        return ylhMergeCode;
    }

    public void setYlhMergeCode(String ylhMergeCode) {
        this.ylhMergeCode = ylhMergeCode;
    }

    /**
     * Writes "0" into the field on first read when it is null, so a later direct read of bdCode
     * sees "0" too, and a setBdCode(null) is undone by the next get.
     */
    public String getBdCode() {
        if (bdCode == null) {
            bdCode = "0";
        }
        return bdCode;
    }

    public void setBdCode(String bdCode) {
        this.bdCode = bdCode;
    }

    public String getKsCode() {
        return ksCode;
    }

    public void setKsCode(String ksCode) {
        this.ksCode = ksCode;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCsjCode() {
        return csjCode;
    }

    public void setCsjCode(String csjCode) {
        this.csjCode = csjCode;
    }

    public String getYlhCode() {
        return ylhCode;
    }

    public void setYlhCode(String ylhCode) {
        this.ylhCode = ylhCode;
    }

    public int getSelfCode() {
        return selfCode;
    }

    public void setSelfCode(int selfCode) {
        this.selfCode = selfCode;
    }

    /**
     * Uses the same lazy default as getBdCode, but the stored fallback is "" rather than "0".
     */
    public String getCsjMergeCode() {
        if (csjMergeCode == null) {
            csjMergeCode = "";
        }
        return csjMergeCode;
    }

    public void setCsjMergeCode(String csjMergeCode) {
        this.csjMergeCode = csjMergeCode;
    }
}
