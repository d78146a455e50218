/*
 * Keeps the composable lambdas used by the book recipes layout as single stored values, so every
 * recomposition reuses the same instances instead of building new ones. Two lambdas draw icons
 * from drawable resources, and one styles a snackbar from whatever SnackbarData it is given. The
 * two RowScope lambdas lay out an icon and then a label for the share and remove entries.
 */
package com.selvoro.receitasmobile.saverecipe.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Snackbar
import androidx.compose.material.SnackbarData
import androidx.compose.material.Text
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import com.selvoro.receitasmobile.coreui.DrawableResources
import com.selvoro.receitasmobile.coreui.theme.ThemeColors
import com.selvoro.receitasmobile.saverecipe.SaveRecipeDrawableIds
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Share

/**
 * Composable lambdas shared by the book recipes layout that capture nothing
 * from their enclosing scope.
 */
internal object ComposableSingletons {
    internal object BookRecipesLayoutKt {
        /**
         * Fills a composable slot with a Material Text that has no characters, so the slot renders
         * nothing visible.
         */
        val emptyTextLambda: @Composable () -> Unit = {
            Text(text = "")
        }

        /**
         * Back-navigation arrow from the shared core UI drawables, tinted with the theme's
         * graphite colour.
         */
        val backIconLambda: @Composable () -> Unit = {
            Icon(
                painter = painterResource(DrawableResources.ic_arrow_previus),
                contentDescription = "",
                tint = ThemeColors.graphite
            )
        }

        /**
         * The message, action label and dismissal all come from the SnackbarData passed in. This
         * lambda fixes only the colours: graphite background, white text and white action.
         */
        val snackbarLambda: @Composable (SnackbarData) -> Unit = { data ->
            Snackbar(
                snackbarData = data,
                backgroundColor = ThemeColors.graphite,
                contentColor = ThemeColors.white,
                actionColor = ThemeColors.white
            )
        }

        /**
         * Color.Unspecified turns tinting off, so the drawable keeps its own colours.
         */
        val menuBookIconLambda: @Composable () -> Unit = {
            Icon(
                painter = painterResource(id = SaveRecipeDrawableIds.ic_menu_book_recipe),
                contentDescription = null,
                tint = Color.Unspecified
            )
        }

        /**
         * Runs in RowScope, so the icon and label sit side by side in the caller's Row with the
         * icon first. The fully qualified names choose the Material3 Icon and the Material Text.
         */
        val shareItemLambda: @Composable RowScope.() -> Unit = {
            androidx.compose.material3.Icon(
                imageVector = Icons.Default.Share,
                contentDescription = null
            )
            androidx.compose.material.Text(
                text = "Compartilhar receita"
            )
        }

        /**
         * Same icon-then-label layout as shareItemLambda, with the Delete icon for the remove
         * entry.
         */
        val removeItemLambda: @Composable RowScope.() -> Unit = {
            androidx.compose.material3.Icon(
                imageVector = Icons.Default.Delete,
                contentDescription = null
            )
            androidx.compose.material.Text(
                text = "Remover receita"
            )
        }
    }
}
