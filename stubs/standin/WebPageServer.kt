// Stands in for the recipe site's web pages (host www.cookbook.example) that the app's WebView opens.
package standin

object WebPageServer {

    const val HOST = "www.cookbook.example"

    /** Each page's path, title and text. */
    private val pages = mapOf(
        "/sobre" to ("Sobre o app" to "Receitas para o dia a dia, com vídeos passo a passo."),
        "/privacidade" to ("Política de privacidade" to "Os dados da conta servem só para salvar as suas receitas."),
    )

    fun register() {
        StandInServer.register(HOST) { handle(it) }
    }

    fun handle(request: StandInRequest): StandInResponse {
        val (title, text) = pages[request.path] ?: return StandInResponse(404, "<h1>Página não encontrada</h1>", "text/html")
        return StandInResponse(200, "<html><head><title>$title</title></head><body><h1>$title</h1><p>$text</p></body></html>", "text/html")
    }
}
