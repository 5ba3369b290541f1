/*
 * Holds typed references to the views of the activity_speed_test layout so callers can reach them
 * without their own lookups. Either inflate method builds the layout and hands its root to bind;
 * bind can also be called directly on a root inflated elsewhere. bind looks up each required view
 * by id in a fixed order and passes them all to the private constructor. At the first view it
 * cannot find, it stops and raises a NullPointerException naming that id, so a binding never
 * exists with a field unset. The root doubles as speedTestLayout, so the layout's top-level
 * element must be a ConstraintLayout for bind to succeed.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.prirara.fast.third.vpn.R;

import net.prirara.adslibrary.banner.AdBannerView;

public final class ActivitySpeedTestBinding implements ViewBinding {
  /**
   * Root view handed to bind, cast to ConstraintLayout, and returned by getRoot; it is the same
   * object as speedTestLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AdBannerView adbanner;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView barImageView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final CardView cardView3;

  @NonNull
  public final CardView cardView4;

  @NonNull
  public final ConstraintLayout constraintLayout4;

  @NonNull
  public final ConstraintLayout constraintLayout6;

  @NonNull
  public final ConstraintLayout constraintLayout7;

  @NonNull
  public final ConstraintLayout constraintLayout8;

  @NonNull
  public final TextView downloadTextView;

  @NonNull
  public final ConstraintLayout hostIPlayout;

  @NonNull
  public final ConstraintLayout hostLlayout;

  @NonNull
  public final ConstraintLayout hostNlayout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final ImageView imageView6;

  @NonNull
  public final TextView ipAddress;

  @NonNull
  public final TextView pingTextView;

  @NonNull
  public final TextView progressText;

  @NonNull
  public final ImageView refresh;

  @NonNull
  public final TextView serverLocation;

  @NonNull
  public final TextView serverName;

  @NonNull
  public final TextView speedMeasure;

  @NonNull
  public final LinearLayout speedTestL;

  /**
   * Not found by id: bind fills it with the cast root itself, so this field and getRoot() give one
   * and the same view.
   */
  @NonNull
  public final ConstraintLayout speedTestLayout;

  @NonNull
  public final TextView speedTestText;

  @NonNull
  public final TextView speedText;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView uploadTextView;

  /**
   * Private, so bind is the only way to build an instance; it receives every view already checked
   * non-null, in the same order as the fields.
   */
  private ActivitySpeedTestBinding(@NonNull ConstraintLayout rootView, @NonNull AdBannerView adbanner,
      @NonNull ImageView back, @NonNull ImageView barImageView, @NonNull CardView cardView,
      @NonNull CardView cardView3, @NonNull CardView cardView4,
      @NonNull ConstraintLayout constraintLayout4, @NonNull ConstraintLayout constraintLayout6,
      @NonNull ConstraintLayout constraintLayout7, @NonNull ConstraintLayout constraintLayout8,
      @NonNull TextView downloadTextView, @NonNull ConstraintLayout hostIPlayout,
      @NonNull ConstraintLayout hostLlayout, @NonNull ConstraintLayout hostNlayout,
      @NonNull ImageView imageView, @NonNull ImageView imageView4, @NonNull ImageView imageView5,
      @NonNull ImageView imageView6, @NonNull TextView ipAddress, @NonNull TextView pingTextView,
      @NonNull TextView progressText, @NonNull ImageView refresh, @NonNull TextView serverLocation,
      @NonNull TextView serverName, @NonNull TextView speedMeasure,
      @NonNull LinearLayout speedTestL, @NonNull ConstraintLayout speedTestLayout,
      @NonNull TextView speedTestText, @NonNull TextView speedText, @NonNull TextView textView3,
      @NonNull TextView uploadTextView) {
    this.rootView = rootView;
    this.adbanner = adbanner;
    this.back = back;
    this.barImageView = barImageView;
    this.cardView = cardView;
    this.cardView3 = cardView3;
    this.cardView4 = cardView4;
    this.constraintLayout4 = constraintLayout4;
    this.constraintLayout6 = constraintLayout6;
    this.constraintLayout7 = constraintLayout7;
    this.constraintLayout8 = constraintLayout8;
    this.downloadTextView = downloadTextView;
    this.hostIPlayout = hostIPlayout;
    this.hostLlayout = hostLlayout;
    this.hostNlayout = hostNlayout;
    this.imageView = imageView;
    this.imageView4 = imageView4;
    this.imageView5 = imageView5;
    this.imageView6 = imageView6;
    this.ipAddress = ipAddress;
    this.pingTextView = pingTextView;
    this.progressText = progressText;
    this.refresh = refresh;
    this.serverLocation = serverLocation;
    this.serverName = serverName;
    this.speedMeasure = speedMeasure;
    this.speedTestL = speedTestL;
    this.speedTestLayout = speedTestLayout;
    this.speedTestText = speedTestText;
    this.speedText = speedText;
    this.textView3 = textView3;
    this.uploadTextView = uploadTextView;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout so callers can use the root's own API
   * without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater has no container to build layout params for, so the root's XML
   * layout attributes are dropped until something attaches it.
   */
  @NonNull
  public static ActivitySpeedTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySpeedTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params of the parent's class; attaching
    // stays false here and is done by hand below, so inflate returns the layout's own root, which
    // is what bind must receive.
    View root = inflater.inflate(R.layout.activity_speed_test, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookup and validation happen in bind whether or not the root was attached above.
    return bind(root);
  }

  /**
   * Checks only the listed ids; other views in the layout are left unreferenced.
   */
  @NonNull
  public static ActivitySpeedTestBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Labeled block: each failed lookup breaks out of it to the error path below, skipping the
    // constructor call. A complete run returns from inside the block, so the code after it runs
    // only when a view is absent.
    missingId: {
      id = R.id.adbanner;
      // findViewById searches the root and its descendants. Assigning its result to a typed local
      // casts it, so a view with this id but another class fails with ClassCastException rather
      // than the missing-view error.
      AdBannerView adbanner = rootView.findViewById(id);
      if (adbanner == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.barImageView;
      ImageView barImageView = rootView.findViewById(id);
      if (barImageView == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = rootView.findViewById(id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.cardView3;
      CardView cardView3 = rootView.findViewById(id);
      if (cardView3 == null) {
        break missingId;
      }

      id = R.id.cardView4;
      CardView cardView4 = rootView.findViewById(id);
      if (cardView4 == null) {
        break missingId;
      }

      id = R.id.constraintLayout4;
      ConstraintLayout constraintLayout4 = rootView.findViewById(id);
      if (constraintLayout4 == null) {
        break missingId;
      }

      id = R.id.constraintLayout6;
      ConstraintLayout constraintLayout6 = rootView.findViewById(id);
      if (constraintLayout6 == null) {
        break missingId;
      }

      id = R.id.constraintLayout7;
      ConstraintLayout constraintLayout7 = rootView.findViewById(id);
      if (constraintLayout7 == null) {
        break missingId;
      }

      id = R.id.constraintLayout8;
      ConstraintLayout constraintLayout8 = rootView.findViewById(id);
      if (constraintLayout8 == null) {
        break missingId;
      }

      id = R.id.downloadTextView;
      TextView downloadTextView = rootView.findViewById(id);
      if (downloadTextView == null) {
        break missingId;
      }

      id = R.id.hostIPlayout;
      ConstraintLayout hostIPlayout = rootView.findViewById(id);
      if (hostIPlayout == null) {
        break missingId;
      }

      id = R.id.hostLlayout;
      ConstraintLayout hostLlayout = rootView.findViewById(id);
      if (hostLlayout == null) {
        break missingId;
      }

      id = R.id.hostNlayout;
      ConstraintLayout hostNlayout = rootView.findViewById(id);
      if (hostNlayout == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.imageView4;
      ImageView imageView4 = rootView.findViewById(id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.imageView5;
      ImageView imageView5 = rootView.findViewById(id);
      if (imageView5 == null) {
        break missingId;
      }

      id = R.id.imageView6;
      ImageView imageView6 = rootView.findViewById(id);
      if (imageView6 == null) {
        break missingId;
      }

      id = R.id.ipAddress;
      TextView ipAddress = rootView.findViewById(id);
      if (ipAddress == null) {
        break missingId;
      }

      id = R.id.pingTextView;
      TextView pingTextView = rootView.findViewById(id);
      if (pingTextView == null) {
        break missingId;
      }

      id = R.id.progressText;
      TextView progressText = rootView.findViewById(id);
      if (progressText == null) {
        break missingId;
      }

      id = R.id.refresh;
      ImageView refresh = rootView.findViewById(id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.serverLocation;
      TextView serverLocation = rootView.findViewById(id);
      if (serverLocation == null) {
        break missingId;
      }

      id = R.id.serverName;
      TextView serverName = rootView.findViewById(id);
      if (serverName == null) {
        break missingId;
      }

      id = R.id.speedMeasure;
      TextView speedMeasure = rootView.findViewById(id);
      if (speedMeasure == null) {
        break missingId;
      }

      id = R.id.speedTestL;
      LinearLayout speedTestL = rootView.findViewById(id);
      if (speedTestL == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not a ConstraintLayout fails
      // here with ClassCastException. Because this step sits between speedTestL and speedTestText,
      // that error wins even when speedTestText or later views are also absent.
      ConstraintLayout speedTestLayout = (ConstraintLayout) rootView;

      id = R.id.speedTestText;
      TextView speedTestText = rootView.findViewById(id);
      if (speedTestText == null) {
        break missingId;
      }

      id = R.id.speedText;
      TextView speedText = rootView.findViewById(id);
      if (speedText == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = rootView.findViewById(id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.uploadTextView;
      TextView uploadTextView = rootView.findViewById(id);
      if (uploadTextView == null) {
        break missingId;
      }

      // Every local is non-null by now; the root is cast again for the rootView field, and
      // speedTestLayout carries the same object.
      return new ActivitySpeedTestBinding((ConstraintLayout) rootView, adbanner, back, barImageView,
          cardView, cardView3, cardView4, constraintLayout4, constraintLayout6, constraintLayout7,
          constraintLayout8, downloadTextView, hostIPlayout, hostLlayout, hostNlayout, imageView,
          imageView4, imageView5, imageView6, ipAddress, pingTextView, progressText, refresh,
          serverLocation, serverName, speedMeasure, speedTestL, speedTestLayout, speedTestText,
          speedText, textView3, uploadTextView);
    }
    // Turns the numeric id into its full resource name, e.g. com.prirara.fast.third.vpn:id/refresh,
    // so the exception names the view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports only the first absent view in lookup order: if both refresh and speedText are
    // absent, the message names refresh, since refresh is checked first.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
