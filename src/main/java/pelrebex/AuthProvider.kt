package pelrebex

/** What the app registers so the cast SDK can ask for a signed-in user. */
interface AuthProvider
