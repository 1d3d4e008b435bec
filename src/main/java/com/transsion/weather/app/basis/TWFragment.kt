/*
 * Base fragment that creates its view model by reflection from its first type argument, then
 * starts a loader that uses that view model as its callbacks. When isSupportMenu is true, onReady
 * looks up a toolbar and initViewMode fills an action map keyed by menu item id, which then backs
 * the toolbar menu. Menu clicks and performCallAction both look up actions in that map, and
 * onDestroy releases all of them. createOptionsMenu and invalidateToolbarOptionsMenu do nothing
 * while mToolbar is null. Subclasses supply getLoadId and isSupportMenu, and may add loader
 * arguments and actions.
 */
package com.transsion.weather.app.basis

import app.action.ActionHandler as FragmentAction
import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.util.ArrayMap
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.loader.app.LoaderManager
import com.velsatec.weathers.R
import com.transsion.weather.common.base.FragmentBus
import com.transsion.weather.data.bean.WeatherObject
import java.lang.reflect.ParameterizedType

abstract class TWFragment<M : TWViewModel<*, *>, O : WeatherObject> : FragmentBus() {

    /**
     * Holds the registered actions, keyed by menu item id; onRegisterAction fills it, menu clicks
     * and performCallAction read it, and releaseAction empties it.
     */
    private val mActionMap = ArrayMap<Int, FragmentAction<O>>()

    private fun createOptionsMenu() {
        mToolbar?.let { toolbar ->
            toolbar.getMenu().clear()
            onCreateOptionsMenu(toolbar.getMenu(), MenuInflater(context))
            toolbar.setOnMenuItemClickListener { menuItem ->
                val fragmentAction = mActionMap[menuItem?.itemId]
                // Items with no registered action return false, so the click is not consumed.
                if (fragmentAction != null) {
                    // Menu clicks always pass a null parameter; use performCallAction to pass one.
                    fragmentAction.perform(null)
                    return@setOnMenuItemClickListener true
                }
                false
            }
        }
    }

    private fun releaseAction() {
        for ((_, value) in mActionMap) {
            value.release()
        }
        mActionMap.clear()
    }

    override fun initViewMode() {
        // This works only when the runtime class directly extends a parameterized TWFragment
        // subtype such as BaseFragment<SomeViewModel, SomeObject>; through a non-generic
        // intermediate class the cast fails with a ClassCastException.
        val entityType =
            (this.javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0]
        val entityClass = entityType as Class<TWViewModel<*, *>>
        this.activity?.let { activity ->
            val application: Application = activity.application

            val factory = ViewModelProvider.AndroidViewModelFactory.getInstance(application)

            // The fragment is the ViewModelStoreOwner, so the same view model instance comes back
            // while the fragment's store lives; with no activity attached, mViewModel keeps its
            // earlier value.
            mViewModel = ViewModelProvider(this, factory).get(entityClass) as M
        }
        mViewModel?.let { mViewModel ->

            val bundle = Bundle()
            onCreateLadeParameter(bundle)

            // initLoader reuses a loader that already exists under this id and ignores the new
            // bundle; otherwise the view model's onCreateLoader builds the loader from the bundle
            // that onCreateLadeParameter filled.
            LoaderManager.getInstance(this)
                .initLoader(getLoadId(), bundle, mViewModel as LoaderManager.LoaderCallbacks<Any>)
        }
        if (isSupportMenu()) {
            // The map is cleared before registration so that entries from an earlier initViewMode
            // call are not kept.
            mActionMap.clear()
            onRegisterAction(mActionMap)
            createOptionsMenu()
        }
    }

    var mToolbar: Toolbar? = null

    var mViewModel: M? = null

    abstract fun getLoadId(): Int

    open fun onCreateLadeParameter(bundle: Bundle) {}

    abstract fun isSupportMenu(): Boolean

    open fun onRegisterAction(actionMap: ArrayMap<Int, FragmentAction<O>>) {}

    /**
     * Returns true only when an action is registered under actionId, passing param to it.
     */
    fun <P> performCallAction(actionId: Int, param: P? = null): Boolean {
        val fragmentAction = mActionMap[actionId]
        if (fragmentAction != null) {
            fragmentAction.perform(param)
            return true
        }
        return false
    }

    /**
     * For each menu item that has a registered action, the action is refreshed and the item is
     * made visible; items with no action are left as they are.
     */
    fun invalidateToolbarOptionsMenu() {
        mToolbar?.let {
            val menu: Menu? = it.getMenu()
            if (menu != null) {
                val size: Int = menu.size()
                for (i in 0 until size) {
                    val findItem: MenuItem? = menu.getItem(i)
                    val findAction = findItem?.let { item ->
                        mActionMap[item.itemId] }

                    if (findItem != null && findAction != null) {
                        findAction.refresh()
                        findItem.isVisible = true
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        releaseAction()
        super.onDestroy()
    }

    override fun onReady(savedInstanceState: Bundle?) {
        super.onReady(savedInstanceState)
        if (isSupportMenu()) {
            // The toolbar is looked up in the fragment's own views first and then in the host
            // activity.
            mToolbar = findViewById(R.id.toolbar) as Toolbar?
            if (mToolbar == null) {
                val activity: Activity? = this.activity
                mToolbar = activity?.findViewById<Toolbar>(R.id.toolbar)
            }
        }
    }
}
