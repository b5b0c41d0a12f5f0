/*
 * Holds the latest-version data parsed from the server: a version code, name and download address
 * for the regular build, plus a pro_ prefixed set for the pro build. A missing key leaves 0 for
 * the codes and null for the strings.
 */
package com.ixrilio.shoppingguide.model;

/**
 * 服务端的最新版本：普通版和专业版各自的版本号、版本名和下载地址
 */
public class VersionBean {
    private int version_code;
    private String version_name;
    private String download_url;
    private int pro_version_code;
    private String pro_version_name;
    private String pro_download_url;

    public int getVersion_code() {
        return version_code;
    }

    public String getVersion_name() {
        return version_name;
    }

    public String getDownload_url() {
        return download_url;
    }

    public int getPro_version_code() {
        return pro_version_code;
    }

    public String getPro_version_name() {
        return pro_version_name;
    }

    public String getPro_download_url() {
        return pro_download_url;
    }
}
