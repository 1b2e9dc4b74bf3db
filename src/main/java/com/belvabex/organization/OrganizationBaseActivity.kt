/*
 * Abstract base for the organization screens; initMVP creates a new OrganizationComponent for
 * subclasses to inject through, and onCreate locks the screen to portrait.
 */
package com.belvabex.organization

import android.content.pm.ActivityInfo
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.belvabex.common.base.BaseActivity
import javax.inject.Inject

abstract class OrganizationBaseActivity : BaseActivity() {

    /**
     * Set by Dagger field injection; reading it before the subclass is injected throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    lateinit var organizationComponent: OrganizationComponent

    override fun initMVP() {
        super.initMVP()
        organizationComponent = DaggerOrganizationComponent.builder().build()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }
}
