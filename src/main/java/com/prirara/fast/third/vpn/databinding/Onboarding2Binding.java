/*
 * Wraps the onboarding_2 layout with typed access to its RelativeLayout root and nothing else;
 * both inflate overloads end in bind.
 */
package com.prirara.fast.third.vpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prirara.fast.third.vpn.R;

public final class Onboarding2Binding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    private Onboarding2Binding(@NonNull RelativeLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static Onboarding2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static Onboarding2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent only supplies layout parameters here; addView below needs a non-null parent
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.onboarding_2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static Onboarding2Binding bind(@NonNull View rootView) {
        // Required because the cast below lets null through; the NullPointerException carries the
        // message "rootView".
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new Onboarding2Binding((RelativeLayout) rootView);
    }
}
