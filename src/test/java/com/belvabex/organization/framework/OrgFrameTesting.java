/*
 * Static helpers shared by the framework tests. waitFor turns a false from
 * RouterTestSupport.waitUntil into a failed assertion. list and row lay a RecyclerView out so its
 * children exist before lookups. confirmLatestDialog presses the positive button of whichever
 * AlertDialog type was shown last and lets the main looper run. count reads the request history,
 * and clearTree resets the tree caches between tests.
 */
package com.belvabex.organization.framework;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.belvabex.organization.tree.RealTreeManager;

import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;
import com.braberel.RouterTestSupport;

/** What the org chart tests share: waiting for the stand-in's answers, rows, dialogs. */
final class OrgFrameTesting {
    private OrgFrameTesting() {
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        assertTrue(RouterTestSupport.waitUntil(condition));
    }

    static RecyclerView list(Activity activity, int id) {
        RecyclerView list = activity.findViewById(id);
        // Without a measure and layout pass the RecyclerView binds no children and getChildCount
        // stays 0; the 4000-pixel height lets every row the tests expect be laid out.
        list.measure(0, 0);
        list.layout(0, 0, 480, 4000);
        return list;
    }

    /** The row whose tx_name reads name, laid out. */
    static View row(Activity activity, int listId, String name) {
        RecyclerView list = list(activity, listId);
        // Only children that were laid out are scanned, so a row beyond the 4000-pixel area would
        // not be found.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(com.belvabex.organization.R.id.tx_name);
            if (text != null && name.equals(text.getText().toString())) {
                return list.getChildAt(i);
            }
        }
        // Throws instead of returning null; callers that poll catch the error to mean the row is
        // not there yet.
        throw new AssertionError("no row " + name);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static void confirmLatestDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Screens may show either the AndroidX or the platform AlertDialog, and each needs its own
        // cast to reach getButton.
        if (dialog instanceof AlertDialog) {
            ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        } else {
            ((android.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
        // Runs the work the click posted to the main looper before the caller makes its next
        // check.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static int count(backend.BackendStub server, String path) {
        // Holds the lock on received for the whole stream and counts only requests whose path
        // matches exactly.
        synchronized (server.received) {
            return (int) server.received.stream().filter(r -> r.path.equals(path)).count();
        }
    }

    static void clearTree() {
        RealTreeManager.Companion.getTreeCaches().clear();
    }
}
