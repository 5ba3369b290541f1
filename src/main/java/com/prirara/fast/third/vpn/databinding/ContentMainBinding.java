/*
 * Binds the content_main layout, a RelativeLayout root with twenty required children, and
 * publishes them as public final fields: containers, text views, buttons, a Chronometer and an
 * AdBannerView. inflate creates the tree, and bind looks up every child by id in a fixed order.
 * The binding is built only when all twenty are found; otherwise bind throws NullPointerException
 * naming the first id absent. Callers read the fields straight after either call with no further
 * lookups, so every id listed here must stay in the layout.
 */
package com.prirara.fast.third.vpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.prirara.fast.third.vpn.R;

import net.prirara.adslibrary.banner.AdBannerView;

public final class ContentMainBinding implements ViewBinding {
    /**
     * Kept private and returned by getRoot typed as RelativeLayout, so callers need no cast.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Every field is final and set once in the constructor, so a binding always refers to the tree
     * it was bound to; a freshly inflated tree needs a new binding.
     */
    @NonNull
    public final AdBannerView adbanner;

    @NonNull
    public final CardView chooseCountry;

    @NonNull
    public final TextView connectedText;

    @NonNull
    public final TextView connectedserver;

    @NonNull
    public final ConstraintLayout constraintLayout;

    @NonNull
    public final ConstraintLayout constraintLayout1;

    @NonNull
    public final ConstraintLayout constraintLayout2;

    @NonNull
    public final ConstraintLayout constraintLayout3;

    @NonNull
    public final ImageButton homeBtnRandomConnection;

    @NonNull
    public final LinearLayout linearLayout2;

    @NonNull
    public final LinearLayout linearLayout3;

    @NonNull
    public final ConstraintLayout orlayout;

    @NonNull
    public final ConstraintLayout relativeLayout;

    @NonNull
    public final RelativeLayout relativeLayout3;

    @NonNull
    public final ScrollView scrollView2;

    @NonNull
    public final ConstraintLayout selectLayout;

    @NonNull
    public final Chronometer stopwatch;

    @NonNull
    public final Button tapButton;

    @NonNull
    public final TextView textView2;

    @NonNull
    public final TextView textView4;

    /**
     * Private, so instances come only from bind, which has already checked every argument for
     * null; the arguments follow the same order as the lookups.
     */
    private ContentMainBinding(@NonNull RelativeLayout rootView, @NonNull AdBannerView adbanner,
            @NonNull CardView chooseCountry, @NonNull TextView connectedText, @NonNull TextView connectedserver,
            @NonNull ConstraintLayout constraintLayout, @NonNull ConstraintLayout constraintLayout1,
            @NonNull ConstraintLayout constraintLayout2, @NonNull ConstraintLayout constraintLayout3,
            @NonNull ImageButton homeBtnRandomConnection, @NonNull LinearLayout linearLayout2,
            @NonNull LinearLayout linearLayout3, @NonNull ConstraintLayout orlayout,
            @NonNull ConstraintLayout relativeLayout, @NonNull RelativeLayout relativeLayout3,
            @NonNull ScrollView scrollView2, @NonNull ConstraintLayout selectLayout, @NonNull Chronometer stopwatch,
            @NonNull Button tapButton, @NonNull TextView textView2, @NonNull TextView textView4) {
        this.rootView = rootView;
        this.adbanner = adbanner;
        this.chooseCountry = chooseCountry;
        this.connectedText = connectedText;
        this.connectedserver = connectedserver;
        this.constraintLayout = constraintLayout;
        this.constraintLayout1 = constraintLayout1;
        this.constraintLayout2 = constraintLayout2;
        this.constraintLayout3 = constraintLayout3;
        this.homeBtnRandomConnection = homeBtnRandomConnection;
        this.linearLayout2 = linearLayout2;
        this.linearLayout3 = linearLayout3;
        this.orlayout = orlayout;
        this.relativeLayout = relativeLayout;
        this.relativeLayout3 = relativeLayout3;
        this.scrollView2 = scrollView2;
        this.selectLayout = selectLayout;
        this.stopwatch = stopwatch;
        this.tapButton = tapButton;
        this.textView2 = textView2;
        this.textView4 = textView4;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * With a null parent and no attaching, the root gets no parent-derived layout parameters, and
     * the caller must place getRoot into the view hierarchy itself.
     */
    @NonNull
    public static ContentMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ContentMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed only so the inflater can build matching layout parameters;
        // attaching is done by addView, so parent must be non-null whenever attachToParent is
        // true.
        View root = inflater.inflate(R.layout.content_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ContentMainBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so its last value survives every break and is read by
        // the error path below.
        int id;
        // Each nesting level looks up one id and goes inward only on success. Adding a required
        // view therefore means adding one level here, one constructor argument and one field.
        missingId: {
            // adbanner is checked first: if it is missing, the outer if fails, the block ends
            // without a break, and the throw reports R.id.adbanner.
            id = R.id.adbanner;
            AdBannerView adbanner = rootView.findViewById(id);
            if (adbanner != null) {
                id = R.id.chooseCountry;
                CardView chooseCountry = rootView.findViewById(id);
                if (chooseCountry != null) {
                    id = R.id.connectedText;
                    TextView connectedText = rootView.findViewById(id);
                    if (connectedText != null) {
                        id = R.id.connectedserver;
                        TextView connectedserver = rootView.findViewById(id);
                        if (connectedserver != null) {
                            id = R.id.constraintLayout;
                            ConstraintLayout constraintLayout = rootView.findViewById(id);
                            if (constraintLayout != null) {
                                // findViewById searches the root and all its descendants, so these
                                // containers may sit at any depth below the root.
                                id = R.id.constraintLayout1;
                                ConstraintLayout constraintLayout1 = rootView.findViewById(id);
                                if (constraintLayout1 != null) {
                                    id = R.id.constraintLayout2;
                                    ConstraintLayout constraintLayout2 = rootView.findViewById(id);
                                    if (constraintLayout2 != null) {
                                        id = R.id.constraintLayout3;
                                        ConstraintLayout constraintLayout3 = rootView.findViewById(id);
                                        if (constraintLayout3 != null) {
                                            id = R.id.homeBtnRandomConnection;
                                            ImageButton homeBtnRandomConnection = rootView.findViewById(id);
                                            if (homeBtnRandomConnection != null) {
                                                id = R.id.linearLayout2;
                                                LinearLayout linearLayout2 = rootView.findViewById(id);
                                                if (linearLayout2 != null) {
                                                    id = R.id.linearLayout3;
                                                    LinearLayout linearLayout3 = rootView.findViewById(id);
                                                    if (linearLayout3 != null) {
                                                        id = R.id.orlayout;
                                                        ConstraintLayout orlayout = rootView.findViewById(id);
                                                        if (orlayout != null) {
                                                            // findViewById casts to the declared local type, so
                                                            // each local's class must match the view in the
                                                            // layout; here a ConstraintLayout is expected for
                                                            // relativeLayout and a RelativeLayout for
                                                            // relativeLayout3, and a mismatch throws
                                                            // ClassCastException.
                                                            id = R.id.relativeLayout;
                                                            ConstraintLayout relativeLayout = rootView.findViewById(id);
                                                            if (relativeLayout != null) {
                                                                id = R.id.relativeLayout3;
                                                                RelativeLayout relativeLayout3 = rootView.findViewById(id);
                                                                if (relativeLayout3 != null) {
                                                                    id = R.id.scrollView2;
                                                                    ScrollView scrollView2 = rootView.findViewById(id);
                                                                    if (scrollView2 != null) {
                                                                        id = R.id.selectLayout;
                                                                        ConstraintLayout selectLayout = rootView.findViewById(id);
                                                                        if (selectLayout != null) {
                                                                            id = R.id.stopwatch;
                                                                            Chronometer stopwatch = rootView.findViewById(id);
                                                                            if (stopwatch != null) {
                                                                                id = R.id.tapButton;
                                                                                Button tapButton = rootView.findViewById(id);
                                                                                if (tapButton != null) {
                                                                                    id = R.id.textView2;
                                                                                    TextView textView2 = rootView.findViewById(id);
                                                                                    if (textView2 != null) {
                                                                                        id = R.id.textView4;
                                                                                        TextView textView4 = rootView.findViewById(id);
                                                                                        if (textView4 != null) {
                                                                                            // All twenty were found. The root is cast to
                                                                                            // RelativeLayout, which throws ClassCastException if
                                                                                            // content_main's root is another type.
                                                                                            return new ContentMainBinding((RelativeLayout) rootView, adbanner, chooseCountry, connectedText, connectedserver, constraintLayout, constraintLayout1, constraintLayout2, constraintLayout3, homeBtnRandomConnection, linearLayout2, linearLayout3, orlayout, relativeLayout, relativeLayout3, scrollView2, selectLayout, stopwatch, tapButton, textView2, textView4);
                                                                                        }
                                                                                        // Each break leaves id at the lookup that just
                                                                                        // failed; for example, textView2 present but
                                                                                        // textView4 missing leaves id = R.id.textView4.
                                                                                        break missingId;
                                                                                    }
                                                                                    break missingId;
                                                                                }
                                                                                break missingId;
                                                                            }
                                                                            break missingId;
                                                                        }
                                                                        break missingId;
                                                                    }
                                                                    break missingId;
                                                                }
                                                                break missingId;
                                                            }
                                                            break missingId;
                                                        }
                                                        break missingId;
                                                    }
                                                    break missingId;
                                                }
                                                // Reached when homeBtnRandomConnection was found but
                                                // linearLayout2 was not, so the message names
                                                // linearLayout2 and no later id is tried.
                                                break missingId;
                                            }
                                            break missingId;
                                        }
                                        break missingId;
                                    }
                                    break missingId;
                                }
                                break missingId;
                            }
                            break missingId;
                        }
                        break missingId;
                    }
                    break missingId;
                }
                // Outermost break: adbanner was found but chooseCountry was not, so id is
                // R.id.chooseCountry.
                break missingId;
            }
        }
        // getResourceName turns the int id back into its full resource name, so the message names
        // the view rather than a raw number.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here keeps the @NonNull promise of every field: a binding never exists with a
        // null view, and the failure shows at bind time instead of at first use.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
