/*
 * Shows a pager of short videos for one rail, set up from the fragment's arguments. newInstance
 * puts the config, the rail and the start position into arguments. onAttach reads them, gets an
 * activity-scoped view model from a factory built from the config's UA and tenantID, and pushes
 * all three values into it. onViewCreated observes the rail, and each emission runs runShortz,
 * which connects the pager to the view model and builds it. onDestroyView releases the pager
 * before it drops the binding.
 */
package com.selvoro.shortsvideos.plugplay.presentation.fragment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.selvoro.shortsvideos.plugplay.presentation.model.ConfigConsumption
import com.selvoro.shortsvideos.plugplay.presentation.rail.ShortzRail
import com.selvoro.shortsvideos.plugplay.presentation.viewmodel.ShortzPlugAndPlayViewModel
import com.selvoro.shortsvideos.plugplay.presentation.viewmodel.ViewModelFactoryProvider
import com.selvoro.rentenex.ui.consumption.ShortzPagerLayout
import com.selvoro.rentenex.ui.rail.RailVO
import databinding.ShortzPlugPlayBinding

class ShortzPlugPlayFragment(
    eventPerform: ShortzRail.EventPerform? = null
) : Fragment() {

    /**
     * Non-null only between onCreateView and onDestroyView, so the pager is never touched while
     * there is no view.
     */
    private var binding: ShortzPlugPlayBinding? = null

    private val currentBinding
        get() = binding

    /**
     * Set only when the arguments carry a CONFIG parcel; observeRail reads it without a check, so
     * a missing CONFIG throws UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: ShortzPlugAndPlayViewModel

    private fun runShortz() {
        // Returns without doing anything if the rail emits while no view exists.
        val binding = currentBinding ?: return

        binding.shortzPagerLayout?.apply {
            setFragmentManager(childFragmentManager)
            // Uses the rail's current value rather than the emitted model; a null value leaves the
            // pager's rail unset.
            viewModel.rail.value?.let { setRail(it) }
            setPosition(viewModel.position)
            // The observer is tied to the view lifecycle, and every new config re-applies all its
            // settings through bindConsumption.
            viewModel.consumptionConfig.observe(viewLifecycleOwner) {
                bindConsumption(it)
            }
            setOnEvent { event ->
                viewModel.sendEvent(event)
            }
            setOnOpenUri { uri -> startActivity(Intent(Intent.ACTION_VIEW, uri)) }
            // Close pops the activity's back stack, not this fragment's child stack.
            setOnClose { requireActivity().supportFragmentManager.popBackStack() }
            build()
        }
    }

    private fun ShortzPagerLayout.bindConsumption(config: ConfigConsumption) {
        setConsumptionOrientation(config.consumptionOrientation)
        // The ad recurrence is applied only together with an ad unit; when adUnit is null, neither
        // is set.
        config.adUnit?.let {
            setAdUnit(it)
            setAdRecurrence(config.adRecurrence)
        }
        config.adAccount?.let { setAdAccount(it) }
        setShowTutorial(config.showTutorial)
        setShowMuteButton(config.showMuteButton)
        setShowShareButton(config.showShareButton)
        setShowPlayPauseButton(config.showPlayPauseButton)
        setShowCloseButton(config.showCloseButton)
        setShowCTAButton(config.showCTAButton)
        setShowProgressBar(config.showProgressBar)
        // The listener captures this config's shareUrl, and the next config replaces it.
        setOnShareClick { sendShare(config.shareUrl, it) }
        setTemplatesIds(config.adTemplateIds)
        setPlayerGAMetrics(config.playerGAMetrics)
    }

    private fun sendShare(shareUrl: String?, mediaID: String) {
        val sendIntent = Intent().apply {
            // Replaces every "<mediaID>" in the URL; for example "v/<mediaID>" with id "42" gives
            // "v/42". A null shareUrl puts a null EXTRA_TEXT.
            val regex = "<mediaID>".toRegex()
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_TEXT, shareUrl?.replace(regex, mediaID))
            putExtra(Intent.EXTRA_TITLE, "Shortz")
            type = "text/plain"
        }

        // A null title leaves the chooser with its default title.
        val shareIntent = Intent.createChooser(sendIntent, null)
        startActivity(shareIntent)
    }

    private fun bindRail(model: RailVO) = runShortz()

    private fun observeRail() {
        viewModel.rail.observe(viewLifecycleOwner) {
            bindRail(it)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // With no arguments or no CONFIG, nothing is set here.
        arguments?.let {

            val configConsumption = it.getParcelable<ConfigConsumption>("CONFIG")

            if (configConsumption != null) {
                val factory = ViewModelFactoryProvider.provide(
                    configConsumption.UA,
                    configConsumption.tenantID
                )

                // Scoped to the activity, so fragments in the same activity share the instance;
                // the factory is used only when no instance exists yet.
                viewModel = ViewModelProvider(requireActivity(), factory).get(ShortzPlugAndPlayViewModel::class.java)
                viewModel.updateConfig(configConsumption)

                val model = it.getParcelable<RailVO>("RAIL")
                // A missing RAIL keeps whatever rail the shared view model already holds.
                model?.let { railModel -> viewModel.updateRail(railModel) }

                // getInt gives 0 when POSITION is absent.
                val position = it.getInt("POSITION")
                viewModel.updatePosition(position)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = ShortzPlugPlayBinding.inflate(inflater, container, false)
        .also {
            binding = it
        }.root

    override fun onDestroy() {
        super.onDestroy()
        this.binding = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the pager while the binding is still set, then clears the binding.
        currentBinding?.shortzPagerLayout?.release()
        this.binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeRail()
    }

    companion object {
        fun newInstance(
            rail: RailVO,
            position: Int,
            configConsumption: ConfigConsumption,
            eventPerform: ShortzRail.EventPerform?
        ) = ShortzPlugPlayFragment(eventPerform).apply {
            // These keys must match the ones onAttach reads.
            arguments = bundleOf(
                "CONFIG" to configConsumption,
                "RAIL" to rail,
                "POSITION" to position
            )
        }
    }
}
