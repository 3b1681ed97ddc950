/*
 * Binds the phone verification layout. inflate creates the tree unattached, casts its root to
 * FrameLayout and finds the code field and the verify button by id; getRoot returns that root. An
 * id missing from the layout leaves its field null.
 */
package com.app.corelog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.app.corelog.R;
import com.google.android.material.button.MaterialButton;

/**
 * The code entry screen: the code field and the verify button.
 */
public final class ActivityPhoneVerificationBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final EditText codeInput;
    public final MaterialButton verifyButton;

    public ActivityPhoneVerificationBinding(FrameLayout rootView, EditText codeInput, MaterialButton verifyButton) {
        this.rootView = rootView;
        this.codeInput = codeInput;
        this.verifyButton = verifyButton;
    }

    public static ActivityPhoneVerificationBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.activity_phone_verification, null, false);
        // The found views must be passed in the constructor's order: the code field first, then
        // the button.
        return new ActivityPhoneVerificationBinding((FrameLayout) root, root.findViewById(R.id.etCode), root.findViewById(R.id.btnVerify));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
