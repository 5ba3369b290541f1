/*
 * Wraps the options_bottom_sheet layout in an object whose fields point straight at its child
 * views, so callers never look them up by hand. Both inflate overloads inflate the layout, attach
 * it to a parent if asked, then pass the root to bind. bind can also be called on a view that is
 * already inflated. It finds each required child by ID in a fixed order and builds the holder. The
 * first ID it cannot find stops construction with a NullPointerException that names that resource,
 * so a returned instance always has every field set.
 */
package com.prirara.fast.third.vpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.prirara.fast.third.vpn.R;

/**
 * Holds the view references. Instances come only from bind, because the constructor is private.
 */
public final class OptionsBottomSheetBinding implements ViewBinding {

  /**
   * The inflated root. getRoot returns it, and bottomSheetContainer refers to this same object.
   */
  @NonNull private final LinearLayout rootView;

  @NonNull public final ConstraintLayout about;

  @NonNull public final LinearLayout bottomSheetContainer;

  @NonNull public final ConstraintLayout chooseCountry;

  /**
   * Each of imageView1 to imageView8 must exist under the root, or bind fails just as it does for
   * a missing row.
   */
  @NonNull public final ImageView imageView1;

  @NonNull public final ImageView imageView2;

  @NonNull public final ImageView imageView3;

  @NonNull public final ImageView imageView4;

  @NonNull public final ImageView imageView5;

  @NonNull public final ImageView imageView6;

  @NonNull public final ImageView imageView7;

  @NonNull public final ImageView imageView8;

  @NonNull public final ConstraintLayout more;

  @NonNull public final ConstraintLayout policy;

  @NonNull public final ConstraintLayout rateUs;

  @NonNull public final ConstraintLayout settings;

  @NonNull public final ConstraintLayout shareApp;

  @NonNull public final ConstraintLayout speedTest;

  /**
   * Stores the views exactly as bind passes them. It does no checks of its own, because bind has
   * already rejected any null lookup.
   */
  private OptionsBottomSheetBinding(
      @NonNull LinearLayout rootView,
      @NonNull ConstraintLayout about,
      @NonNull LinearLayout bottomSheetContainer,
      @NonNull ConstraintLayout chooseCountry,
      @NonNull ImageView imageView1,
      @NonNull ImageView imageView2,
      @NonNull ImageView imageView3,
      @NonNull ImageView imageView4,
      @NonNull ImageView imageView5,
      @NonNull ImageView imageView6,
      @NonNull ImageView imageView7,
      @NonNull ImageView imageView8,
      @NonNull ConstraintLayout more,
      @NonNull ConstraintLayout policy,
      @NonNull ConstraintLayout rateUs,
      @NonNull ConstraintLayout settings,
      @NonNull ConstraintLayout shareApp,
      @NonNull ConstraintLayout speedTest) {
    this.rootView = rootView;
    this.about = about;
    this.bottomSheetContainer = bottomSheetContainer;
    this.chooseCountry = chooseCountry;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.imageView4 = imageView4;
    this.imageView5 = imageView5;
    this.imageView6 = imageView6;
    this.imageView7 = imageView7;
    this.imageView8 = imageView8;
    this.more = more;
    this.policy = policy;
    this.rateUs = rateUs;
    this.settings = settings;
    this.shareApp = shareApp;
    this.speedTest = speedTest;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is left detached and gets no layout params from a
   * container.
   */
  @NonNull
  public static OptionsBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OptionsBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater. Passing parent with false still lets the
    // inflater build the root's layout params from that container, and attaching is done
    // separately with addView.
    View root = inflater.inflate(R.layout.options_bottom_sheet, parent, false);
    // When this flag is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id is set before every lookup. When a lookup returns null, breaking out of the labelled block
   * leaves id holding that exact view's ID for the error message.
   */
  @NonNull
  public static OptionsBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    missingId:
    {
      id = R.id.about;
      ConstraintLayout about = rootView.findViewById(R.id.about);
      if (about == null) {
        break missingId;
      }

      // No lookup is needed here, since the container is the root itself. A root that is not a
      // LinearLayout fails with ClassCastException, not with the missing-view error.
      LinearLayout bottomSheetContainer = (LinearLayout) rootView;

      id = R.id.chooseCountry;
      ConstraintLayout chooseCountry = rootView.findViewById(R.id.chooseCountry);
      if (chooseCountry == null) {
        break missingId;
      }

      id = R.id.imageView1;
      ImageView imageView1 = rootView.findViewById(R.id.imageView1);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = rootView.findViewById(R.id.imageView2);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = rootView.findViewById(R.id.imageView3);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.imageView4;
      ImageView imageView4 = rootView.findViewById(R.id.imageView4);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.imageView5;
      ImageView imageView5 = rootView.findViewById(R.id.imageView5);
      if (imageView5 == null) {
        break missingId;
      }

      id = R.id.imageView6;
      ImageView imageView6 = rootView.findViewById(R.id.imageView6);
      if (imageView6 == null) {
        break missingId;
      }

      id = R.id.imageView7;
      ImageView imageView7 = rootView.findViewById(R.id.imageView7);
      if (imageView7 == null) {
        break missingId;
      }

      id = R.id.imageView8;
      ImageView imageView8 = rootView.findViewById(R.id.imageView8);
      if (imageView8 == null) {
        break missingId;
      }

      id = R.id.more;
      ConstraintLayout more = rootView.findViewById(R.id.more);
      if (more == null) {
        break missingId;
      }

      id = R.id.policy;
      ConstraintLayout policy = rootView.findViewById(R.id.policy);
      if (policy == null) {
        break missingId;
      }

      id = R.id.rateUs;
      ConstraintLayout rateUs = rootView.findViewById(R.id.rateUs);
      if (rateUs == null) {
        break missingId;
      }

      id = R.id.settings;
      ConstraintLayout settings = rootView.findViewById(R.id.settings);
      if (settings == null) {
        break missingId;
      }

      id = R.id.shareApp;
      ConstraintLayout shareApp = rootView.findViewById(R.id.shareApp);
      if (shareApp == null) {
        break missingId;
      }

      id = R.id.speedTest;
      ConstraintLayout speedTest = rootView.findViewById(R.id.speedTest);
      if (speedTest == null) {
        break missingId;
      }

      // Reached only when every lookup has succeeded. The argument order must match the
      // constructor's parameter order.
      return new OptionsBottomSheetBinding((LinearLayout) rootView, about, bottomSheetContainer,
          chooseCountry, imageView1, imageView2, imageView3, imageView4, imageView5, imageView6,
          imageView7, imageView8, more, policy, rateUs, settings, shareApp, speedTest);
    }
    // Runs only after a break. getResourceName turns the numeric ID into a readable
    // package:type/entry name, so a missing speedTest row gives a message ending in id/speedTest.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
