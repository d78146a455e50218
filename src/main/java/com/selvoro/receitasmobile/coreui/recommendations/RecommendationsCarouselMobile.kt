/*
 * Shows recipe recommendations as an endlessly wrapping ViewPager2 carousel, with a segmented
 * progress indicator that has one step per item. submitHighlights pads the list with a copy of the
 * last item at the front and a copy of the first item at the end. When a scroll settles on one of
 * these copies, the page listener jumps without animation to the matching real page.
 * previousPosition and getVisibleItems translate between adapter positions and visible indices.
 * Page changes and CTA clicks are reported to the VideoNavigationListener. When a LifecycleOwner
 * is set, the progress pauses and resumes with it, and on destroy the listeners are released.
 */
package com.selvoro.receitasmobile.coreui.recommendations

import app.recommendations.RecommendationsAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.viewpager2.widget.ViewPager2
import androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback
import com.selvoro.playkit.commons.ConstraintLayoutTouchEventInterceptor
import com.selvoro.playkit.segmentedprogressindicator.SegmentedProgressIndicator
import com.selvoro.receitasmobile.repository.model.RecommendationItem
import app.binding.RecommendationsCarouselBinding
import app.playlist.navigation.VideoNavigationListener

class RecommendationsCarouselMobile @JvmOverloads constructor(context: Context,
                                                               attrs: AttributeSet? = null,
                                                               defStyleAttr: Int = 0
) : ConstraintLayoutTouchEventInterceptor(context, attrs, defStyleAttr), View.OnAttachStateChangeListener,
    LifecycleObserver, SegmentedProgressIndicator.StepCompletionListener,
    RecipeClickCallback {

    private val binding: RecommendationsCarouselBinding = RecommendationsCarouselBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Written only by onPageSelected, and it always holds a visible index, never an adapter
     * position.
     */
    private val selectedPosition = MutableLiveData<Int>()
    private val adapter = RecommendationsAdapter(this)
    private var clickCallback: VideoNavigationListener? = null
    private var lifecycleOwner: LifecycleOwner? = null
    private val progressIndicator: SegmentedProgressIndicator = binding.progressIndicator
    /**
     * Null means no callback is registered. attachPageListener relies on this to avoid registering
     * twice.
     */
    private var pageChangeListener: OnPageChangeCallback? = null

    init {
        binding.progressIndicator.run {
            stepCompletionListener(this@RecommendationsCarouselMobile)
            // The indicator's step count is set later, in submitHighlights.
            stepDuration(1)
        }
        addOnAttachStateChangeListener(this)
        binding.viewPager.run {
            adapter = this@RecommendationsCarouselMobile.adapter
            // Keeps the neighbouring page built, so the wrap-around jump lands on a page that is
            // already laid out.
            offscreenPageLimit = 1
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private fun onDestroy() {
        pauseProgress()
        detachPageListener()
        this.clickCallback = null
        setLifecycleOwner(null)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    private fun onPause() {
        pauseProgress()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private fun onResume() {
        resumeProgress()
    }

    private fun setLifecycleOwner(value: LifecycleOwner?) {
        // Removes the observer from the old owner first, so a view that is reused never receives
        // events from two lifecycles.
        lifecycleOwner?.lifecycle?.removeObserver(this)
        lifecycleOwner = value
        lifecycleOwner?.lifecycle?.addObserver(this)
    }

    /**
     * Returns the currently visible [RecommendationItem]
     */
    fun getCurrentItem(): RecommendationItem? {
        val visibleItems = getVisibleItems()
        // For an empty list, currentItem 0 maps to index 0, which fails the size check, so the
        // method returns null.
        val index = previousPosition(binding.viewPager.currentItem)
        return if (index < visibleItems.size) {
            visibleItems[index]
        } else null
    }

    fun withCallback(value: VideoNavigationListener?): RecommendationsCarouselMobile {
        this.clickCallback = value
        return this
    }

    // Maps an adapter position, which includes the two wrap-around placeholders,
    // to the index of the visible item.
    fun previousPosition(position: Int): Int {
        return when {
            // The padded list has two more entries than the visible list. With A,B,C padded to
            // C,A,B,C,A (itemCount 5), position 0 maps to 2 (C), position 4 maps to 0 (A), and
            // position 2 maps to 1 (B). A list of one item or none is unpadded and maps to itself.
            adapter.itemCount > 1 && position == 0 -> adapter.itemCount - 3
            adapter.itemCount > 1 && position == adapter.itemCount - 1 -> 0
            adapter.itemCount > 1 -> position - 1
            else -> position
        }
    }

    private fun pauseProgress() {
        progressIndicator.pause()
    }

    // returns the index. If it reached the end and is trying to go further it wraps to the beginning,
    // if it reached the beginning and is going back to the end.
    fun nextPosition(position: Int, swipeToLeft: Boolean): Int {
        return if (swipeToLeft) {
            // With 3 visible items and swipeToLeft true, 0 becomes 2; with swipeToLeft false, 2
            // becomes 0.
            if (position == 0) getVisibleItems().size - 1 else position - 1
        } else {
            if (position == getVisibleItems().size - 1) 0 else position + 1
        }
    }

    private fun attachPageListener() {
        // submitHighlights calls this on every submit, so the guard keeps a single callback
        // registered.
        if (pageChangeListener != null) return
        val newPageChangeListener = createPageChangeListener()
        this.pageChangeListener = newPageChangeListener
        binding.viewPager.registerOnPageChangeCallback(newPageChangeListener)
    }

    private fun resumeProgress() {
        progressIndicator.resume()
    }

    override fun onStepComplete(step: Int) {
        super.onStepComplete(step)
    }

    private fun dispatchSwipe(position: Int, isMovedToLeft: Boolean) {
        // The adapter position is turned into a visible index first, then shifted one step by
        // nextPosition in the direction given by isMovedToLeft.
        clickCallback?.onVideoMoved(isMovedToLeft, nextPosition(previousPosition(position), isMovedToLeft))
    }

    fun submitHighlights(highlights: List<RecommendationItem>) {
        attachPageListener()
        // A single item has nothing to step through, so the indicator hides, but it is still given
        // the item count.
        binding.progressIndicator.visibility = if (highlights.size > 1) View.VISIBLE else View.GONE
        binding.progressIndicator.steps(highlights.size)
        // For A,B,C this yields C,A,B,C,A, and scrolling past either end lands on a copy of the
        // opposite end.
        val patchedList = if (highlights.size > 1) listOf(highlights.last()) + highlights + highlights.first() else highlights
        // This is computed before submitting, because by the time the commit callback runs,
        // currentList already equals patchedList.
        val isNewList = adapter.currentList != patchedList
        adapter.submitList(patchedList) {
            scrollToFirstIfNeeded(isNewList)
        }
    }

    private fun detachPageListener() {
        pageChangeListener?.let {
            binding.viewPager.unregisterOnPageChangeCallback(it)
        }
        pageChangeListener = null
    }

    private fun scrollToFirstIfNeeded(isNewList: Boolean) {
        if (isNewList && adapter.currentList.size > 1) {
            // Adapter position 1 is the first real item. The jump only happens for a changed list,
            // so resubmitting the same items keeps the current page.
            binding.viewPager.setCurrentItem(1, false)
        }
    }

    override fun onViewAttachedToWindow(v: View) {

    }

    override fun onViewDetachedFromWindow(v: View) {

    }

    private fun createPageChangeListener(): OnPageChangeCallback {
        return object : OnPageChangeCallback() {
            /**
             * These fields are per listener instance, so detaching and reattaching starts again
             * with no selection and no scroll history.
             */
            var lastSelected: Int? = null
            var isScrollingForward = false
            var lastScroll = 0f

            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                // The jump waits for idle so it never interrupts a scroll that is still running.
                if (state == ViewPager2.SCROLL_STATE_IDLE) {
                    if (this@RecommendationsCarouselMobile.adapter.itemCount <= 1) {
                        return
                    }
                    when {
                        // With C,A,B,C,A, settling on 0 jumps to 3 (the real C) and settling on 4
                        // jumps to 1 (the real A).
                        binding.viewPager.currentItem == 0 -> {
                            binding.viewPager.setCurrentItem(this@RecommendationsCarouselMobile.adapter.itemCount - 2, false)
                        }
                        binding.viewPager.currentItem == this@RecommendationsCarouselMobile.adapter.itemCount - 1 -> {
                            binding.viewPager.setCurrentItem(1, false)
                        }
                    }
                }
            }

            override fun onPageScrolled(position: Int,
                                        positionOffset: Float,
                                        positionOffsetPixels: Int) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                val newScroll = position + positionOffset
                // Compares the page plus its offset with the previous callback. Moving from 1.2 to
                // 1.5 counts as forward.
                isScrollingForward = newScroll > lastScroll
                lastScroll = newScroll
            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                val adjustedItem = previousPosition(position)
                // The wrap jump from position 0 to 3 selects a page that maps to the same visible
                // index, 2. This check stops that jump from reloading the indicator or dispatching
                // a second swipe.
                if (lastSelected == null || adjustedItem != lastSelected) {
                    lastSelected = adjustedItem
                    progressIndicator.load(adjustedItem)
                    selectedPosition.value = adjustedItem
                    dispatchSwipe(position, isScrollingForward)
                }
            }
        }
    }

    override fun onStepSelected(step: Int) {
        super.onStepSelected(step)
    }

    override fun onCtaClick(value: String?) {
        super.onCtaClick(value)
        // Reports the visible index, not the padded adapter position.
        clickCallback?.onLabelSelected(value, previousPosition(binding.viewPager.currentItem))
    }

    /**
     * Returns the [List] of displayed [RecommendationItem], excluding the placeholders.
     */
    fun getVisibleItems(): List<RecommendationItem> {
        val currentList = adapter.currentList
        // Drops the two padding copies. A list of one item or none was never padded and is
        // returned as is.
        return if (currentList.size > 1) currentList.drop(1).dropLast(1) else currentList
    }

    fun withLifecycleOwner(lifecycleOwner: LifecycleOwner?): RecommendationsCarouselMobile {
        // Passing null detaches the carousel from the current owner's lifecycle.
        setLifecycleOwner(lifecycleOwner)
        return this
    }

    companion object
}
