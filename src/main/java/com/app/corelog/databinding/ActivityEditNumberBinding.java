/*
 * Binds the edit-number layout. inflate builds the view tree without a parent and looks each child
 * up by id, and the constructor stores the root and the four views in final fields. The root must
 * be a FrameLayout or the cast fails, and an id missing from the layout leaves its field null
 * rather than failing.
 */
package com.app.corelog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

import com.app.corelog.R;
import com.google.android.material.button.MaterialButton;

/**
 * The rename/delete screen: back icon, name field, save and delete buttons.
 */
public final class ActivityEditNumberBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final ImageView backButton;
    public final EditText inputField;
    public final MaterialButton saveButton;
    public final MaterialButton clearButton;

    public ActivityEditNumberBinding(FrameLayout rootView, ImageView backButton, EditText inputField, MaterialButton saveButton, MaterialButton clearButton) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.inputField = inputField;
        this.saveButton = saveButton;
        this.clearButton = clearButton;
    }

    public static ActivityEditNumberBinding inflate(LayoutInflater inflater) {
        // With a null parent and attachToRoot set to false, the caller attaches the returned root
        // itself.
        View root = inflater.inflate(R.layout.activity_edit_number, null, false);
        // clearButton holds the delete button, btnDeleteNumber, not a control that clears the
        // field.
        return new ActivityEditNumberBinding((FrameLayout) root, root.findViewById(R.id.ivEditBack), root.findViewById(R.id.etEditName),
                root.findViewById(R.id.btnSaveName), root.findViewById(R.id.btnDeleteNumber));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
