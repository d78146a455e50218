package json

import com.google.gson.Gson

/** Writes any request object as the JSON body of a request. */
class CreateKidRequestMapper {
    fun map(request: Any): String = Gson().toJson(request)

    fun toBody(request: Any): String = map(request)

    fun toRequestBody(request: Any): String = map(request)
}
