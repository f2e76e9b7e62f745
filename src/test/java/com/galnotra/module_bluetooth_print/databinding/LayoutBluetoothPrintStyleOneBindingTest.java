/*
 * Checks the generated view binding for the style-one print layout in three ways: inflating it
 * alone, inflating it attached to a parent, and binding an already built view tree. Each of the
 * seven fields must be the very view that findViewById finds under the root. A tree lacking a
 * required view must fail with a NullPointerException whose message carries the missing id's full
 * resource name.
 */
package com.galnotra.module_bluetooth_print.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.galnotra.module_bluetooth_print.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LayoutBluetoothPrintStyleOneBindingTest {

  private final Context context = RuntimeEnvironment.getApplication();
  private final LayoutInflater inflater = LayoutInflater.from(context);

  @Test
  public void inflateGivesTheSevenViews() {
    LayoutBluetoothPrintStyleOneBinding binding = LayoutBluetoothPrintStyleOneBinding.inflate(inflater);
    assertNotNull(binding.getRoot());
    // assertSame, not assertEquals, so the field must be the view inside the inflated tree itself.
    assertSame(binding.ivBarcode, binding.getRoot().findViewById(R.id.iv_barcode));
    assertSame(binding.tvCode, binding.getRoot().findViewById(R.id.tv_code));
    assertSame(binding.tvName, binding.getRoot().findViewById(R.id.tv_name));
    assertSame(binding.tvName1, binding.getRoot().findViewById(R.id.tv_name1));
    assertSame(binding.tvOld, binding.getRoot().findViewById(R.id.tv_old));
    assertSame(binding.tvPrice, binding.getRoot().findViewById(R.id.tv_price));
    assertSame(binding.tvShopName, binding.getRoot().findViewById(R.id.tv_shop_name));
  }

  @Test
  public void attachingAddsTheRootToTheParent() {
    FrameLayout parent = new FrameLayout(context);
    // With attachToParent true the root is added to the parent, and the test expects it to be the
    // parent's only child.
    LayoutBluetoothPrintStyleOneBinding binding =
        LayoutBluetoothPrintStyleOneBinding.inflate(inflater, parent, true);
    assertEquals(1, parent.getChildCount());
    assertSame(binding.getRoot(), parent.getChildAt(0));
    // bind works on a root that was inflated before, looking the views up again.
    assertNotNull(LayoutBluetoothPrintStyleOneBinding.bind(binding.getRoot()).tvPrice);
  }

  @Test
  public void aMissingViewIsNamedInTheException() {
    // The tree holds only iv_barcode, and the expected message names tv_code, qualified with the
    // module package, as the missing view.
    LinearLayout root = new LinearLayout(context);
    ImageView barcode = new ImageView(context);
    barcode.setId(R.id.iv_barcode);
    root.addView(barcode);
    NullPointerException e = assertThrows(NullPointerException.class,
        () -> LayoutBluetoothPrintStyleOneBinding.bind(root));
    assertEquals("Missing required view with ID: com.galnotra.module_bluetooth_print:id/tv_code",
        e.getMessage());
  }
}
