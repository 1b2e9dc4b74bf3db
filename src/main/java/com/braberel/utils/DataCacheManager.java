package com.braberel.utils;

import com.belvabex.common.entity.IconBean;
import com.belvabex.common.utils.AppUtils;
import com.belvabex.common.utils.PreferenceUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the last list of the user's own apps in the preferences, so the home grid can show it
 * before the server answers.
 */
public class DataCacheManager {
    private static final String MINE_APP_HISTORY = "mine_app_history";
    private static final DataCacheManager INSTANCE = new DataCacheManager();

    public static DataCacheManager getInstance() {
        return INSTANCE;
    }

    public void setMineAppHistory(List<IconBean> apps) {
        PreferenceUtils.setPrefString(AppUtils.getAppContext(), MINE_APP_HISTORY, new Gson().toJson(apps));
    }

    public List<IconBean> getMineAppHistory() {
        String json = PreferenceUtils.getPrefString(AppUtils.getAppContext(), MINE_APP_HISTORY, "");
        List<IconBean> apps = new Gson().fromJson(json, new TypeToken<List<IconBean>>() { }.getType());
        return apps == null ? new ArrayList<>() : apps;
    }
}
