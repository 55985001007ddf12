/*
 * Minimal record of an integer id and a title.
 */
package ru.torlenia.models.fmes;

public class FmesServiceType {

	public int id;
	
	public String title;
	
}
