/*
 * The delivery address row of an order. The host calls initData with the order's store ids, then
 * updateAddressView or updateNoAddressView to fill the two text lines. The shown address is kept
 * in info, so click can send its id and the store ids to the address list screen.
 */
package com.belvabex.common.view;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvabex.common.R;
import com.belvabex.common.entity.MyReceiverAddress;
import com.belvabex.common.utils.ArouterUtils;

/**
 * The delivery address row of an order: receiver, phone and address, or a prompt when there is
 * none. A tap opens the address list for the order's stores.
 */
public class AddressView extends LinearLayout {
    private final TextView txReceiver;
    private final TextView txAddress;
    private String storeIds;
    /**
     * Null before any update and after updateNoAddressView.
     */
    private MyReceiverAddress info;

    public AddressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.common_address_view, this, true);
        txReceiver = findViewById(R.id.tx_address_receiver);
        txAddress = findViewById(R.id.tx_address_detail);
    }

    public void initData(String storeIds) {
        this.storeIds = storeIds;
    }

    public void click() {
        Bundle bundle = new Bundle();
        // With no address shown, an empty id is sent instead of failing on null.
        bundle.putString("addressId", info == null ? "" : info.getAddrId());
        bundle.putBoolean("isOrder", true);
        bundle.putString("storeIds", storeIds);
        // storeIds is null unless initData was called first.
        ArouterUtils.startActivity("/uama_main/ReceiverAddressActivity", bundle);
    }

    public void updateAddressView(MyReceiverAddress info) {
        this.info = info;
        // info must not be null; its receiver and phone share one line, separated by two spaces.
        txReceiver.setText(info.getReceiveUser() + "  " + info.getPhone());
        txAddress.setText(info.getFormatAddress());
    }

    public void updateNoAddressView() {
        this.info = null;
        txReceiver.setText(R.string.business_chose_address);
        // Clears the detail line so no earlier address stays under the prompt.
        txAddress.setText("");
    }
}
