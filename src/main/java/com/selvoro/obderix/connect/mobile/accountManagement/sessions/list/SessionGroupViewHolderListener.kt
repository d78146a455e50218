/*
 * Lets a session list ask its group row to remove itself.
 */
package com.selvoro.obderix.connect.mobile.accountManagement.sessions.list

interface SessionGroupViewHolderListener {
    fun onDeleteRequested()
}
