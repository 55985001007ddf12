/*
 * Runs a paged onboarding flow whose navigation is decided by OnboardingPresenter. setUpViews
 * wires the skip, next and previous views, slide taps and page-selection events to the presenter.
 * The presenter drives the screen back through the PartnershipView calls: showing or hiding the
 * next and previous buttons, moving the pager, opening the TelvaTix screen, or closing. A page
 * transformer fades each page's number as the page leaves the centre.
 */
package ru.torlenia.ui.activity.telvatix.onboarding;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.viewpager2.widget.ViewPager2;

import ui.adapters.OnboardingAdapter;

import app.common.SnackbarUtils;

import app.databinding.OnboardingPagerBinding;

import onboardingpresenter.OnboardingPresenter;

import partnership.PartnershipView;

import ru.torlenia.R;
import ru.torlenia.ui.activity.MvpBaseActivity;
import ru.torlenia.ui.activity.telvatix.TelvaTixContainerActivity;

import androidx.transition.TransitionManager;
import androidx.core.math.MathUtils;

public class TelvaTixOnboardingActivity extends MvpBaseActivity implements PartnershipView {

    /**
     * Package-private so TelvaTixOnboardingPresenterFactory can assign it. It must be
     * set before setUpViews runs.
     */
    OnboardingPresenter presenter;

    private OnboardingPagerBinding binding;
    private OnboardingAdapter pagerAdapter;

    /**
     * Every page selection is reported to the presenter, whether it came from a swipe or from
     * setCurrentPage.
     */
    private final ViewPager2.OnPageChangeCallback pageChangeListener = new ViewPager2.OnPageChangeCallback() {

        @Override
        public void onPageSelected(int position) {
            super.onPageSelected(position);
            presenter.onPageSelected(position);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_partnership_programs_onboarding);
        setUpViews();
    }

    private void setUpViews() {
        // These bound method references capture the presenter instance held at this moment. A
        // presenter assigned later would not be reached by these listeners.
        SnackbarUtils.setClickListener(binding.ivIcon, presenter::onSkipClick);
        SnackbarUtils.setClickListener(binding.tvTitle, presenter::onNextClick);
        SnackbarUtils.setClickListener(binding.tvSubtitle, presenter::onPreviousClick);

        pagerAdapter = new OnboardingAdapter(this);
        pagerAdapter.setNextListener(presenter::onSlideClick);

        binding.pager.setAdapter(pagerAdapter);
        // listens for page changes
        binding.pager.registerOnPageChangeCallback(pageChangeListener);
        binding.progressView.attachToPager(binding.pager);

        binding.pager.setPageTransformer((view, position) -> transformPage(view, position));
    }

    // Fades the page number out as the page moves away from the centre.
    private static void transformPage(View page, float position) {
        // At one page width or more the page is off screen, and its number's alpha is left as it
        // was.
        if (position <= -1 || position >= 1) {
            return;
        }

        final View pageNumberView = page.findViewById(R.id.tv_page_number);

        float alphaValue = 1;

        // The number fades twice as fast as the page moves. At position -0.25, alpha is 1 + (-0.5)
        // = 0.5. At 0.6 it is 1 - 1.2 = -0.2, which is clamped to 0.
        if (position < 0) {
            alphaValue = MathUtils.clamp(1 + position * 2, 0f, 1f);
        } else if (position > 0) {
            alphaValue = MathUtils.clamp(1 - position * 2, 0f, 1f);
        }

        pageNumberView.setAlpha(alphaValue);
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, TelvaTixOnboardingActivity.class);
        context.startActivity(intent);
    }

    OnboardingPresenter createPresenter() {
        return new OnboardingPresenter();
    }

    @Override
    public void showTelvaTixScreen() {
        Intent intent = new Intent(this, TelvaTixContainerActivity.class);
        startActivity(intent);
    }

    @Override
    public void setPreviousButtonVisible(boolean isVisible) {
        // The delayed transition on the parent animates the visibility change. INVISIBLE keeps the
        // view's space, so the neighbouring views do not shift.
        TransitionManager.beginDelayedTransition((ViewGroup) binding.tvSubtitle.getParent());
        binding.tvSubtitle.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void setNextButtonVisible(boolean isVisible) {
        TransitionManager.beginDelayedTransition((ViewGroup) binding.tvTitle.getParent());
        binding.tvTitle.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void setCurrentPage(int position) {
        binding.pager.setCurrentItem(position);
    }

    @Override
    public void closeScreen() {
        supportFinishAfterTransition();
    }
}
