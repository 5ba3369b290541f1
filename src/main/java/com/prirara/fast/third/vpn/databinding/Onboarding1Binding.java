/*
 * Wraps the onboarding_1 layout and gives typed access to its RelativeLayout root only, since no
 * child views are exposed. inflate builds the tree and passes it to bind.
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

public final class Onboarding1Binding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    private Onboarding1Binding(@NonNull RelativeLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static Onboarding1Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static Onboarding1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attaching is done by addView, so parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.onboarding_1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static Onboarding1Binding bind(@NonNull View rootView) {
        // With no children to look up, this check is the only fail-fast on null: casting null
        // succeeds, so without it a binding with a null root could be built.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new Onboarding1Binding((RelativeLayout) rootView);
    }
}
