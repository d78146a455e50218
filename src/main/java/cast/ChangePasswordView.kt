package cast

/** Told by DeviceFinder about the TVs its search finds. */
interface ChangePasswordView
