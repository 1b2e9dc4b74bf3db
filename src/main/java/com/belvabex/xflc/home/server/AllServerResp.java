/*
 * Gson mapping of the all-apps response. allApps lists the directory's sections and mineApps lists
 * the apps the user has chosen. Each AllAppsBean section carries a display name, its app icons and
 * an optional banner image URL. The presenter reads the sections by index, uses name for the
 * section list, and uses list plus sectionImg for the grid and banner. Any field the server omits
 * stays null.
 */
package com.belvabex.xflc.home.server;

import com.google.gson.annotations.SerializedName;
import com.belvabex.common.entity.IconBean;

import java.util.List;

public class AllServerResp {

    @SerializedName("allApps")
    private List<AllAppsBean> allApps;
    @SerializedName("mineApps")
    private List<IconBean> mineApps;

    public List<AllAppsBean> getAllApps() {
        return allApps;
    }

    public void setAllApps(List<AllAppsBean> allApps) {
        this.allApps = allApps;
    }

    public List<IconBean> getMineApps() {
        return mineApps;
    }

    public void setMineApps(List<IconBean> mineApps) {
        this.mineApps = mineApps;
    }

    /**
     * One section: name is shown in the left list, list fills the grid, and sectionImg, when
     * non-empty, the banner.
     */
    public static class AllAppsBean {

        @SerializedName("name")
        private String name;
        @SerializedName("list")
        private List<IconBean> list;
        @SerializedName("sectionImg")
        private String sectionImg;
        private boolean isCurrent = false;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<IconBean> getList() {
            return list;
        }

        public void setList(List<IconBean> list) {
            this.list = list;
        }

        public boolean isCurrent() {
            return isCurrent;
        }

        public void setCurrent(boolean current) {
            isCurrent = current;
        }

        public String getSectionImg() {
            return sectionImg;
        }

        public void setSectionImg(String sectionImg) {
            this.sectionImg = sectionImg;
        }
    }
}
