/*
 * Shows either an attach button or, once a photo is chosen, a row describing the attached file,
 * swapping the two layouts as the container's only child. setPhoto and clearPhoto switch between
 * them and hold the File that buildPersonalData returns. validate and hasPhoto treat a missing
 * file as the only failure. The caller supplies click handling both for attaching and for the
 * attached row's right icon.
 */
package ru.torlenia.views.personaldata;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import app.databinding.ListItemBinding;
import app.databinding.AttachFileBinding;

import java.io.File;

import ru.torlenia.R;
import ru.torlenia.models.telvatix.PartnershipProgramDocumentType;
import ru.torlenia.models.personaldata.PersonalDataPhoto;
import ru.torlenia.views.ViewTreeWalker;

import app.core.FileUtils;
import app.common.SnackbarUtils;
import app.core.DimenUtils;

public class PersonalDataPhotoView extends BasePersonalDataView<PersonalDataPhoto> {
    /**
     * Turns a file's size into the text shown in the attached row.
     */
    private final FileUtils sizeFormatter;
    private AttachFileBinding binding;
    private ListItemBinding attachedBinding;

    private File photoFile;
    private int viewState = 2;

    public PersonalDataPhotoView(Context context) {
        this(context, null, 0);
    }

    public PersonalDataPhotoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        sizeFormatter = new FileUtils(context);
        initBindings();
    }

    private void initBindings() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        binding = DataBindingUtil.inflate(inflater, R.layout.view_personal_data_photo, this, true);
        SnackbarUtils.setIcon(
                getContext(),
                binding.button,
                DimenUtils.dpToPx(getContext(), 16.0f),
                R.drawable.ic_attachment_green
        );
        // Inflated without attaching, so only the empty layout is shown until setPhoto swaps this
        // one in.
        attachedBinding = DataBindingUtil.inflate(inflater, R.layout.view_personal_data_photo_attached, this, false);
    }

    /**
     * The tags read dataKey at call time, so setDataKey must precede setPhoto for the attached
     * views to carry the right key.
     */
    private void setTags(View view) {
        view.setTag(R.id.key_partnership_program_type, PartnershipProgramDocumentType.PHOTO);
        view.setTag(R.id.key_partnership_program_key, dataKey);
    }

    private void showEmptyState() {
        binding.subtitleView.setTextColor(ContextCompat.getColor(getContext(), R.color.sunset_orange));
        binding.titleView.setVisibility(VISIBLE);
    }

    private void showAttachedIndicator() {
        binding.subtitleView.setTextColor(ContextCompat.getColor(getContext(), R.color.brownish_grey));
        binding.titleView.setVisibility(INVISIBLE);
    }

    @Override
    public void showValidState() {
        showAttachedIndicator();
    }

    @Override
    public void validate() {
        resetFirstInvalidView();
        if (this.photoFile == null) {
            // The whole view is recorded because there is no single field to point at.
            setFirstInvalidView(this);
            showEmptyState();
        }
    }

    protected boolean hasPhoto() {
        return photoFile != null;
    }

    @Override
    public PersonalDataPhoto buildPersonalData() {
        PersonalDataPhoto PersonalDataPhoto = new PersonalDataPhoto(dataKey, photoFile);
        PersonalDataPhoto.setAllValid(hasPhoto());
        return PersonalDataPhoto;
    }

    public void setOnPhotoClickListener(OnClickListener onClickListener) {
        binding.button.setOnClickListener(onClickListener);
    }

    public void setOnAttachedClickListener(OnClickListener onRemoveButtonClickListener) {
        attachedBinding.ivIconRight.setOnClickListener(onRemoveButtonClickListener);
    }

    /**
     * Replaces whatever child is shown and runs setTags over the attached tree through
     * ViewTreeWalker. It then fills in the file name and formatted size. Calling it again swaps in
     * the same attached layout with new text.
     */
    public void setPhoto(File file) {
        photoFile = file;
        viewState = 1;
        removeAllViews();
        ViewTreeWalker.create(this::setTags).walk(attachedBinding.getRoot());
        addView(attachedBinding.getRoot());

        attachedBinding.tvFirst.setText(file.getName());
        attachedBinding.tvSecond.setText(sizeFormatter.formatFileSize(file));
    }

    /**
     * Puts back the attach layout inflated first and keeps the attached layout for a later
     * setPhoto.
     */
    public void clearPhoto() {
        viewState = 1;
        photoFile = null;
        removeAllViews();
        addView(binding.getRoot());
    }

    /**
     * Both layouts get the title, so it stays visible whichever one is shown.
     */
    public void setPhotoTitle(String photoTitle) {
        binding.subtitleView.setText(photoTitle);
        attachedBinding.tvThird.setText(photoTitle);
    }
}
