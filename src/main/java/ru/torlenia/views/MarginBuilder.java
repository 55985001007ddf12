/*
 * Sets a view's margins through a fluent editor. Pixel values are stored as given,
 * density-independent values are converted to pixels first, and applyTo writes them into the
 * view's margin layout params. The outer object holds the four sides and the unit, which its inner
 * MarginEditor shares. Sides that are never set stay null and keep the view's current margin.
 */
package ru.torlenia.views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import app.core.DimensionHelper;

import exceptions.UnknownDimenValueException;

public class MarginBuilder {
	private Integer top;
	private Integer left;
	private Integer right;
	private Integer bottom;
	/**
	 * Pixels by default, so an editor from newBuilder never uses its converter, which stays null
	 * there.
	 */
	private SizeUnit unit = SizeUnit.PX;

	private MarginBuilder() {

	}

	public static MarginEditor newBuilder() {
		return new MarginBuilder().new MarginEditor();
	}

	public static MarginEditor newBuilderWithContext(Context context, SizeUnit unit) {
		return new MarginBuilder().new MarginEditor(context, unit);
	}

	public class MarginEditor {
		private DimensionHelper converter;

		private MarginEditor() {

		}

		private MarginEditor(Context context, SizeUnit unit) {
			// Stores the unit in the shared outer state that every setter switches on.
			MarginBuilder.this.unit = unit;
			converter = new DimensionHelper(context);
		}

		//region Setters

		public MarginEditor setTopValue(int topValue) {
			// With DP, a value of 8 is stored as converter.dpToPx(8) instead of 8.
			switch (unit) {
				case PX:
					top = topValue;
					break;
				case DP:
					top = converter.dpToPx(topValue);
					break;
				default:
					throw new UnknownDimenValueException();
			}
			return this;

		}

		public MarginEditor setLeftValue(int leftValue) {
			switch (unit) {
				case PX:
					left = leftValue;
					break;
				case DP:
					left = converter.dpToPx(leftValue);
					break;
				default:
					throw new UnknownDimenValueException();
			}
			return this;
		}

		public MarginEditor setRightValue(int rightValue) {
			switch (unit) {
				case PX:
					right = rightValue;
					break;
				case DP:
					right = converter.dpToPx(rightValue);
					break;
				default:
					throw new UnknownDimenValueException();
			}
			return this;
		}

		public MarginEditor setBottomValue(int bottomValue) {
			switch (unit) {
				case PX:
					bottom = bottomValue;
					break;
				case DP:
					bottom = converter.dpToPx(bottomValue);
					break;
				default:
					throw new UnknownDimenValueException();
			}
			return this;
		}
		//endregion

		/**
		 * Применяет margin'ы к view и возвращает MarginBuilder для дальнейшего редактирования margin'ов
		 */
		public MarginBuilder applyTo(View view) {
			// Views whose layout params carry no margins are left untouched.
			if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
				ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
				layoutParams.setMargins(
						left != null ? left : layoutParams.leftMargin,
						top != null ? top : layoutParams.topMargin,
						right != null ? right : layoutParams.rightMargin,
						bottom != null ? bottom : layoutParams.bottomMargin);
				// Requests a new layout pass so the changed margins take effect.
				view.requestLayout();
			}
			return MarginBuilder.this;
		}
	}
}
