/*
 * Shows a fixed three-page onboarding flow for partnership programs in a RecyclerView. Titles and
 * descriptions come from two string-array resources read once in the constructor, and icons and
 * curve images come from two hard-wired drawable lists. All four are indexed by page position.
 * Only the last page shows the button, and its tap is forwarded to an optional OnNextListener set
 * after construction.
 */
package ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.core.ViewUtils;

import java.util.Arrays;
import java.util.List;

import ru.torlenia.R;

public class OnboardingAdapter extends RecyclerView.Adapter<OnboardingAdapter.PageViewHolder> {
    private final List<String> titles;
    private final List<String> descriptions;
    /**
     * Page order matches the title and description arrays by index, with page 0 first.
     */
    private final List<Integer> iconResIds = Arrays.asList(
            R.drawable.partnership_programs_onboarding_1,
            R.drawable.partnership_programs_onboarding_2,
            R.drawable.partnership_programs_onboarding_3
    );
    private final List<Integer> curveResIds = Arrays.asList(
            R.drawable.partnership_onboarding_curve_1,
            R.drawable.partnership_onboarding_curve_2,
            R.drawable.partnership_onboarding_curve_3
    );

    private final Context context;
    private OnNextListener nextListener;

    public OnboardingAdapter(Context context) {
        this.context = context;

        // Both resource arrays need at least three entries, since binding reads indexes 0 to 2;
        // any extra entries are never shown.
        titles = Arrays.asList(
                context.getResources().getStringArray(
                        R.array.activity_partnership_programs_onboarding_titles
                )
        );

        descriptions = Arrays.asList(
                context.getResources().getStringArray(
                        R.array.activity_partnership_programs_onboarding_descriptions
                )
        );
    }

    private void onNextClick(View view) {
        // If no listener has been set, a tap on the last page's button does nothing.
        if (nextListener != null) {
            nextListener.onNext();
        }
    }

    @Override
    public OnboardingAdapter.PageViewHolder onCreateViewHolder(
            ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        return new PageViewHolder(inflater.inflate(
                R.layout.list_item_partnership_programs_onboarding,
                        parent,
                false
        ));
    }

    @Override
    public void onBindViewHolder(OnboardingAdapter.PageViewHolder holder, int position) {
        holder.titleView.setText(titles.get(position));
        holder.descriptionView.setText(descriptions.get(position));
        // Positions are zero-based, so the label runs from 1 to 3; for example, position 2 shows
        // "3".
        holder.pageNumberView.setText(String.valueOf(position + 1));
        holder.imageView.setImageResource(iconResIds.get(position));
        holder.curveView.setImageResource(curveResIds.get(position));

        // Position 2 is the last of the three pages, and the button is hidden on the others.
        boolean isVisible = position == 2;
        ViewUtils.setVisible(holder.buttonView, isVisible);

        // Nothing clears the listener for other pages, so a recycled holder relies on the
        // visibility call above to keep that button out of view.
        if (position == 2) {
            holder.buttonView.setOnClickListener(view -> onNextClick(view));
        }
    }

    @Override
    public int getItemCount() {
        // Fixed at three, matching the lengths of both drawable lists.
        return 3;
    }

    public void setNextListener(OnNextListener nextListener) {
        this.nextListener = nextListener;
    }

    /**
     * Caches the six child views once per inflated row so binding avoids repeated lookups.
     */
    static class PageViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        TextView descriptionView;
        TextView pageNumberView;
        ImageView imageView;
        ImageView curveView;
        View buttonView;

        PageViewHolder(View view) {
            super(view);

            titleView = view.findViewById(R.id.tv_title);
            descriptionView = view.findViewById(R.id.tv_description);
            pageNumberView = view.findViewById(R.id.tv_page_number);
            imageView = view.findViewById(R.id.iv_image);
            curveView = view.findViewById(R.id.iv_curve);
            buttonView = view.findViewById(R.id.btn_open_partnership_programs);
        }
    }

    public interface OnNextListener {
        void onNext();
    }
}
