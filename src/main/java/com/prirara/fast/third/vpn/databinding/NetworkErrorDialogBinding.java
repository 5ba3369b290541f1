/*
 * Binds network_error_dialog, a FrameLayout root with two FTextView children, content and retry.
 * inflate builds the tree and defers to bind, which requires both ids and throws
 * NullPointerException naming the first one missing.
 */
package com.prirara.fast.third.vpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prirara.fast.third.vpn.R;
import com.prirara.fast.third.vpn.view.FTextView;

public final class NetworkErrorDialogBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FTextView content;

    @NonNull
    public final FTextView retry;

    private NetworkErrorDialogBinding(@NonNull FrameLayout rootView, @NonNull FTextView content,
            @NonNull FTextView retry) {
        this.rootView = rootView;
        this.content = content;
        this.retry = retry;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NetworkErrorDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NetworkErrorDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated with attachToRoot false so attaching happens only below; parent must be
        // non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.network_error_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NetworkErrorDialogBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.content;
            FTextView content = rootView.findViewById(id);
            // If content is missing, the block ends without a break and the throw reports
            // R.id.content; if only retry is missing, the break reports R.id.retry.
            if (content != null) {
                id = R.id.retry;
                FTextView retry = rootView.findViewById(id);
                if (retry != null) {
                    // The cast expects the layout's root to be a FrameLayout and throws
                    // ClassCastException otherwise.
                    return new NetworkErrorDialogBinding((FrameLayout) rootView, content, retry);
                }
                break missingId;
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
