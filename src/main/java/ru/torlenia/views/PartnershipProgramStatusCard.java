/*
 * Card that shows a request's status badge, its description and a timeline of its statuses, with
 * the timeline collapsible behind a toggle icon. The constructors inflate the layout and post a
 * height measurement of the timeline. The first measured height is kept as the expanded height,
 * and the timeline is then collapsed to zero. Taps on the icon animate between zero and that
 * height while rotating the icon. The expanded flag and the height are written into a State, so a
 * restore reapplies them without animation.
 */
package ru.torlenia.views;

import app.core.AnimationUtils;
import app.core.ViewUtils;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.customview.view.AbsSavedState;
import androidx.databinding.DataBindingUtil;

import java.util.ArrayList;

import app.databinding.VerticalProgressBinding;
import mappers.StatusTimelineBuilder;

import ru.torlenia.R;
import ru.torlenia.models.telvatix.reqeust.PartnershipProgramRequest;

public class PartnershipProgramStatusCard extends CardView {

    private OnClickListener toggleListener = view -> onToggleClick(view);
    /**
     * -1 means the timeline height has not been measured yet; captureExpandedHeight only accepts a
     * value while it is -1.
     */
    private int expandedHeight = -1;
    private boolean expanded;
    private VerticalProgressBinding binding;
    private StatusTimelineBuilder statusAdapter;

    public PartnershipProgramStatusCard(Context context, AttributeSet attrs) {
        // Delegates with defStyleAttr 0 so that both constructors run initViews.
        this(context, attrs, 0);
    }

    private void collapse() {
        // Sets an absolute rotation, unlike the animated paths, which rotate by 180 relative to
        // the current angle.
        binding.iconView
                .setRotation(0);
        ViewGroup.LayoutParams lp = binding.progressLine.getLayoutParams();
        lp.height = 0;
        binding.progressLine.setLayoutParams(lp);
    }

    private void expand() {
        binding.iconView
                .setRotation(180);
        ViewGroup.LayoutParams lp = binding.progressLine.getLayoutParams();
        lp.height = expandedHeight;
        binding.progressLine.setLayoutParams(lp);
    }

    private void collapseAnimated() {
        AnimationUtils.rotateViewBy(binding.iconView, 180);
        AnimationUtils.animateAndRun(binding.progressLine, 0, null);
        // The flag flips when the animation is started, not when it finishes.
        expanded = false;
    }

    private void expandAnimated() {
        AnimationUtils.rotateViewBy(binding.iconView, 180);
        // Made visible before the height animates to expandedHeight, so the growing timeline is
        // shown.
        binding.progressLine.setVisibility(VISIBLE);
        AnimationUtils.animateAndRun(binding.progressLine, expandedHeight, null);
        expanded = true;
    }

    private void initViews() {
        statusAdapter = new StatusTimelineBuilder(getContext());
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_partnership_program_status, this, true);
        setCardBackgroundColor(ContextCompat.getColor(getContext(), R.color.surface_handbook));
        setCardElevation(getResources().getDimensionPixelSize(R.dimen.common_elevation));
        setUseCompatPadding(true);
        setPreventCornerOverlap(false);

        binding.iconView.setOnClickListener(toggleListener);

        // The timeline's natural height is read after layout, so it is measured at full size and
        // only then collapsed.
        ViewUtils.postHeightResult(binding.progressLine, this::captureExpandedHeight);
    }

    private void captureExpandedHeight(Integer height) {
        // Only the first result is taken. If onRestoreInstanceState has already restored a height,
        // a later result is ignored and the restored state is not collapsed.
        if (expandedHeight == -1) {
            expandedHeight = height;
            collapse();
        }
    }

    private void onToggleClick(View view) {
        if (expanded) collapseAnimated();
        else expandAnimated();
    }

    public void setTitle(int title) {
        // Takes a string resource id, not text.
        binding.button.setText(title);
    }

    public void setTitleVisible(boolean visible) {
        ViewUtils.setVisible(binding.button, visible);
    }

    public void setToggleVisible(boolean visible) {
        ViewUtils.setVisible(binding.iconView, visible);
    }

    public void setDescription(String description) {
        binding.titleText.setText(description);
    }

    public void setStatusBadge(int titleColor, String title) {
        binding.subtitleText.setBackground(ViewUtils.getTintedDrawable(getContext(), R.drawable.bg_round_stroke, titleColor));
        binding.subtitleText.setTextColor(titleColor);
        binding.subtitleText.setText(title);
    }

    @Deprecated
    public void bindStatus(PartnershipProgramRequest request) {
        // Tints the rounded stroke and the text with the same colour, resolved from the status
        // code.
        binding.subtitleText.setBackground(ViewUtils.getTintedDrawable(getContext(), R.drawable.bg_round_stroke, request.getStatus()
                .getCode()
                .getColor(getContext())));

        binding.subtitleText.setTextColor(request.getStatus()
                .getCode()
                .getColor(getContext()));
        binding.subtitleText.setText(request.getStatus()
                .getTitle());
    }

    public void setSubtitle(int subtitle) {
        binding.descriptionText.setText(subtitle);
    }

    public void bindRequest(PartnershipProgramRequest request) {
        // A null request hides the whole card and leaves the previously bound content in place.
        ViewUtils.setVisible(this, request != null);
        if (request != null) {
            bindStatus(request);
            setDescription(request.getStatus()
                    .getDescription());

            // The statuses are copied into a new list before the builder gets them, and the last
            // valid status colour id is resolved to a colour here.
            binding.progressLine.setItems(
                    statusAdapter.buildTimeline(
                            new ArrayList<>(request.getStatuses()),
                            ContextCompat.getColor(getContext(), request.getLastValidStatusColorId())));
        }
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // Expects the state produced by onSaveInstanceState; any other Parcelable fails the cast.
        final State st = (State) state;
        super.onRestoreInstanceState(st.getSuperState());
        expanded = st.isExpanded();
        expandedHeight = st.getHeight();
        // Applied without animation, so the card reappears directly in its saved position.
        if (expanded) expand();
        else collapse();
    }

    @Override
    public Parcelable onSaveInstanceState() {
        final Parcelable superState = super.onSaveInstanceState();
        return new State(superState, expanded, expandedHeight);
    }

    public void setOnTitleClickListener(OnClickListener listener) {
        binding.button.setOnClickListener(listener);
    }

    public PartnershipProgramStatusCard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Carries the expanded flag and the measured height through save and restore, on top of the
     * superclass state.
     */
    private static class State extends AbsSavedState {
        public static final Creator<State> CREATOR = new ClassLoaderCreator<State>() {
            @Override
            public State createFromParcel(Parcel source) {
                // Without a class loader, the superclass state is read with null.
                return new State(source, null);
            }

            @Override
            public State createFromParcel(Parcel source, ClassLoader loader) {
                return new State(source, loader);
            }

            @Override
            public State[] newArray(int size) {
                return new State[size];
            }
        };
        public boolean expanded;
        public int height;

        public State(Parcelable parcelable, boolean expanded, int height) {
            super(parcelable);
            this.expanded = expanded;
            this.height = height;
        }

        protected State(Parcel source, ClassLoader loader) {
            super(source, loader);
            // Reads must follow writeToParcel's order: one byte for the flag, then the height int.
            expanded = source.readByte() != 0;
            height = source.readInt();
        }

        public int getHeight() {
            return height;
        }

        public boolean isExpanded() {
            return expanded;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeByte(expanded ? (byte) 1 : (byte) 0);
            dest.writeInt(height);
        }
    }
}
