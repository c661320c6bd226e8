/*
 * Shows a city search screen in which every edit of the text field calls presenter.search, and the
 * presenter sends back results as a PagedList. showSuggestions hands that list to the adapter, and
 * tapping an item calls presenter.onCitySelected. The presenter is built in a child DI scope whose
 * parent depends on the ScreenType read from the fragment arguments. Those arguments must be set
 * through newInstance before the presenter is first provided, or the lazy screenType read throws.
 * The other view callbacks toggle the progress bars, the swipe-refresh indicator and the keyboard
 * when the presenter asks.
 */
package com.synelin.weezchat.presentation.main.page.city

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import androidx.paging.PagedList
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.google.android.material.textfield.TextInputLayout
import com.synelin.weezchat.R
import com.synelin.weezchat.domain.dto.common.CityDto
import com.synelin.weezchat.domain.model.view.city.CityAutocompleteModel
import com.synelin.weezchat.domain.repository.LocalizationRepository
import com.synelin.weezchat.core.rx.RxHelper
import com.synelin.weezchat.data.network.api.LocalizationApi
import com.synelin.weezchat.data.repository.LocalizationApiRepository
import com.synelin.weezchat.presentation.common.android.BaseFragment
import com.synelin.weezchat.presentation.common.android.inflater.Layout
import com.synelin.weezchat.presentation.common.ext.onTextChange
import com.synelin.weezchat.presentation.common.ext.setupClearButtonWithAction
import com.synelin.weezchat.presentation.common.ext.show
import com.synelin.weezchat.presentation.di.DI
import com.synelin.weezchat.presentation.di.InstantScope
import com.synelin.weezchat.presentation.di.openChild
import com.synelin.weezchat.presentation.di.provider.api.LocalizationApiProvider

@Layout(contentId = R.layout.fragment_city_autocomplete)
class CityAutocompleteFragment : BaseFragment(), CityAutocompleteView {

    companion object {
        /**
         * Both values go into arguments rather than fields so they are kept when the fragment is
         * recreated; screenType is read later in providePresenter and initialSearch in
         * onViewCreated.
         */
        fun newInstance(screenType: ScreenType, initialSearch: String): CityAutocompleteFragment {
            return CityAutocompleteFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(KEY_SCREEN_TYPE, screenType)
                    putString(KEY_INITIAL_SEARCH, initialSearch)
                }
            }
        }

        const val KEY_SCREEN_TYPE = "key.city.screen_type"
        const val KEY_INITIAL_SEARCH = "key.city.initial_search"
    }

    enum class ScreenType {
        MY_PROFILE, FILTER_PARAMETERS
    }

    @InjectPresenter
    lateinit var presenter: CityAutocompletePresenter

    private lateinit var adapter: CityAutocompleteAdapter

    /**
     * The argument is first read inside providePresenter; a missing argument or a non-ScreenType
     * value ends in IllegalArgumentException rather than a null.
     */
    private val screenType by lazy {
        arguments?.getSerializable(KEY_SCREEN_TYPE) as? ScreenType
                ?: throw IllegalArgumentException("No screen type")
    }

    @ProvidePresenter
    fun providePresenter(): CityAutocompletePresenter {
        // The child scope is named by this fragment's toString() and hangs under myAccountScope
        // for MY_PROFILE or sessionScope for FILTER_PARAMETERS, so the same presenter code gets
        // its parent dependencies from different scopes.
        return InstantScope.create({
            when (screenType) {
                ScreenType.MY_PROFILE -> DI.myAccountScope.openChild(toString())
                ScreenType.FILTER_PARAMETERS -> DI.sessionScope.openChild(toString())
            }
        }) {
            it.bind(CityAutocompleteModel::class.java).toInstance(CityAutocompleteModel())
            // The same name keys both this String and the RxHelper below, so injection points
            // asking for "CityAutocomplete_pagination" get these two instances.
            it.bind(String::class.java)
                    .withName("CityAutocomplete_pagination")
                    .toInstance("CityAutocomplete_pagination")
            it.bind(RxHelper::class.java).withName("CityAutocomplete_pagination").toInstance(RxHelper())
            // singletonInScope keeps one API and one repository per child scope, shared by
            // everything resolved from it.
            it.bind(LocalizationApi::class.java).toProvider(LocalizationApiProvider::class.java).singletonInScope()
            it.bind(LocalizationRepository::class.java).to(LocalizationApiRepository::class.java).singletonInScope()
        }.getInstance(CityAutocompletePresenter::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.suggestionRecycler)
        hideKeyboardOnTouch(recyclerView)
        adapter = CityAutocompleteAdapter()
        requireView().findViewById<RecyclerView>(R.id.suggestionRecycler).adapter = adapter
        // The clicked item is passed straight to the presenter, which decides what selection means
        // for this screen type.
        adapter.onItemClick = { presenter.onCitySelected(it) }

        requireView().findViewById<TextInputLayout>(R.id.cityEdit).editText?.let {
            it.setupClearButtonWithAction(false)
        }

        requireView().findViewById<TextInputLayout>(R.id.cityEdit).editText?.let {
            it.onTextChange { text -> presenter.search(text.toString()) }
        }

        // A missing argument falls back to an empty query. The field is filled and then
        // presenter.search is called directly with the same text.
        val initialSearch = arguments?.getString(KEY_INITIAL_SEARCH) ?: ""
        requireView().findViewById<TextInputLayout>(R.id.cityEdit).editText?.setText(initialSearch)
        presenter.search(initialSearch)

        requireView().findViewById<SwipeRefreshLayout>(R.id.suggestionRefreshLayout).setOnRefreshListener {
            // A refresh re-runs the query with the field's current text, or an empty string when
            // the field or its text is absent.
            presenter.onSwipeToRefresh(requireView().findViewById<TextInputLayout>(R.id.cityEdit).editText?.text?.toString() ?: "")
        }

        requireView().findViewById<Button>(R.id.cancelButton).setOnClickListener {
            hideKeyboard()
            presenter.back()
        }
    }

    override fun showSuggestions(list: PagedList<CityDto>) {
        // The query is read from the field when the list arrives, not when the search started. If
        // the user has typed since then, the adapter's query can differ from the one that produced
        // this list.
        val searchString = requireView().findViewById<TextInputLayout>(R.id.cityEdit).editText?.text?.toString() ?: ""
        adapter.query = searchString
        adapter.submitList(list)
    }

    override fun showLoading(loading: Boolean) {
        requireView().findViewById<View>(R.id.progressBar).show(loading)
    }

    override fun showLoadMore(loading: Boolean) {
        requireView().findViewById<ProgressBar>(R.id.loadMoreProgressBar).show(loading)
    }

    override fun showRefreshing(refreshing: Boolean) {
        requireView().findViewById<SwipeRefreshLayout>(R.id.suggestionRefreshLayout).isRefreshing = refreshing
    }

    override fun showEditTextKeyboard() {
        requireView().findViewById<TextInputLayout>(R.id.cityEdit).editText?.let {
            // Focus is moved to the field before showKeyboard so that the keyboard opens for this
            // input.
            it.requestFocus(View.FOCUS_UP)
            showKeyboard(it)
        }
    }

    override fun onPause() {
        super.onPause()
        // Pausing always closes the keyboard, so it is not left open over the next screen.
        hideKeyboard()
    }
}
