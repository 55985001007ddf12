/*
 * Unchecked exception for an enum lookup that fails, with or without the name that did not match.
 */
package exceptions;

public class EnumValueException extends RuntimeException {
  public EnumValueException(String name) {
    super("No value matches " + name);
  }
  public EnumValueException() {
    super("Unknown or null value of enum");
  }
}
