package exceptions;

/**
 * Unchecked, so callers need not declare it; thrown when the selected gender is neither male nor
 * female.
 */
public class UnknownGenderException extends RuntimeException {
  public UnknownGenderException() {
    super("Unknown gender");
  }
}
