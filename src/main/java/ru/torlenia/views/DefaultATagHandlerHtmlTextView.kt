package ru.torlenia.views

import android.content.Context
import android.util.AttributeSet
import android.view.View

import org.sufficientlysecure.htmltextview.HtmlTextView

/**
 * Класс, позволяющий сделать дефолтный обработчик клика по ссылке в HtmlTextView
 */
class DefaultATagHandlerHtmlTextView(context: Context, attrs: AttributeSet) :
    HtmlTextView(context, attrs) {

    init {
        // слушатель не перехватывает клик по ссылке
        setOnClickATagListener { widget, spannedText, href -> onATagClick(widget, spannedText, href) }
    }

    /**
     * Returning false marks the click as not consumed, so the view's default link handling still
     * runs.
     */
    @Suppress("UNUSED_PARAMETER")
    private fun onATagClick(widget: View?, spannedText: String?, href: String?): Boolean {
        return false
    }
}
