/*
 * Shows 30 consecutive days, starting at the time passed to getParkTimeDialog. When the user picks
 * one, it reports the day and its index to the host activity and closes. The start time and the
 * preselected index travel in the fragment arguments, and onCreateDialog reads them back from
 * there rather than from fields.
 */
package com.braberel.activity.server.park;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.braberel.utils.Utils;

/**
 * Picks the start day of a monthly card: one of the 30 days from the earliest start. The host
 * activity implements OnChooseDate.
 */
public class ParkTimeDialog extends DialogFragment {

    public interface OnChooseDate {
        void onChooseDate(String startTime, int position);
    }

    public static ParkTimeDialog getParkTimeDialog(int position, long curDateLong) {
        ParkTimeDialog dialog = new ParkTimeDialog();
        Bundle args = new Bundle();
        args.putInt("position", position);
        args.putLong("curDateLong", curDateLong);
        dialog.setArguments(args);
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        long start = getArguments().getLong("curDateLong");
        final String[] days = new String[30];
        for (int i = 0; i < days.length; i++) {
            // 24L makes the product a long. Day 29 needs 2,505,600,000 ms, which is past the int
            // limit of 2,147,483,647.
            days[i] = Utils.getStrByLong(start + i * 24L * 60 * 60 * 1000);
        }
        return new AlertDialog.Builder(requireContext())
                .setSingleChoiceItems(days, getArguments().getInt("position"), (dialog, which) -> {
                    ((OnChooseDate) requireActivity()).onChooseDate(days[which], which);
                    dismiss();
                }).create();
    }
}
