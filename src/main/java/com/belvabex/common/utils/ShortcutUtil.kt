/*
 * Publishes launcher shortcuts built from IconBean entries and clears them again. addShortcut does
 * its work on a new thread because each icon is fetched synchronously through Glide. Every
 * shortcut opens the home activity, which is loaded by name, with IS_SHORTCUT set and the bean
 * serialized as JSON under ICON_BEAN. Shortcut ids are each bean's subCode as text. Both methods
 * do nothing below API 25, and pinned shortcuts are only disabled or re-enabled, never removed.
 */
package com.belvabex.common.utils

import android.content.Context
import android.content.Intent
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.graphics.drawable.Icon
import android.os.Build

import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.belvabex.common.R
import com.belvabex.common.entity.IconBean

class ShortcutUtil {
    companion object {
        /**
         * Intent extra keys put on every shortcut intent.
         */
        const val IS_SHORTCUT = "IS_SHORTCUT"
        const val ICON_BEAN = "ICON_BEAN"
        fun addShortcut(mContext: Context, list: List<IconBean>) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
                val thread = Thread(Runnable {
                    // 获取ShortcutManager
                    val mShortcutManager: ShortcutManager = mContext.getSystemService(ShortcutManager::class.java)

                    //新建动态shortcut List
                    val mShortcutList = ArrayList<ShortcutInfo>()
                    // Ids of the new shortcuts, used later both to re-enable pins and to decide
                    // which old dynamic shortcuts to remove.
                    val shortcutIds = ArrayList<String>()

                    for (iconBean in list) {
                        //指定桌面操作点击图标所跳转的Activity（通过意图跳转）
                        val intent: Intent = Intent(mContext, Class.forName("com.belvabex.home.MainActivity"))
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.putExtra(IS_SHORTCUT, true)
                        intent.putExtra(ICON_BEAN, Gson().toJson(iconBean))
                        shortcutIds.add(iconBean.subCode.toString())
                        //创建一个新的ShortcutInfo类
                        var shortcut = ShortcutInfo.Builder(mContext, iconBean.subCode.toString())
                                .setShortLabel(iconBean.customName)
                                .setLongLabel(iconBean.customName)
                                .setIntent(intent)
                                .setDisabledMessage("快捷方式已失效")

                        try {
                            // shortcutIcon is used when set, otherwise iconUrl. Glide's get()
                            // blocks until the 500x500 bitmap is ready, which is why this runs off
                            // the main thread; any exception falls back to the bundled
                            // loading-fail image.
                            val imgUrl = if (iconBean.shortcutIcon == null) iconBean.iconUrl else iconBean.shortcutIcon
                            val bitmap = Glide.with(mContext).load(imgUrl).asBitmap().fitCenter().into(500, 500).get()

                            //设置图标，直接用BitMap形式
                            shortcut.setIcon(Icon.createWithBitmap(bitmap))
                        } catch (e: Exception) {
                            shortcut.setIcon(Icon.createWithResource(mContext, R.mipmap.icon_service_loading_fail))
                        }

                        mShortcutList.add(shortcut.build())
                    }

                    // When nothing is published yet, pins with the new ids are re-enabled and the
                    // new list is added. Otherwise existing shortcuts are reconciled first.
                    if (mShortcutManager.getDynamicShortcuts().size == 0) {
                        // This also makes pins that an earlier call or removeShortcut disabled
                        // usable again when their ids return.
                        mShortcutManager.enableShortcuts(shortcutIds)
                        //推送shortcutList
                        mShortcutManager.addDynamicShortcuts(mShortcutList);
                    } else {
                        var deleteList = mShortcutManager.dynamicShortcuts
                        // This local list shadows the parameter and holds the ids currently
                        // published as dynamic shortcuts.
                        val list = ArrayList<String>()
                        deleteList.forEach { item -> list.add(item.id) }
                        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && mShortcutManager.isRequestPinShortcutSupported){
                            if (mShortcutManager.pinnedShortcuts.size > 0) {
                                val disableList = ArrayList<String>()
                                val enableList = ArrayList<String>()
                                val pinList = mShortcutManager.pinnedShortcuts
                                // Each pinned shortcut is enabled if its id is among the new ones
                                // and disabled otherwise; e.g. pins {1, 2} with new ids {2, 4}
                                // disable 1 and enable 2. hasList is rebuilt for every pin with
                                // the same contents.
                                pinList.forEach { pin ->
                                    val hasList = ArrayList<String>()
                                    mShortcutList.forEach { new ->
                                        hasList.add(new.id)
                                    }
                                    if(!hasList.contains(pin.id)){
                                        disableList.add(pin.id)
                                    }else{
                                        enableList.add(pin.id)
                                    }
                                }
                                mShortcutManager.disableShortcuts(disableList)
                                mShortcutManager.enableShortcuts(enableList)
                            }
                        }
                        // newList holds old dynamic ids missing from the new set, e.g. old {1, 2,
                        // 3} and new {2, 4} give {1, 3}; those are removed, then adding the new
                        // list updates 2 and publishes 4.
                        val newList = ArrayList<String>()
                        list.forEach { item -> if(!shortcutIds.contains(item)) newList.add(item) }
                        mShortcutManager.removeDynamicShortcuts(newList)
                        mShortcutManager.addDynamicShortcuts(mShortcutList)
                    }
                })
                thread.start()
            }
        }

        /**
         * Runs on the calling thread. Drops every dynamic shortcut and, where pinning is
         * supported, disables all pinned ones, since an app cannot unpin them; addShortcut
         * re-enables any whose ids come back.
         */
        fun removeShortcut(mContext: Context) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
                val mShortcutManager: ShortcutManager = mContext.getSystemService(ShortcutManager::class.java)
                mShortcutManager.removeAllDynamicShortcuts()
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && mShortcutManager.isRequestPinShortcutSupported){
                    if (mShortcutManager.pinnedShortcuts.size > 0) {
                        val disableList = ArrayList<String>()
                        mShortcutManager.pinnedShortcuts.forEach { item ->
                            disableList.add(item.id)
                        }
                        mShortcutManager.disableShortcuts(disableList)
                    }
                }
            }

        }
    }
}
