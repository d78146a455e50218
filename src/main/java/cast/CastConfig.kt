/*
 * Declares a class built from a Configuration, with an empty companion object.
 */
package cast

import com.selvoro.products.client.zeus.model.Configuration

class CastConfig(configuration: Configuration) {

    companion object {

    }

}
