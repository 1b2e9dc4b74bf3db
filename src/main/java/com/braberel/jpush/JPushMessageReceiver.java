/*
 * Handles JPush SDK callbacks: notification opens and arrivals are logged, and each arrival also
 * posts a ClearProjectMessageEvent with refreshData set. Alias results are told apart by sequence,
 * where 1 is the set-alias call and 2 is the delete-alias call made elsewhere in this class. A
 * success on 2 stops push, and any other success stores true in preferences under the alias as the
 * key. Errors 6002 and 6014 repeat the same operation, while 6017 and 6027 first ask the server to
 * remove the registration and set the alias again only if it answers true.
 */
package com.braberel.jpush;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleResp;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;

import com.belvabex.common.net.CommonService;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.xflc.message.bus.ClearProjectMessageEvent;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

public class JPushMessageReceiver extends cn.jpush.android.service.JPushMessageReceiver {

    private static final String TAG = "JPushMessageReceiver";

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
        super.onNotifyMessageOpened(context, message);
        Log.i(TAG, "JPushMessageReceiver" + " - " + message.notificationExtras);
    }

    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
        super.onNotifyMessageArrived(context, message);
        Log.i(TAG, "JPushMessageReceiver" + " - " + message.notificationExtras);
        ClearProjectMessageEvent event = new ClearProjectMessageEvent();
        // Subscribers receive refreshData true on each arrival, not only when the notification is
        // opened.
        event.refreshData = true;
        EventBus.getDefault().post(event);
    }

    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onAliasOperatorResult(context, jPushMessage);
        int sequence = jPushMessage.getSequence();
        int errorCode = jPushMessage.getErrorCode();
        if (errorCode == 0) {
            // Sequence 2 is the delete-alias call, so a confirmed delete also stops push if it is
            // still running.
            if (sequence == 2) {
                if (!JPushInterface.isPushStopped(context))
                    JPushInterface.stopPush(context);
            } else {
                // The preference key is the alias string itself, marking that this alias was set
                // successfully.
                PreferenceUtils.setPrefBoolean(
                        context, PreferenceUtils.getAlias(), true);
            }
        } else if (errorCode == 6002 || errorCode == 6014) {
            // retry the alias operation
            if (sequence == 1)
                JPushInterface.setAlias(
                        context, 1, PreferenceUtils.getAlias());
            else if (sequence == 2)
                JPushInterface.deleteAlias(context, 2);
        } else if (errorCode == 6017 || errorCode == 6027) {
            // The alias is re-set only after the server removes the registration; it reuses
            // sequence 1, so its result comes back through this method.
            AdvancedRetrofitHelper.enqueue(context, RetrofitManager.createService(CommonService.class).RemoveJPushRegistration(),
                    new SimpleRetrofitCallback<SimpleResp<String>>() {
                        @Override
                        public void onSuccess(Call<SimpleResp<String>> call, SimpleResp<String> response) {
                            super.onSuccess(call, response);
                            // Boolean.parseBoolean yields true only for "true" in any letter case;
                            // any other data leaves the alias alone.
                            if (!TextUtils.isEmpty(response.getData())) {
                                boolean result = false;
                                try {
                                    result = Boolean.parseBoolean(response.getData());
                                } catch (NumberFormatException ex) {
                                }
                                if (result) {
                                    JPushInterface.setAlias(
                                            context, 1, PreferenceUtils.getAlias());
                                }
                            }
                        }
                    });
        }
    }

}
