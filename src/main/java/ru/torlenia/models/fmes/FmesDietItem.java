/*
 * Field holder with no behaviour: three integer ids, including standardId, plus title, quantity
 * and frequency as text.
 */
package ru.torlenia.models.fmes;

public class FmesDietItem {

	public int id;
	
	public int standardId;
	
	public int dietId;
	
	public String title;
	
	public String quantity;
	
	public String frequency;
	
}
