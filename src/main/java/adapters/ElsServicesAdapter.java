/*
 * Binds each ElsService in the items list to a row inflated from the service layout, setting its
 * title and value texts. The view holder looks up both text views once, when it is created.
 */
package adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import base.BaseHolderAdapter;
import base.BaseViewHolder;
import ru.torlenia.R;
import ru.torlenia.models.ElsService;

/**
 * The services of the selected legal-support tariff: a title and its value per row.
 */
public class ElsServicesAdapter extends BaseHolderAdapter<ElsServicesAdapter.ServiceViewHolder, ElsService> {

    private final Context context;

    public ElsServicesAdapter(Context context) {
        this.context = context;
    }

    @Override
    public ServiceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ServiceViewHolder(inflate(R.layout.list_item_els_service, parent));
    }

    @Override
    public void onBindViewHolder(ServiceViewHolder holder, int position) {
        ElsService service = items.get(position);
        // Both texts are set on every bind, so a recycled row never keeps the previous service's
        // title or value.
        holder.titleView.setText(service.getTitle());
        holder.valueView.setText(service.getValue());
    }

    static class ServiceViewHolder extends BaseViewHolder {
        private final TextView titleView = findView(R.id.tv_title);
        private final TextView valueView = findView(R.id.tv_value);

        ServiceViewHolder(View itemView) {
            super(itemView);
        }
    }
}
