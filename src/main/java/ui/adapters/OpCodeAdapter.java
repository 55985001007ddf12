/*
 * Adapter for an AdapterView list that mixes operation code rows and warning rows, both held as
 * plain Objects. getItemViewType classifies each element by its class and rejects anything else.
 * getView then inflates the layout for that type and fills it from the item.
 */
package ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import ru.torlenia.R;
import ru.torlenia.models.OpCodeItem;
import ru.torlenia.models.WarningItem;

import exceptions.TypeMismatchException;

public class OpCodeAdapter extends ArrayAdapter<Object> {

    private final int ITEM_TYPE = 0;
    private final int WARNING_TYPE = 1;

    public OpCodeAdapter(@NotNull Context context, @NotNull List<Object> objects) {
        super(context, R.layout.list_item_operation_code, objects);
    }

    @Override
    public int getItemViewType(int position) {
        if (getItem(position) instanceof OpCodeItem) {
            return ITEM_TYPE;
        } else if (getItem(position) instanceof WarningItem) {
            return WARNING_TYPE;
        } else {
            // Elements of any other class throw TypeMismatchException with the class's simple
            // name. As a result, getView never reaches its switch with an unknown type and never
            // returns null.
            throw new TypeMismatchException(getItem(position).getClass().getSimpleName());
        }
    }

    @Override
    public @NotNull View getView(int position, View convertView, @NotNull ViewGroup parent) {
        // convertView is not reused, so each call inflates and fills a new row.
        View view = null;

        switch (getItemViewType(position)) {
            case ITEM_TYPE:
                OpCodeViewHolder holder = new OpCodeViewHolder();

                view = LayoutInflater.from(getContext())
                        .inflate(R.layout.list_item_operation_code, parent, false);

                holder.codeView = view.findViewById(R.id.code);
                holder.titleView = view.findViewById(R.id.title);
                holder.numberView = view.findViewById(R.id.number_ksg);

                view.setTag(holder);

                OpCodeItem item = (OpCodeItem) getItem(position);

                holder.codeView.setText(item.code);
                holder.titleView.setText(item.title);
                // String.valueOf turns number_ksg into text. Passing an int straight to setText
                // would select the overload that treats it as a string resource id.
                holder.numberView.setText(String.valueOf(item.number_ksg));

                break;
            case WARNING_TYPE:
                view = LayoutInflater.from(getContext())
                        .inflate(R.layout.view_warning_op_code, parent, false);

                TextView warningView = view.findViewById(R.id.tv_warning);
                WarningItem warningItem = ((WarningItem) getItem(position));

                warningView.setText(warningItem.getText());
        }

        return view;
    }

    /**
     * Plain holder for the three text views of an operation code row, attached to the row as its
     * tag.
     */
    private static class OpCodeViewHolder {
        public TextView codeView;
        public TextView titleView;
        public TextView numberView;
    }
}
