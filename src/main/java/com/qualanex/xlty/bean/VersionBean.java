/*
 * Update-check reply nested under versiondata. The flags are nullable Integer, so a missing
 * is_have gives null rather than 0; check for null or use equals before unboxing.
 */
package com.qualanex.xlty.bean;

/**
 * description： 版本信息 (common/init)，is_have 1 有新版本，enforce 1 强制更新
 */
public class VersionBean {
    private VersiondataBean versiondata;

    public VersiondataBean getVersiondata() { return versiondata; }

    public static class VersiondataBean {
        private Integer is_have;
        private Integer enforce;
        private String downloadurl;
        private String upgradetext;
        private String newversion;

        public Integer getIs_have() { return is_have; }
        public Integer getEnforce() { return enforce; }
        public String getDownloadurl() { return downloadurl; }
        public String getUpgradetext() { return upgradetext; }
        /**
         * newversion is a string, so no numeric version comparison happens here.
         */
        public String getNewversion() { return newversion; }
    }
}
