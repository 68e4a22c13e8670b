/*
 * Hosts a subscription screen inside a child container. After attach it wraps its context, builds
 * a component manager on first use and takes an experiments object from it; once the view exists,
 * it binds the container and progress views. openSubscription packs the three stored flags and the
 * given name into SubscriptionUiArgs, shows the updated or the legacy UI depending on the
 * PreviewUpdatedSubscriptionUi experiment, and hides the progress layout. The update methods only
 * store flags, so they must run before openSubscription for their values to reach the arguments.
 */
package com.zalrozo.beam.subscription.ui.bridge.ui

import base.BaseFragment
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.Preconditions
import databinding.BridgeFragmentBinding
import views.ViewLookup
import injection.GeneratedComponentHolder
import di.BridgeFragmentComponent
import args.SubscriptionUiArgs
import contextfix.ContextUtils
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.ViewModelProvider
import experiments.Experiments
import featureflags.Experiment
import transfer.TransferSessionFactory
import legacy.LegacyUiProvider
import viewmodel.HiltViewModelFactoryHelper
import components.FragmentContextWrapper

public class BridgeFragment : BaseFragment(R.layout.bridge_fragment), GeneratedComponentManager<Any?> {
  public override val defaultViewModelProviderFactory: ViewModelProvider.Factory
    public get() = HiltViewModelFactoryHelper.wrap(this, super.defaultViewModelProviderFactory)

  public var contextWrapper: FragmentContextWrapper? = null

  public var disableGetContextFix: Boolean = false

  @Volatile
  public var componentManager: FragmentComponentManager? = null

  public val componentLock: Object = Object()

  public var injected: Boolean = false

  public lateinit var legacyUiProvider: LegacyUiProvider

  public lateinit var updatedUiProvider: TransferSessionFactory

  public lateinit var experiments: Experiments

  public var binding: BridgeFragmentBinding? = null

  public override fun generatedComponent(): Any? {
    if (componentManager == null) {
      synchronized(componentLock) {
        if (componentManager == null) {
          componentManager = FragmentComponentManager(this)
        }
      }
    }
    return componentManager!!.generatedComponent()
  }

  /**
   * Both onAttach overloads call this, and the injected flag makes only the first call do the
   * work. The two UI providers are built directly, and only experiments comes from the component.
   */
  public fun inject() {
    if (!injected) {
      injected = true
      val appInjector = (generatedComponent() as GeneratedComponentHolder) as BridgeFragmentComponent
      this.legacyUiProvider = LegacyUiProvider()
      this.updatedUiProvider = TransferSessionFactory(0)
      val appComponent = appInjector.singletonComponent
      val provider = appComponent.experimentsProvider
      this.experiments = provider.get() as Experiments
    }
  }

  public override fun onAttach(context: Context) {
    super.onAttach(context)
    ensureContextWrapper()
    inject()
  }

  /**
   * Returns null while the fragment has no base context, unless disableGetContextFix was set;
   * otherwise it returns the wrapper, creating it first if needed.
   */
  public override fun getContext(): Context? {
    if (super.context == null && !disableGetContextFix) {
      return null
    }
    ensureContextWrapper()
    return contextWrapper
  }

  public override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
    val inflater = super.onGetLayoutInflater(savedInstanceState)
    return inflater.cloneInContext(FragmentContextWrapper(inflater, this))
  }

  /**
   * If a wrapper already exists, the activity it resolves to must be the one passed here, so
   * reattaching to a different activity fails the check.
   */
  public override fun onAttach(activity: Activity) {
    super.onAttach(activity)
    val wrapper = contextWrapper
    Preconditions.checkState(
        wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.")
    ensureContextWrapper()
    inject()
  }

  /**
   * Each required child view is looked up and a missing one throws NullPointerException naming its
   * resource ID, so a layout that lacks either view fails here and not later in openSubscription.
   */
  public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    val fragmentContainerView = ViewLookup.find(R.id.fragment_container_view, view) as FragmentContainerView?
    if (fragmentContainerView == null) {
      val resourceName = view.resources.getResourceName(R.id.fragment_container_view)
      throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }
    val progressLayout = ViewLookup.find(R.id.progress_layout, view) as FrameLayout?
    if (progressLayout == null) {
      val resourceName = view.resources.getResourceName(R.id.progress_layout)
      throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }
    this.binding = BridgeFragmentBinding(view as ConstraintLayout, fragmentContainerView, progressLayout, 1)
  }

  public override fun openSubscription(name: String) {
    val fragmentParameters = SubscriptionUiArgs(primaryFlag, name, secondaryFlag, tertiaryFlag)
    // This needs inject and onViewCreated to have run first, because it reads experiments and
    // dereferences binding without a null check.
    if (experiments.isEnabled(Experiment.PreviewUpdatedSubscriptionUi)) {
      updatedUiProvider.show(childFragmentManager, binding!!.fragmentContainerView as FragmentContainerView,
          fragmentParameters)
    } else {
      legacyUiProvider.show(childFragmentManager, binding!!.fragmentContainerView as FragmentContainerView,
          fragmentParameters)
    }
    (binding!!.progressLayout as FrameLayout).visibility = View.GONE
  }

  public override fun updateSecondaryFlag(value: Boolean) {
    secondaryFlag = value
  }

  public override fun updatePrimaryFlag(value: Boolean) {
    primaryFlag = value
  }

  public override fun updateTertiaryFlag(value: Boolean) {
    tertiaryFlag = value
  }

  /**
   * The wrapper is built only once, from the current base context, and the same call records
   * whether that context disables the getContext null check; later calls keep the first values.
   */
  public fun ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentContextWrapper(super.context,this)
      disableGetContextFix = ContextUtils.disablesGetContextFix(super.context)
    }
  }
}
