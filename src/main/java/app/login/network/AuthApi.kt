package app.login.network

/** The authentication service the cast session may ask. */
interface AuthApi

class RetrofitAuthenticationGateway : AuthApi
