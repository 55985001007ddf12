/*
 * Field holder with no behaviour: three integer ids, including standardId, with code and title as
 * text.
 */
package ru.torlenia.models.fmes;

public class FmesIcdItem {

	public int id;
	
	public int standardId;
	
	public int icdId;
	
	public String code;
	
	public String title;
	
}
