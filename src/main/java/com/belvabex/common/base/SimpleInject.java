package com.belvabex.common.base;

import javax.inject.Inject;

/**
 * What SimpleBigTitleActivity has injected besides the presenter.
 */
public class SimpleInject {
    @Inject
    public SimpleInject() {
    }
}
