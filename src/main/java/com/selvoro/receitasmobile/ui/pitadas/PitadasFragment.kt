/*
 * Shows one rail of short videos, fetched through the view model for a fixed tenant and rail id.
 * The rail appears in a short-video pager, placed in the layout's content container as a child
 * fragment; when the fetch fails, an error view with retry appears instead. The view model's rail
 * and error LiveData drive the two paths, and the child tag TAG ties them together: once the pager
 * exists, neither a new rail nor an error replaces it.
 */
package com.selvoro.receitasmobile.ui.pitadas

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.recipedetails.binding.PitadasBinding
import com.selvoro.receitasmobile.coreui.states.error.ErrorViewStubCustomView
import com.selvoro.receitasmobile.viewmodel.pitadas.PitadasViewModel
import com.selvoro.rentenex.network.domain.entities.Rail
import com.selvoro.rentenex.ui.rail.RailVO
import com.selvoro.rentenex.ui.rail.ShortVideoVO
import com.selvoro.shortsvideos.plugplay.presentation.fragment.ShortzPlugPlayFragment
import com.selvoro.shortsvideos.plugplay.presentation.model.ConfigConsumption
import org.koin.androidx.viewmodel.ext.android.viewModel

/** The Pitadas tab: the rail of short videos in the short-video pager; a failed load shows the error with retry. */
class PitadasFragment : Fragment() {

    private val viewModel: PitadasViewModel by viewModel()
    private var binding: PitadasBinding? = null
    private var errorView: ErrorViewStubCustomView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        PitadasBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.rail.observe(viewLifecycleOwner) { showRail(it) }
        viewModel.error.observe(viewLifecycleOwner) { showError() }
        // Fetches only when no rail is held yet, so a recreated view reuses the loaded rail
        // instead of fetching it again.
        if (viewModel.rail.value == null) loadRail()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The binding and the error view belong to the destroyed view; the error view is built
        // again inside the next content container when it is needed.
        binding = null
        errorView = null
    }

    private fun loadRail() = viewModel.loadRail(TENANT, RAIL_ID)

    private fun showRail(rail: Rail) {
        val content = binding?.content ?: return
        errorView?.hide()
        // A pager already added under TAG is kept, so a repeated rail does not restart it.
        if (childFragmentManager.findFragmentByTag(TAG) != null) return
        val pager = ShortzPlugPlayFragment.newInstance(rail.toVO(), 0, ConfigConsumption(tenantID = TENANT), null)
        childFragmentManager.beginTransaction().replace(content.id, pager, TAG).commit()
    }

    private fun showError() {
        val content = binding?.content ?: return
        if (childFragmentManager.findFragmentByTag(TAG) != null) return
        // Built and added to the content container on the first error of this view, then reused
        // for later errors.
        val error = errorView ?: ErrorViewStubCustomView(requireContext()).also {
            content.addView(it)
            errorView = it
        }
        error.show({ loadRail() }, TAG)
    }

    private fun Rail.toVO() = RailVO(id, videos.map {
        ShortVideoVO(it.videoId, it.title, it.thumbUrl, it.streamUrl, it.duration, it.url)
    })

    companion object {
        private const val TAG = "Pitadas"
        private const val TENANT = "receitas"
        private const val RAIL_ID = "pitadas"
    }
}
