/*
 * Exercises TemplatePrintStyleOne.bindData under native Robolectric graphics and checks what the
 * views then show. This covers the barcode image, the code, the price text and its size, the tax
 * line or struck original price, the promotion or discount line, and the two-line split of a long
 * name. Several tests bind the same label more than once. They check that each bind resets what
 * the previous one left: text size, strike-through, visibility and the price margin.
 */
package com.galnotra.module_bluetooth_print.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galnotra.module_bluetooth_print.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TemplatePrintStyleOneTest {

    /**
     * JUnit makes a new instance for each test method, so every test starts from a fresh label and
     * only rebinds within a test share views.
     */
    private final TemplatePrintStyleOne label = new TemplatePrintStyleOne(RuntimeEnvironment.getApplication());

    private TextView view(int id) {
        return label.findViewById(id);
    }

    private String shown(int id) {
        return view(id).getText().toString();
    }

    @Test
    public void bindsAndDrawsALabelForThePrinter() {
        Bitmap barcode = Bitmap.createBitmap(200, 40, Bitmap.Config.ARGB_8888);
        // Price 1.5 with no discount and the unit after it is expected as "1.50€" at 100px. The
        // tax-included line reads "PVP Iva Inc", and the promotion text is shown as given.
        label.bindData(barcode, "8412345678901", "Agua", 1.5, 0, "€", false, "Oferta", 384);
        label.measure(View.MeasureSpec.makeMeasureSpec(384, View.MeasureSpec.EXACTLY), 0);
        label.layout(0, 0, 384, label.getMeasuredHeight());
        Bitmap page = Bitmap.createBitmap(384, label.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        page.eraseColor(Color.WHITE);
        label.draw(new Canvas(page));

        ImageView ivBarcode = label.findViewById(R.id.iv_barcode);
        assertSame(barcode, ((BitmapDrawable) ivBarcode.getDrawable()).getBitmap());
        assertEquals("8412345678901", shown(R.id.tv_code));
        assertEquals("1.50€", shown(R.id.tv_price));
        assertEquals(100f, view(R.id.tv_price).getTextSize(), 0f);
        assertEquals("PVP Iva Inc", shown(R.id.tv_old));
        assertEquals(View.VISIBLE, view(R.id.tv_shop_name).getVisibility());
        assertEquals("Oferta", shown(R.id.tv_shop_name));
        // getTop and getBottom hold real bounds only after the layout call above, so this scan
        // depends on that order.
        boolean inked = false; // some pixel of the price line is drawn
        for (int y = view(R.id.tv_price).getTop(); y < view(R.id.tv_price).getBottom(); y++)
            for (int x = 0; x < 384; x++)
                inked |= page.getPixel(x, y) != Color.WHITE;
        assertTrue(inked);
    }

    @Test
    public void discountShowsPercentRoundedPriceAndStruckOriginal() {
        // 10.00 at 15% off gives 8.50. The unit goes first with a space, and "15% Dto." replaces
        // the "Oferta" promotion. The struck original keeps the unit after the number.
        label.bindData(null, "1", "Pan", 10.00, 15, "€", true, "Oferta", 384);
        assertEquals("15% Dto.", shown(R.id.tv_shop_name));
        assertEquals("€ 8.50", shown(R.id.tv_price));
        assertEquals("10.00€", shown(R.id.tv_old));
        assertTrue((view(R.id.tv_old).getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        assertTrue((view(R.id.tv_old).getPaintFlags() & Paint.ANTI_ALIAS_FLAG) != 0);

        // 0.25 at 90% off is 0.025 exactly: half-up gives 0.03.
        label.bindData(null, "1", "Pan", 0.25, 90, "€", false, "", 384);
        assertEquals("0.03€", shown(R.id.tv_price));

        // Rebound without a discount, the tax-included line is not struck through.
        label.bindData(null, "1", "Pan", 2, 0, "€", false, "", 384);
        // Only the strike-through bit is checked here, since other paint flags such as
        // anti-aliasing may stay set.
        assertEquals(0, view(R.id.tv_old).getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG);
    }

    @Test
    public void nullNameAndEmptyPromotionShowNothing() {
        // A null name shows as empty text, and an empty promotion hides that line with GONE rather
        // than leaving it blank.
        label.bindData(null, "1", null, 2, 0, "€", false, "", 384);
        assertEquals("", shown(R.id.tv_name));
        assertEquals(View.GONE, view(R.id.tv_shop_name).getVisibility());
    }

    @Test
    public void longNameSplitsOverTwoLinesAndCutsTheSecond() {
        String name = "Detergente concentrado para lavadora con aroma de lavanda y flores silvestres";
        // At width 384 the name is expected to split: the first line shrinks to 30px. The second
        // line is cut with "..." to fit 368px, and the price is pulled up by a -10 top margin.
        label.bindData(null, "1", name, 2, 0, "€", false, "", 384);
        TextView first = view(R.id.tv_name), second = view(R.id.tv_name1);
        assertEquals(30f, first.getTextSize(), 0f);
        assertEquals(View.VISIBLE, second.getVisibility());
        assertTrue(name.startsWith(first.getText().toString()));
        assertTrue(second.getText().toString().endsWith("..."));
        assertTrue(second.getPaint().measureText(second.getText().toString()) <= 368);
        assertEquals(-10, ((LinearLayout.LayoutParams) view(R.id.tv_price).getLayoutParams()).topMargin);

        // Measured at 40px as on a fresh view, not at the 30px the split left.
        label.bindData(null, "1", "Galletas de chocolate", 2, 0, "€", false, "", 384);
        assertEquals(30f, first.getTextSize(), 0f);

        // Rebound with a name that fits, the view goes back to one line.
        label.bindData(null, "1", "Pan", 2, 0, "€", false, "", 384);
        assertEquals(View.GONE, second.getVisibility());
        // A name that fits returns to one 40px line, and the price margin goes back to 0.
        assertEquals(40f, first.getTextSize(), 0f);
        assertEquals(0, ((LinearLayout.LayoutParams) view(R.id.tv_price).getLayoutParams()).topMargin);
    }

    @Test
    public void unitGoesFirstAndAWidePriceShrinks() {
        // "12345.50€" does not fit at the default 100px and is expected to drop to 80px.
        label.bindData(null, "1", "Pan", 12345.5, 0, "€", false, "", 384);
        assertEquals(80f, view(R.id.tv_price).getTextSize(), 0f);
        // Too wide at 100px, so it stays at 80px even though it fit at the 80px just set.
        label.bindData(null, "1", "Pan", 1234.5, 0, "€", false, "", 384);
        assertEquals(80f, view(R.id.tv_price).getTextSize(), 0f);
        // With the unit-first flag the unit leads, followed by a space.
        label.bindData(null, "1", "Pan", 12.5, 0, "€", true, "", 384);
        assertEquals("€ 12.50", shown(R.id.tv_price));
    }
}
