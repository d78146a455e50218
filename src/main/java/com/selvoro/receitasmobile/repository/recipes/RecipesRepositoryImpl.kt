/*
 * Loads recipe details by id or by URL through the service and maps the body to RecipeDetails.
 * Both methods branch the same way. A success with a body is mapped. An empty body or a 404 throws
 * RecipeDetailNotFoundException. Any other status throws a plain Exception with the generic
 * message.
 */
package com.selvoro.receitasmobile.repository.recipes

import com.selvoro.receitasmobile.repository.exception.RecipeDetailNotFoundException
import com.selvoro.receitasmobile.repository.model.RecipeDetails
import com.selvoro.receitasmobile.retrofit.service.RecipesService
import home.secondary.RecipeDetailsMapper

class RecipesRepositoryImpl(
    private val service: RecipesService
) : RecipesRepository {

    override suspend fun getRecipeDetails(id: String): RecipeDetails {
        val response = service.getRecipeDetails(id)
        return when {
            response.isSuccessful -> {
                // A successful response with no body is treated the same as a 404.
                val recipeDetailsEntity = response.body() ?: throw RecipeDetailNotFoundException(
                    throwable = Throwable(RECIPE_NOT_FOUND_MESSAGE)
                )
                RecipeDetailsMapper.toRecipeDetails(recipeDetailsEntity)
            }
            // This is checked only after isSuccessful fails, so a 500, for example, falls to the
            // generic branch.
            response.code() == NOT_FOUND_CODE -> {
                throw RecipeDetailNotFoundException(
                    throwable = Throwable(RECIPE_NOT_FOUND_MESSAGE)
                )
            }
            else -> throw Exception(
                Throwable(GENERIC_ERROR_MESSAGE)
            )
        }
    }

    /**
     * Mirrors getRecipeDetails except for the service call, so a change to the error handling must
     * be made in both methods.
     */
    override suspend fun getRecipeDetailsByUrl(url: String): RecipeDetails {
        val response = service.getRecipeDetailsByUrl(url)
        return when {
            response.isSuccessful -> {
                val recipeDetailsEntity = response.body() ?: throw RecipeDetailNotFoundException(
                    throwable = Throwable(RECIPE_NOT_FOUND_MESSAGE)
                )
                RecipeDetailsMapper.toRecipeDetails(recipeDetailsEntity)
            }
            response.code() == NOT_FOUND_CODE -> {
                throw RecipeDetailNotFoundException(
                    throwable = Throwable(RECIPE_NOT_FOUND_MESSAGE)
                )
            }
            else -> throw Exception(
                Throwable(GENERIC_ERROR_MESSAGE)
            )
        }
    }

    companion object {
        /**
         * Only this status maps to the not-found exception.
         */
        private const val NOT_FOUND_CODE = 404
        private const val RECIPE_NOT_FOUND_MESSAGE = "Receita n\u00e3o encontrada"
        private const val GENERIC_ERROR_MESSAGE =
            "Aguarde alguns instantes enquanto normalizamos a situa\u00e7\u00e3o."
    }
}
