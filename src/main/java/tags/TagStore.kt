/*
 * Defines storage for tags and aliases; refreshTags loads the tags for a given time, then saves
 * that same list before returning it.
 */
package tags

import com.welredor.android.Alias
import io.reactivex.rxjava3.core.Flowable

abstract class TagStore {

    abstract fun saveTags(tags: List<String>)

    abstract fun loadTags(time: Long): List<String>

    open fun refreshTags(time: Long): List<String> {
        val tags = loadTags(time)
        saveTags(tags)
        return tags
    }

    abstract fun observeAliases(): Flowable<List<Alias>>

    abstract fun removeTag(tag: String)

    abstract fun saveAliases(vararg aliases: Alias): List<Long>
}
