/*
 * Holds typed references to the views of the activity_vpn_info layout, whose root must be a
 * RelativeLayout. The two inflate methods build the layout and pass its root to bind. bind
 * resolves each required id in a fixed order and stops at the first one missing, throwing a
 * NullPointerException that names it. Otherwise it hands every view to the private constructor.
 * Fields are final and set once, so they keep pointing at the same view objects for the binding's
 * life.
 */
package com.prirara.fast.third.vpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.prirara.fast.third.vpn.R;

import net.prirara.adslibrary.banner.AdBannerView;

public final class ActivityVpnInfoBinding implements ViewBinding {
  /**
   * Root cast in bind and returned by getRoot; it is not looked up by id, so it needs no id in the
   * layout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AdBannerView adbanner;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final TextView countryNameText;

  @NonNull
  public final RelativeLayout homeContextRL;

  @NonNull
  public final LinearLayout linearLayout4;

  @NonNull
  public final LinearLayout linearLayout5;

  @NonNull
  public final LinearLayout linearLayout6;

  @NonNull
  public final LinearLayout linearLayout7;

  @NonNull
  public final LinearLayout linearLayout8;

  @NonNull
  public final Button serverConnect;

  @NonNull
  public final ProgressBar serverConnectingProgress;

  @NonNull
  public final ImageView serverFlag;

  @NonNull
  public final TextView serverStatus;

  @NonNull
  public final TextView serverTrafficIn;

  @NonNull
  public final TextView serverTrafficOut;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final Button vpnStatusBtn;

  /**
   * Arguments arrive in field order, each already checked non-null by bind, so the NonNull
   * annotations hold for every field.
   */
  private ActivityVpnInfoBinding(@NonNull RelativeLayout rootView, @NonNull AdBannerView adbanner,
      @NonNull AppBarLayout appBar, @NonNull TextView countryNameText,
      @NonNull RelativeLayout homeContextRL, @NonNull LinearLayout linearLayout4,
      @NonNull LinearLayout linearLayout5, @NonNull LinearLayout linearLayout6,
      @NonNull LinearLayout linearLayout7, @NonNull LinearLayout linearLayout8,
      @NonNull Button serverConnect, @NonNull ProgressBar serverConnectingProgress,
      @NonNull ImageView serverFlag, @NonNull TextView serverStatus,
      @NonNull TextView serverTrafficIn, @NonNull TextView serverTrafficOut,
      @NonNull TextView textView1, @NonNull TextView textView2, @NonNull Toolbar toolbar,
      @NonNull Button vpnStatusBtn) {
    this.rootView = rootView;
    this.adbanner = adbanner;
    this.appBar = appBar;
    this.countryNameText = countryNameText;
    this.homeContextRL = homeContextRL;
    this.linearLayout4 = linearLayout4;
    this.linearLayout5 = linearLayout5;
    this.linearLayout6 = linearLayout6;
    this.linearLayout7 = linearLayout7;
    this.linearLayout8 = linearLayout8;
    this.serverConnect = serverConnect;
    this.serverConnectingProgress = serverConnectingProgress;
    this.serverFlag = serverFlag;
    this.serverStatus = serverStatus;
    this.serverTrafficIn = serverTrafficIn;
    this.serverTrafficOut = serverTrafficOut;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.toolbar = toolbar;
    this.vpnStatusBtn = vpnStatusBtn;
  }

  /**
   * Returns the RelativeLayout type itself so callers can use its layout API without casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the root gets no layout params from a container and is not attached;
   * attaching it is left to the caller.
   */
  @NonNull
  public static ActivityVpnInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVpnInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so that inflate returns the layout's own root, which bind
    // requires; parent is still passed so the root's XML layout attributes become LayoutParams of
    // the parent's class.
    View root = inflater.inflate(R.layout.activity_vpn_info, parent, false);
    // If attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVpnInfoBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each lookup that returns null leaves id set to the failing id and breaks here, jumping over
    // the return to the code after the block; a complete pass returns from inside the block.
    missingId: {
      id = R.id.adbanner;
      AdBannerView adbanner = rootView.findViewById(id);
      if (adbanner == null) {
        break missingId;
      }

      // The XML id app_bar is bound to the field appBar.
      id = R.id.app_bar;
      AppBarLayout appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.countryNameText;
      TextView countryNameText = rootView.findViewById(id);
      if (countryNameText == null) {
        break missingId;
      }

      id = R.id.homeContextRL;
      RelativeLayout homeContextRL = rootView.findViewById(id);
      if (homeContextRL == null) {
        break missingId;
      }

      id = R.id.linearLayout4;
      LinearLayout linearLayout4 = rootView.findViewById(id);
      if (linearLayout4 == null) {
        break missingId;
      }

      id = R.id.linearLayout5;
      LinearLayout linearLayout5 = rootView.findViewById(id);
      if (linearLayout5 == null) {
        break missingId;
      }

      id = R.id.linearLayout6;
      LinearLayout linearLayout6 = rootView.findViewById(id);
      if (linearLayout6 == null) {
        break missingId;
      }

      id = R.id.linearLayout7;
      LinearLayout linearLayout7 = rootView.findViewById(id);
      if (linearLayout7 == null) {
        break missingId;
      }

      id = R.id.linearLayout8;
      LinearLayout linearLayout8 = rootView.findViewById(id);
      if (linearLayout8 == null) {
        break missingId;
      }

      id = R.id.serverConnect;
      // The assignment types the findViewById result, so a view with id serverConnect that is not
      // a Button throws ClassCastException here, not the missing-view error.
      Button serverConnect = rootView.findViewById(id);
      if (serverConnect == null) {
        break missingId;
      }

      id = R.id.serverConnectingProgress;
      ProgressBar serverConnectingProgress = rootView.findViewById(id);
      if (serverConnectingProgress == null) {
        break missingId;
      }

      id = R.id.serverFlag;
      ImageView serverFlag = rootView.findViewById(id);
      if (serverFlag == null) {
        break missingId;
      }

      id = R.id.serverStatus;
      TextView serverStatus = rootView.findViewById(id);
      if (serverStatus == null) {
        break missingId;
      }

      id = R.id.serverTrafficIn;
      TextView serverTrafficIn = rootView.findViewById(id);
      if (serverTrafficIn == null) {
        break missingId;
      }

      id = R.id.serverTrafficOut;
      TextView serverTrafficOut = rootView.findViewById(id);
      if (serverTrafficOut == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = rootView.findViewById(id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = rootView.findViewById(id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.vpnStatusBtn;
      Button vpnStatusBtn = rootView.findViewById(id);
      if (vpnStatusBtn == null) {
        break missingId;
      }

      // The RelativeLayout cast is the last check: a root of another type fails here with
      // ClassCastException after all nineteen lookups succeed.
      return new ActivityVpnInfoBinding((RelativeLayout) rootView, adbanner, appBar,
          countryNameText, homeContextRL, linearLayout4, linearLayout5, linearLayout6, linearLayout7,
          linearLayout8, serverConnect, serverConnectingProgress, serverFlag, serverStatus,
          serverTrafficIn, serverTrafficOut, textView1, textView2, toolbar, vpnStatusBtn);
    }
    // getResourceName gives the full name, e.g. com.prirara.fast.third.vpn:id/serverFlag, which is
    // clearer than the integer id in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only on a failed lookup, and it reports just the first gap: if both textView1 and
    // vpnStatusBtn are absent, only textView1 is named, since it is checked earlier.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
