/*
 * Holds typed references to the four views of the activity_vpn_country layout, whose root must be
 * a RelativeLayout. inflate builds the layout and hands the root to bind. bind checks each id in
 * turn and throws a NullPointerException naming the first one absent, so a binding always has
 * every field set.
 */
package com.prirara.fast.third.vpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.prirara.fast.third.vpn.R;

import net.prirara.adslibrary.banner.AdBannerView;

public final class ActivityVpnCountryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AdBannerView adbanner;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final RecyclerView countryListView;

  @NonNull
  public final Toolbar toolbar;

  private ActivityVpnCountryBinding(@NonNull RelativeLayout rootView,
      @NonNull AdBannerView adbanner, @NonNull AppBarLayout appBar,
      @NonNull RecyclerView countryListView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.adbanner = adbanner;
    this.appBar = appBar;
    this.countryListView = countryListView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVpnCountryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVpnCountryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is done afterwards, so bind gets the
    // layout's own root, and a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.activity_vpn_country, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVpnCountryBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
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

      id = R.id.countryListView;
      RecyclerView countryListView = rootView.findViewById(id);
      if (countryListView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout's root has another type, even
      // when all four ids were found.
      return new ActivityVpnCountryBinding((RelativeLayout) rootView, adbanner, appBar,
          countryListView, toolbar);
    }
    // Converts the numeric id left by the failed lookup into its full resource name, e.g.
    // com.prirara.fast.third.vpn:id/toolbar, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
