/*
 * Unchecked exception for a type code, given as an int or a string, that matches no known type;
 * both constructors build the same message.
 */
package exceptions;

public class TypeMismatchException extends RuntimeException{

    public TypeMismatchException(int type) {
        super("No type that matches the type " + type + " + make sure your using types correctly");
    }

    public TypeMismatchException(String type) {
        super("No type that matches the type " + type + " + make sure your using types correctly");
    }

}
