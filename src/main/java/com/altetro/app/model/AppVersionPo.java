/*
 * Holds the server's version-check answer as four strings with plain getters and setters. Readers
 * compare its codes as text.
 */
package com.altetro.app.model;

/**
 * Version check result. isRecentVersion "0" means up to date; updateType "0" means a forced update.
 */
public class AppVersionPo {

    private String isRecentVersion;
    private String remark;
    private String updateType;
    /**
     * The address where the new build can be downloaded. It is a plain string, and nothing here
     * checks its form.
     */
    private String downLoadAddress;

    public String getIsRecentVersion() {
        return isRecentVersion;
    }

    public void setIsRecentVersion(String isRecentVersion) {
        this.isRecentVersion = isRecentVersion;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getUpdateType() {
        return updateType;
    }

    public void setUpdateType(String updateType) {
        this.updateType = updateType;
    }

    public String getDownLoadAddress() {
        return downLoadAddress;
    }

    public void setDownLoadAddress(String downLoadAddress) {
        this.downLoadAddress = downLoadAddress;
    }
}
