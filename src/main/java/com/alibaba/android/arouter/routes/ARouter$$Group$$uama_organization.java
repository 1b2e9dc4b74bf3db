/*
 * Registers twelve Activity routes under uama_organization, taken from three packages: one
 * waiting-for-verification screen from framework, seven screens from mine and four from party.
 * loadInto writes them in a fixed order, but a lookup depends only on the key, and every key here
 * is distinct. Every entry uses the same trailing arguments: null parameter types, priority -1 and
 * Integer.MIN_VALUE as extra.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.belvabex.organization.framework.OrgWaitVerifyActivity;
import com.belvabex.organization.mine.AddDefaultAddressActivity;
import com.belvabex.organization.mine.MineOrganizationActivity;
import com.belvabex.organization.mine.OrgChooseHouseActivity;
import com.belvabex.organization.mine.OrgChooseProjectActivity;
import com.belvabex.organization.mine.OrgInfoStepFirstActivity;
import com.belvabex.organization.mine.OrgSearchActivity;
import com.belvabex.organization.mine.OrgTypeActivity;
import com.belvabex.organization.party.PartyCompleteActivity;
import com.belvabex.organization.party.PartyDefaultActivity;
import com.belvabex.organization.party.PartyOrgSearchActivity;
import com.belvabex.organization.party.SelectListPageActivity;
import java.lang.Override;
import java.lang.String;
import java.util.Map;

/**
 * ARouter group uama_organization, in the form of the generated groups.
 */
public class ARouter$$Group$$uama_organization implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Each path argument is the key lowercased, for example
    // /uama_organization/AddDefaultAddressActivity becomes
    // /uama_organization/adddefaultaddressactivity, so renaming a class means changing both
    // strings.
    atlas.put("/uama_organization/AddDefaultAddressActivity", RouteMeta.build(RouteType.ACTIVITY, AddDefaultAddressActivity.class, "/uama_organization/adddefaultaddressactivity", "uama_organization", null, -1, Integer.MIN_VALUE));
    atlas.put("/uama_organization/MineOrganizationActivity", RouteMeta.build(RouteType.ACTIVITY, MineOrganizationActivity.class, "/uama_organization/mineorganizationactivity", "uama_organization", null, -1, Integer.MIN_VALUE));
    // OrgChooseHouseActivity and OrgChooseProjectActivity are separate routes; a caller must name
    // the exact key, because a map lookup matches whole strings, not prefixes.
    atlas.put("/uama_organization/OrgChooseHouseActivity", RouteMeta.build(RouteType.ACTIVITY, OrgChooseHouseActivity.class, "/uama_organization/orgchoosehouseactivity", "uama_organization", null, -1, Integer.MIN_VALUE));
    atlas.put("/uama_organization/OrgChooseProjectActivity", RouteMeta.build(RouteType.ACTIVITY, OrgChooseProjectActivity.class, "/uama_organization/orgchooseprojectactivity", "uama_organization", null, -1, Integer.MIN_VALUE));
    atlas.put("/uama_organization/OrgInfoStepFirstActivity", RouteMeta.build(RouteType.ACTIVITY, OrgInfoStepFirstActivity.class, "/uama_organization/orginfostepfirstactivity", "uama_organization", null, -1, Integer.MIN_VALUE));
    atlas.put("/uama_organization/OrgSearchActivity", RouteMeta.build(RouteType.ACTIVITY, OrgSearchActivity.class, "/uama_organization/orgsearchactivity", "uama_organization", null, -1, Integer.MIN_VALUE));
    atlas.put("/uama_organization/OrgTypeActivity", RouteMeta.build(RouteType.ACTIVITY, OrgTypeActivity.class, "/uama_organization/orgtypeactivity", "uama_organization", null, -1, Integer.MIN_VALUE));
    // OrgWaitVerifyActivity comes from the framework package, unlike its neighbours from mine, yet
    // shares the group, so the group segment alone does not tell which package a class lives in.
    atlas.put("/uama_organization/OrgWaitVerifyActivity", RouteMeta.build(RouteType.ACTIVITY, OrgWaitVerifyActivity.class, "/uama_organization/orgwaitverifyactivity", "uama_organization", null, -1, Integer.MIN_VALUE));
    // The last four routes come from the party package, and SelectListPageActivity is the only one
    // of them without a Party prefix in its key.
    atlas.put("/uama_organization/PartyCompleteActivity", RouteMeta.build(RouteType.ACTIVITY, PartyCompleteActivity.class, "/uama_organization/partycompleteactivity", "uama_organization", null, -1, Integer.MIN_VALUE));
    atlas.put("/uama_organization/PartyDefaultActivity", RouteMeta.build(RouteType.ACTIVITY, PartyDefaultActivity.class, "/uama_organization/partydefaultactivity", "uama_organization", null, -1, Integer.MIN_VALUE));
    atlas.put("/uama_organization/PartyOrgSearchActivity", RouteMeta.build(RouteType.ACTIVITY, PartyOrgSearchActivity.class, "/uama_organization/partyorgsearchactivity", "uama_organization", null, -1, Integer.MIN_VALUE));
    atlas.put("/uama_organization/SelectListPageActivity", RouteMeta.build(RouteType.ACTIVITY, SelectListPageActivity.class, "/uama_organization/selectlistpageactivity", "uama_organization", null, -1, Integer.MIN_VALUE));
  }
}
