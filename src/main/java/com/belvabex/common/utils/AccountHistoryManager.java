/*
 * Keeps the list of remembered login accounts as a JSON array in preferences, matched by name.
 * Each change reads the whole list, edits it and writes it back, so no cached copy can fall out of
 * step with the stored one. saveAccount also stores the current account's phone, password, head
 * and login type before it adds the new one. saveAccountFinal only inserts or replaces.
 */
package com.belvabex.common.utils;

import android.text.TextUtils;

import com.belvabex.common.entity.AccountHistoryBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * The remembered accounts, kept as JSON in PreferenceUtils' account history. The account logged in
 * now joins the list when another account is added.
 */
public class AccountHistoryManager {
    private static final AccountHistoryManager instance = new AccountHistoryManager();

    public static AccountHistoryManager getInstance() {
        return instance;
    }

    public List<AccountHistoryBean> hasHistoryAccounts() {
        List<AccountHistoryBean> list = new Gson().fromJson(PreferenceUtils.getAccountHistory(),
                new TypeToken<List<AccountHistoryBean>>() {}.getType());
        // Gson gives null for an empty or missing history, so callers get a list they can add to.
        return list == null ? new ArrayList<>() : list;
    }

    /** Keeps the account before its login; false when it is the account logged in now. */
    public boolean saveAccount(AccountHistoryBean bean) {
        String current = PreferenceUtils.getUserLoginPhone();
        if (bean.getName().equals(current)) {
            return false;
        }
        List<AccountHistoryBean> list = hasHistoryAccounts();
        // The current account is added only if it is non-empty and not already listed, so
        // switching accounts twice does not add it twice.
        if (!TextUtils.isEmpty(current) && indexOf(list, current) < 0) {
            list.add(new AccountHistoryBean(current, PreferenceUtils.getLoginUserPassword(),
                    PreferenceUtils.getLoginUserHead(), PreferenceUtils.getLoginType()));
        }
        put(list, bean);
        return true;
    }

    /** Keeps the account after its login has passed. */
    public void saveAccountFinal(AccountHistoryBean bean) {
        List<AccountHistoryBean> list = hasHistoryAccounts();
        put(list, bean);
    }

    public boolean deleteHistoryAccounts(String name) {
        List<AccountHistoryBean> list = hasHistoryAccounts();
        int index = indexOf(list, name);
        if (index < 0) {
            return false;
        }
        list.remove(index);
        return PreferenceUtils.putAccountHistory(new Gson().toJson(list));
    }

    private void put(List<AccountHistoryBean> list, AccountHistoryBean bean) {
        // A name that is already listed is replaced in place and keeps its position; a new name
        // goes to the end.
        int index = indexOf(list, bean.getName());
        if (index < 0) {
            list.add(bean);
        } else {
            list.set(index, bean);
        }
        PreferenceUtils.putAccountHistory(new Gson().toJson(list));
    }

    private int indexOf(List<AccountHistoryBean> list, String name) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getName().equals(name)) {
                return i;
            }
        }
        return -1;
    }
}
