/*
 * Wraps the onboarding_3 layout, exposing only its RelativeLayout root; inflate builds the tree
 * and bind wraps it.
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

public final class Onboarding3Binding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    private Onboarding3Binding(@NonNull RelativeLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static Onboarding3Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static Onboarding3Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attaching happens only through addView below, which requires a non-null parent when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.onboarding_3, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static Onboarding3Binding bind(@NonNull View rootView) {
        // There are no child lookups to dereference rootView, and casting null succeeds, so this
        // check is what rejects a null root.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new Onboarding3Binding((RelativeLayout) rootView);
    }
}
