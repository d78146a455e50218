/*
 * Lets a group row ask its adapter to animate and remove it.
 */
package com.selvoro.obderix.connect.mobile.accountManagement.sessions.list

import android.view.View

interface SessionGroupRemovalListener {
    fun onDeleteItem(rowView: View, position: Int)
}
