/*
 * Survey screen that walks a model tree of questions and results; refreshContent rebuilds the
 * content area from the model's current node each time. A question node shows its title, a warning
 * and an answers summary below the root, and a recycler of mapped answers. A result node loads its
 * product from a database by the node id, fills the node's own result layout and colours it by an
 * optional warning. It also stores the product in the about button's tag so the shared click
 * listener can open the product details activity. The model is built by createModel from the
 * context and written to the instance state bundle as a Parcelable under KEY_MODEL.
 */
package app.calc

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
import app.database.GedeonProductDatabase
import recycler.RecyclerSetup
import ru.torlenia.R
import ru.torlenia.activities.GedeonAboutProductContainerActivity
import ru.torlenia.models.GedeonProduct
import ru.torlenia.models.PartnerProduct
import ru.torlenia.models.PartnerProductType
import ru.torlenia.models.calc.model.GedeonCalcModel
import ru.torlenia.models.calc.model.surveycalc.GedeonResultNode
import ru.torlenia.models.calc.model.surveycalc.QuestionNode

class GedeonCalcFragment : ModelCalcFragment<GedeonCalcModel>() {

    /**
     * Single listener shared by the about-product button. It depends on the clicked view's tag
     * holding a product.
     */
    private val clickListener = View.OnClickListener { v ->
        openAboutProduct(v)
    }

    /**
     * Inflates with contentContainer only for layout params (attachToRoot false), then adds the
     * view explicitly. In refreshContent this runs after the question root is added.
     */
    private fun addWarningView() {
        LayoutInflater.from(context)
            .inflate(R.layout.partial_calc_gedeon_warning, contentContainer, false)
            .also { contentContainer.addView(it) }
    }

    private fun openAboutProduct(v: View) {
        val intent = Intent(context, GedeonAboutProductContainerActivity::class.java)
        // Precondition: the tag must be a product, as refreshContent sets it on the about button
        // for result nodes.
        val product: PartnerProduct = v.tag as GedeonProduct
        intent.putExtra("KEY_PRODUCT_ID", product.id)
        // The details activity receives the product id and the partner type, as a string, under
        // these extra keys.
        intent.putExtra("KEY_PARTNER_PRODUCT_TYPE", PartnerProductType.GEDEON.toString())
        startActivity(intent)
        // Analytics records the product only after the activity has been started.
        analytics.logAboutProduct(product.id, product.title)
    }

    override fun refreshContent() {
        val currentNode = model.currentNode
        // Old node views are cleared first, so each refresh shows only the current node.
        clearContentViews()

        if (currentNode is QuestionNode) {
            addContent(views.root)

            // The warning and the answers summary only apply below the root question.
            if (!model.atRootNode()) {
                addWarningView()
            }

            currentNode.titleId?.let {
                views.titleView.text = getString(it)
            }
            // A question without a title id hides the title view rather than leaving earlier text
            // visible.
            views.titleView.visibility = if (currentNode.titleId == null) View.GONE else View.VISIBLE

            if (!model.atRootNode()) {
                // An empty summary hides the view. At the root this block is skipped, so the
                // summary view keeps its previous text and visibility.
                views.shortAnswersView.text = model.shortAnswersHierarchy
                views.shortAnswersView.visibility = if (model.shortAnswersHierarchy.isNotEmpty()) View.VISIBLE else View.GONE
            }

            // Answers are mapped to items on each refresh. The recycler is set up again before the
            // adapter receives them.
            val answerItems = answerMapper.toItems(currentNode.answers)
            RecyclerSetup.setup(views.answersList, answersAdapter, LinearLayoutManager(context))
            answersAdapter.setItems(answerItems)

        } else if (currentNode is GedeonResultNode) {
            val view = LayoutInflater.from(requireContext()).inflate(currentNode.resultLayout, contentContainer, false)
            addContent(view)

            val lastQuestionButton = view.findViewById<ImageButton>(R.id.btn_last_question)
            val aboutProductButton = view.findViewById<View>(R.id.btn_about_product)
            val productNameText = view.findViewById<TextView>(R.id.tv_product_name)
            val productTypeText = view.findViewById<TextView>(R.id.tv_product_type)
            val productDosageText = view.findViewById<TextView>(R.id.tv_product_dosage)
            val header = view.findViewById<View>(R.id.ll_header)
            val warning = view.findViewById<TextView>(R.id.tv_warning)

            // The product is fetched by the node's id, so every result node id must match a stored
            // product.
            val databaseInstance = GedeonProductDatabase.getInstance(context)
            val product = databaseInstance.getProduct(currentNode.id)

            lastQuestionButton.setOnClickListener(createLastQuestionListener())
            aboutProductButton.setOnClickListener(clickListener)
            // The tag tells the shared clickListener which product to open.
            aboutProductButton.tag = product
            view.findViewById<ImageView>(R.id.iv_product).setImageResource(currentNode.imageRes)
            productNameText.text = Html.fromHtml(getString(R.string.calc_gedeon_name_format, product.title))
            // An empty title hides the name line, though the formatted text is still assigned.
            productNameText.visibility = if (!TextUtils.isEmpty(product.title)) View.VISIBLE else View.GONE
            productTypeText.text = Html.fromHtml(product.type)
            productDosageText.text = Html.fromHtml(product.composition)

            // With a warning, the back button, header and warning text take the warning's colour
            // set. Without one, they use the accent colour and the default background, and the
            // warning text is hidden.
            val gedeonWarning = currentNode.gedeonWarning
            if (gedeonWarning != null) {
                lastQuestionButton.colorFilter = PorterDuffColorFilter(
                    ContextCompat.getColor(requireContext(), gedeonWarning.color.buttonColor),
                    PorterDuff.Mode.SRC_IN
                )
                header.setBackgroundColor(ContextCompat.getColor(requireContext(), gedeonWarning.color.secondaryColor))
                warning.text = Html.fromHtml(getString(gedeonWarning.additionalInstruction))
                warning.setBackgroundColor(ContextCompat.getColor(requireContext(), gedeonWarning.color.primaryColor))
                warning.visibility = View.VISIBLE
            } else {
                lastQuestionButton.colorFilter = PorterDuffColorFilter(
                    ContextCompat.getColor(requireContext(), R.color.colorAccent),
                    PorterDuff.Mode.SRC_IN
                )
                header.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.background_1))
                warning.visibility = View.GONE
            }
            // Logged on every refresh that lands on a result node, so returning to the same result
            // logs it again.
            analytics.logResult(product.id, product.title)
        }
    }

    override fun onCreateContentView(inflater: LayoutInflater, container: ViewGroup): View {
        // Builds on the base content view, then adds partner branding and hides the footer's
        // partner banner.
        val view = super.onCreateContentView(inflater, container)
        setPartnerInfo(
            R.string.calc_partner_develop_with,
            R.drawable.ic_logo_gedeon_richter,
            R.color.background_calc,
            getString(R.string.calc_gedeon_partner),
            null)
        partnerFooter.partnerBanner.setShown(false)
        return view
    }

    override fun createModel(): GedeonCalcModel = GedeonCalcModel(requireContext())

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The model is written as a Parcelable under KEY_MODEL after the base class has saved its
        // own state.
        outState.putParcelable(KEY_MODEL, model)
    }
}
