/*
 * Runs a people-search filter screen where the user sets gender and photo options, a city, a
 * distance and an age range. Each change is sent to PeopleFilterPresenter through
 * updateParameters, and the search button calls submit. The presenter fills the views back in
 * through showData and showCity. Content starts hidden behind the progress bar, so
 * showDownloadLoading(false, …) must be called to reveal it.
 */
package com.synelin.weezchat.presentation.main.page.meetup.filters

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.ImageView
import android.widget.SeekBar
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.children
import androidx.transition.Slide
import androidx.transition.TransitionManager
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.jaygoo.widget.OnRangeChangedListener
import com.jaygoo.widget.RangeSeekBar
import com.synelin.weezchat.R
import com.synelin.weezchat.domain.dto.common.CityDto
import com.synelin.weezchat.domain.dto.common.SearchDto
import com.synelin.weezchat.presentation.common.android.BaseFragment
import com.synelin.weezchat.presentation.common.android.inflater.Layout
import com.synelin.weezchat.presentation.common.ext.setupClearButtonWithAction
import com.synelin.weezchat.presentation.common.ext.show
import com.synelin.weezchat.presentation.di.DI
import kotlinx.android.synthetic.main.fragment_people_filter.*

@Layout(contentId = R.layout.fragment_people_filter)
class PeopleFilterFragment:BaseFragment(),PeopleFilterView{


    @InjectPresenter lateinit var presenter: PeopleFilterPresenter
    // Called through the generated binder, so the presenter comes from the session DI scope rather
    // than being built here.
    @ProvidePresenter fun providePresenter() = DI.sessionScope.getInstance(PeopleFilterPresenter::class.java)

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        // Hides everything except the progress bar, with no animation, before any data has
        // arrived.
        showDownloadLoading(true,false)
        // Clips the image to its background's outline, so a shaped background such as a rounded
        // one also crops the image.
        view.findViewById<ImageView>(R.id.background).apply {
            outlineProvider = ViewOutlineProvider.BACKGROUND
            clipToOutline = true
        }

        // Only taps that reach the root view itself close the screen; clickable children consume
        // their own taps.
        view.setOnClickListener {
            presenter.back()
        }

        cancelButton.setOnClickListener{
            hideKeyboard()
            presenter.back()
        }

        optionMale.setOnClickListener {
            hideKeyboard()
            // Toggles first and then re-applies the pairing rule, so the enabled states match
            // before the presenter is told.
            optionMale.isActivated = !optionMale.isActivated
            checkSearchOptions()
            presenter.updateParameters(maleActive = optionMale.isActivated)
        }
        optionFemale.setOnClickListener {
            hideKeyboard()
            optionFemale.isActivated = !optionFemale.isActivated
            checkSearchOptions()
            presenter.updateParameters(femaleActive = optionFemale.isActivated)
        }
        optionPhoto.setOnClickListener {
            hideKeyboard()
            optionPhoto.isActivated = !optionPhoto.isActivated
            checkSearchOptions()
            presenter.updateParameters(photoActive = optionPhoto.isActivated)
        }

        optionNoPhoto.setOnClickListener {
            hideKeyboard()
            optionNoPhoto.isActivated = !optionNoPhoto.isActivated
            checkSearchOptions()
            presenter.updateParameters(noPhotoActive = optionNoPhoto.isActivated)
        }

        cityEdit.editText?.setOnClickListener {
            hideKeyboard()
            // Tells the presenter whether the city field is empty when the search is opened.
            presenter.openSearch(cityEdit.editText?.text.isNullOrBlank())
        }

        cityEdit.editText?.setupClearButtonWithAction()

        distanceSeekbar.setOnSeekBarChangeListener(object :SeekBar.OnSeekBarChangeListener{
            override fun onStartTrackingTouch(seekBar: SeekBar) = Unit
            // Updates only the label while dragging. For example, progress 25 shows "25 " followed
            // by the km string.
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                progress.let {
                    distanceText.text = "$it ${getString(R.string.search_km)}"
                }
            }

            // The presenter gets one distance update per drag, when the thumb is released.
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                seekBar.progress.let {
                    distanceText.text = "$it ${getString(R.string.search_km)}"
                    presenter.updateParameters(distance = it)
                }
            }

        })

        ageSeekbar.setOnRangeChangedListener(object :OnRangeChangedListener{
            override fun onRangeChanged(view: RangeSeekBar?, leftValue: Float, rightValue: Float, isFromUser: Boolean) = Unit
            override fun onStartTrackingTouch(view: RangeSeekBar?, isLeft: Boolean) = Unit
            // Sends both bounds whenever either thumb is released; toInt truncates, so 24.7
            // becomes 24.
            override fun onStopTrackingTouch(view: RangeSeekBar?, isLeft: Boolean) {
                presenter.updateParameters(ageMin = ageSeekbar.minSeekBar.progress.toInt(),
                    ageMax = ageSeekbar.maxSeekBar.progress.toInt())
            }
        })

        searchButton.setOnClickListener {
            hideKeyboard()
            presenter.submit()
        }

        ageSeekbar.apply {
            setTypeface(ResourcesCompat.getFont(requireContext(),R.font.comfortaa))
            // The "0" format shows the indicator values as whole numbers.
            setIndicatorTextDecimalFormat("0")
            setMergedDrawableId(R.drawable.shape_age_rangebar_thumb_merged)
            invalidate()
        }


    }

    @SuppressLint("SetTextI18n")
    override fun showData(searchDto: SearchDto) {
        optionMale.isActivated = searchDto.targetMale
        optionFemale.isActivated = searchDto.targetFemale
        optionPhoto.isActivated = searchDto.targetPhoto
        optionNoPhoto.isActivated = searchDto.targetNoPhoto
        checkSearchOptions()

        // A null city leaves the field's current text as it is.
        searchDto.city?.let { showCity(it) }
        distanceSeekbar.progress = searchDto.distance
        distanceText.text  = "${searchDto.distance} ${getString(R.string.search_km)}"
        ageSeekbar.setProgress(searchDto.minAge.toFloat(),searchDto.maxAge.toFloat())
    }

    override fun showCity(cityDto: CityDto) {
        cityEdit.editText?.setText(cityDto.fullName)
    }

    // Each option is enabled only while its partner is active, so the last active option in a pair
    // cannot be switched off. For example, with only male active, male is disabled and female is
    // enabled; if both are inactive, both are disabled.
    internal fun checkSearchOptions(){
        optionMale.isEnabled = optionFemale.isActivated
        optionFemale.isEnabled = optionMale.isActivated
        optionPhoto.isEnabled = optionNoPhoto.isActivated
        optionNoPhoto.isEnabled = optionPhoto.isActivated
    }

    override fun showLoading(loading: Boolean) {
        progressBar.show(loading)
    }

    // Shows or hides every child of the root except the progress bar
    override fun showDownloadLoading(loading: Boolean, animateChanges: Boolean) {
        // requireView throws if the view has not been created. The progress bar is excluded so it
        // stays visible in both states.
        val parent = requireView() as ViewGroup
        val children = parent.children
                .filter { it.id != com.synelin.weezchat.R.id.progressBar }
                .toList()
        if(animateChanges) {
            // The transition must begin before the visibility changes below, so they slide from
            // the bottom over the animation_time duration.
            Slide(Gravity.BOTTOM).apply {
                duration = resources.getInteger(R.integer.animation_time).toLong()
                children.forEach {
                    addTarget(it)
                }
            }.also{
                TransitionManager.beginDelayedTransition(parent,it)
            }
        }
        children.forEach {
            it.show(!loading)
        }
    }






    companion object {
        /**
         * Creates the fragment with no arguments; its state comes from the presenter.
         */
        fun newInstance() = PeopleFilterFragment()
    }
}
