/*
 * Connects the documents-uploading screen to its presenter through Moxy. getPresenterFields yields
 * one binding. That binding gets a PartnershipProgramDocumentsPresenter from the activity's
 * createPresenter and, in bind, stores it in the activity's presenter field, from which the
 * activity calls into it.
 */
package ru.torlenia.ui.activity.telvatix;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

import java.util.ArrayList;
import java.util.List;

import partnership.PartnershipProgramDocumentsPresenter;

public class PartnershipProgramDocumentsUploadingPresenterProvider extends PresenterBinder<PartnershipProgramDocumentsUploadingActivity> {

    @Override
    public List<PresenterField<? super PartnershipProgramDocumentsUploadingActivity>> getPresenterFields() {
        // One binding only, matching the single presenter field on the uploading activity.
        List<PresenterField<? super PartnershipProgramDocumentsUploadingActivity>> bindings = new ArrayList<>(1);
        bindings.add(new DocumentsUploadingPresenterBinding());
        return bindings;
    }

    public class DocumentsUploadingPresenterBinding extends PresenterField<PartnershipProgramDocumentsUploadingActivity> {

        public DocumentsUploadingPresenterBinding() {
            // Declares the tag "presenter", passes null as the second argument and names
            // PartnershipProgramDocumentsPresenter as the class.
            super("presenter", null, PartnershipProgramDocumentsPresenter.class);
        }

        @Override
        public void bind(PartnershipProgramDocumentsUploadingActivity target, MvpPresenter presenter) {
            // The cast fails if the supplied presenter is not a
            // PartnershipProgramDocumentsPresenter.
            target.presenter = (PartnershipProgramDocumentsPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(PartnershipProgramDocumentsUploadingActivity partnershipProgramDocumentsUploadingActivity) {
            // The activity's own factory builds the presenter, so its inputs come from the
            // activity.
            return partnershipProgramDocumentsUploadingActivity.createPresenter();
        }
    }
}
