/*
 * Field holder with no behaviour; titleUpper is a separate field that nothing here derives from
 * title.
 */
package ru.torlenia.models.fmes;

public class FmesDrugItem {

	public int id;
	
	public int drugCategoryId;
	
	public String title;
	
	public String skd;
	
	public String ssd;
	
	public String measure;
	
	public String titleUpper;
	
}
