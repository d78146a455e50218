/*
 * Reads the photo list, share url and tapped photo id from the intent. It then drives two views
 * over the same list, a ViewPager2 slider and a three-column grid, with only one shown at a time.
 * Grid picks, arrows and swipes all end in the slider's current item, and showPosition keeps the
 * counter, caption and arrows in step with it. The activity listens to both adapters: grid picks
 * come back through onItemClick, and taps on a slider photo through onCardClick.
 */
package com.selvoro.receitasmobile.ui.gallery

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewpager2.widget.ViewPager2
import ad.AppShareHelper
import app.recipedetails.binding.GalleryBinding
import com.selvoro.receitasmobile.repository.model.Media
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * The photos of a recipe: a slider opened at the tapped photo (extras listPhoto, the photos as
 * JSON; shareUrl; photoID, the tapped photo) and a grid of them all, which opens the slider at the
 * photo picked.
 */
class GalleryActivity : AppCompatActivity(), MediaGalleryAdapter.OnItemClickListener, MediaCardAdapter.CardClickListener {

    /**
     * Set first in onCreate, before any other member reads it.
     */
    private lateinit var binding: GalleryBinding
    /**
     * The list both adapters share, so indexes from the pager and the grid point into the same
     * photos.
     */
    private var photos: List<Media> = emptyList()
    private var shareUrl: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = GalleryBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Gson needs the TypeToken to keep the List<Media> element type. A missing extra gives an
        // empty list, while malformed JSON makes fromJson throw.
        photos = intent.getStringExtra(EXTRA_PHOTOS)
            ?.let { Gson().fromJson<List<Media>>(it, object : TypeToken<List<Media>>() {}.type) }
            .orEmpty()
        shareUrl = intent.getStringExtra(EXTRA_SHARE_URL).orEmpty()
        // May be null, in which case no photo matches and the slider starts at the first one.
        val photoId = intent.getStringExtra(EXTRA_PHOTO_ID)

        binding.viewPager.adapter = MediaCardAdapter(photos, this, this)
        // Every page change, whether by swipe, arrow or grid pick, updates the counter, caption
        // and arrows.
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) = showPosition(position)
        })
        binding.gridRv.layoutManager = GridLayoutManager(this, GRID_COLUMNS)
        binding.gridRv.adapter = MediaGalleryAdapter(photos, this, this)

        // The arrows step the pager by one; showPosition hides the back arrow on the first page
        // and the forward arrow on the last.
        binding.backIv.setOnClickListener { binding.viewPager.currentItem = binding.viewPager.currentItem - 1 }
        binding.forwardIv.setOnClickListener { binding.viewPager.currentItem = binding.viewPager.currentItem + 1 }
        binding.closeIv.setOnClickListener { finish() }
        // The grid button only shows the grid; a pick in it brings the slider back through
        // onItemClick.
        binding.gridIv.setOnClickListener { showGrid(true) }
        binding.shareIv.setOnClickListener { AppShareHelper(this).shareText(shareUrl, this) }

        // The slider shows first, with the grid hidden.
        showGrid(false)
        // indexOfFirst gives -1 when the id is absent or null, and coerceAtLeast turns that into
        // 0. With photos a, b and c, photoID b opens the slider at 1, while photoID x opens it at
        // 0.
        val start = photos.indexOfFirst { it.id == photoId }.coerceAtLeast(0)
        // Without smooth scroll, the pager jumps straight to the photo.
        binding.viewPager.setCurrentItem(start, false)
        // Called directly because setting the pager to the item it already shows, such as 0, fires
        // no onPageSelected.
        showPosition(start)
    }

    private fun showPosition(position: Int) {
        // The counter is one-based, so position 2 of 5 photos reads 3/5. With no photos it reads
        // 1/0 and the caption is empty.
        binding.aumontPhotosTv.text = "${position + 1}/${photos.size}"
        binding.titleTv.text = photos.getOrNull(position)?.caption.orEmpty()
        // INVISIBLE rather than GONE keeps the arrows' space, so the bar does not shift. At
        // position 0 only the forward arrow shows, and with a single photo neither does.
        binding.backIv.visibility = if (position > 0) View.VISIBLE else View.INVISIBLE
        binding.forwardIv.visibility = if (position < photos.size - 1) View.VISIBLE else View.INVISIBLE
    }

    /**
     * Each mode switches a container and the view inside it together, so exactly one of grid and
     * slider is visible.
     */
    private fun showGrid(show: Boolean) {
        binding.gridContainer.visibility = if (show) View.VISIBLE else View.GONE
        binding.gridRv.visibility = if (show) View.VISIBLE else View.GONE
        binding.imageSliderContainer.visibility = if (show) View.GONE else View.VISIBLE
        binding.viewPager.visibility = if (show) View.GONE else View.VISIBLE
    }

    /** A photo picked in the grid opens the slider at it. */
    override fun onItemClick(index: Int) {
        showGrid(false)
        // Jumps without animation; onPageSelected then updates the labels when the index differs
        // from the current page.
        binding.viewPager.setCurrentItem(index, false)
    }

    /** A tap on the slider's photo shows or hides its caption and counter. */
    override fun onCardClick() {
        // Both labels follow the caption's current visibility, so they are shown or hidden
        // together.
        val visibility = if (binding.titleTv.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        binding.titleTv.visibility = visibility
        binding.aumontPhotosTv.visibility = visibility
    }

    companion object {
        const val EXTRA_PHOTOS = "listPhoto"
        const val EXTRA_SHARE_URL = "shareUrl"
        const val EXTRA_PHOTO_ID = "photoID"
        private const val GRID_COLUMNS = 3
    }
}
