/*
 * Holds typed references to the views of the activity_splash layout. inflate builds the layout and
 * passes its root to bind, which looks up each view by id. bind throws a NullPointerException
 * naming the first id it cannot find, so only a full set of views reaches the private constructor.
 * The root must be a ConstraintLayout, since bind casts it.
 */
package com.prirara.fast.third.vpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.prirara.fast.third.vpn.R;

public final class ActivitySplashBinding implements ViewBinding {
  /**
   * The cast root given to bind and returned by getRoot; no other field refers to it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView commentsText;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final LinearLayout logoNameLayout;

  @NonNull
  public final ProgressBar numberProgressBar;

  @NonNull
  public final TextView splashText;

  @NonNull
  public final TextView splashTextt;

  @NonNull
  public final TextView splashTexttt;

  private ActivitySplashBinding(@NonNull ConstraintLayout rootView, @NonNull TextView commentsText,
      @NonNull LinearLayout linearLayout, @NonNull ImageView logo,
      @NonNull LinearLayout logoNameLayout, @NonNull ProgressBar numberProgressBar,
      @NonNull TextView splashText, @NonNull TextView splashTextt, @NonNull TextView splashTexttt) {
    this.rootView = rootView;
    this.commentsText = commentsText;
    this.linearLayout = linearLayout;
    this.logo = logo;
    this.logoNameLayout = logoNameLayout;
    this.numberProgressBar = numberProgressBar;
    this.splashText = splashText;
    this.splashTextt = splashTextt;
    this.splashTexttt = splashTexttt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false gives the root parent-typed layout params and
    // keeps the returned view the layout's own root, which bind needs. addView below does the
    // attaching, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // Lookups run in field order; the first null jumps past the constructor call to the error
      // path after the block.
      id = R.id.commentsText;
      TextView commentsText = rootView.findViewById(id);
      if (commentsText == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = rootView.findViewById(id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = rootView.findViewById(id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.logoNameLayout;
      LinearLayout logoNameLayout = rootView.findViewById(id);
      if (logoNameLayout == null) {
        break missingId;
      }

      // The XML id is number_progress_bar while the field is numberProgressBar, so the two names
      // differ in form.
      id = R.id.number_progress_bar;
      ProgressBar numberProgressBar = rootView.findViewById(id);
      if (numberProgressBar == null) {
        break missingId;
      }

      id = R.id.splashText;
      TextView splashText = rootView.findViewById(id);
      if (splashText == null) {
        break missingId;
      }

      id = R.id.splashTextt;
      TextView splashTextt = rootView.findViewById(id);
      if (splashTextt == null) {
        break missingId;
      }

      id = R.id.splashTexttt;
      TextView splashTexttt = rootView.findViewById(id);
      if (splashTexttt == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout passes every id check and only then fails here with
      // ClassCastException.
      return new ActivitySplashBinding((ConstraintLayout) rootView, commentsText, linearLayout,
          logo, logoNameLayout, numberProgressBar, splashText, splashTextt, splashTexttt);
    }
    // The message carries the full resource name, e.g. com.prirara.fast.third.vpn:id/logo, not the
    // bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
