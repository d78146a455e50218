package com.selvoro.receitasmobile.ui.secondaryhome

import android.app.Application
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.binding.SecondaryHomeItemBinding
import app.recipedetails.binding.SecondaryHomeBinding
import app.state.Result2
import com.selvoro.products.client.zeus.model.Preference
import com.selvoro.receitasmobile.authentication.AuthManager
import com.selvoro.receitasmobile.repository.model.HomeSecondary
import com.selvoro.receitasmobile.saverecipe.SignIn
import com.selvoro.receitasmobile.saverecipe.viewmodel.PreferenceViewModel
import com.selvoro.receitasmobile.tracking.WelredorManager
import com.selvoro.receitasmobile.ui.secondaryhome.adapter.HomeSecondaryAdapter
import java.util.UUID
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import standin.StandIns
import standin.ZeusServer

/** The secondary home lists its page; a signed-in user's save shows on the item and unsaving removes it. */
@RunWith(RobolectricTestRunner::class)
class SecondaryHomeFragmentTest {

    private val app: Application = ApplicationProvider.getApplicationContext()

    @Before
    fun start() {
        StandIns.startAll()
        WelredorManager.initialize(app, UUID.randomUUID().toString(), UUID.randomUUID().toString(), false)
    }

    @After
    fun clear() {
        AuthManager.logout(app)
        ZeusServer.clear()
    }

    @Test
    fun `the page lists its recipes and saving one marks it, unsaving unmarks it`() {
        SignIn.through()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = SecondaryHomeFragment().apply { arguments = bundleOf("id" to "bolos", "tenant" to "receitas-doces", "title" to "Bolos") }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val rv = SecondaryHomeBinding.bind(fragment.requireView()).activitySecondaryHomeRv
        SignIn.idleUntil { (rv.adapter?.itemCount ?: 0) > 0 }
        val adapter = rv.adapter as HomeSecondaryAdapter
        assertEquals("Bolo de cenoura com cobertura de chocolate", (adapter.currentList[0] as HomeSecondary).title)
        val preferences = GlobalContext.get().get<PreferenceViewModel>()
        fun savedIds() = (preferences.preferenceState().value as? Result2.Success<Preference>)?.result?.multicontents?.map { it.id }

        SecondaryHomeItemBinding.bind(rv.findViewHolderForAdapterPosition(0)!!.itemView).saveRecipes!!.performClick()
        SignIn.idleUntil { (adapter.currentList[0] as HomeSecondary).isSaved && savedIds() == listOf("r1") }
        assertTrue((adapter.currentList[0] as HomeSecondary).isSaved)
        assertEquals(listOf("r1"), savedIds())

        SecondaryHomeItemBinding.bind(rv.findViewHolderForAdapterPosition(0)!!.itemView).saveRecipes!!.performClick()
        SignIn.idleUntil { !(adapter.currentList[0] as HomeSecondary).isSaved && savedIds() == emptyList<String>() }
        assertFalse((adapter.currentList[0] as HomeSecondary).isSaved)
        assertEquals(emptyList<String>(), savedIds())
    }
}
