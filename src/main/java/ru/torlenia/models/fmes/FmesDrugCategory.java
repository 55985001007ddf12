/*
 * Field holder with no behaviour: integer id and standardId, with title, code and frequency as
 * text.
 */
package ru.torlenia.models.fmes;

public class FmesDrugCategory {

	public int id;
	
	public int standardId;
	
	public String title;
	
	public String code;
	
	public String frequency;
	
}
