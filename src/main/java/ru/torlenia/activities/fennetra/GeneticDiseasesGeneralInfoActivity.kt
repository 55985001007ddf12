/*
 * Shows a fixed info screen from its layout under a toolbar with a back-arrow icon, and makes
 * links inside one description text tappable.
 */
package ru.torlenia.activities.fennetra

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.widget.TextView
import ru.torlenia.R
import ru.torlenia.activities.base.BaseActivity
import ru.torlenia.models.ToolbarSettings

class GeneticDiseasesGeneralInfoActivity : BaseActivity() {

    override fun onCreate(state: Bundle?) {
        super.onCreate(state)
        setContentView(R.layout.activity_genetic_disease_info)
        setupToolbar()

        // Without LinkMovementMethod, link spans in this text would be drawn but would not respond
        // to taps.
        findViewById<TextView>(R.id.tv_company_description).movementMethod =
            LinkMovementMethod.getInstance()
    }

    private fun setupToolbar() {
        ToolbarSettings.newBuilder()
            .setNavigationIconId(R.drawable.ic_arrow_back_white)
            .setup(this)
    }
}
