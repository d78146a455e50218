package app.events

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * A lifecycle-aware observable that sends only new updates after subscription.
 *
 * This LiveData only calls the observer if there's an explicit call to setValue().
 *
 * Note that only one observer is going to be notified of changes.
 */
class SingleLiveEvent<T> : MutableLiveData<T>() {

    val pending = AtomicBoolean(false)

    companion object {

        // compareAndSet lets only the first observer to arrive consume each value. The other
        // observers skip it until the next setValue.
        fun <T> notifyIfPending(liveEvent: SingleLiveEvent<T>, observer: Observer<in T>, t: T) {
            if (liveEvent.pending.compareAndSet(true, false)) {
                observer.onChanged(t)
            }
        }
    }

    /**
     * The observer is wrapped, so it is called only for values set after pending was raised.
     */
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        super.observe(owner, {
            notifyIfPending(this, observer, it)
        })
    }

    /**
     * The flag must be raised before super.setValue, because dispatch runs inside that call and
     * reads it.
     */
    override fun setValue(t: T?) {
        pending.set(true)
        super.setValue(t)
    }
}
