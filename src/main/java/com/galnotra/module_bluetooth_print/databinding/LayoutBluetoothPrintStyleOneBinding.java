/*
 * Binds the views of one print-style layout to typed fields, so callers can reach the barcode
 * image and six text views without repeated lookups. Both inflate methods end in bind, which also
 * accepts a tree inflated elsewhere. bind looks up each child by id and builds the holder only
 * when every one is found, so a returned instance never has an unset field.
 */
package com.galnotra.module_bluetooth_print.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galnotra.module_bluetooth_print.R;

public final class LayoutBluetoothPrintStyleOneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBarcode;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvName1;

  @NonNull
  public final TextView tvOld;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvShopName;

  private LayoutBluetoothPrintStyleOneBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivBarcode, @NonNull TextView tvCode, @NonNull TextView tvName,
      @NonNull TextView tvName1, @NonNull TextView tvOld, @NonNull TextView tvPrice,
      @NonNull TextView tvShopName) {
    this.rootView = rootView;
    this.ivBarcode = ivBarcode;
    this.tvCode = tvCode;
    this.tvName = tvName;
    this.tvName1 = tvName1;
    this.tvOld = tvOld;
    this.tvPrice = tvPrice;
    this.tvShopName = tvShopName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBluetoothPrintStyleOneBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBluetoothPrintStyleOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and adds the view by hand afterwards, so the returned root is the
    // inflated view rather than the parent; when attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.layout_bluetooth_print_style_one, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBluetoothPrintStyleOneBinding bind(@NonNull View rootView) {
    // Holds the id of the most recent lookup, so after a break it names the child that was not
    // found.
    int id;
    // Each lookup that returns null breaks out of this block and skips the constructor, so no
    // partly filled binding is ever created.
    missingId: {
      id = R.id.iv_barcode;
      ImageView ivBarcode = ViewBindings.findChildViewById(rootView, id);
      if (ivBarcode == null) {
        break missingId;
      }

      id = R.id.tv_code;
      TextView tvCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_name1;
      TextView tvName1 = ViewBindings.findChildViewById(rootView, id);
      if (tvName1 == null) {
        break missingId;
      }

      id = R.id.tv_old;
      TextView tvOld = ViewBindings.findChildViewById(rootView, id);
      if (tvOld == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_shop_name;
      TextView tvShopName = ViewBindings.findChildViewById(rootView, id);
      if (tvShopName == null) {
        break missingId;
      }

      // The cast requires the given root to be a LinearLayout; any other view type fails here with
      // a ClassCastException.
      return new LayoutBluetoothPrintStyleOneBinding((LinearLayout) rootView, ivBarcode, tvCode,
          tvName, tvName1, tvOld, tvPrice, tvShopName);
    }
    // Turns the failing numeric id into its resource name, so the exception message names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
