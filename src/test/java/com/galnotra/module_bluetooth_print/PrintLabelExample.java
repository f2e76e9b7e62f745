/*
 * Binds a TemplatePrintStyleOne label from system properties, falling back to defaults for any
 * that are unset, and runs it under Robolectric's native graphics. It then measures, lays out and
 * draws the label onto a white page bitmap and saves that page as a PNG. Binding must come before
 * measuring, and measuring before creating the page, because the page height is the measured
 * height of the bound label.
 */
package com.galnotra.module_bluetooth_print;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.galnotra.module_bluetooth_print.utils.TemplatePrintStyleOne;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's example, outside the default test run: renders one price label as the print module
 * does, from the label.* system properties, writes it as a PNG and prints what each view shows.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PrintLabelExample {

    @Test
    public void render() throws Exception {
        // Integer.getInteger returns the default when the property is missing or not an integer;
        // with 384 the barcode bitmap is 256 by 60.
        int width = Integer.getInteger("label.width", 384);
        // The barcode is a placeholder: one solid black bar.
        Bitmap barcode = Bitmap.createBitmap(width * 2 / 3, 60, Bitmap.Config.ARGB_8888);
        barcode.eraseColor(Color.BLACK);

        TemplatePrintStyleOne label = new TemplatePrintStyleOne(RuntimeEnvironment.getApplication());
        // Arguments go in the order barcode, code, name, price, discount, unit, unit-first flag,
        // promotion, width. Boolean.getBoolean is true only for the text "true", ignoring case.
        // Double.parseDouble needs a dot decimal and throws NumberFormatException otherwise.
        label.bindData(barcode, System.getProperty("label.code", "8412345678901"),
                System.getProperty("label.name", "Agua mineral 1,5 L"),
                Double.parseDouble(System.getProperty("label.price", "1.25")),
                Double.parseDouble(System.getProperty("label.discount", "0")),
                System.getProperty("label.unit", "€"), Boolean.getBoolean("label.unitFirst"),
                System.getProperty("label.promotion", ""), width);
        // A height spec of 0 is UNSPECIFIED, so the label takes the height its bound content
        // needs.
        label.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), 0);
        label.layout(0, 0, width, label.getMeasuredHeight());
        Bitmap page = Bitmap.createBitmap(width, label.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        // Without this fill the background would stay transparent in the PNG.
        page.eraseColor(Color.WHITE);
        label.draw(new Canvas(page));

        // The path is relative to the working directory, and FileOutputStream throws
        // FileNotFoundException if the parent directory is missing.
        File out = new File(System.getProperty("label.out", "target/label.png"));
        try (OutputStream stream = new FileOutputStream(out)) {
            page.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        for (int i = 0; i < label.getChildCount(); i++) {
            View child = label.getChildAt(i);
            // getResourceEntryName throws Resources.NotFoundException for a child without an id;
            // children that are not TextViews are reported as the barcode.
            System.out.println(child.getResources().getResourceEntryName(child.getId()) + ": "
                    + (child instanceof TextView ? "\"" + ((TextView) child).getText() + "\"" : "barcode")
                    + (child.getVisibility() == View.VISIBLE ? "" : " (hidden)"));
        }
        System.out.println("PNG: " + out.getAbsolutePath());
    }
}
