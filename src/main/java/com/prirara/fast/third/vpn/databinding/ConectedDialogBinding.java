/*
 * Wraps the conected_dialog layout, whose root is a CardView, and exposes its description text,
 * rate button and title text as non-null fields. inflate builds the tree and defers to bind. bind
 * checks dialogDescription, then dialogRate, then dialogTitle, and fails on the first one missing.
 */
package com.prirara.fast.third.vpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.prirara.fast.third.vpn.R;

public final class ConectedDialogBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final TextView dialogDescription;

    @NonNull
    public final Button dialogRate;

    @NonNull
    public final TextView dialogTitle;

    private ConectedDialogBinding(@NonNull CardView rootView, @NonNull TextView dialogDescription,
            @NonNull Button dialogRate, @NonNull TextView dialogTitle) {
        this.rootView = rootView;
        this.dialogDescription = dialogDescription;
        this.dialogRate = dialogRate;
        this.dialogTitle = dialogTitle;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ConectedDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ConectedDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed only so the root gets its layout parameters, and attaching happens
        // in the next step; parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.conected_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ConectedDialogBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.dialogDescription;
            TextView dialogDescription = rootView.findViewById(id);
            if (dialogDescription != null) {
                id = R.id.dialogRate;
                Button dialogRate = rootView.findViewById(id);
                if (dialogRate != null) {
                    id = R.id.dialogTitle;
                    TextView dialogTitle = rootView.findViewById(id);
                    if (dialogTitle != null) {
                        // Reaching here means all three lookups succeeded; the cast expects a
                        // CardView root and throws ClassCastException if the layout's root is
                        // another type.
                        return new ConectedDialogBinding((CardView) rootView, dialogDescription, dialogRate, dialogTitle);
                    }
                    break missingId;
                }
                break missingId;
            }
        }
        // For example, if dialogDescription and dialogRate exist but dialogTitle does not, id is
        // R.id.dialogTitle at the break, and getResourceName turns it into the full resource name
        // used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
