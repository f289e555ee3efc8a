/*
 * Declares the screen-level view models and their helper definitions for Koin, as a lambda applied
 * to a Module. Every entry here uses factory, so each request for one of these types gets a new
 * instance and no state is shared between screens through the container. No call passes a type
 * argument, so each entry is bound under the type its definition returns. Koin resolves a
 * definition's dependencies only when an instance is requested, from whatever modules are loaded,
 * so declaration order inside the block does not matter.
 */
package com.belsaro.di

import com.belsaro.ui.components.bottomsheet.ActionSheetViewModel
import com.belsaro.ui.features.common.OptionPickerViewModel
import com.belsaro.ui.features.common.error.ErrorViewModel
import com.belsaro.ui.features.connection.authentication.login.CountryListViewModel
import com.belsaro.ui.features.connection.authentication.login.LoginViewModel
import com.belsaro.ui.features.connection.authentication.login.LinkItemLoginViewModel
import com.belsaro.ui.features.connection.authentication.mfa.MfaViewModel
import com.belsaro.ui.features.connection.connecting.LinkItemConnectingViewModel
import com.belsaro.ui.features.connection.error.ConnectionErrorViewModel
import com.belsaro.ui.features.connection.paydistribution.PayDistributionViewModel
import com.belsaro.ui.features.connection.paydistribution.review.AllocationTypeViewModel
import com.belsaro.ui.features.connection.paydistribution.review.PayDistributionReviewViewModel
import com.belsaro.ui.features.connection.paydistribution.review.PayDistributionReviewViewModel2
import com.belsaro.ui.features.connection.paydistribution.review.PayDistributionSuccessViewModel
import com.belsaro.ui.features.connection.success.ConnectionSuccessViewModel
import com.belsaro.ui.features.expiredtoken.TokenExpireViewModel
import com.belsaro.ui.features.forms.FormFilesViewModel
import com.belsaro.ui.features.forms.FormViewModel
import com.belsaro.ui.features.intro.LinkViewModel
import com.belsaro.ui.features.search.SearchViewModel
import com.belsaro.ui.features.search.custombehavior.CustomBehaviorViewModel
import com.belsaro.ui.features.search.linkitemdisabled.AlternateLinkItemViewModel
import com.belsaro.ui.features.search.payrollproviders.PayrollProvidersViewModel
import com.belsaro.ui.global.AppViewModel
import com.belsaro.ui.global.models.ScreenViewModel
import org.koin.core.module.Module

/**
 * Stateless holder; DiModules applies its lambda once, when its featureModule value is first
 * built.
 */
object FeatureModule {
  /**
   * Typed as Module.() -> Unit so the factory calls below run against the Module passed as
   * receiver; the lambda only registers definitions, and no view model is constructed until
   * something asks Koin for it. The blank-line groups and the forms, dds and sheets labels are
   * layout only and do not change how the definitions behave.
   */
  val instance: Module.() -> Unit = {
    factory(definition = IntroViewModelDefinition.instance)
    factory(definition = LoginAnalyticsViewModelDefinition.instance)
    factory(definition = LoginCountryCodesFactory)
    factory(definition = SearchViewModelFactory)
    factory(definition = MfaViewModelFactory)

    factory(definition = ExpiredTokenViewModelFactory)

    // forms
    factory(definition = FormsViewModelFactory)
    factory(definition = FormsSubmitViewModelFactory)

    // dds
    factory(definition = PayDistributionViewModelFactory)
    factory(definition = ReviewCardViewModelFactory)
    factory(definition = PayDistributionReviewViewModelFactory)
    factory(definition = PayDistributionSuccessViewModelFactory)

    factory(definition = GlobalViewModelDefinition.instance)
    factory(definition = SuccessViewModelFactory)
    factory(definition = GlobalModelViewModelDefinition.instance)
    factory(definition = ErrorViewModelFactory)

    factory(definition = ReviewViewModelFactory)
    factory(definition = LoginViewModelDefinition.instance)
    factory(definition = ConnectionErrorViewModelFactory)

    factory(definition = PayrollProvidersViewModelFactory)
    factory(definition = SearchLinkItemDisabledViewModelDefinition.instance)
    factory(definition = CustomBehaviorViewModelDefinition.instance)
    factory(definition = ConnectingViewModelDefinition.instance)

    factory(definition = CommonViewModelDefinition.instance)


    // sheets
    factory(definition = BottomSheetViewModelDefinition.instance)
  }
}
