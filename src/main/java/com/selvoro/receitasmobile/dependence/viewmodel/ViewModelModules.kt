/*
 * Registers the app's view model factories with Koin so screens can obtain them by type. Each
 * private module holds a single view model definition, which builds its instance from repositories
 * resolved out of the Koin graph, usually together with Dispatchers.IO for background work. The
 * public list gathers every module so startup code can load them in one call. The repositories and
 * SearchCategoryProvider must be defined in other modules loaded alongside, because each get call
 * resolves only when a view model is first created.
 */
package com.selvoro.receitasmobile.dependence.viewmodel

import auth.AuthViewModel
import com.selvoro.receitasmobile.home.repository.FeedRepository
import com.selvoro.receitasmobile.home.viewmodel.HomeViewModel
import com.selvoro.receitasmobile.repository.home.HomeRepository
import com.selvoro.receitasmobile.repository.post.PostRepository
import com.selvoro.receitasmobile.repository.recipes.RecipesRecommendationsRepository
import com.selvoro.receitasmobile.repository.recipes.RecipesRepository
import com.selvoro.receitasmobile.repository.recommendation.RecommendationsRepository
import com.selvoro.receitasmobile.repository.remoteconfig.RemoteConfigRepository
import com.selvoro.receitasmobile.repository.search.SearchRepository
import com.selvoro.receitasmobile.video.repository.video.VideoRepository
import com.selvoro.receitasmobile.video.viewmodel.playlist.PlaylistViewModel
import com.selvoro.receitasmobile.viewmodel.home.HomeSecondaryViewModel
import com.selvoro.receitasmobile.viewmodel.pitadas.PitadasViewModel
import com.selvoro.receitasmobile.viewmodel.post.PostViewModel
import com.selvoro.receitasmobile.viewmodel.recipes.RecipesViewModel
import com.selvoro.receitasmobile.viewmodel.remoteconfig.RemoteConfigViewModel
import com.selvoro.receitasmobile.viewmodel.search.SearchSuggestViewModel
import com.selvoro.receitasmobile.viewmodel.search.SearchViewModel
import com.selvoro.receitasmobile.viewmodel.search.SearchVoiceViewModel
import app.favorites.FavoritesViewModel
import kotlinx.coroutines.Dispatchers
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import app.search.SearchCategoryProvider
import app.rentenex.wiring.RenteNexUseCaseProvider
import video.VideoViewModel
import app.webview.WebViewModel

/**
 * Only the modules list is public, so callers cannot load one of these modules on its own.
 */
object ViewModelModules {
    private val postModule = module {
        // The factory runs each time Koin creates a new PostViewModel, resolving PostRepository at
        // that point rather than when the module loads.
        viewModel<PostViewModel> {
            PostViewModel(get<PostRepository>(), Dispatchers.IO)
        }
    }

    private val videoModule = module {
        // This view model takes no constructor arguments, so creating it pulls nothing from the
        // Koin graph.
        viewModel {
            VideoViewModel()
        }
    }

    private val playlistModule = module {
        viewModel {
            PlaylistViewModel(get<VideoRepository>(), Dispatchers.IO)
        }
    }

    private val settingsModule = module {
        viewModel {
            FavoritesViewModel()
        }
    }

    private val webViewModule = module {
        viewModel {
            WebViewModel()
        }
    }

    private val authModule = module {
        viewModel {
            AuthViewModel()
        }
    }

    private val recipesModule = module {
        viewModel {
            // Arguments are passed by position, so their order must match the RecipesViewModel
            // constructor's parameter order.
            RecipesViewModel(
                get<RecipesRepository>(),
                get<RecipesRecommendationsRepository>(),
                Dispatchers.IO,
            )
        }
    }

    private val homeModule = module {
        viewModel {
            HomeViewModel(get<FeedRepository>(), Dispatchers.IO)
        }
    }

    private val remoteConfigModule = module {
        viewModel {
            RemoteConfigViewModel(get<RemoteConfigRepository>(), Dispatchers.IO)
        }
    }

    private val homeSecondaryModule = module {
        viewModel {
            HomeSecondaryViewModel(get<HomeRepository>(), Dispatchers.IO)
        }
    }

    private val searchModule = module {
        viewModel {
            // HomeRepository is resolved from the same definition that HomeSecondaryViewModel
            // uses; whether both view models receive one instance depends on how that definition
            // is scoped.
            SearchViewModel(
                get<RecommendationsRepository>(),
                get<SearchRepository>(),
                get<SearchCategoryProvider>(),
                get<HomeRepository>(),
                Dispatchers.IO,
            )
        }
    }

    private val searchSuggestModule = module {
        viewModel<SearchSuggestViewModel> {
            // Unlike its sibling search view models, this one receives no dispatcher from the
            // module.
            SearchSuggestViewModel(get<SearchRepository>())
        }
    }

    private val searchVoiceModule = module {
        viewModel {
            // Only the dispatcher is injected; this view model resolves no repository from Koin.
            SearchVoiceViewModel(Dispatchers.IO)
        }
    }

    private val pitadasModule = module {
        // The use case comes from RenteNexUseCaseProvider, not from Koin. It is
        // created each time this factory runs, so each PitadasViewModel gets its own use case.
        viewModel {
            PitadasViewModel(
                RenteNexUseCaseProvider.createRenteNexUseCase(),
            )
        }
    }

    /**
     * Each module registers a different view model type, so list order causes no overrides among
     * these entries, and a module left out here cannot be resolved at runtime.
     */
    val modules =
        listOf(
            postModule,
            videoModule,
            playlistModule,
            settingsModule,
            webViewModule,
            authModule,
            recipesModule,
            homeModule,
            homeSecondaryModule,
            searchModule,
            searchSuggestModule,
            searchVoiceModule,
            remoteConfigModule,
            pitadasModule,
        )
}
