/*
 * Shows a single-choice dialog of pay-type names and preselects the entry that matches the current
 * choice. A tap posts the tapped PayType, wrapped as a PayTypeChecked, on the default EventBus and
 * closes the dialog. The offered types and the current choice travel through the fragment's
 * arguments.
 */
package com.braberel.activity.business.paytype;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.braberel.R;

import org.greenrobot.eventbus.EventBus;

import java.io.Serializable;
import java.util.List;

/**
 * Picker of the ways to pay an order. The way tapped is posted as a PayTypeChecked.
 */
public class PayFragment extends DialogFragment {

    public static PayFragment newInstance(List<PayType> payTypes, PayTypeChecked checked) {
        PayFragment fragment = new PayFragment();
        Bundle bundle = new Bundle();
        // The cast requires the caller's list to be a serializable implementation such as
        // ArrayList. Keeping the data in arguments lets it come back when the fragment is
        // recreated.
        bundle.putSerializable("payTypes", (Serializable) payTypes);
        bundle.putSerializable("checked", checked);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final List<PayType> payTypes = (List<PayType>) getArguments().getSerializable("payTypes");
        PayTypeChecked checked = (PayTypeChecked) getArguments().getSerializable("checked");
        String[] names = new String[payTypes.size()];
        // A value of -1 shows the list with no entry selected; it stays -1 when no type matches
        // both payType and payStyle.
        int checkedItem = -1;
        for (int i = 0; i < names.length; i++) {
            names[i] = payTypes.get(i).getName();
            // Both fields must match. For example, with types (1,1) and (2,1) and a checked value
            // of (2,1), checkedItem becomes 1.
            if (payTypes.get(i).getPayType() == checked.getPayType() && payTypes.get(i).getPayStyle() == checked.getPayStyle()) {
                checkedItem = i;
            }
        }
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.business_choose_pay_style)
                .setSingleChoiceItems(names, checkedItem, (dialog, which) -> {
                    // names was built in list order, so which indexes payTypes directly. The
                    // posted value carries the tapped type's name.
                    EventBus.getDefault().post(new PayTypeChecked(payTypes.get(which)));
                    dismiss();
                })
                .create();
    }
}
