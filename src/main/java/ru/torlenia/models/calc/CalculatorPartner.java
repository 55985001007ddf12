package ru.torlenia.models.calc;

import java.io.Serializable;

/**
 * Класс, содержащий информацию о партнере
 */
public class CalculatorPartner implements Serializable
{
	/* Ссылка на страницу партнера */
	private String infoUrl;

	/* Ссылка на логотип партнера */
	private String imageUrl;

	/**
	 * Конструктор
	 */
	public CalculatorPartner(String infoUrl, String imageUrl) {
		// Assignment order differs from the parameter order; callers pass the page URL first, then
		// the logo URL.
		this.imageUrl = imageUrl;
		this.infoUrl = infoUrl;
	}

	/**
	 * Геттер ссылки на логотип партнера
	 */
	public String getImageUrl() {
		return imageUrl;
	}

	/**
	 * Геттер ссылки на страницу партнера
	 */
	public String getInfoUrl() {
		return infoUrl;
	}

	@Override
	public String toString() {
		// Null URLs print as "null".
		return "CalculatorPartner{" +
				"infoUrl='" + infoUrl + '\'' +
				", imageUrl='" + imageUrl + '\'' +
				'}';
	}
}
