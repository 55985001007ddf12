/*
 * Shows one ICD entry's class, block, code and name on a single card. onCreate loads the entry
 * from the "id" argument before calling super.onCreate. onCreateView fills the four text views and
 * passes the code to ICDActivity as the title.
 */
package icd;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.database.IcdDatabase;

import ru.torlenia.R;
import ru.torlenia.activities.ICDActivity;
import ru.torlenia.models.BaseIntIdData;
import ru.torlenia.models.favorite.AppLink;
import ru.torlenia.models.icd.IcdItem;

import ui.base.BaseFavoriteFragment;

public class IcdItemFragment extends BaseFavoriteFragment {

    private IcdItem item;

    public static IcdItemFragment newInstance(int id) {
        Bundle args = new Bundle();
        args.putInt("id", id);
        IcdItemFragment fragment = new IcdItemFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    protected String getFavoriteTitle() {
        return item.code + " " + item.name;
    }

    @Override
    protected AppLink getAppLink() {
        return new AppLink.Builder(AppLink.Type.icd)
                .setItemId(String.valueOf(((BaseIntIdData) item).id))
                .buildLink();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // item is assigned before super.onCreate, so it is already set when the base class's
        // onCreate runs.
        int id = getArguments().getInt("id");
        item = IcdDatabase.getInstance(getContext()).getById(id);
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.icd_item_layout, container, false);
        TextView classTextView = v.findViewById(R.id.classInfo);
        TextView blockTextView = v.findViewById(R.id.blockInfo);
        TextView codeTextView = v.findViewById(R.id.codeInfo);
        TextView nameTextView = v.findViewById(R.id.nameInfo);

        IcdItem parent = item;
        // An entry with no code of its own takes its code from the last parentheses of its name
        // and serves as its own block. Otherwise the block is the node that getNamedAncestor
        // returns for the entry's parent.
        if (item.code.isEmpty()) {
            // an item without a code carries it in the last parentheses of its name
            item.code = item.name.substring(item.name.lastIndexOf("("), item.name.lastIndexOf(")") + 1);
        } else {
            parent = IcdDatabase.getInstance(getContext()).getNamedAncestor(item.parentId);
        }
        // The class line is the name of the block's parent, looked up by that block's parentId.
        classTextView.setText(IcdDatabase.getInstance(getContext()).getById(parent.parentId).name);
        blockTextView.setText(parent.name);
        codeTextView.setText(item.code);
        nameTextView.setText(item.name);
        if (getActivity() != null) ((ICDActivity) getActivity()).updateTitle(this, item.code);

        return v;
    }

}
