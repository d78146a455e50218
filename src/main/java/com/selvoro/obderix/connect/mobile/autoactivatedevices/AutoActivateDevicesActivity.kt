/*
 * Hosts the auto-activation flow. start puts the caller's parameter map into an Intent extra and
 * launches this activity. onCreate sets the layout before setupNavGraph, because setupNavGraph
 * finds the nav host fragment by its id inside that layout. DevicesFragment reads the map back
 * under the same key.
 */
package com.selvoro.obderix.connect.mobile.autoactivatedevices

import android.content.Intent
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.navigation.Navigation
import com.selvoro.obderix.connect.core.model.ObdeRixUser
import com.selvoro.obderix.connect.mobile.R
import java.util.HashMap

internal class AutoActivateDevicesActivity : FragmentActivity() {

    fun setupNavGraph() {
        val navController = Navigation.findNavController(this, R.id.activate_device_nav_host_fragment)
        val navGraph = navController.navInflater.inflate(R.xml.navigation_activate_devices)
        // Setting the graph with the intent extras makes them the start destination's
        // arguments, which is how DevicesFragment gets the parameters map.
        navController.setGraph(navGraph, intent?.extras)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_auto_activate_devices)
        setupNavGraph()
    }

    companion object {

        fun start(
            fragmentActivity: FragmentActivity,
            additionalParameters: HashMap<String, String>,
            obdeRixUser: ObdeRixUser
        ) {
            val intent = Intent(fragmentActivity, AutoActivateDevicesActivity::class.java).apply {
                // The key must match the one DevicesFragment reads. A HashMap is Serializable, so
                // the map travels as a serializable extra.
                putExtra(
                    "activateDevicesAdditionalParametersExtra",
                    additionalParameters
                )
            }

            ContextCompat.startActivity(fragmentActivity, intent, null)
        }
    }
}
