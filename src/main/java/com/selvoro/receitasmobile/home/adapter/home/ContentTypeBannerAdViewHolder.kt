/*
 * Shows a banner ad in a feed row, loading it through the injected loadBanner function and caching
 * the loaded view per adapter position in a map shared by every instance. bindAd records the bound
 * position, builds targeting pairs, detaches any cached view from its old parent, clears the
 * container, then either starts a load or re-adds the cached view with its stored visibility. Each
 * load gets callbacks tied to its position, which check boundPosition so a result arriving after a
 * rebind never alters the holder now showing another row.
 */
package com.selvoro.receitasmobile.home.adapter.home

import category.ItemAdView
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.selvoro.playkit.commons.gone
import com.selvoro.playkit.commons.invisible
import com.selvoro.playkit.commons.visible
import com.selvoro.receitasmobile.authentication.AuthManager
import commonbinding.ContentTypeBannerAdBinding
import home.feed.HomeFeedAd

internal class ContentTypeBannerAdViewHolder(
    private val loadBanner: (
        adAccount: String,
        adUnitPath: String,
        customTargeting: HashMap<String, String>,
        adErrorCallback: () -> Unit,
        adLoadedCallback: (view: View) -> Unit
    ) -> Unit,
    val binding: ContentTypeBannerAdBinding
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Lives in the companion, so entries outlive holder recycling and are shared across adapters;
     * keys are adapter positions, not items.
     */
    companion object {
        // Loaded ad views, kept per adapter position so a rebind reuses them
        var adCache: HashMap<Int, ItemAdView>? = HashMap()
    }

    // Position this holder currently shows; a load finishing after a rebind must not touch it
    private var boundPosition = RecyclerView.NO_POSITION

    fun bindAd(feedAd: HomeFeedAd, position: Int) {
        boundPosition = position
        // glb_tipo is "logado" when AuthManager reports a login, else "anonimo"; tvg_pos comes
        // from the feed item.
        val customTargeting: HashMap<String, String> = hashMapOf(
            "tipo_pagina" to "home",
            "tvg_pos" to feedAd.tvgPos,
            "tvg_pgName" to "Home",
            "tvg_pgTipo" to "Home",
            "tvg_prop" to "",
            "tvg_url" to "https://cooking.example/",
            "tvg_cma" to "[\"receitas\"]",
            "tvg_pgStr" to "[\"receitas\"]",
            "glb_id" to AuthManager.obdeRix,
            "glb_tipo" to when (AuthManager.isLoggedIn) {
                true -> "logado"
                else -> "anonimo"
            }
        )
        // A view can have only one parent, so a cached view still sitting in another holder's
        // container is removed from there before it is added here.
        adCache?.get(position)?.view?.parent?.let {
            (it as ViewGroup).removeAllViews()
        }
        // Emptying the container first keeps a recycled holder from showing the ad of the position
        // it last held.
        binding.adContainer.removeAllViews()
        // A new load is requested only when this position has no cache entry; else the cached
        // view shows again as it was.
        if (adCache?.get(position) == null) {
            loadAd(
                "YOUR_AD_ACCOUNT_ID",
                "tvg_Receitas.Home",
                customTargeting,
                position
            )
        } else {
            adCache?.get(position)?.view?.let { binding.adContainer.addView(it) }
            // This branch runs only when an entry exists for the position, so the stored
            // visibility is reapplied with the view.
            binding.adContainer.visibility = adCache!![position]!!.visibility
        }
    }

    /**
     * Example: a holder bound to 3 is rebound to 7 before 3's ad arrives; 7 differs from 3, so the
     * view is cached for 3 as VISIBLE and this holder stays unchanged.
     */
    private fun getAdLoadedCallback(position: Int) = loaded@{ view: View ->
        if (boundPosition != position) {
            adCache?.put(position, ItemAdView(view, View.VISIBLE))
            return@loaded
        }
        // For the current position the view is cached, added, and the entry then records whatever
        // visibility visible() leaves.
        adCache?.put(position, ItemAdView(view, binding.adContainer.visibility))
        adCache?.get(position)?.view?.let {
            binding.adContainer.addView(it)
            binding.adContainer.visibility = adCache!![position]!!.visibility
        } ?: binding.adContainer.gone()
        binding.adContainer.visible()
        adCache?.get(position)?.visibility = binding.adContainer.visibility
    }

    /**
     * A failure for a stale position is dropped; for the current one the container becomes
     * invisible and any existing entry records that, while with no entry the next bind requests
     * again.
     */
    private fun getAdErrorCallback(position: Int): () -> Unit = failed@{
        if (boundPosition != position) return@failed
        binding.adContainer.invisible()
        adCache?.get(position)?.visibility = binding.adContainer.visibility
    }

    private fun loadAd(
        adAccount: String,
        adUnit: String,
        customTargeting: HashMap<String, String>,
        position: Int
    ) {
        loadBanner.invoke(
            adAccount,
            adUnit,
            customTargeting,
            getAdErrorCallback(position),
            getAdLoadedCallback(position)
        )
    }

}
