/*
 * The LiveData is static, so every BleDoorModel instance observes the same door.
 */
package com.belvabex.applet.door;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.belvabex.common.entity.BleDoorInfo;

/**
 * Holds the door found by the last BLE scan.
 */
public class BleDoorModel extends ViewModel {
    private static final MutableLiveData<BleDoorInfo> defaultBleDoor = new MutableLiveData<>();

    public LiveData<BleDoorInfo> getDefaultBleDoor() {
        return defaultBleDoor;
    }

    /**
     * Uses postValue, so any thread may call it; observers get the value later on the main thread,
     * and rapid posts may deliver only the last one.
     */
    static void setDefaultBleDoor(BleDoorInfo info) {
        defaultBleDoor.postValue(info);
    }
}
