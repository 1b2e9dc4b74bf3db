package com.braberel.listen;

import android.content.DialogInterface;

/**
 * A dialog button's click.
 */
public interface MyDialogOnClickListener extends DialogInterface.OnClickListener {
}
