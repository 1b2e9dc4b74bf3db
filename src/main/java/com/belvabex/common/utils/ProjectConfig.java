/*
 * Holds app-wide configuration strings in one shared, mutable instance. getInstance returns the
 * single object held by the nested factory class, whose static field is created when that class is
 * first initialized, so every caller reads and writes the same fields.
 */
package com.belvabex.common.utils;

public class ProjectConfig {
    public String baseUrl, h5BaseUrl, h5PayUrl, h5PublicUrl, v36BaseUrl, h5NewBaseUrl, wxAppId, sha_key, aplicationId;
    public String communityCode = "";

    public String versionType = "";
    public String requestComm = "";


    private static PConfigFactory pConfigFactory = new PConfigFactory();

    private ProjectConfig() {
    }


    public static ProjectConfig getInstance() {
        return PConfigFactory.getSingleConfig();
    }

    static class PConfigFactory {
        private static final ProjectConfig INSTANCE = new ProjectConfig();

        public static ProjectConfig getSingleConfig() {
            return INSTANCE;
        }
    }


}
