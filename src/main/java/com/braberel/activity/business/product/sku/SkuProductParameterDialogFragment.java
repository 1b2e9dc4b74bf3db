/*
 * Shows a product's parameter strings in an alert dialog, one per line. newInstance stores the
 * list in the fragment's arguments and onCreateDialog reads it back, so the text is still there
 * when the fragment is recreated.
 */
package com.braberel.activity.business.product.sku;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.braberel.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The product's parameters, one per line.
 */
public class SkuProductParameterDialogFragment extends DialogFragment {

    public static SkuProductParameterDialogFragment newInstance(List<String> parameters) {
        SkuProductParameterDialogFragment fragment = new SkuProductParameterDialogFragment();
        Bundle args = new Bundle();
        // Bundle holds only an ArrayList, so the list is copied into one. A null list throws here.
        args.putStringArrayList("parameters", new ArrayList<>(parameters));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Only a fragment made by newInstance has the "parameters" argument, and without it
        // getArguments() is null. The button has no listener, so a tap only closes the dialog.
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.product_parameter)
                .setMessage(TextUtils.join("\n", getArguments().getStringArrayList("parameters")))
                .setPositiveButton(R.string.has_know, null)
                .create();
    }
}
