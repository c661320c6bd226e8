/*
 * Hosts the hobby grid inside the account page and connects it to MyHobbiesPresenter. The
 * presenter drives the view through updateHobbies, showLoading and showUpdateSuccess. Taps flow
 * back to the presenter through the adapter's onToggle, and the account page's central button asks
 * the presenter to submit the changes.
 */
package com.synelin.weezchat.presentation.main.page.myaccount.hobbies

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager

import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.synelin.weezchat.R
import com.synelin.weezchat.domain.dto.common.HobbyDto
import com.synelin.weezchat.presentation.common.android.BaseFragment
import com.synelin.weezchat.presentation.common.android.decor.SpacesItemDecoration
import com.synelin.weezchat.presentation.common.android.inflater.Layout
import com.synelin.weezchat.presentation.common.ext.show
import com.synelin.weezchat.presentation.di.DI
import com.synelin.weezchat.presentation.main.page.myaccount.MyAccountFragment

import kotlinx.android.synthetic.main.fragment_my_hobbies.view.*

@Layout(contentId = R.layout.fragment_my_hobbies)
class MyHobbiesFragment : BaseFragment(), MyHobbiesView, MyAccountFragment.CentralButtonListener {

    @InjectPresenter
    lateinit var presenter: MyHobbiesPresenter

    private lateinit var adapter: MyHobbiesAdapter

    // Moxy calls this to obtain the presenter, which is taken from the myAccountScope container
    // rather than constructed here.
    @ProvidePresenter
    fun providePresenter(): MyHobbiesPresenter =
        DI.myAccountScope.getInstance(MyHobbiesPresenter::class.java)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = MyHobbiesAdapter()
        // Reads presenter, so it must already be injected when the view is created. Each tap then
        // reaches toggleHobby with the hobby and its new state.
        adapter.onToggle = presenter::toggleHobby
        adapter.onHobbyLimit = { showToast(R.string.max_hobby_count_reached) }
        // Three columns match the colour runs in HobbiesSetup, giving one colour per row.
        this.view!!.hobbiesRecycler.layoutManager = GridLayoutManager(context, 3)
        this.view!!.hobbiesRecycler.addItemDecoration(
            SpacesItemDecoration(
                R.dimen.margin_small,
                R.dimen.margin_large
            )
        )
        this.view!!.hobbiesRecycler.adapter = adapter
    }

    override fun updateHobbies(hobbies: Set<HobbyDto>) {
        adapter.updateHobbies(hobbies)
    }

    override fun showLoading(show: Boolean) {
        view!!.progressBar.show(show)
    }

    override fun showUpdateSuccess() {
        showToast(R.string.profile_updated)
    }

    override fun onCentralButtonPressed() {
        presenter.submitChanges()
    }


    companion object {
        fun newInstance() = MyHobbiesFragment()
    }
}
