/*
 * Gives typed, final references to the views of the view_notify_play layout, so callers need no
 * findViewById calls of their own. Both inflate overloads create a fresh view tree and end in
 * bind. bind finds eight required children by id under the root, in a fixed order, and passes them
 * with the root to the private constructor. bind can also be called alone on a tree inflated
 * elsewhere, and it either returns a complete binding or throws.
 */
package com.prisania.lpnativelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prisania.lpnativelib.R;

public final class ViewNotifyPlayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgNotifyIcon;

  @NonNull
  public final ImageView imgNotifyNext;

  @NonNull
  public final ImageView imgNotifyPlayOrPause;

  @NonNull
  public final ImageView imgNotifyPre;

  @NonNull
  public final RelativeLayout llCustomButton;

  @NonNull
  public final LinearLayout llCustomButton2;

  @NonNull
  public final TextView txtNotifyArtistName;

  @NonNull
  public final TextView txtNotifySongName;

  /**
   * Only bind calls this, after every lookup has succeeded, so each field is non-null for the life
   * of the binding.
   */
  private ViewNotifyPlayBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgNotifyIcon,
      @NonNull ImageView imgNotifyNext, @NonNull ImageView imgNotifyPlayOrPause,
      @NonNull ImageView imgNotifyPre, @NonNull RelativeLayout llCustomButton,
      @NonNull LinearLayout llCustomButton2, @NonNull TextView txtNotifyArtistName,
      @NonNull TextView txtNotifySongName) {
    this.rootView = rootView;
    this.imgNotifyIcon = imgNotifyIcon;
    this.imgNotifyNext = imgNotifyNext;
    this.imgNotifyPlayOrPause = imgNotifyPlayOrPause;
    this.imgNotifyPre = imgNotifyPre;
    this.llCustomButton = llCustomButton;
    this.llCustomButton2 = llCustomButton2;
    this.txtNotifyArtistName = txtNotifyArtistName;
    this.txtNotifySongName = txtNotifySongName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the new root stays unattached and the caller places it.
   */
  @NonNull
  public static ViewNotifyPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNotifyPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // left to the next step, so the inflater returns the new root rather than the parent.
    View root = inflater.inflate(R.layout.view_notify_play, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNotifyPlayBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path below; only the
    // return inside it leaves normally.
    missingId: {
      id = R.id.img_notifyIcon;
      ImageView imgNotifyIcon = rootView.findViewById(id);
      if (imgNotifyIcon == null) {
        break missingId;
      }

      id = R.id.img_notifyNext;
      ImageView imgNotifyNext = rootView.findViewById(id);
      if (imgNotifyNext == null) {
        break missingId;
      }

      id = R.id.img_notifyPlayOrPause;
      ImageView imgNotifyPlayOrPause = rootView.findViewById(id);
      if (imgNotifyPlayOrPause == null) {
        break missingId;
      }

      id = R.id.img_notifyPre;
      ImageView imgNotifyPre = rootView.findViewById(id);
      if (imgNotifyPre == null) {
        break missingId;
      }

      id = R.id.ll_custom_button;
      RelativeLayout llCustomButton = rootView.findViewById(id);
      if (llCustomButton == null) {
        break missingId;
      }

      id = R.id.ll_custom_button2;
      LinearLayout llCustomButton2 = rootView.findViewById(id);
      if (llCustomButton2 == null) {
        break missingId;
      }

      id = R.id.txt_notifyArtistName;
      TextView txtNotifyArtistName = rootView.findViewById(id);
      if (txtNotifyArtistName == null) {
        break missingId;
      }

      id = R.id.txt_notifySongName;
      TextView txtNotifySongName = rootView.findViewById(id);
      if (txtNotifySongName == null) {
        break missingId;
      }

      // The cast requires the root itself to be a LinearLayout, and throws ClassCastException here
      // even when all eight children were found.
      return new ViewNotifyPlayBinding((LinearLayout) rootView, imgNotifyIcon, imgNotifyNext,
          imgNotifyPlayOrPause, imgNotifyPre, llCustomButton, llCustomButton2, txtNotifyArtistName,
          txtNotifySongName);
    }
    // This is reached only through a break, so id holds the first id in lookup order whose view
    // was absent, and getResourceName turns it into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
