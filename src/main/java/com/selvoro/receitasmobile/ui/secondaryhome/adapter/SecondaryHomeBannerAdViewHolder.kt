/*
 * Shows a banner ad in a list row, keeping loaded ad views per adapter position in a cache shared
 * by all holders. Binding either shows the cached view or asks the loader for a new ad. The loader
 * replies through the loaded or error callback, and both check boundPosition so that a holder
 * rebound elsewhere in the meantime does not show the result.
 */
package com.selvoro.receitasmobile.ui.secondaryhome.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.SecondaryHomeAdItemBinding
import category.ItemAdView
import com.selvoro.playkit.commons.gone
import com.selvoro.playkit.commons.invisible
import com.selvoro.playkit.commons.visible
import com.selvoro.receitasmobile.authentication.AuthManager
import com.selvoro.receitasmobile.repository.model.HomeSecondaryAd

class SecondaryHomeBannerAdViewHolder(private val loadBanner: (adAccount: String, adUnit: String, customTargeting: HashMap<String, String>, errorCallback: () -> Unit, adLoadedCallback: (View) -> Unit) -> Unit, val binding: SecondaryHomeAdItemBinding) :
    RecyclerView.ViewHolder(binding.root) {
    companion object CacheHolder {
        // Loaded ad views by adapter position, shared by all holders
        private var adCache: HashMap<Int, ItemAdView>? = HashMap()

        val Cache: HashMap<Int, ItemAdView>?
            get() = adCache
    }

    /**
     * This is the position the holder last bound, which the callbacks compare against to tell
     * whether a result still belongs to what is on screen.
     */
    private var boundPosition = RecyclerView.NO_POSITION

    fun bind(item: HomeSecondaryAd, position: Int) {
        boundPosition = position

        // These targeting values are sent with the request. The position entry is empty when the
        // ad has none, and the last two entries depend on who is signed in.
        val customTargeting = hashMapOf(
            "tipo_pagina" to "home",
            "tvg_pos" to (item.ad.position ?: ""),
            "tvg_pgName" to "Home",
            "tvg_pgTipo" to "Home",
            "tvg_prop" to "",
            "tvg_url" to "https://cookbook.example/",
            "tvg_cma" to "[\"receitas\"]",
            "tvg_pgStr" to "[\"receitas\"]",
            "glb_id" to AuthManager.getGlbId(),
            "glb_tipo" to if (AuthManager.isUserLoggedIn()) "logado" else "anonimo"
        )

        (adCache?.get(position)?.view?.parent as ViewGroup?)?.removeAllViews()
        // A view can have only one parent, so the cached view is detached from any earlier
        // container before this container is cleared.
        binding.container.removeAllViews()
        // A request is made only for positions with no cached entry, so each position loads once
        // while its entry stays; a cached entry shows again as it was.
        if (adCache?.get(position) == null) {
            loadAd(item.ad.adAccount.orEmpty(), (item.ad.adUnitPrefix + item.ad.adUnitSuffix).orEmpty(), customTargeting, position)
        } else {
            adCache?.get(position)?.view?.let { binding.container.addView(it) }
            binding.container.visibility = adCache?.get(position)!!.visibility
        }
    }

    /**
     * Example: a holder is bound at 3 and then rebound at 7 before the ad for 3 arrives. The
     * callback only caches that ad as visible, and a later bind at 3 adds it from the cache. While
     * the holder is still bound, the view is cached, added and made visible.
     */
    fun getAdLoadedCallback(position: Int) = adLoaded@{ view: View ->
        if (boundPosition != position) {
            adCache?.put(position, ItemAdView(view, View.VISIBLE))
            return@adLoaded
        }
        adCache?.put(position, ItemAdView(view, binding.container.visibility))
        adCache?.get(position)?.view?.let {
            binding.container.addView(it)
            binding.container.visibility = adCache?.get(position)!!.visibility
        } ?: binding.container.gone()
        binding.container.visible()
        adCache?.get(position)?.visibility = binding.container.visibility
    }

    fun getErrorCallback(position: Int) = adFailed@{
        // Failure creates no cache entry, so the next bind at this position requests an ad again.
        if (boundPosition != position) return@adFailed
        binding.container.invisible()
        adCache?.get(position)?.visibility = binding.container.visibility
    }

    fun loadAd(adAccount: String, adUnit: String, customTargeting: HashMap<String, String>, position: Int) {
        loadBanner(adAccount, adUnit, customTargeting, getErrorCallback(position), getAdLoadedCallback(position))
    }
}
