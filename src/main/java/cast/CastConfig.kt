package cast

import config.Configuration

/**
 * Takes a Configuration at construction and holds no state of its own.
 */
class CastConfig(configuration: Configuration) {

    companion object {

    }

}
