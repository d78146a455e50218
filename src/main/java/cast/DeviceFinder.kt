/*
 * Starts a multiscreen Search from the application context when constructed, then registers this
 * object on that search through both interfaces the class implements.
 */
package cast

import android.content.Context

import com.samsung.multiscreen.Search
import com.samsung.multiscreen.Service

class DeviceFinder(context: Context, private val listener: ChangePasswordView) :
    Search.b_3,
    Search.c_2 {
    private val service: Search
    private var devices = mutableListOf<Service>()

    init {
        service = Service.search(context.applicationContext)
        service.b(this)
        service.c(this)
    }
}
