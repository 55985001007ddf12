/*
 * Unchecked exception with a fixed message for an unrecognised dimension value.
 */
package exceptions;

public class UnknownDimenValueException extends RuntimeException {
  public UnknownDimenValueException() {
    super("Unknown DimenValue");
  }
}
