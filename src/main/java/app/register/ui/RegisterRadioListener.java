/*
 * Keeps one of the registration screen's two input layouts visible according to the checked radio
 * button. The email button shows the email field and hides the phone field, and the phone button
 * does the reverse.
 */
package app.register.ui;

import android.view.View;
import android.widget.RadioGroup;

import com.google.android.material.textfield.TextInputLayout;
import com.midazo.kunkhmer.R;
import com.midazo.kunkhmer.screen.register.RegisterActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Listens to Radio button interaction and show/hides the
 * email/phone edit text layout.
 */
public final class RegisterRadioListener implements RadioGroup.OnCheckedChangeListener {
    /**
     * Both layouts are looked up through this activity on every change, so the activity's content
     * must be set before any radio button changes.
     */
    public final RegisterActivity activity;

    public RegisterRadioListener(RegisterActivity activity) {
        this.activity = activity;
    }

    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any other id, such as the -1 sent when the group is cleared, matches no case and leaves
        // both layouts as they are.
        switch (checkedId) {
            case R.id.radioButtonEmail:
                TextInputLayout til_email = (TextInputLayout) activity.findViewById(R.id.til_email);
                Intrinsics.checkNotNullExpressionValue(til_email, "til_email");
                til_email.setVisibility(View.VISIBLE);
                TextInputLayout til_phone_ = (TextInputLayout) activity.findViewById(R.id.til_phone);
                Intrinsics.checkNotNullExpressionValue(til_phone_, "til_phone");
                // GONE rather than INVISIBLE, so the hidden field also gives up its space in the
                // layout.
                til_phone_.setVisibility(View.GONE);
                break;
            case R.id.radioButtonPhone:
                TextInputLayout til_email_ = (TextInputLayout) activity.findViewById(R.id.til_email);
                Intrinsics.checkNotNullExpressionValue(til_email_, "til_email");
                til_email_.setVisibility(View.GONE);
                TextInputLayout til_phone = (TextInputLayout) activity.findViewById(R.id.til_phone);
                Intrinsics.checkNotNullExpressionValue(til_phone, "til_phone");
                til_phone.setVisibility(View.VISIBLE);
        }
    }
}
