/*
 * Field holder with no behaviour: integer ids, including standardId, with all other values as
 * strings.
 */
package ru.torlenia.models.fmes;

public class FmesBloodItem {

	public int id;

	public int standardId;

	public int bloodId;

	public String title;

	public String skd;

	public String ssd;

	public String measure;

	public String frequency;
	
}
