/*
 * Keeps the pager host's rail and config as LiveData and its position as a plain field, and
 * forwards each tracking event to the tracker with that position.
 */
package com.selvoro.shortsvideos.plugplay.presentation.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.selvoro.receitasmobile.tracking.Tracking
import com.selvoro.rentenex.ui.rail.RailVO
import com.selvoro.shortsvideos.plugplay.presentation.model.ConfigConsumption
import content.TrackingEvent

/** The pager's rail, position and config; its events go to the tracker under the tenant. */
class ShortzPlugAndPlayViewModel(
    private val ua: String?,
    private val tenantId: String
) : ViewModel() {

    private val railLiveData = MutableLiveData<RailVO>()
    val rail: LiveData<RailVO> get() = railLiveData

    private val configLiveData = MutableLiveData<ConfigConsumption>()
    val consumptionConfig: LiveData<ConfigConsumption> get() = configLiveData

    /**
     * Not observable: update it before sendEvent, since each event reports the value held at that
     * moment.
     */
    var position = 0
        private set

    fun updateRail(rail: RailVO) {
        // Uses setValue, which LiveData allows only on the main thread; the same holds for
        // updateConfig.
        railLiveData.value = rail
    }

    fun updateConfig(config: ConfigConsumption) {
        configLiveData.value = config
    }

    fun updatePosition(position: Int) {
        this.position = position
    }

    fun sendEvent(event: TrackingEvent) {
        Tracking.instance.track(tenantId, event.category, event.action, event.label, position, ua)
    }
}
