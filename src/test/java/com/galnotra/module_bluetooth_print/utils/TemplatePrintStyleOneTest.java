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

    private final TemplatePrintStyleOne label = new TemplatePrintStyleOne(RuntimeEnvironment.getApplication());

    private TextView text(int id) {
        return label.findViewById(id);
    }

    @Test
    public void bindsAndDrawsALabelForThePrinter() {
        Bitmap barcode = Bitmap.createBitmap(200, 40, Bitmap.Config.ARGB_8888);
        barcode.eraseColor(Color.BLACK);
        label.bindData(barcode, "8412345678901", "Agua mineral", 1.5, 0, "€", false, "Oferta", 384);

        label.measure(View.MeasureSpec.makeMeasureSpec(384, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        label.layout(0, 0, label.getMeasuredWidth(), label.getMeasuredHeight());
        Bitmap page = Bitmap.createBitmap(384, label.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        page.eraseColor(Color.WHITE);
        label.draw(new Canvas(page));

        ImageView ivBarcode = label.findViewById(R.id.iv_barcode);
        assertSame(barcode, ((BitmapDrawable) ivBarcode.getDrawable()).getBitmap());
        assertEquals("8412345678901", text(R.id.tv_code).getText().toString());
        assertEquals("Agua mineral", text(R.id.tv_name).getText().toString());
        assertEquals(40f, text(R.id.tv_name).getTextSize(), 0f);
        assertEquals(View.GONE, text(R.id.tv_name1).getVisibility());
        assertEquals("1.50€", text(R.id.tv_price).getText().toString());
        assertEquals(100f, text(R.id.tv_price).getTextSize(), 0f);
        assertEquals("PVP Iva Inc", text(R.id.tv_old).getText().toString());
        assertEquals("Oferta", text(R.id.tv_shop_name).getText().toString());
        assertEquals(View.VISIBLE, text(R.id.tv_shop_name).getVisibility());
        // The text is drawn: a pixel of the price line, below the name, is no longer white.
        int priceTop = text(R.id.tv_price).getTop(), priceBottom = text(R.id.tv_price).getBottom();
        boolean inked = false;
        for (int y = priceTop; y < priceBottom && !inked; y++)
            for (int x = 0; x < 384 && !inked; x++)
                inked = page.getPixel(x, y) != Color.WHITE;
        assertTrue(inked);
    }

    @Test
    public void discountShowsPercentRoundedPriceAndStruckOriginal() {
        label.bindData(null, "1", "Pan", 10.00, 15, "€", true, "Oferta", 384);
        assertEquals("15% Dto.", text(R.id.tv_shop_name).getText().toString());
        assertEquals("€ 8.50", text(R.id.tv_price).getText().toString());
        assertEquals("10.00€", text(R.id.tv_old).getText().toString());
        assertTrue((text(R.id.tv_old).getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        assertEquals(View.VISIBLE, text(R.id.tv_old).getVisibility());

        // 0.25 at 90% off is 0.025 exactly: half-up gives 0.03.
        label.bindData(null, "1", "Pan", 0.25, 90, "€", false, "", 384);
        assertEquals("0.03€", text(R.id.tv_price).getText().toString());
    }

    @Test
    public void withoutDiscountAnEmptyPromotionIsHidden() {
        label.bindData(null, "1", null, 2, 0, "€", false, "", 384);
        assertEquals("", text(R.id.tv_name).getText().toString());
        assertEquals("PVP Iva Inc", text(R.id.tv_old).getText().toString());
        assertEquals(View.GONE, text(R.id.tv_shop_name).getVisibility());
    }

    @Test
    public void longNameSplitsOverTwoLinesAndCutsTheSecond() {
        String name = "Detergente concentrado para lavadora con aroma de lavanda y flores "
                + "silvestres, formato ahorro de cinco litros";
        label.bindData(null, "1", name, 2, 0, "€", false, "", 200);
        TextView first = text(R.id.tv_name), second = text(R.id.tv_name1);
        assertEquals(30f, first.getTextSize(), 0f);
        assertEquals(View.VISIBLE, second.getVisibility());
        assertTrue(name.startsWith(first.getText().toString()));
        assertTrue(first.getPaint().measureText(first.getText().toString()) <= 184);
        String rest = second.getText().toString();
        assertTrue(rest.endsWith("..."));
        assertTrue(second.getPaint().measureText(rest) <= 184);
        assertEquals(-10, ((LinearLayout.LayoutParams) text(R.id.tv_price).getLayoutParams()).topMargin);

        // A short name on the same view goes back to one line.
        label.bindData(null, "1", "Pan", 2, 0, "€", false, "", 200);
        assertEquals(View.GONE, second.getVisibility());
        assertEquals(40f, first.getTextSize(), 0f);
        assertEquals(0, ((LinearLayout.LayoutParams) text(R.id.tv_price).getLayoutParams()).topMargin);
    }

    @Test
    public void unitGoesBeforeOrAfterAndAWidePriceShrinks() {
        label.bindData(null, "1", "Pan", 12.5, 0, "€", true, "", 384);
        assertEquals("€ 12.50", text(R.id.tv_price).getText().toString());
        label.bindData(null, "1", "Pan", 12.5, 0, "€", false, "", 384);
        assertEquals("12.50€", text(R.id.tv_price).getText().toString());
        assertEquals(100f, text(R.id.tv_price).getTextSize(), 0f);

        label.bindData(null, "1", "Pan", 12345.5, 0, "€", false, "", 384);
        assertEquals(80f, text(R.id.tv_price).getTextSize(), 0f);
    }
}
