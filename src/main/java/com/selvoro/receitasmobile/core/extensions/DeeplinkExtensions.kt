package com.selvoro.receitasmobile.core.extensions

/** receitas://recipe/{id}: a recipe, opened through the navigation graph's deep link. */
fun String.isRecipeDeeplinkAppUrl(): Boolean = startsWith("receitas://recipe/")

/** receitas://video/{id}?title=..&thumb=..: a video, played by VideoActivity. */
fun String.isVideoDeeplinkAppUrl(): Boolean = startsWith("receitas://video/")
