package ru.torlenia.models.calc;

import java.io.Serializable;

/**
 * Класс, хранящий вставки в шапку калькулятора, о партнере
 */
public class CalculatorAdvertisementData implements Serializable {
	/*Логотип партнера*/
	public final int logoRes;
	/*Рекламный текст партнера*/
	public final int partnerTextRes;
	/*Цвет фона логотипа*/
	public final int calcLogoBackgroundColorId;
	/*Заголовок "Внимание"*/
	public final Integer partnerAttentionText;

	/**
	 * partnerAttentionText may be null; the three-argument constructor leaves it null.
	 */
	public CalculatorAdvertisementData(int logoRes, int partnerTextRes, int calcLogoBackgroundColorId, Integer partnerAttentionText) {
		this.logoRes = logoRes;
		this.partnerTextRes = partnerTextRes;
		this.calcLogoBackgroundColorId = calcLogoBackgroundColorId;
		this.partnerAttentionText = partnerAttentionText;
	}

	/**
	 * Use this when no attention header is needed.
	 */
	public CalculatorAdvertisementData(int logoRes, int partnerTextRes, int calcLogoBackgroundColorId) {
		this(logoRes, partnerTextRes, calcLogoBackgroundColorId, null);
	}
}
