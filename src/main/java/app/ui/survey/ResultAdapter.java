/*
 * Pager adapter that builds one page per ResultNode, showing the node's title, its image and, when
 * enabled, its description. Each page's about button is wired to the shared click listener.
 */
package app.ui.survey;

import android.view.View;
import android.view.ViewGroup;

import app.databinding.ProductInfoBinding2;

import java.util.List;

import ru.torlenia.R;
import ru.torlenia.models.calc.model.surveycalc.ResultNode;

import ui.pager.BasePagerAdapter;

public class ResultAdapter extends BasePagerAdapter<ResultNode> {
    /**
     * Set once in the constructor and applied to every page.
     */
    private final boolean showDescription;
    private View.OnClickListener clickListener;

    public ResultAdapter(List<ResultNode> list, View.OnClickListener clickListener, boolean showDescription) {
        super(list);
        this.clickListener = clickListener;
        this.showDescription = showDescription;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // context is refreshed from the container on every call, before inflateBinding runs.
        context = container.getContext();
        ResultNode item = items.get(position);
        // The cast assumes this layout generates ProductInfoBinding2.
        ProductInfoBinding2 binding = inflateBinding(R.layout.partial_survey_calc_result_content, container);

        binding.tvProductName.setText(item.getTitle());
        binding.tvProductName.setText(item.getTitle());

        if(showDescription) {
            binding.tvProductPurpose.setText(item.getDescription());
            binding.tvProductPurpose.setVisibility(View.VISIBLE);
        } else {
            // GONE rather than INVISIBLE, so the hidden description takes no space in the layout.
            binding.tvProductPurpose.setVisibility(View.GONE);
        }
        binding.ivProduct.setImageResource(item.getImageRes());

        // The tag carries the page's ResultNode, so the one shared listener can tell which
        // result's button was pressed.
        binding.btnAboutProduct.setTag(item);
        binding.btnAboutProduct.setOnClickListener(clickListener);

        container.addView(binding.getRoot());
        // The same root view is added to the container and returned as the key for this position.
        return binding.getRoot();
    }
}
