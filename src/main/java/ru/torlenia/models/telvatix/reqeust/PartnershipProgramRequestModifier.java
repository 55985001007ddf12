/*
 * Offers a static modify entry point whose body performs no operations on the given
 * PartnershipProgram.
 */
package ru.torlenia.models.telvatix.reqeust;

import ru.torlenia.models.telvatix.PartnershipProgram;

public class PartnershipProgramRequestModifier {
    public static void modify(PartnershipProgram partnershipProgram) {
    }
}
