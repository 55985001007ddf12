package lf;

/**
 * Implemented by the screen that hosts a program's pages, so they can ask for the program to be
 * loaded again.
 */
public interface PartnershipProgramNavigator {
    void refreshProgram();
}
