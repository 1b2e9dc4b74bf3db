package com.belvabex.common.utils;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.braberel.uamautil.common.ToastUtil;
import com.belvabex.applet.door.BleConfigConstant;
import com.belvabex.applet.door.BleDoorManager;
import com.belvabex.applet.door.RefreshListener;
import com.belvabex.applet.door.api.DoorService;
import com.belvabex.applet.door.bean.BleDoorResp;
import com.belvabex.common.R;
import com.belvabex.common.constant.ServerCodeConstants;
import com.belvabex.common.entity.IconBean;
import com.clj.fastble.BleManager;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleResp;
import retrofit2.Call;

/**
 * Opens a service tile.
 */
public class ServerJumpUtils {
    /**
     * IconBean.subType of an H5 service.
     */
    private static final String SUB_TYPE_H5 = "1";
    /**
     * IconBean.subHandle of a mini program and of the Bluetooth door.
     */
    private static final String SUB_HANDLE_APPLET = "2";
    private static final String SUB_HANDLE_BLE_DOOR = "4";
    /**
     * The native services whose screen this project holds, by the service code the tile carries.
     */
    private static final Map<Integer, String> NATIVE_SCREENS = new HashMap<>();

    static {
        NATIVE_SCREENS.put(ServerCodeConstants.MEET_ROOM, "/uama_main/MeetRoomSearchActivity");
        NATIVE_SCREENS.put(ServerCodeConstants.PARKING_CODE, "/uama_main/ParkingCardActivity");
        NATIVE_SCREENS.put(ServerCodeConstants.FACE_PASSAGE, "/applet/FacePassageMidActivity");
        NATIVE_SCREENS.put(ServerCodeConstants.ONE_KEY_STEWARD, "/applet/OneKeyStewardActivity");
        NATIVE_SCREENS.put(ServerCodeConstants.GOODS_GONE_OUT, "/uama_bulter/ThingsGoneOutActivity");
        NATIVE_SCREENS.put(ServerCodeConstants.PARTY_DUES, "/uama_mine/PartyDuesActivity");
        NATIVE_SCREENS.put(ServerCodeConstants.PARTY_ACTIVITY, "/uama_neighbour/PartyActivity");
        NATIVE_SCREENS.put(ServerCodeConstants.QRCODE, "/uama_main/QRCodeActivity");
        NATIVE_SCREENS.put(ServerCodeConstants.FEED_BACK, "/setting/WriteOfferActivity");
        NATIVE_SCREENS.put(ServerCodeConstants.PROPERTY_PAY_CODE, "/uama_bulter/PaymentMainActivity");
    }

    /**
     * A service with a user protocol the user has not agreed to (or not within 30 days) asks first;
     * then the Bluetooth door, a mini program, an H5 service with an address, a native service of
     * this project; any other service shows the "not open yet" toast.
     */
    public static void qStartActivity(Context context, IconBean bean) {
        if (bean == null) {
            return;
        }
        String nativeScreen = NATIVE_SCREENS.get(bean.getSubCode());
        if (!TextUtils.isEmpty(bean.getUserProtocolUrl()) && ServerPolicyUtil.isNeedAskPermission(context, bean.getSubCode())) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("iconBean", bean);
            ArouterUtils.startActivity("/uama_main/ServerPolicyActivity", bundle);
        } else if (SUB_HANDLE_BLE_DOOR.equals(bean.getSubHandle())) {
            openBleDoor(context);
        } else if (SUB_HANDLE_APPLET.equals(bean.getSubHandle())) {
            IWXAPI api = WXAPIFactory.createWXAPI(context, AppUtils.getInstance().getWxAppId());
            if (!api.isWXAppInstalled()) {
                ToastUtil.show(context, R.string.neighbours_install_wechat);
                return;
            }
            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            req.userName = bean.getAppletId();
            req.path = bean.getAppletPath();
            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
            api.sendReq(req);
        } else if (SUB_TYPE_H5.equals(bean.getSubType()) && !TextUtils.isEmpty(bean.getSubUrl())) {
            Bundle bundle = new Bundle();
            bundle.putString("server_name", bean.getCustomName());
            bundle.putString("subUrl", bean.getSubUrl());
            bundle.putString("subjectId", bean.getSubCommunityId());
            bundle.putString("subCode", String.valueOf(bean.getSubCode()));
            bundle.putString("subType", bean.getSubType());
            bundle.putBoolean("isInternal", bean.isInternal());
            bundle.putBoolean("ServerJump", true);
            ArouterUtils.startActivity("/uama_main/SSWebView", bundle);
        } else if (nativeScreen != null) {
            // Each screen reads its own keys: the title as subjectName or title, the service's
            // community as subjectId (meeting rooms) or subCommunityId (parking).
            Bundle bundle = new Bundle();
            bundle.putString("subjectName", bean.getCustomName());
            bundle.putString("title", bean.getCustomName());
            bundle.putString("subjectId", bean.getSubCommunityId());
            bundle.putString("subCommunityId", bean.getSubCommunityId());
            bundle.putString("busId", bean.getBusId());
            ArouterUtils.startActivity(nativeScreen, bundle);
        } else {
            ToastUtil.show(context, R.string.common_wait_open);
        }
    }

    /**
     * As the home shake does: with Bluetooth on, the doors are asked for and, once location is
     * allowed, the door manager scans for them; the open result is toasted.
     */
    private static void openBleDoor(Context context) {
        if (!BleManager.getInstance().isBlueEnable()) {
            ToastUtil.show(context, BleConfigConstant.MANUAL_OPEN_BLUETOOTH);
            return;
        }
        AdvancedRetrofitHelper.enqueue(context, RetrofitManager.createService(DoorService.class).getDoorInfo(), new SimpleRetrofitCallback<SimpleResp<BleDoorResp>>() {
            @Override
            public void onSuccess(Call<SimpleResp<BleDoorResp>> call, SimpleResp<BleDoorResp> resp) {
                super.onSuccess(call, resp);
                if (resp.getData() != null) {
                    PreferenceUtils.putServiceBleListJson(resp.getData().getDoorList());
                }
            }

            @Override
            public void onEnd(Call<SimpleResp<BleDoorResp>> call) {
                super.onEnd(call);
                PermissionCheckUtils.checkLocationPermission(context, () -> new BleDoorManager(new RefreshListener() {
                    @Override
                    public boolean startConnect() {
                        return true;
                    }

                    @Override
                    public void completeOneCycleProcess(String receiveNotify) {
                        ToastUtil.show(context, "0".equals(receiveNotify) ? R.string.door_opening_successfully : R.string.door_opening_failed_please_retry);
                    }
                }).startScan(PreferenceUtils.getBleDoorInfoList()));
            }
        });
    }
}
