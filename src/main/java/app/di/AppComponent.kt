/*
 * Hands Hilt's runtime a tree of hand-built components. AppComponent's retained builder makes an
 * AppRetainedComponent, which builds AppActivityComponent, which builds AppFragmentComponent. Each
 * child keeps only a reference to the root. Activities and fragments get their view-model factory
 * from factoryFactory, which treats the class names in viewModels as Hilt view models and builds
 * one AppViewModelComponent per creation with that view model's SavedStateHandle. That component's
 * map runs the matching viewModels lambda, reading the UserSession through userSessionProvider at
 * that moment. The injector methods set no fields.
 */
package app.di

import android.app.Activity
import android.app.Application
import androidx.fragment.app.Fragment
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.checkout.EmbeddedCheckoutFragmentInjector
import app.checkout.PaymentFragmentInjector
import app.injection.Injector
import app.orderview.OrderRepository
import app.order.db.UserSession
import app.ui.home.DiscoverFragmentInjector
import dagger.hilt.android.ActivityRetainedLifecycle
import dagger.hilt.android.ViewModelLifecycle
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.android.components.ActivityRetainedComponent
import dagger.hilt.android.components.FragmentComponent
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.builders.ActivityComponentBuilder
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
import dagger.hilt.android.internal.builders.FragmentComponentBuilder
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponent
import co2esaved.Co2eInjector
import javax.inject.Provider
import modules.ModuleContext
import recommendation.RecommendationInjector

/**
 * The app's Hilt components, written by hand as Dagger would generate them: the application's
 * (singleton) component, and the activity-retained, activity, fragment and view-model components
 * that Hilt's runtime builds through their entry points.
 */
class AppComponent(val application: Application) : GeneratedComponent,
    HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
    FragmentGetContextFix.FragmentGetContextFixEntryPoint {
    /**
     * Each get() reads UserSession.instance anew and throws if it is null. Any view model whose
     * lambda uses userSession can therefore only be created once that instance is set.
     */
    val userSessionProvider = UserSessionFactory(ModuleContext())

    /**
     * The lambda acts as the builder's build(), so every build makes a new AppRetainedComponent
     * that points back to this root.
     */
    override fun retainedComponentBuilder() = ActivityRetainedComponentBuilder { AppRetainedComponent(this) }

    /**
     * An empty set supplies no value for the flag, leaving the fix at Hilt's default setting.
     */
    override fun getDisableFragmentGetContextFix(): Set<Boolean> = emptySet()

    /**
     * viewModels is one static map read in two places: factoryFactory takes its key names, and
     * AppViewModelComponent turns its lambdas into providers. Adding a view model therefore needs
     * one entry only. Each lambda runs with an AppViewModelComponent as receiver, so
     * savedStateHandle, userSession and app.application resolve against the component built for
     * that creation. For example, filter.FilterViewModel receives the SavedStateHandle of its own
     * owner.
     */
    companion object {
        /** The view models the factories make, one line each: `Model::class.java to { Model(userSession, savedStateHandle) }`. */
        @JvmField val viewModels: MutableMap<Class<out ViewModel>, AppViewModelComponent.() -> ViewModel> = hashMapOf(
            com.app.tgtg.activities.tabdiscover.DiscoverViewModel::class.java to { com.app.tgtg.activities.tabdiscover.DiscoverViewModel(app.application, userSession) },
            com.app.tgtg.activities.recommendation.RecommendationViewModel::class.java to { com.app.tgtg.activities.recommendation.RecommendationViewModel(userSession) },
            filter.FilterViewModel::class.java to { filter.FilterViewModel(savedStateHandle) },
            com.app.tgtg.activities.locationpicker.LocationPickerViewModel::class.java to { com.app.tgtg.activities.locationpicker.LocationPickerViewModel() },
            com.app.tgtg.activities.main.fragments.morestuff.FragmentMoreViewModel::class.java to { com.app.tgtg.activities.main.fragments.morestuff.FragmentMoreViewModel(userSession) },
            com.app.tgtg.activities.tabmorestuff.SavedViewModel::class.java to { com.app.tgtg.activities.tabmorestuff.SavedViewModel(userSession) },
            com.app.tgtg.activities.tabmorestuff.accountdetails.profile.ProfileViewModel::class.java to { com.app.tgtg.activities.tabmorestuff.accountdetails.profile.ProfileViewModel(userSession) },
            com.app.tgtg.activities.tabmorestuff.accountdetails.profile.edit.EditDataViewModel::class.java to { com.app.tgtg.activities.tabmorestuff.accountdetails.profile.edit.EditDataViewModel(userSession) },
            com.app.tgtg.activities.tabmorestuff.accountdetails.paymentdetail.PaymentDetailViewModel::class.java to { com.app.tgtg.activities.tabmorestuff.accountdetails.paymentdetail.PaymentDetailViewModel(repository.VoucherRepository()) },
            com.app.tgtg.activities.tabmorestuff.accountdetails.paymentdetail.vouchers.addvoucher.AddVoucherViewModel::class.java to { com.app.tgtg.activities.tabmorestuff.accountdetails.paymentdetail.vouchers.addvoucher.AddVoucherViewModel(savedStateHandle, repository.VoucherRepository()) },
            com.app.tgtg.activities.tabmorestuff.accountdetails.paymentdetail.vouchers.voucherdetail.VoucherDetailViewModel::class.java to { com.app.tgtg.activities.tabmorestuff.accountdetails.paymentdetail.vouchers.voucherdetail.VoucherDetailViewModel(repository.VoucherRepository()) },
            com.app.tgtg.activities.tabmorestuff.accountdetails.profile.hiddenstores.HiddenStoresViewModel::class.java to { com.app.tgtg.activities.tabmorestuff.accountdetails.profile.hiddenstores.HiddenStoresViewModel() },
            com.app.tgtg.activities.tabmorestuff.accountdetails.profile.privacy.trackingconsent.TrackingConsentViewModel::class.java to { com.app.tgtg.activities.tabmorestuff.accountdetails.profile.privacy.trackingconsent.TrackingConsentViewModel() },
            com.app.tgtg.activities.tabmorestuff.orderList.OrderListViewModel::class.java to { com.app.tgtg.activities.tabmorestuff.orderList.OrderListViewModel(OrderRepository.create(app.application)) },
            com.app.tgtg.activities.login.email.EmailCodeAccessViewModel::class.java to { com.app.tgtg.activities.login.email.EmailCodeAccessViewModel(savedStateHandle) },
            prompt.PromptHostViewModel::class.java to { prompt.PromptHostViewModel() },
            com.app.tgtg.activities.itemview.ItemViewViewModel::class.java to { com.app.tgtg.activities.itemview.ItemViewViewModel(repository.ItemRepository.create(), userSession, savedStateHandle) },
            com.app.tgtg.activities.main.fragments.manufacturers.FragmentManufacturerViewModel::class.java to { com.app.tgtg.activities.main.fragments.manufacturers.FragmentManufacturerViewModel(repository.ItemRepository.create()) },
            com.app.tgtg.activities.checkout.viewmodels.EmbeddedCheckoutViewModel::class.java to { com.app.tgtg.activities.checkout.viewmodels.EmbeddedCheckoutViewModel(savedStateHandle) },
            com.app.tgtg.activities.checkout.viewmodels.PaymentViewModel::class.java to { com.app.tgtg.activities.checkout.viewmodels.PaymentViewModel(savedStateHandle) },
            payment.DonationViewModel::class.java to { payment.DonationViewModel(savedStateHandle) },
            com.app.tgtg.activities.postpurchase.success.purchase.PurchaseSuccessViewModel::class.java to { com.app.tgtg.activities.postpurchase.success.purchase.PurchaseSuccessViewModel(savedStateHandle, OrderRepository.create(app.application)) },
        )
    }
}

/**
 * Holds the activity-retained lifecycle and builds activity components, all of which share the
 * same root AppComponent.
 */
class AppRetainedComponent(val app: AppComponent) : ActivityRetainedComponent, GeneratedComponent,
    ActivityComponentManager.ActivityComponentBuilderEntryPoint,
    HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint {
    /**
     * The same instance is returned on every call, so listeners registered through it belong to
     * this retained component.
     */
    private val lifecycle = RetainedLifecycleImpl()

    override fun getActivityRetainedLifecycle(): ActivityRetainedLifecycle = lifecycle

    /**
     * A new builder object is made on each call.
     */
    override fun activityComponentBuilder() = object : ActivityComponentBuilder {
        // The activity is ignored, and the builder returns itself so the chain can continue.
        override fun activity(activity: Activity) = this
        // Each activity gets a fresh component that holds only the root.
        override fun build() = AppActivityComponent(app)
    }
}

/** The activity's component; it injects the screens whose Hilt bases cast it to their injector. */
class AppActivityComponent(val app: AppComponent) : ActivityComponent, GeneratedComponent,
    DefaultViewModelFactories.ActivityEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint,
    Injector, Co2eInjector, RecommendationInjector {
    /**
     * A new factory is built on each call from the shared viewModels map.
     */
    override fun getHiltInternalFactoryFactory() = factoryFactory(app)

    /**
     * A new builder is made on each call. The fragment passed in is ignored in the same way the
     * activity is above.
     */
    override fun fragmentComponentBuilder() = object : FragmentComponentBuilder {
        override fun fragment(fragment: Fragment) = this
        // Each fragment component holds only the root, so it builds view models exactly as
        // activity components do.
        override fun build() = AppFragmentComponent(app)
    }

    /** The screens declare no injected fields (their view models get what they need): nothing to set. */
    override fun inject() = Unit
}

/**
 * Implements the injector interfaces of the Discover, embedded checkout and payment fragments. It
 * also serves their view-model factory through the same factoryFactory as activities.
 */
class AppFragmentComponent(val app: AppComponent) : FragmentComponent, GeneratedComponent,
    DefaultViewModelFactories.FragmentEntryPoint, DiscoverFragmentInjector, EmbeddedCheckoutFragmentInjector, PaymentFragmentInjector {
    /**
     * Uses the same set of names and the same builder as the activity component, so a view model
     * is made identically from either owner.
     */
    override fun getHiltInternalFactoryFactory() = factoryFactory(app)

    /** As for activities: no injected fields. */
    override fun injectDiscoverFragment() = Unit

    override fun injectEmbeddedCheckoutFragment() = Unit

    override fun injectPaymentFragment() = Unit
}

/** Made for each view model: hands it the SavedStateHandle and the app's dependencies. */
class AppViewModelComponent(val app: AppComponent, val savedStateHandle: SavedStateHandle) : ViewModelComponent,
    GeneratedComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint {
    /**
     * This is a getter rather than a stored value. The session is read each time a lambda touches
     * userSession, which happens while the view model is being created.
     */
    val userSession: UserSession get() = app.userSessionProvider.get()

    /**
     * A new map is built on each call, keyed by Class.getName, for example
     * "filter.FilterViewModel". Each Provider runs its lambda with this component as receiver, so
     * every get() creates a new view model.
     */
    override fun getHiltViewModelMap(): Map<String, Provider<ViewModel>> =
        AppComponent.viewModels.entries.associate { (type, make) -> type.name to Provider { make() } }
}

/**
 * Passes the key names of viewModels as the set Hilt checks against a requested class, together
 * with a builder for AppViewModelComponent. Classes not in that set go to the owner's default
 * factory instead.
 */
private fun factoryFactory(app: AppComponent) = DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(
    AppComponent.viewModels.keys.mapTo(HashSet()) { it.name },
    object : ViewModelComponentBuilder {
        // The builder object is reused for every view model this factory makes. savedStateHandle
        // must run before build(), otherwise reading the lateinit handle throws
        // UninitializedPropertyAccessException.
        private lateinit var handle: SavedStateHandle
        override fun savedStateHandle(handle: SavedStateHandle) = apply { this.handle = handle }
        // The view-model lifecycle is ignored, and no component keeps it.
        override fun viewModelLifecycle(lifecycle: ViewModelLifecycle) = this
        // The component captures the handle set most recently.
        override fun build() = AppViewModelComponent(app, handle)
    })
