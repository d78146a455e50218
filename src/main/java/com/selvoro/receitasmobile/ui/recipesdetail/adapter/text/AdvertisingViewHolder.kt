/*
 * Binds an advertising row of the recipe text list and keeps its banner view cached per adapter
 * position in TrackerRegistry.cache, so scrolling back reuses a loaded banner instead of
 * requesting a new one. bindAd records the bound position, builds the targeting map, then either
 * re-attaches the cached view or calls loadAd. loadAd pairs the injected loadBanner function with
 * success and failure callbacks built for that position. Both callbacks compare boundPosition with
 * their own position, because the holder may be recycled to another row before the banner request
 * finishes.
 */
package com.selvoro.receitasmobile.ui.recipesdetail.adapter.text

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import analytics.tracking.TrackerRegistry
import app.binding.RecipesDetailsAdvertisingBinding
import category.ItemAdView
import com.selvoro.playkit.commons.gone
import com.selvoro.playkit.commons.invisible
import com.selvoro.playkit.commons.visible
import com.selvoro.receitasmobile.authentication.AuthManager
import com.selvoro.receitasmobile.repository.model.Advertising
import com.selvoro.receitasmobile.repository.model.TextList

class AdvertisingViewHolder(
    private val loadBanner: (String, String, HashMap<String, String>, () -> Unit, (View) -> Unit) -> Unit,
    private val binding: RecipesDetailsAdvertisingBinding
) : RecyclerView.ViewHolder(binding.root) {

    companion object

    /**
     * Position this holder currently shows; the asynchronous callbacks use it to detect that the
     * holder was rebound to another row.
     */
    private var boundPosition = RecyclerView.NO_POSITION

    fun bindAd(item: TextList?, advertising: Advertising?, contextName: String?, position: Int) {
        boundPosition = position
        item?.advertising?.let { ad ->

            val customTarget = hashMapOf(
                "tipo_pagina" to "multi-content",
                "tvg_pos" to (ad.position ?: ""),
                "tvg_pgName" to (contextName ?: ""),
                "tvg_pgTipo" to "Materia",
                "tvg_prop" to "",
                "tvg_url" to "https://receitas.selvoro.com/",
                "tvg_cma" to "[\"receitas\"]",
                "tvg_pgStr" to "[\"receitas\"]",
                "glb_id" to AuthManager.userId,
                "glb_tipo" to if (AuthManager.isLoggedIn()) "logado" else "anonimo"
            )

            // Detach the cached ad view from its previous parent before it is reused
            val cachedAdParent =
                TrackerRegistry.cache?.get(position)?.view?.parent as ViewGroup?
            cachedAdParent?.removeAllViews()

            // Clears this holder's container so a banner from a previously bound position does not
            // stay beside the new one.
            binding.adBanner.removeAllViews()
            // Only request a new banner when none is cached for this position
            if (TrackerRegistry.cache?.get(position) == null) {
                // A null advertising config, account or unit is passed on as an empty string.
                loadAd(
                    advertising?.account ?: "",
                    advertising?.unit ?: "",
                    customTarget,
                    position
                )
            } else {
                // A cached banner shows again as it was.
                TrackerRegistry.cache?.get(position)?.view?.let { binding.adBanner.addView(it) }
                binding.adBanner.visibility = TrackerRegistry.cache?.get(position)?.visibility!!
            }
        }
    }

    /**
     * If the request finishes after the holder moved to another row, the view is only cached as
     * VISIBLE for its own position and not attached here; the next bind of that position shows it.
     */
    fun getAdLoadedCallback(position: Int): (View) -> Unit = cb@{ adView ->
        if (boundPosition != position) {
            TrackerRegistry.cache?.put(position, ItemAdView(adView, View.VISIBLE))
            return@cb
        }
        TrackerRegistry.cache?.put(
            position,
            ItemAdView(adView, binding.adBanner.visibility)
        )
        val cachedAdView = TrackerRegistry.cache?.get(position)?.view
        if (cachedAdView != null) {
            binding.adBanner.addView(cachedAdView)
            binding.adBanner.visibility =
                TrackerRegistry.cache?.get(position)?.visibility!!
        } else {
            binding.adBanner.gone()
        }
        binding.adBanner.visible()
        TrackerRegistry.cache?.get(position)?.visibility =
            binding.adBanner.visibility
    }

    /**
     * On failure for the still-bound position, the banner becomes invisible, keeping its space,
     * and that state is stored on any cached entry so a rebind restores it.
     */
    fun getErrorCallback(position: Int): () -> Unit = err@{
        if (boundPosition != position) return@err
        binding.adBanner.invisible()
        TrackerRegistry.cache?.get(position)?.visibility =
            binding.adBanner.visibility
    }

    fun loadAd(
        account: String,
        unit: String,
        customTargeting: HashMap<String, String>,
        position: Int
    ) {

        val onFailure = getErrorCallback(position)

        val onSuccess = getAdLoadedCallback(position)

        loadBanner(account, unit, customTargeting, onFailure, onSuccess)
    }

    fun getBinding(): RecipesDetailsAdvertisingBinding {
        return binding
    }

}
