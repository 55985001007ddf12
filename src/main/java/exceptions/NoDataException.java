/*
 * Unchecked exception whose message names the list item class as having nothing to show.
 */
package exceptions;

import items.ListItem2;

public class NoDataException extends RuntimeException {
  public NoDataException() {
    super("This " + ListItem2.class.getSimpleName() + " has no data to show");
  }
}
