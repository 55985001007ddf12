/*
 * Field holder with no behaviour. Unlike the other item classes, code here is an int, while
 * frequency and quantity are text.
 */
package ru.torlenia.models.fmes;

public class FmesImplantItem {

	public int id;
	
	public int standardId;
	
	public int implantId;
	
	public int code;
	
	public String title;
	
	public String frequency;
	
	public String quantity;
	
}
