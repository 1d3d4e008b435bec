/*
 * Extends the city-add screen with search-page entry and exit animations driven by the shared
 * SearchAnimManager singleton, but only when the activity starts fresh rather than being restored
 * from saved state. On a fresh start, initView registers the search bar and container with the
 * manager and sets whether they start hidden or shown. Finishing then builds an exit AnimatorSet
 * chosen by device type and animType, and an end listener on that set finishes the activity. A
 * restored instance passes theme, view setup, finish and exit straight to the base class.
 */
package com.transsion.weather.app.ui.city

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.view.animation.PathInterpolator
import android.view.inputmethod.InputMethodManager
import androidx.constraintlayout.widget.ConstraintLayout
import com.velsatec.weathers.R
import com.transsion.weather.app.ui.view.WeatherSearchBar
import com.transsion.widgetslib.widget.SearchBar
import dagger.hilt.android.AndroidEntryPoint
import logging.Logger
import searchanim.SearchAnimManager
import uiutil.ViewUtils
import java.lang.ref.WeakReference

@AndroidEntryPoint
class CityAddActivity2 : CityAddActivity() {
    /**
     * True when the activity was rebuilt from a saved-state bundle; every override below then
     * defers to the base class.
     */
    private var mIsRecreated = false

    override fun onCreate(savedInstanceState: Bundle?) {
        // Assigned before super.onCreate runs, so any override called during it sees the right
        // value.
        mIsRecreated = savedInstanceState != null
        super.onCreate(savedInstanceState)
    }

    override fun setActTheme() {
        if (mIsRecreated) {
            super.setActTheme()
        } else {
            // A fresh start gets the search styles instead of the base theme.
            ViewUtils.setActivityTheme(
                this,
                R.style.HiosThemeSearch,
                R.style.XosThemeSearch,
                R.style.ItelThemeSearch
            )
        }
    }

    override fun initView() {
        if (mIsRecreated) {
            super.initView()
        } else {
            // Runs before super.initView, so the search bar and container already have their
            // starting visibility when the base setup runs.
            setSearchAnimateConfig()
            super.initView()
        }
    }

    /**
     * Hands the container, its alpha-animated children and the search bar to the singleton through
     * weak references, so the manager does not keep this activity's views alive.
     */
    private fun setSearchAnimateConfig() {
        val animManager = SearchAnimManager.getInstance()
        val searchBar: WeatherSearchBar = binding.searchBar
        val content: ConstraintLayout = binding.container
        animManager.containerRef = WeakReference(content)
        animManager.searchAlphaViews = animManager.toViewList(content)
        animManager.searchBarRef = WeakReference(searchBar)

        Logger.info(
            "SearchAnimManager",
            "initSecondPageStatus: getSecondPageReCreate() = ${animManager.secondPageReCreate}"
        )

        // The views are read back through the references just set. When secondPageReCreate is
        // true, both start fully visible; otherwise the bar starts invisible and the container
        // transparent.
        val searchBarView: View? = animManager.searchBarRef?.get() as SearchBar?
        val containerView = animManager.containerRef?.get() as View?
        if (animManager.secondPageReCreate) {
            searchBarView?.visibility = View.VISIBLE
            containerView?.alpha = 1f
        } else {
            searchBarView?.visibility = View.INVISIBLE
            containerView?.alpha = 0f
        }

        // Posted so that resetState runs once the container's message queue reaches it; any
        // exception it throws is printed and ignored.
        binding.container.post {
            try {
                SearchAnimManager.getInstance().resetState()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun doFinish() {
        if (mIsRecreated) {
            super.doFinish()
            return
        }

        // If an animation is still running, the exit is retried once after 300 ms. If the manager
        // is still animating at that point, finishWithSearchAnima starts nothing and does not
        // finish the activity.
        val animManager = SearchAnimManager.getInstance()
        if (animManager.isAnimating()) {
            binding.container.postDelayed({ finishWithSearchAnima() }, 300L)
        } else {
            finishWithSearchAnima()
        }
    }

    override fun exitSearch(): Boolean {
        if (mIsRecreated) {
            return super.exitSearch()
        } else {
            // A fresh instance always handles the exit itself, through the animated finish, and
            // reports it as handled.
            doFinish()
            return true
        }
    }

    /**
     * Acts only when the manager has a pending finish and is idle. It clears pendingFinish first,
     * so a repeated call cannot start a second exit. When no animator results, neither the end
     * listeners nor the finish are attached.
     */
    private fun finishWithSearchAnima() {
        val animManager = SearchAnimManager.getInstance()
        var animator: Animator? = null
        if (animManager.pendingFinish && !animManager.isAnimating()) {
            animManager.pendingFinish = false

            // On tablets, the manager's default animator is used regardless of animType.
            if (ViewUtils.isTablet) {
                animator = animManager.createDefaultAnimator()
            } else {
                when (animManager.animType) {
                    // Type 0 hides the bar at once and runs 200 ms fades and translations
                    // together. The content fade starts 50 ms late, so the whole set ends after
                    // 250 ms.
                    0 -> {
                        val searchBar = animManager.searchBarRef?.get() as SearchBar?
                        if (searchBar == null) {
                            // If the bar has been collected, animator stays null and the activity
                            // is not finished here.
                            Logger.warn(null, "object recycled", null)
                        } else {
                            searchBar.visibility = View.INVISIBLE
                            val searchAlphaAnimator = animManager.createSearchAlphaAnimator(
                                animManager.searchAlphaViews,
                                SearchAnimManager.PROP_SEARCH_ALPHA, 200L
                            )
                            val contentAlphaAnimator = animManager.createContentAlphaAnimator(
                                animManager.contentAlphaViews,
                                SearchAnimManager.PROP_CONTENT_ALPHA, 200L
                            )
                            contentAlphaAnimator.startDelay = 50L
                            val rect = Rect()
                            searchBar.getGlobalVisibleRect(rect)
                            // This is the bar's top edge in global coordinates. Both translations
                            // move by its negative; for example, a top of 72 px gives -72.
                            val statusBarHeight = rect.top
                            val searchBarTranslationAnimator =
                                animManager.createSearchTranslationAnimator(
                                    animManager.containerRef, 0 - statusBarHeight,
                                    SearchAnimManager.PROP_SEARCH_TRANSLATION, 200L
                                )
                            val contentTranslationAnimator =
                                animManager.createContentTranslationAnimator(
                                    animManager.contentTransViews, 0 - statusBarHeight,
                                    SearchAnimManager.PROP_CONTENT_TRANSLATION, 200L
                                )
                            val animatorSet = AnimatorSet()
                            animatorSet.playTogether(
                                searchAlphaAnimator,
                                contentAlphaAnimator,
                                searchBarTranslationAnimator,
                                contentTranslationAnimator
                            )
                            animatorSet.start()
                            animator = animatorSet
                        }
                    }

                    // Type 1 runs 250 ms fades (the content fade starts 100 ms late), a 200 ms
                    // fade of the bar itself, and 350 ms translations, so the set ends after 350
                    // ms.
                    1 -> {
                        val searchAlphaAnimator = animManager.createSearchAlphaAnimator(
                            animManager.searchAlphaViews,
                            SearchAnimManager.PROP_SEARCH_ALPHA_EXIT, 250L
                        )
                        val contentAlphaAnimator = animManager.createContentAlphaAnimator(
                            animManager.contentAlphaViews,
                            SearchAnimManager.PROP_CONTENT_ALPHA_EXIT, 250L
                        )
                        contentAlphaAnimator.startDelay = 100L
                        val searchBarRef = animManager.searchBarRef
                        val interpolator: PathInterpolator =
                            SearchAnimManager.PROP_SEARCH_BAR_ALPHA_EXIT
                        // Fades the search bar out
                        val searchBarAlphaAnimator = ValueAnimator.ofFloat(1.0f, 0.0f)
                        searchBarAlphaAnimator.duration = 200L
                        searchBarAlphaAnimator.interpolator = interpolator
                        // The listener receives the bar view as read at this moment.
                        searchBarAlphaAnimator.addUpdateListener(
                            SearchAnimManager.AlphaUpdateListener(searchBarRef!!.get() as View?)
                        )
                        val pxSearchBarHeight =
                            ViewUtils.dp(animManager.searchBarRef!!.get()!!.context, 56)
                        val searchBarTranslationAnimator =
                            animManager.createSearchTranslationAnimator(
                                animManager.containerRef, pxSearchBarHeight,
                                SearchAnimManager.PROP_SEARCH_TRANSLATION_EXIT, 350L
                            )
                        val contentTranslationAnimator =
                            animManager.createContentTranslationAnimator(
                                animManager.contentTransViews, pxSearchBarHeight,
                                SearchAnimManager.PROP_CONTENT_TRANSLATION_EXIT, 350L
                            )
                        val animatorSet = AnimatorSet()
                        animatorSet.playTogether(
                            searchAlphaAnimator,
                            contentAlphaAnimator,
                            searchBarTranslationAnimator,
                            contentTranslationAnimator,
                            searchBarAlphaAnimator
                        )
                        animatorSet.start()
                        animator = animatorSet
                    }

                    else -> {
                        animator = animManager.createDefaultAnimator()
                    }
                }
            }

            // Registered ahead of the finish listener added below.
            animator?.addListener(SearchAnimManager.EndListener(SearchAnimManager.ACTION_FINISH))

            val searchBar = animManager.searchBarRef?.get() as SearchBar?
            val container = animManager.containerRef?.get() as View?
            if (searchBar != null && container != null) {
                // Hides the soft keyboard using the search field's window token, but only while
                // both views are still alive.
                val imm = container.context
                    .getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager?
                imm?.hideSoftInputFromWindow(searchBar.editText.windowToken, 0)
            }
        }

        if (animator != null) {
            // When the set ends, the activity leaves through finishAndGoMainIfNeed. Passing zeros
            // to overridePendingTransition turns off the window transition, since the exit
            // animation has already played.
            animator.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    finishAndGoMainIfNeed()
                    overridePendingTransition(0, 0)
                }
            })
        }
    }

    companion object
}
