/*
 * Gives typed access to the app_bar_main layout: its ConstraintLayout root plus the homeBtn image
 * and the speedTestBtn card. Either inflate overload builds the view tree and hands it to bind.
 * bind finds each required child by id and throws NullPointerException naming the first one
 * absent. bind can also wrap a tree that was inflated elsewhere.
 */
package com.prirara.fast.third.vpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.prirara.fast.third.vpn.R;

public final class AppBarMainBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView homeBtn;

    @NonNull
    public final CardView speedTestBtn;

    private AppBarMainBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView homeBtn,
            @NonNull CardView speedTestBtn) {
        this.rootView = rootView;
        this.homeBtn = homeBtn;
        this.speedTestBtn = speedTestBtn;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AppBarMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AppBarMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with false lets the inflater give the root the parent's layout parameters
        // while this method decides on attaching; parent must be non-null when attachToParent is
        // true, because addView is called on it.
        View root = inflater.inflate(R.layout.app_bar_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AppBarMainBinding bind(@NonNull View rootView) {
        int id;
        // id always holds the id just tried, so leaving this block reports the first missing view;
        // if homeBtn is null the block just ends and control reaches the throw.
        missingId: {
            id = R.id.homeBtn;
            ImageView homeBtn = rootView.findViewById(id);
            if (homeBtn != null) {
                id = R.id.speedTestBtn;
                CardView speedTestBtn = rootView.findViewById(id);
                if (speedTestBtn != null) {
                    return new AppBarMainBinding((ConstraintLayout) rootView, homeBtn, speedTestBtn);
                }
                break missingId;
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
