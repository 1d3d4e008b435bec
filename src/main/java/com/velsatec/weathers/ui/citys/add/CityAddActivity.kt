/*
 * Lets the user search for a city by name and add it to the saved city list. Typing is debounced:
 * afterTextChanged stores the trimmed text and posts searchRunnable after 400 ms. The runnable
 * sends a message to CityAddHandler, which pushes inputText into the view model's searchKeyword.
 * Observers react to that keyword by clearing results or calling searchCity, and react to
 * searchResults by refilling cityList, the list shared with the adapter. cityList and cityAdapter
 * are lateinit and set in initData, so initView and the observers rely on initData having run
 * first.
 */
package com.velsatec.weathers.ui.citys.add

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.gyf.immersionbar.ImmersionBar
import com.velsatec.weathers.R
import com.velsatec.weathers.models.CityModel
import n7.BaseVmActivity
import l6.DateFormatter
import l6.ToastUtils
import q5.CityAddBinding
import java.lang.ref.WeakReference
import w7.OverScrollHelper

class CityAddActivity : BaseVmActivity<CityAddBinding, CityAddViewModel>(),
    CityAddAdapter.OnItemClickListener {
    private lateinit var cityAdapter: CityAddAdapter
    /**
     * This is the same list instance handed to the adapter. It is cleared and refilled in place,
     * and notifyDataSetChanged makes the adapter show the new contents.
     */
    private lateinit var cityList: ArrayList<CityModel>
    private val tag: String = CityAddActivity::class.java.simpleName

    // Pushes the current input to the view model once the search delay has passed
    private class CityAddHandler : Handler(){
        /**
         * The activity is held weakly so a pending message does not keep a finished activity
         * alive. If the activity has been collected, the message is ignored.
         */
        private var activityRef: WeakReference<CityAddActivity?>? = null
        fun setActivity(activity: CityAddActivity) {
            activityRef = WeakReference<CityAddActivity?>(activity)
        }

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            val activity = activityRef?.get()
            if (activity != null) {
                // Only messages with what equal to 100 trigger a search. inputText is read when
                // the message is delivered, so the latest text is used.
                if (msg.what == activity.searchMessageWhat) {
                    val searchKeyword =
                        activity.viewModel.searchKeyword
                    searchKeyword.j(activity.inputText)
                }
            }
        }
    }

    private val handler = CityAddHandler()
    private val searchMessageWhat = 100
    /**
     * Set in afterTextChanged before any search message can be posted.
     */
    private lateinit var inputText: String


    private fun sendSearchMessage() {
        handler.sendEmptyMessage(searchMessageWhat)
    }

    /**
     * The runnable is posted to the same handler, which lets removeCallbacks cancel a pending
     * search.
     */
    private val searchRunnable = Runnable { this.sendSearchMessage() }

    private val textWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(s: Editable?) {
            inputText = s.toString().trim()
            // Cancels the previous delayed search so only a pause in typing triggers one. Example:
            // typing "Lon" and then "d" within 400 ms removes the first runnable, and a single
            // search for "Lond" runs.
            handler.removeCallbacks(searchRunnable)
            // Empty input skips the delay, so clearing the box clears the results immediately.
            if (TextUtils.isEmpty(inputText)) {
                val searchKeyword =
                    viewModel.searchKeyword
                searchKeyword.j(inputText)
            } else {
                // Wait for typing to pause before searching
                handler.postDelayed(searchRunnable, 400)
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun registerLifecyclePresenter() {
        super.registerLifecyclePresenter()
        val searchKeyword =
            viewModel.searchKeyword
        // Every keyword change updates the adapter's highlight word. An empty keyword clears the
        // list and hides the empty view; any other keyword starts a city search.
        searchKeyword.observe(this) { it ->
            Log.d(
                tag,
                "registerLifecyclePresenter: searchWord(observe) it = $it   isEmpty = " + TextUtils.isEmpty(
                    it
                )
            )
            cityAdapter.setSearchWord(it)
            if (TextUtils.isEmpty(it)) {
                cityList.clear()
                cityAdapter.notifyDataSetChanged()
                updateEmptyView(false)
            } else {
                viewModel.searchCity(it)
            }
            Unit
        }
        val searchCitiesData =
            viewModel.searchResults
        // Replaces the visible results with each new search result. An empty result shows the
        // empty view, and for example 3 results hide it.
        searchCitiesData.observe(this) { list ->
            Log.d(
                tag,
                "registerLifecyclePresenter: searchCitiesData(observe) it size = " + list.size
            )
            cityList.clear()
            cityList.addAll(list as ArrayList<CityModel>)
            cityAdapter.notifyDataSetChanged()
            updateEmptyView(list.isEmpty())
        }
    }

    private fun focusSearchInput() {
        showKeyboard(bodyBinding.searchBar.editText)
    }

    private fun updateEmptyView(visible: Boolean) {
        Log.d(tag, "updateEmptyView: visible = $visible")
        if (bodyBinding.emptyLayout.emptyAnimation.q()) {
            bodyBinding.emptyLayout.emptyAnimation.j()
        }
        if (visible) {
            bodyBinding.emptyLayout.emptyContainer.visibility = View.VISIBLE
            // Shows a static image, with a separate drawable for the sub-brand, or else queues the
            // animation load on the view's message queue.
            if (DateFormatter.useStaticImage()) {
                if (DateFormatter.isSubBrand()) {
                    bodyBinding.emptyLayout.emptyAnimation.setImageResource(R.drawable.img_no_city_itel)
                } else {
                    bodyBinding.emptyLayout.emptyAnimation.setImageResource(R.drawable.img_no_city)
                }
            } else {
                bodyBinding.emptyLayout.emptyAnimation.post {
                    loadEmptyAnimation()
                }
            }
        } else {
            bodyBinding.emptyLayout.emptyContainer.visibility = View.GONE
        }
    }

    private fun loadEmptyAnimation() {
        // Dark mode selects the dark asset folder and its data.json. The images folder is set
        // together with the JSON path so both come from the same theme.
        if (DateFormatter.isDarkMode(this)) {
            bodyBinding.emptyLayout.emptyAnimation.setImageAssetsFolder("lottie_view/no_cities_dark/images")
            bodyBinding.emptyLayout.emptyAnimation.setAnimation("lottie_view/no_cities_dark/data.json")
        } else {
            bodyBinding.emptyLayout.emptyAnimation.setImageAssetsFolder("lottie_view/no_cities/images")
            bodyBinding.emptyLayout.emptyAnimation.setAnimation("lottie_view/no_cities/data.json")
        }
        bodyBinding.emptyLayout.emptyAnimation.v()
    }

    private fun hideKeyboard(view: View?) {
        // A null view is tolerated and simply does nothing.
        if (view == null) return
        view.clearFocus()
        val imm =
            getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    private fun onBackClick(v: View) {
        onBackPressed()
    }

    private fun onSearchFocusChange(v: View, hasFocus: Boolean) {
        if (hasFocus) {
            showKeyboard(v)
        } else {
            hideKeyboard(v)
        }
    }

    override fun initStatusBar() {
        super.initStatusBar()
        ImmersionBar.with(this).g0(!DateFormatter.isDarkMode(this)).M(R.color.os_module_bg_color).E()
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        cityList = ArrayList<CityModel>()
        cityAdapter =
            CityAddAdapter(
                this,
                cityList
            )

        // The handler gets its activity reference here, before any text change can post a search.
        handler.setActivity(this)
    }

    override fun initView() {
        super.initView()
        bodyBinding.searchBar.editText.hint = getString(R.string.search_settings)
        bodyBinding.searchBar.editText.addTextChangedListener(textWatcher)
        bodyBinding.searchBar.setBackClickListener { v: View -> this.onBackClick(v) }
        bodyBinding.searchBar?.editText
            ?.onFocusChangeListener = View.OnFocusChangeListener { v: View, hasFocus: Boolean ->
            this.onSearchFocusChange(
                v,
                hasFocus
            )
        }
        bodyBinding.searchBar.editText.addTextChangedListener(textWatcher)
        bodyBinding.recyclerView.layoutManager = LinearLayoutManager(bodyBinding.recyclerView.context, LinearLayoutManager.VERTICAL, false)
        bodyBinding.recyclerView.adapter = cityAdapter
        // overScrollLayout is only attached to the list when setUpOverScroll returns a non-null
        // result.
        if (OverScrollHelper.setUpOverScroll(bodyBinding.recyclerView, 0, false) != null) {
            bodyBinding.overScrollLayout.setOverScrollView(bodyBinding.recyclerView)
        }
        cityAdapter.setOnItemClickListener(this)
    }

    override fun createBodyView(): View {
        setViewBinding(
            CityAddBinding.inflate(
                layoutInflater
            )
        )
        return bodyBinding.root
    }

    override fun onItemClick(view: View?, position: Int) {
        // Taps flagged by isFastClick are ignored, as are positions with no item.
        if (isFastClick) return
        val bean = cityAdapter.getItem(position)
        Log.d(tag, "onItemClick: position = $position    cityName = " + bean?.displayName)
        if (bean == null) return
        // The limit is checked before duplicates. Either failure shows a toast and keeps the
        // screen open; success adds the city, hides the keyboard and closes the screen.
        if (viewModel.isCityLimitReached()) {
            ToastUtils.show(this, R.string.city_add_too_much)
            return
        } else if (viewModel.containsCity(bean)) {
            ToastUtils.show(this, R.string.toast_addcity_duplicate)
            return
        }
        viewModel.addCity(bean)
        hideKeyboard(bodyBinding.searchBar.editText)
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        hideKeyboard(bodyBinding.searchBar.editText)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        bodyBinding.searchBar.L(bodyBinding.searchBar.editText.text, false)
        val text = bodyBinding.searchBar.editText.text
        // Moves the cursor to the end of the restored text; empty text is left as it is.
        val inputLength = text?.length ?: 0
        if (inputLength > 0) {
            bodyBinding.searchBar.editText.setSelection(inputLength)
        }
    }

    override fun onResume() {
        super.onResume()
        // Focusing and showing the keyboard are queued on the edit text rather than run directly
        // inside onResume.
        bodyBinding.searchBar.editText.post { focusSearchInput() }
    }

    /**
     * Requests focus, then returns quietly if no InputMethodManager is available.
     */
    fun showKeyboard(view: View) {
        view.requestFocus()
        val imm =
            view.context
                .getSystemService(INPUT_METHOD_SERVICE) as? InputMethodManager
                ?: return
        imm.showSoftInput(view, 0)
    }

    override fun createViewModel(): CityAddViewModel {
        // ViewModelProvider scoped to this activity returns the same CityAddViewModel across
        // configuration changes, so search state survives rotation.
        viewModel = ViewModelProvider(this).get(CityAddViewModel::class.java)
        return viewModel
    }
}
