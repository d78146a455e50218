/*
 * Shows the device search screen and turns presenter commands into layout changes. onCreate builds
 * the presenter from the fragment arguments, and onStart starts it. Starting shows loading and
 * arms a 10-second TV timer. Found devices cancel the timers and show the list. Picking a device
 * shows loading again with a 6-second code timer. When a timer runs out it reports to the
 * presenter, which switches to a troubleshooting panel. Each show method renders on the UI thread
 * and does nothing once the fragment is detached. onStop stops discovery and cancels both timers.
 */
package com.selvoro.obderix.connect.mobile.autoactivatedevices.devices

import android.net.nsd.NsdManager
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import analytics.bus.AnalyticsEventBus
import com.selvoro.obderix.connect.analytics.events.types.HitEventType
import app.devices.list.DeviceListAdapter
import app.devices.list.DeviceListItem
import com.selvoro.obderix.connect.externaluseragentauth.ExternalUserAgentAuthenticator
import com.selvoro.obderix.connect.externaluseragentauth.ExternalUserAgentCallback
import com.selvoro.obderix.connect.mobile.R
import com.selvoro.obderix.connect.mobile.components.BottomAction
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit

internal class DevicesFragment : Fragment(), DevicesView, DeviceSelectionListener {

    /**
     * Calls onTvNotFound if no content is shown within 10 seconds of showLoadingWithTvTimer.
     * renderContent cancels it.
     */
    private var tvNotFoundTimer: CountDownTimer? = null
    /**
     * The code timer does the same for the 6 seconds after a device is picked, ending in
     * onCodeNotFound.
     */
    private var codeNotFoundTimer: CountDownTimer? = null
    /**
     * Starts with an empty list and this fragment as its selection listener. updateDevices swaps
     * in the items, and renderDevicesList attaches the adapter to the RecyclerView.
     */
    private val devicesAdapter: DeviceListAdapter = DeviceListAdapter(emptyList(), this)

    /**
     * Stays null when onCreate finds no NsdManager or no arguments. Every call goes through ?., so
     * in that case the screen never starts searching.
     */
    var presenter: DevicesPresenter? = null

    private fun createCodeNotFoundTimer() {
        val notFoundTime = TimeUnit.SECONDS.toMillis(6)
        // onTick does nothing, so the 1 ms interval has no visible effect. Only onFinish, after
        // the full 6 seconds, reaches the presenter.
        codeNotFoundTimer = object : CountDownTimer(notFoundTime, 1) {
            override fun onTick(millisUntilFinished: Long) {
                // Ignore
            }

            override fun onFinish() {
                presenter?.onCodeNotFound()
            }
        }
    }

    private fun createTvNotFoundTimer() {
        val notFoundTime = TimeUnit.SECONDS.toMillis(10)
        tvNotFoundTimer = object : CountDownTimer(notFoundTime, 1) {
            override fun onTick(millisUntilFinished: Long) {
                // Ignore
            }

            override fun onFinish() {
                presenter?.onTvNotFound()
            }
        }
    }

    /**
     * Returns an empty map when the extra is absent. AutoActivateDevicesActivity.start stored the
     * value as a HashMap, and it reached the arguments through the nav graph.
     */
    private fun readParametersFrom(bundle: Bundle): Map<String, String> =
        bundle.getSerializable("activateDevicesAdditionalParametersExtra")
            ?.let { it as Map<String, String> }
            .orEmpty()

    private fun initAdapter(bundle: Bundle) {
        devicesAdapter.setAdditionalParameters(readParametersFrom(bundle))
    }

    private fun setupNotFoundButton(view: View) {
        view
            .findViewById<AppCompatTextView>(R.id.tv_not_found_button)
            .setOnClickListener {
                presenter?.onTvNotFound()
            }
    }

    /**
     * Both actions sit on the same BottomAction. The primary action returns to the device list.
     * The second action records an analytics hit and starts manual activation in an external user
     * agent with the same parameters. Only success does anything, finishing the host activity.
     */
    private fun setupButtons(view: View, bundle: Bundle) {
        val callback = object : ExternalUserAgentCallback {
            override fun onSuccess() {
                requireActivity().finish()
            }

            override fun onError(error: Throwable) {
            }

            override fun onCancel() {
            }
        }

        view
            .findViewById<BottomAction>(R.id.manual_activation_action)
            .setPrimaryActionOnClickListener {
                presenter?.onSearchAgain()
            }

        view
            .findViewById<BottomAction>(R.id.manual_activation_action)
            .setSecondActionOnClickListener {
                AnalyticsEventBus.instance.dispatchHit(HitEventType.AUTO_ACTIVATE_DEVICE_MANUAL_ACTIVATION)
                ExternalUserAgentAuthenticator(requireContext())
                    .activateDevice(readParametersFrom(bundle), callback)
            }
    }

    private fun setupToolbar(view: View, @DrawableRes iconRes: Int) {
        view.findViewById<ImageView>(R.id.toolbar_icon)
            .setImageDrawable(ContextCompat.getDrawable(view.context, iconRes))
        view.findViewById<ImageView>(R.id.toolbar_icon)
            .setOnClickListener { activity?.onBackPressed() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Builds the presenter before super.onCreate. Without an NsdManager or arguments, the
        // presenter stays null.
        ContextCompat.getSystemService(requireContext(), NsdManager::class.java)?.let { nsdManager ->
            arguments?.run {
                val additionalParams = readParametersFrom(this)
                val factory = DevicesFactory(this@DevicesFragment, additionalParams, requireContext(), nsdManager)
                presenter = factory.presenter
            }
        }
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        val view = inflater.inflate(R.layout.fragment_devices, container, false)
        setupToolbar(view, R.drawable.ic_arrow_back)

        // Without arguments, the adapter gets no parameters and neither bottom action gets a click
        // listener.
        arguments?.let { bundle ->
            initAdapter(bundle)
            setupButtons(view, bundle)
        }

        // Creates the timers but does not start them; the render methods start them. Each view
        // inflation replaces the earlier instances.
        createTvNotFoundTimer()
        createCodeNotFoundTimer()
        setupNotFoundButton(view)

        return view
    }

    override fun onStart() {
        super.onStart()

        // Launches start in the view lifecycle scope. trackScreenView dispatches a screen view on
        // every start, including when the fragment returns from the background.
        viewLifecycleOwner.lifecycleScope.launch {
            presenter?.start()
        }

        presenter?.trackScreenView()
    }

    override fun onStop() {
        super.onStop()
        // Stopping discovery also disconnects any connected device. Cancelling the timers keeps a
        // pending not-found from firing while the fragment is stopped.
        presenter?.stop()
        tvNotFoundTimer?.cancel()
        codeNotFoundTimer?.cancel()
    }

    override fun updateDevices(devices: List<DeviceListItem>) {
        // isAdded guards requireActivity, which throws once the fragment is detached.
        // runOnUiThread lets interactor callbacks arrive from any thread. The whole list is
        // replaced and redrawn.
        if (isAdded) {
            requireActivity().runOnUiThread {
                devicesAdapter.items = devices
                devicesAdapter.notifyDataSetChanged()
            }
        }
    }

    override fun showLoadingWithCodeTimer() {
        if (isAdded) {
            requireActivity().runOnUiThread { renderLoadingWithCodeTimer() }
        }
    }

    override fun showCodeTroubleshooting() {
        if (isAdded) {
            requireActivity().runOnUiThread { renderCodeTroubleshooting() }
        }
    }

    override fun showContent() {
        if (isAdded) {
            requireActivity().runOnUiThread { renderContent() }
        }
    }

    override fun showLoadingWithTvTimer() {
        if (isAdded) {
            requireActivity().runOnUiThread { renderLoadingWithTvTimer() }
        }
    }

    override fun showDevicesList() {
        if (isAdded) {
            requireActivity().runOnUiThread { renderDevicesList() }
        }
    }

    override fun showTroubleshooting() {
        if (isAdded) {
            requireActivity().runOnUiThread { renderTroubleshooting() }
        }
    }

    override fun finishActivity() {
        requireActivity().finish()
    }

    /**
     * The presenter shows loading with the code timer before asking the interactor to connect.
     */
    override fun onDeviceSelected(deviceID: String) {
        presenter?.onDeviceSelected(deviceID)
    }

    /**
     * Hides the list and the general troubleshooting panel, and shows the code troubleshooting
     * panel. Sets the texts of both bottom actions, so the primary action, wired to onSearchAgain,
     * gets a label.
     */
    private fun DevicesFragment.renderCodeTroubleshooting() {
        view?.let { view ->
            view.findViewById<LinearLayout>(R.id.devices_troubeshooting_container).visibility =
                View.GONE
            view.findViewById<ConstraintLayout>(R.id.devices_code_troubleshooting_container).visibility =
                View.VISIBLE
            view.findViewById<LinearLayout>(R.id.devices_list_container).visibility =
                View.GONE
            view.findViewById<BottomAction>(R.id.manual_activation_action).setPrimaryActionText(
                getString(R.string.auto_activate_devices_troubleshooting_primary_bottom_action_message)
            )
            view.findViewById<BottomAction>(R.id.manual_activation_action).setSecondActionText(
                getString(R.string.auto_activate_devices_troubleshooting_bottom_action_message)
            )
        }
    }

    /**
     * Covers the content with the loading view and arms the 6-second code timer.
     */
    private fun DevicesFragment.renderLoadingWithCodeTimer() {
        view?.findViewById<ConstraintLayout>(R.id.container)?.visibility = View.GONE
        view?.findViewById<RelativeLayout>(R.id.loading)?.visibility = View.VISIBLE
        codeNotFoundTimer?.start()
    }

    /**
     * Cancels both timers, so any showContent ends a pending timeout, whether it comes from found
     * devices or from a not-found handler.
     */
    private fun DevicesFragment.renderContent() {
        view?.findViewById<ConstraintLayout>(R.id.container)?.visibility = View.VISIBLE
        view?.findViewById<RelativeLayout>(R.id.loading)?.visibility = View.GONE
        tvNotFoundTimer?.cancel()
        codeNotFoundTimer?.cancel()
    }

    private fun DevicesFragment.renderLoadingWithTvTimer() {
        view?.findViewById<ConstraintLayout>(R.id.container)?.visibility = View.GONE
        view?.findViewById<RelativeLayout>(R.id.loading)?.visibility = View.VISIBLE
        tvNotFoundTimer?.start()
    }

    /**
     * Sets the adapter and a new LinearLayoutManager on each call. Sets the primary action text to
     * empty and labels only the second action.
     */
    private fun DevicesFragment.renderDevicesList() {
        view?.let { view ->
            view.findViewById<LinearLayout>(R.id.devices_list_container).visibility = View.VISIBLE
            view.findViewById<LinearLayout>(R.id.devices_troubeshooting_container).visibility =
                View.GONE
            view.findViewById<ConstraintLayout>(R.id.devices_code_troubleshooting_container).visibility =
                View.GONE
            view.findViewById<RecyclerView>(R.id.devices_list).apply {
                adapter = devicesAdapter
                layoutManager = LinearLayoutManager(context)
            }
            view.findViewById<BottomAction>(R.id.manual_activation_action).setPrimaryActionText("")
            view.findViewById<BottomAction>(R.id.manual_activation_action).setSecondActionText(
                getString(R.string.auto_activate_devices_with_devices_bottom_action_message)
            )
        }
    }

    /**
     * Uses the same bottom texts as the code troubleshooting state, but shows the general
     * troubleshooting panel.
     */
    private fun DevicesFragment.renderTroubleshooting() {
        view?.let { view ->
            view.findViewById<LinearLayout>(R.id.devices_troubeshooting_container).visibility = View.VISIBLE
            view.findViewById<ConstraintLayout>(R.id.devices_code_troubleshooting_container).visibility = View.GONE
            view.findViewById<LinearLayout>(R.id.devices_list_container).visibility = View.GONE

            view.findViewById<BottomAction>(R.id.manual_activation_action).setPrimaryActionText(
                getString(R.string.auto_activate_devices_troubleshooting_primary_bottom_action_message)
            )
            view.findViewById<BottomAction>(R.id.manual_activation_action).setSecondActionText(
                getString(R.string.auto_activate_devices_troubleshooting_bottom_action_message)
            )
        }
    }
}
