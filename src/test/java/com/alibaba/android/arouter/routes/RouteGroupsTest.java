/*
 * For each group it starts one path through ArouterUtils with a bundle that carries the path
 * itself. It then takes the intent that RouterTestSupport recorded and checks both the target
 * class and that the extra arrived.
 */
package com.alibaba.android.arouter.routes;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Bundle;

import com.belvabex.common.utils.ArouterUtils;
import com.braberel.RouterTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The route groups written for this build, registered by MainApp: one path of each opens its
 * screen (under the path's own name where it differs from the class) and hands the extras on.
 */
@RunWith(RobolectricTestRunner.class)
public class RouteGroupsTest {

    @Test
    public void aPathOfEachGroupOpensItsScreenWithTheExtras() throws Exception {
        // Each row pairs a route path with the fully qualified activity it must open. The first
        // path segment names the group, and several groups lead to packages named differently from
        // the group.
        String[][] routes = {
                {"/applet/FacePassageActivity", "com.belvabex.applet.face.FacePassageActivity"},
                {"/setting/SwitchAccountActivity", "com.belvabex.setting.activity.account.SwitchAccountActivity"},
                {"/uama_common/WebViewTemplateActivity", "com.belvabex.common.base.WebViewTemplateActivity"},
                {"/uama_bulter/ThingsGoneOutRecordActivity", "com.braberel.activity.server.goneout.ThingsGoneOutRecordActivity"},
                {"/uama_invoice/InvInvoiceInfoActivity", "com.belvabex.invoice.InvoiceInfoActivity"},
                {"/uama_mine_app/InviteActivity", "com.braberel.activity.setting.InviteActivity"},
                {"/uama_neighbours/ApplyJoinActivity", "com.braberel.activity.neighbour.ApplyJoinActivity"},
                {"/uama_organization/OrgTypeActivity", "com.belvabex.organization.mine.OrgTypeActivity"},
                {"/uama_user/ChooseFamilyActivity", "com.belvabex.user.view.ChooseFamilyActivity"},
        };
        for (String[] route : routes) {
            Bundle extras = new Bundle();
            // The path doubles as the extra's value, so the second assertion catches a route that
            // drops or swaps extras.
            extras.putString("path", route[0]);
            ArouterUtils.startActivity(route[0], extras);
            Intent started = RouterTestSupport.nextStarted();
            // The path is the assertion message, so a failure names the route that went wrong.
            assertEquals(route[0], route[1], started.getComponent().getClassName());
            assertEquals(route[0], started.getStringExtra("path"));
        }
    }
}
