/*
 * Visual analogue scale screen: a 0 to 100 seek bar sets the score, and calculate shows that score
 * as plain text. The fragment is its own change listener. Each change stores the score, retints
 * the bar from green through yellow to red and calls recalculate. Releasing the thumb shows the
 * header and footer only when the score is above 20. bindFooter keeps and hides the footer, and
 * resetViews returns the bar, header and footer to their start state, so it needs both
 * onCreateContentView and bindFooter to have run.
 */
package app.calc

import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.ScaleDrawable
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.core.content.ContextCompat
import app.extensions.onClick
import ru.torlenia.R

class VasFragment : BaseCalcFragment(), SeekBar.OnSeekBarChangeListener {
    private lateinit var seekBar: SeekBar
    private var score = 0
    private lateinit var header: View
    private lateinit var footer: View
    /**
     * Both link helpers open a fixed URL through an ACTION_VIEW intent and ignore their argument.
     * The View? parameter lets them be passed to onClick as function references.
     */
    private fun openSpinaHelp(view: View?) {
        val intent = Intent(Intent.ACTION_VIEW)
        val url = "https://partner-app.example/"
        intent.data = Uri.parse(url)
        startActivity(intent)
    }

    private fun openManualPage(view: View?) {
        val intent = Intent(Intent.ACTION_VIEW)
        val url = "https://storage.vendor.example/static/manual/%D0%9E%D0%BF%D1%80%D0%BE%D1%81%D0%BD%D0%B8%D0%BA%20%20The%20Keele%20STarT%20Back%20Screening%20Tool.png"
        intent.data = Uri.parse(url)
        startActivity(intent)
    }

    /**
     * The result is only the stored integer, so a score of 37 displays as "37".
     */
    override fun calculate() {
        setResultText("$score")
    }

    fun tintSeekBar(seekBar: SeekBar, color: Int) {
        // Expects the progress drawable's current state to be a LayerDrawable. The progress layer
        // is tinted only when it is a ScaleDrawable, while the thumb is always tinted.
        val progressDrawable = (seekBar.progressDrawable.current as LayerDrawable).findDrawableByLayerId(android.R.id.progress)
        val progress = if (progressDrawable is ScaleDrawable) progressDrawable else null
        progress?.setColorFilter(color, PorterDuff.Mode.SRC_IN)
        seekBar.thumb.setColorFilter(color, PorterDuff.Mode.SRC_IN)
    }

    override fun onCreateContentView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View {
        val view = inflater.inflate(R.layout.calc_vas, container, false)
        seekBar = view.findViewById(R.id.seek1)
        // The colour formula in onProgressChanged relies on this 0 to 100 range.
        seekBar.max = 100
        seekBar.progress = 0
        seekBar.setOnSeekBarChangeListener(this)

        header = view.findViewById(R.id.llVasHeader)
        view.findViewById<View>(R.id.ivHeaderBtn).onClick(::openSpinaHelp)
        // The header starts hidden and appears only after a release above 20.
        header.visibility = View.GONE
        setFooterLayout(R.layout.calc_vas_sandoz_footer)

        setTitleRes(R.string.calc_result_hint)

        setHintVisible(false)

        return view
    }

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        // Only the bar with id seek1 is handled. Score, tint and result follow every change,
        // including programmatic ones such as the reset in resetViews.
        if (seekBar.id == R.id.seek1) {
            score = progress
            // The tint shifts from green towards red as the score grows
            if (progress == 0) {
                // Zero uses the primary colour instead of the gradient.
                tintSeekBar(seekBar, ContextCompat.getColor(requireContext(), R.color.colorPrimary))
            } else {
                // Up to 50, green stays full and red rises by 4 per step. For example, progress 1
                // gives red 59, 25 gives 155 and 50 gives 255 (yellow).
                if (progress <= 50) {
                    val valueRed = 255 - (100 - progress * 2) * 2
                    val valueGreen = 255
                    tintSeekBar(seekBar, Color.rgb(valueRed, valueGreen, 0))
                } else {
                    // Above 50, red stays full and green falls by 4 per step. For example, 75
                    // gives green 155 and 100 gives 55.
                    val valueRed = 255
                    val valueGreen = (255 - (progress - 50) * 4)
                    tintSeekBar(seekBar, Color.rgb(valueRed, valueGreen, 0))
                }
            }

            recalculate()
        }
    }

    override fun onStartTrackingTouch(bar: SeekBar?) {}

    /**
     * Visibility is decided only on release, not on each change, and it reads the field rather
     * than the argument. A score of exactly 20 hides both views.
     */
    override fun onStopTrackingTouch(bar: SeekBar?) {
        val progress = seekBar.progress
        footer.visibility = (if (progress > 20) View.VISIBLE else View.GONE)
        header.visibility = (if (seekBar.progress > 20) View.VISIBLE else View.GONE)
    }

    override fun bindFooter(footer: View?) {
        super.bindFooter(footer)
        // A null footer leaves the field unset and skips the binding.
        val footerContainer = footer ?: return
        this.footer = footerContainer
        val questionaryDownload = footerContainer.findViewById<View>(R.id.tvQuestionaryDownload)
        questionaryDownload.onClick(::openManualPage)
        // The footer starts hidden, like the header.
        footerContainer.visibility = View.GONE
    }

    override fun resetViews() {
        super.resetViews()

        // If progress was non-zero, this goes through onProgressChanged, which also resets the
        // score, tint and result.
        seekBar.progress = 0
        header.visibility = View.GONE
        footer.visibility = View.GONE
    }

    companion object
}
