package com.selvoro.receitasmobile.ui.search

import android.Manifest
import android.os.Bundle
import android.os.Looper
import android.speech.SpeechRecognizer
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.Navigation
import androidx.navigation.Navigator
import androidx.navigation.createGraph
import androidx.recyclerview.widget.RecyclerView
import app.binding.HomeMateriaItemBinding
import app.recipedetails.binding.BottomSheetContentBinding
import app.recipedetails.binding.SearchFragmentBinding
import com.selvoro.receitasmobile.R
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSpeechRecognizer
import standin.ContentServer
import standin.StandInServer

/** The Busca tab over the app's own Koin graph and the content stand-in. */
@RunWith(RobolectricTestRunner::class)
class SearchFragmentTest {

    @Navigator.Name("screen")
    class ScreenNavigator : Navigator<NavDestination>() {
        override fun createDestination() = NavDestination(this)
    }

    private lateinit var activity: FragmentActivity
    private lateinit var navController: NavController
    private lateinit var fragment: SearchFragment
    private lateinit var binding: SearchFragmentBinding

    @Before
    fun setUp() {
        StandInServer.start()
        ContentServer.register()
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        navController = NavController(activity)
        val screen = ScreenNavigator()
        navController.navigatorProvider.addNavigator(screen)
        navController.graph = navController.createGraph(startDestination = "search") {
            addDestination(NavDestination(screen).apply { route = "search" })
            addDestination(NavDestination(screen).apply { route = "recipe"; addDeepLink("receitas://recipe/{id}") })
        }
        fragment = SearchFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        Navigation.setViewNavController(fragment.requireView(), navController)
        binding = SearchFragmentBinding.bind(fragment.requireView())
    }

    private fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun typeAndSubmit(term: String) {
        val input = fragment.requireView().findViewById<TextView>(R.id.fragment_search_sv)
        input.text = term
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
    }

    private fun resultTitles(): List<String> {
        val rv = binding.fragmentSearchSearchRv
        return (0 until rv.childCount).map { HomeMateriaItemBinding.bind(rv.getChildAt(it)).title.text.toString() }
    }

    @Test
    fun `a term two recipes share lists both, a result opens its details, and a term none has shows the empty state`() {
        typeAndSubmit("COM")
        waitFor { binding.fragmentSearchSearchRv.adapter!!.itemCount == 2 }
        binding.fragmentSearchSearchRv.measure(0, 0)
        binding.fragmentSearchSearchRv.layout(0, 0, 1000, 4000)
        assertEquals(
            listOf("Bolo de cenoura com cobertura de chocolate", "Frango assado com batatas"),
            resultTitles()
        )
        assertEquals(View.VISIBLE, binding.fragmentSearchSearchContainer.visibility)
        assertEquals(View.GONE, binding.fragmentSearchErrorView.root.visibility)

        binding.fragmentSearchSearchRv.getChildAt(1).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("recipe", navController.currentDestination?.route)
        assertEquals("r3", navController.currentBackStackEntry?.arguments?.getString("id"))

        typeAndSubmit("lasanha")
        waitFor { binding.fragmentSearchErrorView.root.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, binding.fragmentSearchErrorView.root.visibility)
        assertEquals(View.GONE, binding.fragmentSearchSearchContainer.visibility)
    }

    private fun openVoiceSheet(): BottomSheetContentBinding {
        fragment.requireView().findViewById<View>(R.id.search_bar_voice_icon).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = fragment.childFragmentManager.findFragmentByTag(SearchVoiceBottomSheetFragment.TAG) as SearchVoiceBottomSheetFragment
        return BottomSheetContentBinding.bind(sheet.requireView())
    }

    @Test
    fun `a phrase the speech recogniser gives runs its search`() {
        shadowOf(activity.application).grantPermissions(Manifest.permission.RECORD_AUDIO)
        openVoiceSheet()

        val results = Bundle().apply { putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, arrayListOf("frango assado")) }
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(results)
        waitFor { binding.fragmentSearchSearchRv.adapter!!.itemCount == 1 }

        assertEquals(1, binding.fragmentSearchSearchRv.adapter!!.itemCount)
        assertEquals("frango assado", fragment.requireView().findViewById<TextView>(R.id.fragment_search_sv).text.toString())
        assertEquals(null, fragment.childFragmentManager.findFragmentByTag(SearchVoiceBottomSheetFragment.TAG))
    }

    @Test
    fun `the voice sheet asks for the microphone without the permission and tells when it could not listen`() {
        shadowOf(activity.application).denyPermissions(Manifest.permission.RECORD_AUDIO)
        var sheet = openVoiceSheet()
        assertEquals(View.VISIBLE, sheet.fragmentBottomSheetContentWithoutPermissionContainer.visibility)
        assertEquals(View.GONE, sheet.fragmentBottomSheetSearchVoiceTextPlaceholder.visibility)
        sheet.fragmentBottomSheetSearchVoiceIvClose.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        shadowOf(activity.application).grantPermissions(Manifest.permission.RECORD_AUDIO)
        sheet = openVoiceSheet()
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnError(SpeechRecognizer.ERROR_NO_MATCH)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(
            activity.getString(R.string.search_voice_could_not_listen),
            sheet.fragmentBottomSheetSearchVoiceTextPlaceholder.text.toString()
        )
    }
}
