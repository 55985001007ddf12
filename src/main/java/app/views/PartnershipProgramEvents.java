package app.views;

import java.util.List;

import ru.torlenia.models.telvatix.ClinicAddress;
import ru.torlenia.models.telvatix.PartnershipProgram;
import ru.torlenia.models.telvatix.membershipcontract.PartnershipProgramMembershipContract;

/**
 * Each PartnershipProgramView5 call follows the same order: the event goes to a.b, then to each
 * view in b, then to a.a. The last step happens only when b held at least one view.
 */
public class PartnershipProgramEvents extends s1.a_2<PartnershipProgramView5> implements PartnershipProgramView5 {

    @Override
    public void showEmptyState() {
        OpenMembershipContractTermsEvent event = new OpenMembershipContractTermsEvent();
        a.b(event);
        if (b != null && !b.isEmpty()) {
            for (PartnershipProgramView5 view : b) {
                view.showEmptyState();
            }
            a.a(event);
        }
    }

    /**
     * The loading flag is the only state OpenMembershipContractInfoEvent keeps. A replay passes
     * exactly this value back to setLoading.
     */
    @Override
    public void setLoading(boolean loading) {
        OpenMembershipContractInfoEvent event = new OpenMembershipContractInfoEvent(loading);
        a.b(event);
        if (b != null && !b.isEmpty()) {
            for (PartnershipProgramView5 view : b) {
                view.setLoading(loading);
            }
            a.a(event);
        }
    }

    @Override
    public void showMembershipContract(PartnershipProgramMembershipContract membershipContract) {
        SetResultOkEvent event = new SetResultOkEvent(membershipContract);
        a.b(event);
        if (b != null && !b.isEmpty()) {
            for (PartnershipProgramView5 view : b) {
                view.showMembershipContract(membershipContract);
            }
            a.a(event);
        }
    }

    @Override
    public void showClinicAddresses(List<ClinicAddress> clinicAddresses) {
        OpenClinicAddressesEvent event = new OpenClinicAddressesEvent(clinicAddresses);
        a.b(event);
        if (b != null && !b.isEmpty()) {
            for (PartnershipProgramView5 view : b) {
                view.showClinicAddresses(clinicAddresses);
            }
            a.a(event);
        }
    }

    @Override
    public void showProgramTitle(String title) {
        ShowRequestCreatedEvent event = new ShowRequestCreatedEvent(title);
        a.b(event);
        if (b != null && !b.isEmpty()) {
            for (PartnershipProgramView5 view : b) {
                view.showProgramTitle(title);
            }
            a.a(event);
        }
    }

    @Override
    public void showProgramDetails(PartnershipProgram program) {
        OpenSendRequestEvent event = new OpenSendRequestEvent(program);
        a.b(event);
        if (b != null && !b.isEmpty()) {
            for (PartnershipProgramView5 view : b) {
                view.showProgramDetails(program);
            }
            a.a(event);
        }
    }

    @Override
    public void showProgramTerms(PartnershipProgram program) {
        OpenProgramInfoEvent event = new OpenProgramInfoEvent(program);
        a.b(event);
        if (b != null && !b.isEmpty()) {
            for (PartnershipProgramView5 view : b) {
                view.showProgramTerms(program);
            }
            a.a(event);
        }
    }

    /**
     * Program and contract are captured together in one event, so a() replays them in a single
     * showProgramWithContract call rather than as two separate calls.
     */
    @Override
    public void showProgramWithContract(PartnershipProgram program, PartnershipProgramMembershipContract membershipContract) {
        ShowProgramEvent event = new ShowProgramEvent(program, membershipContract);
        a.b(event);
        if (b != null && !b.isEmpty()) {
            for (PartnershipProgramView5 view : b) {
                view.showProgramWithContract(program, membershipContract);
            }
            a.a(event);
        }
    }

    /**
     * The tag strings below are literals and differ from the view method names. Matching a tag to
     * its method requires reading that event's a().
     */
    public class ShowProgramEvent extends s1.b_2<PartnershipProgramView5> {

        public final PartnershipProgram program;
        public final PartnershipProgramMembershipContract contract;

        ShowProgramEvent(PartnershipProgram program, PartnershipProgramMembershipContract contract) {
            super("showProgram", t1.a_2.class);
            this.program = program;
            this.contract = contract;
        }

        @Override
        public void a(PartnershipProgramView5 view) {
            view.showProgramWithContract(program, contract);
        }
    }

    public class OpenProgramInfoEvent extends s1.b_2<PartnershipProgramView5> {

        public final PartnershipProgram program;

        OpenProgramInfoEvent(PartnershipProgram program) {
            super("openScreenPartnershipProgramInfo", t1.c_2.class);
            this.program = program;
        }

        @Override
        public void a(PartnershipProgramView5 view) {
            view.showProgramTerms(program);
        }
    }

    /**
     * The clinicAddresses list is kept by reference, not copied. A replay sees any changes made to
     * it after the call.
     */
    public class OpenClinicAddressesEvent extends s1.b_2<PartnershipProgramView5> {

        public final List<ClinicAddress> clinicAddresses;

        OpenClinicAddressesEvent(List<ClinicAddress> clinicAddresses) {
            super("openScreenPartnershipProgramClinicAddresses", t1.c_2.class);
            this.clinicAddresses = clinicAddresses;
        }

        @Override
        public void a(PartnershipProgramView5 view) {
            view.showClinicAddresses(clinicAddresses);
        }
    }

    public class OpenSendRequestEvent extends s1.b_2<PartnershipProgramView5> {

        public final PartnershipProgram program;

        OpenSendRequestEvent(PartnershipProgram program) {
            super("openScreenPartnershipProgramSendRequest", t1.c_2.class);
            this.program = program;
        }

        @Override
        public void a(PartnershipProgramView5 view) {
            view.showProgramDetails(program);
        }
    }

    /**
     * The value arrives as title in showProgramTitle and is stored under the name message. a()
     * passes it back unchanged.
     */
    public class ShowRequestCreatedEvent extends s1.b_2<PartnershipProgramView5> {

        public final String message;

        ShowRequestCreatedEvent(String message) {
            super("showDialogRequestCreated", t1.c_2.class);
            this.message = message;
        }

        @Override
        public void a(PartnershipProgramView5 view) {
            view.showProgramTitle(message);
        }
    }

    public class SetResultOkEvent extends s1.b_2<PartnershipProgramView5> {

        public final PartnershipProgramMembershipContract contract;

        SetResultOkEvent(PartnershipProgramMembershipContract contract) {
            super("setResultOk", t1.a_2.class);
            this.contract = contract;
        }

        @Override
        public void a(PartnershipProgramView5 view) {
            view.showMembershipContract(contract);
        }
    }

    public class OpenMembershipContractTermsEvent extends s1.b_2<PartnershipProgramView5> {

        OpenMembershipContractTermsEvent() {
            super("openScreenPartnershipProgramMembershipContractTerms", t1.c_2.class);
        }

        @Override
        public void a(PartnershipProgramView5 view) {
            view.showEmptyState();
        }
    }

    public class OpenMembershipContractInfoEvent extends s1.b_2<PartnershipProgramView5> {

        public final boolean loading;

        OpenMembershipContractInfoEvent(boolean loading) {
            super("openScreenPartnershipProgramMembershipContractInfo", t1.c_2.class);
            this.loading = loading;
        }

        @Override
        public void a(PartnershipProgramView5 view) {
            view.setLoading(loading);
        }
    }

}
