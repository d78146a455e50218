/*
 * Shows the user's saved recipes from PreferenceViewModel in Compose. onViewCreated starts a load
 * and watches delete outcomes, while BookRecipesLayout turns the preference LiveData into a
 * loading, error, empty or list state. Each row opens the recipe's details, and its menu either
 * shares the recipe's url or deletes it. A successful delete reloads the list inside the view
 * model and shows a snackbar here. The removing flag ties a Remove tap to the outcome that follows
 * it, so an old outcome replayed to a new observer does not bring the message back.
 */
package com.selvoro.receitasmobile.saverecipe.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.state.Result
import com.selvoro.products.client.zeus.model.Preference
import com.selvoro.receitasmobile.R
import com.selvoro.receitasmobile.core.extensions.loadImage
import com.selvoro.receitasmobile.coreui.DrawableResources
import com.selvoro.receitasmobile.coreui.theme.AppTypography
import com.selvoro.receitasmobile.coreui.theme.ThemeColors
import com.selvoro.receitasmobile.saverecipe.RecipeSave
import com.selvoro.receitasmobile.saverecipe.ui.ComposableSingletons.BookRecipesLayoutKt
import com.selvoro.receitasmobile.saverecipe.viewmodel.PreferenceViewModel
import com.selvoro.receitasmobile.saverecipe.viewmodel.SaveRecipeOutcome
import com.selvoro.receitasmobile.saverecipe.viewmodel.SaveRecipeState
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

/** The book of recipes (receitas://settings/bookRecipes): the user's saved recipes, each opened, shared or removed. */
class BookRecipeFragment : Fragment() {

    /**
     * Resolved from Koin on first use. Its preference LiveData feeds the list, and its delete
     * outcome feeds the snackbar.
     */
    private val preferenceViewModel: PreferenceViewModel by inject()
    /**
     * Kept as a fragment field so one host serves every recomposition, and so the observer in
     * onViewCreated can show messages into it.
     */
    private val snackbarHostState = SnackbarHostState()
    /**
     * True from a Remove tap until the next delete outcome arrives. It separates a fresh result
     * from the last value that LiveData replays to a new observer.
     */
    private var removing = false

    /**
     * The whole screen is Compose inside a ComposeView; no XML layout is inflated.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply { setContent { BookRecipesLayout() } }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on each view creation, so coming back to this screen reloads the list from the
        // server.
        preferenceViewModel.loadPreferences()
        // Observed with viewLifecycleOwner so the observer goes away with the view. The snackbar
        // shows only for Success while removing is set, and Idle and Failure just clear the flag
        // with no message. showSnackbar suspends, so it is launched in the view's lifecycle scope.
        preferenceViewModel.deleteRecipeResult.observe(viewLifecycleOwner) { outcome ->
            if (removing && outcome == SaveRecipeOutcome.Success) viewLifecycleOwner.lifecycleScope.launch { snackbarHostState.showSnackbar("Receita excluída!") }
            // The flag is cleared on every outcome. When the view is recreated, the replayed last
            // Success finds removing false and shows nothing.
            removing = false
        }
    }

    /**
     * Recomposes whenever the preference LiveData changes. A successful delete makes the view
     * model reload, and the rows change once that load lands.
     */
    @Composable
    private fun BookRecipesLayout() {
        // observeAsState gives null until the LiveData holds a value, which is the case before the
        // first load answers.
        val preference by preferenceViewModel.preferenceState().observeAsState()
        // Success becomes a list of RecipeSave built from each multicontent's id, title,
        // thumbnailUrl and url. Error becomes null, which the when below shows as an error text.
        // Anything else, including the initial null, is Loading. A reload does not clear the
        // LiveData, so the old list stays on screen until the new result replaces it.
        val state = when (val loaded = preference) {
            is Result.Success<Preference> -> SaveRecipeState.Success(loaded.result.multicontents.map { RecipeSave(it.id, it.title, it.thumbnailUrl, it.url) })
            is Result.Error -> null
            else -> SaveRecipeState.Loading
        }
        // The top bar is white and flat, with a back button that pops this fragment off the
        // navigation back stack; the snackbar host uses snackbarHostState.
        Scaffold(
            topBar = {
                TopAppBar(
                    title = BookRecipesLayoutKt.emptyTextLambda,
                    navigationIcon = { IconButton(onClick = { findNavController().popBackStack() }, content = BookRecipesLayoutKt.backIconLambda) },
                    backgroundColor = ThemeColors.white,
                    elevation = 0.dp
                )
            },
            snackbarHost = { SnackbarHost(snackbarHostState, snackbar = BookRecipesLayoutKt.snackbarLambda) }
        ) { padding ->
            Box(Modifier.padding(padding)) {
                // Four outcomes are drawn: a spinner, the failure text for null, the empty state,
                // or the list.
                when (state) {
                    SaveRecipeState.Loading -> CircularProgressIndicator(Modifier.align(Alignment.Center))
                    null -> Text("Não foi possível carregar as receitas.", Modifier.align(Alignment.Center), color = ThemeColors.graphite, style = AppTypography.textStyle)
                    is SaveRecipeState.Success -> if (state.list.isEmpty()) {
                        // A successful load with no saved recipes shows the empty-state layout
                        // instead of an empty column.
                        BookRecipeEmptyStateLayout()
                    } else {
                        LazyColumn(Modifier.fillMaxSize()) {
                            // Rows are keyed by recipe id, so each row's menu state follows its
                            // recipe when the list changes. LazyColumn needs the keys to be
                            // unique, so the same id appearing twice would make it throw.
                            items(state.list, key = { it.id }) { recipe ->
                                RecipeItem(recipe) {
                                    // Set before the call, so the outcome this delete produces is
                                    // recognised as coming from the tap.
                                    removing = true
                                    preferenceViewModel.deleteRecipe(recipe.id)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    @Composable
    private fun RecipeItem(recipe: RecipeSave, onRemove: () -> Unit) {
        var menuOpen by remember { mutableStateOf(false) }
        // Tapping anywhere on the row opens the recipe, while the menu button handles its own
        // clicks.
        Row(
            modifier = Modifier.fillMaxWidth().clickable { openRecipe(recipe) }.padding(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The factory builds the ImageView once per row. update runs again on recomposition
            // and calls loadImage with img_not_found and recipe.imageUrl.
            AndroidView(
                factory = { ImageView(it).apply { scaleType = ImageView.ScaleType.CENTER_CROP } },
                update = { it.loadImage(DrawableResources.img_not_found, recipe.imageUrl) },
                modifier = Modifier.size(72.dp)
            )
            // Weight 1 gives the title the width left by the 72 dp image and the menu button,
            // pushing the button to the end. A null title shows as empty.
            Text(
                text = recipe.title.orEmpty(),
                modifier = Modifier.weight(1f).padding(horizontal = 12.dp),
                color = ThemeColors.graphite,
                style = AppTypography.textStyle
            )
            // The Box anchors the dropdown to the menu button.
            Box {
                IconButton(onClick = { menuOpen = true }, content = BookRecipesLayoutKt.menuBookIconLambda)
                DropdownMenu(expanded = menuOpen, onDismissRequest = { menuOpen = false }) {
                    // Each menu action closes the menu first, then shares or removes the recipe.
                    DropdownMenuItem(onClick = { menuOpen = false; shareRecipe(recipe) }, content = BookRecipesLayoutKt.shareItemLambda)
                    DropdownMenuItem(onClick = { menuOpen = false; onRemove() }, content = BookRecipesLayoutKt.removeItemLambda)
                }
            }
        }
    }

    /**
     * Opens the details destination with the recipe id under the argument key id.
     */
    private fun openRecipe(recipe: RecipeSave) {
        findNavController().navigate(R.id.navigation_recipes_details_fragment, Bundle().apply { putString("id", recipe.id) })
    }

    private fun shareRecipe(recipe: RecipeSave) {
        // Builds a plain-text send with the title as subject and the url as body; a null title or
        // url is put in as a null extra.
        val send = Intent(Intent.ACTION_SEND)
            .setType("text/plain")
            .putExtra(Intent.EXTRA_SUBJECT, recipe.title)
            .putExtra(Intent.EXTRA_TEXT, recipe.url)
        // Wrapped in a chooser with no title, so the user picks the app each time.
        startActivity(Intent.createChooser(send, null))
    }
}
