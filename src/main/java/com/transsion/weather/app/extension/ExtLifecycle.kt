package com.transsion.weather.app.extension

import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Creates the observer at once and adds it to the activity's lifecycle; the delegate returns it.
 */
@JvmName("activityLazyObserver")
fun <LO : LifecycleObserver> ComponentActivity.activityLazyObserver(initializer: () -> LO): ReadOnlyProperty<LifecycleOwner, LO> =
    object : ReadOnlyProperty<LifecycleOwner, LO> {
        // The initializer runs when the delegate is created, so the observer is attached during
        // property initialization, not on first read.
        val observer: LO = initializer().also { lifecycle.addObserver(it) }
        override fun getValue(thisRef: LifecycleOwner, property: KProperty<*>): LO =
            observer
    }

/**
 * Follows each view lifecycle owner of the fragment: on create the observer is added to the
 * fragment's lifecycle, on destroy it is removed again.
 */
@JvmName("fragmentLazyObserver")
fun <LO : LifecycleObserver> Fragment.fragmentLazyObserver(initializer: () -> LO): ReadOnlyProperty<LifecycleOwner, LO> =
    object : ReadOnlyProperty<LifecycleOwner, LO>, Observer<LifecycleOwner?>,
        DefaultLifecycleObserver {

        init {
            // Observing with the fragment as owner ties this subscription to the fragment, not to
            // any single view.
            viewLifecycleOwnerLiveData.observe(this@fragmentLazyObserver, this)
        }

        // Built once and reused for every view the fragment creates.
        val observer: LO = initializer()

        override fun getValue(thisRef: LifecycleOwner, property: KProperty<*>): LO =
            observer

        override fun onChanged(t: LifecycleOwner?) {
            // A null owner, sent when the view is gone, is ignored.
            t?.lifecycle?.addObserver(this)
        }

        override fun onCreate(owner: LifecycleOwner) {
            super.onCreate(owner)
            // The observer joins the fragment's lifecycle only while a view exists.
            this@fragmentLazyObserver.lifecycle.addObserver(observer)
        }

        override fun onDestroy(owner: LifecycleOwner) {
            super.onDestroy(owner)
            // Removing it on view destroy lets the next view's create add it again without a
            // duplicate.
            this@fragmentLazyObserver.lifecycle.removeObserver(observer)
            // Detaches from the old view owner so a destroyed view does not keep this object.
            owner.lifecycle.removeObserver(this)
        }
    }
