/*
 * Describes one downloadable release: its download URL, size, an md5 string, a name, a version
 * name and an integer version number, plus a remark. All are public fields with plain accessors.
 */
package com.obrario.bl.bean;

public class VersionBean {

    public String downloadUrl;
    public double fileSize;
    public String md5;
    public String newName;
    public String remark;
    public String versionName;
    /**
     * Defaults to 0 when never set. fileSize likewise defaults to 0.0.
     */
    public int versionNumber;

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public double getFileSize() {
        return fileSize;
    }

    public String getMd5() {
        return md5;
    }

    /**
     * getName and setName read and write the field newName, so the accessor name does not match
     * the field. Code that touches the field directly must use newName.
     */
    public String getName() {
        return newName;
    }

    public String getRemark() {
        return remark;
    }

    public String getVersionName() {
        return versionName;
    }

    public int getVersionNumber() {
        return versionNumber;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setFileSize(double fileSize) {
        this.fileSize = fileSize;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void setName(String newName) {
        this.newName = newName;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public void setVersionNumber(int versionNumber) {
        this.versionNumber = versionNumber;
    }
}
