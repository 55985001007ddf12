/*
 * Field holder with two group constants, 1 and 2, for serviceGroup. The field is a plain int, and
 * nothing here limits it to those values.
 */
package ru.torlenia.models.fmes;

public class FmesServiceItem {

	public static final int SERVICE_GROUP_DIAGNOSTIC = 1;
	
	public static final int SERVICE_GROUP_HEALING = 2;
	
	public int id;
	
	public int standardId;
	
	public int serviceTypeId;
	
	public int serviceId;
	
	public String code;
	
	public String title;
	
	public String frequency;
	
	public String multiplicity;
	
	public int serviceGroup;
	
	public String titleUpper;
	
}
