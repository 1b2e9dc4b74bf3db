package com.belvabex.organization

import com.belvabex.common.kotlin.viewmodel.ViewModelModule
import dagger.Component
import javax.inject.Singleton

@Singleton
@Component(modules = [OrganizationModule::class, ViewModelModule::class])
interface OrganizationComponent {
    /**
     * Overloads resolve by static parameter type, so the shared parameter name has no effect here.
     */
}
