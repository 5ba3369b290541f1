/*
 * Wraps one server_row_item layout in an object with typed references to its flag, connect icon
 * and three text views. The inflate overloads inflate the row, attach it to a parent if asked, and
 * delegate to bind. bind looks up each child by ID and throws a NullPointerException naming the
 * first one it cannot find.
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

public final class ServerRowItemBinding implements ViewBinding {

  @NonNull private final LinearLayout rootView;

  @NonNull public final ImageView imageConnect;

  @NonNull public final CircleImageView imageFlag;

  @NonNull public final LinearLayout item;

  @NonNull public final TextView textCity;

  @NonNull public final TextView textHostName;

  @NonNull public final TextView textIP;

  private ServerRowItemBinding(
      @NonNull LinearLayout rootView,
      @NonNull ImageView imageConnect,
      @NonNull CircleImageView imageFlag,
      @NonNull LinearLayout item,
      @NonNull TextView textCity,
      @NonNull TextView textHostName,
      @NonNull TextView textIP) {
    this.rootView = rootView;
    this.imageConnect = imageConnect;
    this.imageFlag = imageFlag;
    this.item = item;
    this.textCity = textCity;
    this.textHostName = textHostName;
    this.textIP = textIP;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ServerRowItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it
   * directly.
   */
  @NonNull
  public static ServerRowItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. parent only supplies layout params here, and
    // attaching happens in the next step.
    View root = inflater.inflate(R.layout.server_row_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ServerRowItemBinding bind(@NonNull View rootView) {
    int id;
    missingId:
    {
      id = R.id.imageConnect;
      ImageView imageConnect = rootView.findViewById(R.id.imageConnect);
      if (imageConnect == null) {
        break missingId;
      }

      id = R.id.imageFlag;
      // The cast target is the CircleImageView library class, so an imageFlag declared as a plain
      // ImageView in the layout would fail with ClassCastException.
      CircleImageView imageFlag = rootView.findViewById(R.id.imageFlag);
      if (imageFlag == null) {
        break missingId;
      }

      // item is the root itself, not a child. A root that is not a LinearLayout throws
      // ClassCastException here.
      LinearLayout item = (LinearLayout) rootView;

      id = R.id.textCity;
      TextView textCity = rootView.findViewById(R.id.textCity);
      if (textCity == null) {
        break missingId;
      }

      id = R.id.textHostName;
      TextView textHostName = rootView.findViewById(R.id.textHostName);
      if (textHostName == null) {
        break missingId;
      }

      id = R.id.textIP;
      TextView textIP = rootView.findViewById(R.id.textIP);
      if (textIP == null) {
        break missingId;
      }

      return new ServerRowItemBinding((LinearLayout) rootView, imageConnect, imageFlag, item,
          textCity, textHostName, textIP);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
