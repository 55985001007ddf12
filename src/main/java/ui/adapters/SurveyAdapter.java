/*
 * Lists surveys in a paginated RecyclerView, each row showing title, date, a coloured status label
 * and an action button whose text follows the status. Only the action button reacts to taps, which
 * go through notifyItemClick to the listener set by setListener. updateStatus changes one survey
 * in place and redraws just that row.
 */
package ui.adapters;

import app.core.DateFormatter;

import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import listeners.ItemClickListener;

import ru.torlenia.R;
import ru.torlenia.models.survey.Status;
import ru.torlenia.models.survey.Survey;

public class SurveyAdapter extends LoadMoreAdapter<Survey> {

    private ItemClickListener<Survey> listener;

    public SurveyAdapter(ArrayList<Survey> items) {
        // The given list becomes the adapter's own without a copy, so appendItems and setItems
        // also change the caller's list.
        this.items = items;
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Uses the context field inherited from LoadMoreAdapter.
        View convertView = LayoutInflater.from(context).inflate(R.layout.list_item_survey, parent, false);
        return new SurveyViewHolder(convertView);
    }

    @Override
    protected void bindItem(RecyclerView.ViewHolder holder, int position) {
        Survey item = items.get(position);
        ((SurveyViewHolder) holder).bind(item);
    }

    /**
     * Appends and redraws everything with notifyDataSetChanged rather than a range insert.
     */
    public void appendItems(List<Survey> items) {
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public void setItems(List<Survey> items) {
        // Cleared and refilled in place, so the list passed to the constructor stays the backing
        // list.
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public void setListener(ItemClickListener<Survey> listener) {
        this.listener = listener;
    }

    private void notifyItemClick(View v, int position) {
        if (listener != null) {
            listener.onItemClick(items.get(position), position);
        }
    }

    /**
     * Stops at the first survey with a matching id; if none matches, nothing changes and no row is
     * redrawn.
     */
    public void updateStatus(int id, Status status) {
        for (int i = 0; i < items.size(); i++) {
            Survey s = items.get(i);
            if (s.getId() == id) {
                s.setStatus(status);
                notifyItemChanged(i);
                break;
            }
        }
    }

    class SurveyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView titleView;
        TextView statusView;
        TextView createdDateView;
        TextView actionButton;

        public SurveyViewHolder(View convertView) {
            super(convertView);

            titleView = convertView.findViewById(R.id.survey_title);
            statusView = convertView.findViewById(R.id.survey_user_status);
            createdDateView = convertView.findViewById(R.id.survey_created_date);
            actionButton = convertView.findViewById(R.id.survey_action_btn);
            // Only the action button gets the click listener; taps elsewhere on the row do nothing
            // here.
            actionButton.setOnClickListener(this);
        }

        public void bind(Survey survey) {
            // Название опроса
            titleView.setText(survey.getTitle());

            // Дата создания опроса
            createdDateView.setText(DateFormatter.format(survey.getFrom(), "d MMMM yyyy"));

            // Статус пользователя в опросе
            Status status = survey.getStatus();
            if (status != null) {
                statusView.setVisibility(View.VISIBLE);
                statusView.setText(status.getNameId());
                // mutate() gives this view its own drawable, so recolouring one status label does
                // not recolour others sharing the same background resource.
                GradientDrawable drawable = (GradientDrawable) statusView.getBackground().mutate();
                drawable.setColor(ContextCompat.getColor(context, status.getColorId()));

                // STARTED gets the continue label, FINISHED the info label, and any other status
                // the pass label, which is also used when there is no status.
                if (status == Status.STARTED) {
                    actionButton.setText(R.string.survey_adapter_btn_action_continue);
                }
                else if (status == Status.FINISHED) {
                    actionButton.setText(R.string.survey_adapter_btn_action_info);
                }
                else {
                    actionButton.setText(R.string.survey_adapter_btn_action_pass);
                }
            }
            else {
                // INVISIBLE rather than GONE keeps the label's space in the layout while hiding
                // it.
                statusView.setText("");
                statusView.setVisibility(View.INVISIBLE);
                actionButton.setText(R.string.survey_adapter_btn_action_pass);
            }
        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            if (position != RecyclerView.NO_POSITION) {
                notifyItemClick(v, position);
            }
        }
    }
}
