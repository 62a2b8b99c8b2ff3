/*
 * Version update response holding a version code and name, a download URL and update log text.
 */
package com.jallanix.yesmartmarking.data.bean;

/**
 * 版本更新信息
 */
public class UpdateInfo extends BaseBean {
    public int versionCode;
    public String versionName;
    public String downloadUrl;
    public String updateLog;
}
