/*
 * Drives a question-tree survey whose leaf nodes recommend a product. refresh redraws the screen
 * for the model's current node: a question node shows a title, answer history and an answer list,
 * and a result node shows a product card. The model comes from createModel and is written to the
 * saved state under modelKey. For a result node, the product is looked up by node id, stored on
 * the about button's tag, and read back on click to open a details activity and log analytics.
 */
package calculators

import base.BaseHolderAdapter
import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.database.GedeonProductRepository
import ru.torlenia.R
import ru.torlenia.activities.GedeonAboutProductContainerActivity
import ru.torlenia.models.GedeonProduct
import ru.torlenia.models.PartnerProduct
import ru.torlenia.models.PartnerProductType
import ru.torlenia.models.calc.model.GedeonCalcModel
import ru.torlenia.models.calc.model.surveycalc.GedeonResultNode
import ru.torlenia.models.calc.model.surveycalc.QuestionNode

class GedeonCalcFragment : SurveyCalcFragment<GedeonCalcModel>() {

    /**
     * A single listener field serves every result screen, because the product it needs travels on
     * the clicked view's tag rather than in the closure.
     */
    private val aboutClickListener: View.OnClickListener = View.OnClickListener {
        onAboutProductClick(this@GedeonCalcFragment, it)
    }

    override fun createModel(): GedeonCalcModel = GedeonCalcModel(requireContext())

    override fun createFooterView(inflater: LayoutInflater, container: ViewGroup): View {
        val footerView = super.createFooterView(inflater, container)
        showPartner(R.string.calc_partner_develop_with,
                R.drawable.ic_logo_gedeon_richter,
                R.color.background_calc, null, null)
        headerBinding.resultView.setBackVisible(false)
        return footerView
    }

    override fun refresh() {
        val currentNode = model.getCurrentNode()
        // Navigation buttons are updated before branching, so they reflect the current node
        // whichever kind it is.
        updateNavButtons()

        if (currentNode is QuestionNode) {
            showContent(topBinding.root)

            if (!model.atRootNode()) {
                // добавляем рекомендации только на всех нодах кроме корневой
                addWarningView()
            }

            currentNode.titleId?.let {
                topBinding.questionText.text = getString(it)
            }
            // The text is only assigned when a title exists, so hiding the view here keeps a
            // previous node's title from showing on an untitled node.
            topBinding.questionText.visibility = if (currentNode.titleId == null) View.GONE else View.VISIBLE

            // On the root node the history text is left untouched.
            if (!model.atRootNode()) {
                topBinding.historyText.text = model.getShortAnswersHierarchy()
                topBinding.historyText.visibility = if (model.getShortAnswersHierarchy().isNotEmpty()) View.VISIBLE else View.GONE
            }

            // answerMapper maps the node's answers to list items before they go to the adapter.
            val answers = answerMapper.mapList(currentNode.answers)
            // The adapter and layout manager are set up again on every refresh before the new
            // items are supplied.
            BaseHolderAdapter.setup(topBinding.answersList, answerAdapter,
                    LinearLayoutManager(context))
            answerAdapter.setItems(answers)

        } else if (currentNode is GedeonResultNode) {
            // Each result node names its own layout; it is inflated with the container for layout
            // params but not attached, and showContent handles display.
            val resultView = LayoutInflater.from(requireContext()).inflate(currentNode.resultLayout, containerLayout, false)
            showContent(resultView)

            val btnLast: ImageButton = resultView.findViewById(R.id.btn_last_question)
            val btnAbout: View = resultView.findViewById(R.id.btn_about_product)
            val tvName: TextView = resultView.findViewById(R.id.tv_product_name)
            val tvType: TextView = resultView.findViewById(R.id.tv_product_type)
            val tvDosage: TextView = resultView.findViewById(R.id.tv_product_dosage)
            val llHeader: View = resultView.findViewById(R.id.ll_header)
            val tvWarning: TextView = resultView.findViewById(R.id.tv_warning)

            // The product is fetched by the result node's id; the same id later keys analytics and
            // the details screen.
            val product: GedeonProduct = GedeonProductRepository.getInstance(context).getProduct(currentNode.id)

            btnLast.setOnClickListener(navClickListener)
            btnAbout.setOnClickListener(aboutClickListener)
            // onAboutProductClick casts this tag to the product type, so the tag must be set
            // before any click can reach it.
            btnAbout.tag = product
            resultView.findViewById<ImageView>(R.id.iv_product)
                .setImageResource(currentNode.imageRes)

            tvName.text = Html.fromHtml(getString(R.string.calc_gedeon_name_format, product.title))
            // The name is hidden when the product title is null or empty, even though the
            // formatted text was still assigned.
            tvName.visibility = if (!TextUtils.isEmpty(product.title)) View.VISIBLE else View.GONE
            tvType.text = Html.fromHtml(product.type)
            tvDosage.text = Html.fromHtml(product.composition)

            // With a warning, the back button, header and warning banner all take the warning's
            // colours and the instruction is shown. Without one, the defaults are applied and the
            // banner is hidden.
            if (currentNode.gedeonWarning != null) {
                btnLast.colorFilter = PorterDuffColorFilter(
                        ContextCompat.getColor(requireContext(), currentNode.gedeonWarning!!.color.buttonColor),
                        PorterDuff.Mode.SRC_IN)
                llHeader.setBackgroundColor(
                        ContextCompat.getColor(requireContext(), currentNode.gedeonWarning!!.color.secondaryColor))
                tvWarning.text = Html.fromHtml(getString(currentNode.gedeonWarning!!.additionalInstruction))
                tvWarning.setBackgroundColor(
                        ContextCompat.getColor(requireContext(), currentNode.gedeonWarning!!.color.primaryColor))
                tvWarning.visibility = View.VISIBLE
            } else {
                btnLast.colorFilter = PorterDuffColorFilter(
                        ContextCompat.getColor(requireContext(), R.color.colorAccent),
                        PorterDuff.Mode.SRC_IN)
                llHeader.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.background_1))
                tvWarning.visibility = View.GONE
            }

            // This is logged on every refresh that lands on a result node, so redisplaying the
            // same result logs it again.
            analytics.logGedeonCalculatorResult(product.id, product.title)
        }
    }

    /**
     * Takes the fragment explicitly; in the shown listener it is always this same instance.
     */
    private fun onAboutProductClick(fr: GedeonCalcFragment, v: View) {
        val intent = Intent(fr.context, GedeonAboutProductContainerActivity::class.java)
        val product: PartnerProduct = v.tag as GedeonProduct
        // The details activity receives the product id and the partner type's enum name as string
        // extras.
        intent.putExtra("KEY_PRODUCT_ID", product.id)
        intent.putExtra("KEY_PARTNER_PRODUCT_TYPE",
                PartnerProductType.GEDEON.toString())
        fr.startActivity(intent)
        fr.analytics.logGedeonProductItemOpen(product.id, product.title)
    }

    private fun addWarningView() {
        // Inflated against containerLayout only for layout params, then appended. It runs on every
        // refresh of a non-root question node.
        val warningView = LayoutInflater
            .from(context).inflate(R.layout.partial_calc_gedeon_warning, containerLayout, false)
        containerLayout.addView(warningView)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The model is stored as a Parcelable after the superclass state, under the same modelKey
        // used elsewhere.
        outState.putParcelable(modelKey, model)
    }
}
