package com.belvabex.user.view;

import com.belvabex.common.entity.Organization;

/**
 * The company picked on the search screen, posted to ChooseCompanyActivity.
 */
public class ChooseOrgEvent {
    private Organization info;

    public ChooseOrgEvent(Organization info) {
        this.info = info;
    }

    public Organization getInfo() {
        return info;
    }
}
