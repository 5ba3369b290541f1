/*
 * Binds one country_vpn_row: a LinearLayout root with a connect icon, a round flag image and two
 * text views for the country and host name. inflate builds the tree and bind resolves the children
 * in order, reusing the root as item. The first missing id aborts with NullPointerException naming
 * it.
 */
package com.prirara.fast.third.vpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prirara.fast.third.vpn.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class CountryVpnRowBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView imageConnect;

    @NonNull
    public final CircleImageView imageFlag;

    @NonNull
    public final LinearLayout item;

    @NonNull
    public final TextView textCountry;

    @NonNull
    public final TextView textHostName;

    private CountryVpnRowBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageConnect,
            @NonNull CircleImageView imageFlag, @NonNull LinearLayout item, @NonNull TextView textCountry,
            @NonNull TextView textHostName) {
        this.rootView = rootView;
        this.imageConnect = imageConnect;
        this.imageFlag = imageFlag;
        this.item = item;
        this.textCountry = textCountry;
        this.textHostName = textHostName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CountryVpnRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CountryVpnRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing a container as parent with attachToParent false gives the row that container's
        // layout parameters without adding it; parent must be non-null when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.country_vpn_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CountryVpnRowBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.imageConnect;
            ImageView imageConnect = rootView.findViewById(id);
            if (imageConnect != null) {
                id = R.id.imageFlag;
                CircleImageView imageFlag = rootView.findViewById(id);
                if (imageFlag != null) {
                    // item is not looked up: it is the root cast to LinearLayout, so item and
                    // getRoot() are the same object, and it needs no null check because rootView
                    // was already dereferenced above.
                    LinearLayout item = (LinearLayout) rootView;
                    id = R.id.textCountry;
                    TextView textCountry = rootView.findViewById(id);
                    if (textCountry != null) {
                        id = R.id.textHostName;
                        TextView textHostName = rootView.findViewById(id);
                        if (textHostName != null) {
                            // The root is cast again here for the root field, so item and rootView
                            // refer to the same object.
                            return new CountryVpnRowBinding((LinearLayout) rootView, imageConnect, imageFlag, item, textCountry, textHostName);
                        }
                        break missingId;
                    }
                    break missingId;
                }
                break missingId;
            }
        }
        // For example, if textCountry is found but textHostName is not, id is R.id.textHostName
        // when the break jumps here.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
