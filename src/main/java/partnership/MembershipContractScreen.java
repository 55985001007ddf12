package partnership;

import app.views.ContactUsViewProxy;

import q1.f_2;
import q1.j_2;

import s1.a_2;

public class MembershipContractScreen extends j_2 {

    @Override
    public a_2<? extends f_2> a() {
        // Every call returns a new ContactUsViewProxy; nothing is cached.
        return new ContactUsViewProxy();
    }
}
