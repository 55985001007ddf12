package ru.torlenia.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import java.util.List;

/**
 * Определяет методы для отображения в UI блоке индикатора переключения страниц
 */
public abstract class PagerIndicatorView extends LinearLayout
implements ViewPager.OnPageChangeListener, View.OnClickListener {

	/**
	 * Обрабатывает событие переключения текущей страницы
	 */
	public interface OnPageSelectedListener {

		/**
		 * @param position Позиция входа
		 */
		void onPageSelected(int position);
	}

	protected List<Button> pageButtons;
	protected ViewPager pager;
	protected OnPageSelectedListener listener;

	public PagerIndicatorView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Привязывает слушатель событий переключения страниц пейджера
	 * @param listener {@link OnPageSelectedListener}
	 */
	public void setPageListener(OnPageSelectedListener listener) {
		// Only one listener is kept: a new call replaces the old one, and null removes it.
		this.listener = listener;
	}
}
