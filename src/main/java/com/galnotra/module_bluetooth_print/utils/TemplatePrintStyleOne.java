/*
 * Renders a product price label as a vertical view for printing: the constructor inflates a fixed
 * layout, and bindData fills the barcode, code, name, price and discount views. Text sizes for the
 * name and price are picked by measuring text against the caller's maxWidth. setDiscount runs
 * after setPrice and overwrites the price text when a discount applies. Because a view may be
 * bound again, each branch resets the sizes, visibility, margin and strike-through flag that the
 * other branch sets.
 */
package com.galnotra.module_bluetooth_print.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galnotra.module_bluetooth_print.R;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class TemplatePrintStyleOne extends LinearLayout {

    private ImageView ivBarcode;


    private TextView tvCode,/*商品编码*/
            tvPrice, /*商品售价*/
            tvName,/*商品名称*/
            tvName1,/*商品名称1*/
            tvOld, /*折扣与原价格*/
            tvShopName;/*商品优惠信息 如 20%dto*/

    public TemplatePrintStyleOne(Context context) {
        super(context);
        init();
    }

    /**
     * Attaches the inflated children to this view and caches them; every other method assumes
     * these fields are set.
     */
    private void init() {
        setOrientation(LinearLayout.VERTICAL);
        LayoutInflater.from(getContext()).inflate(R.layout.layout_print_style_one_px, this, true);
        ivBarcode = findViewById(R.id.iv_barcode);
        tvCode = findViewById(R.id.tv_code);
        tvPrice = findViewById(R.id.tv_price);
        tvName = findViewById(R.id.tv_name);
        tvName1 = findViewById(R.id.tv_name1);
        tvShopName = findViewById(R.id.tv_shop_name);
        tvOld = findViewById(R.id.tv_old);
    }

    /**
     * Order matters: setPrice picks the price text size from the undiscounted text, and
     * setDiscount then replaces that text with the discounted price.
     */
    public void bindData(Bitmap barcode, String code, String name, double price, double discount, String lastUnit, boolean unitFirst, String promotionName,
                         int maxWidth) {
        // Bind data to the views
        ivBarcode.setImageBitmap(barcode);
        tvCode.setText(code);
        setProductName(name, maxWidth);
        setPrice(price, lastUnit, unitFirst, maxWidth);
        setDiscount(discount, price, lastUnit, unitFirst, promotionName);
    }

    /**
     * 动态设置商品名称，避免被截断
     *
     * @param name 商品名称
     * @param maxWidth 可用最大宽度
     */
    private void setProductName(String name, int maxWidth) {
        if (name == null) {
            name = "";
        }

        // 计算文本最大宽度（减去16）
        int textMaxWidth = maxWidth - 16;

        // 获取文本实际宽度
        tvName.setTextSize(TypedValue.COMPLEX_UNIT_PX, 40);
        // Measured at 40px, the size the single-line branch keeps.
        float textWidth = tvName.getPaint().measureText(name);

        // These are tvPrice's own layout params, so changing topMargin moves the price view
        // directly.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tvPrice.getLayoutParams();

        if (textWidth > textMaxWidth) {
            // 需要换行显示
            tvName.setTextSize(TypedValue.COMPLEX_UNIT_PX, 30);
            tvName1.setTextSize(TypedValue.COMPLEX_UNIT_PX, 30);

            // 计算第一行能容纳的最大字符数
            int breakIndex = tvName.getPaint().breakText(name, true, textMaxWidth, null);


            // breakText returns 0 when not even the first character fits, so at least one
            // character is forced onto the first line to keep it from being empty.
            if (breakIndex <= 0) {
                breakIndex = Math.min(1, name.length()); // 至少一个字符
            }

            // 第一行文本
            String firstLine = name.substring(0, breakIndex).trim();
            // 第二行文本
            String secondLine = name.substring(breakIndex).trim();

            tvName.setText(firstLine);

            // 确保第二行不会被截断
            secondLine = fitTextToSingleLine(secondLine, tvName1.getPaint(), textMaxWidth);

            tvName1.setText(secondLine);
            tvName1.setVisibility(VISIBLE);

            // 调整商品售价的位置（向上移动一点点）
            params.topMargin = -10;
        } else {
            // 单行显示
            tvName.setText(name);
            tvName1.setVisibility(GONE);

            tvName1.setTextSize(TypedValue.COMPLEX_UNIT_PX, 40);
            // The view is reused across binds, so this branch resets the margin, tv_name1's text
            // size and the visibility that the other branch sets; tv_name is set to 40px above.
            params.topMargin = 0; // 恢复默认位置
        }

    }

    /**
     * 确保文本适合单行显示，避免被截断
     */
    private String fitTextToSingleLine(String text, Paint paint, int maxWidth) {
        // Empty text, or text already within maxWidth, is returned unchanged.
        if (TextUtils.isEmpty(text) || paint.measureText(text) <= maxWidth) {
            return text;
        }

        // 如果文本太长，需要截断并添加省略号
        String ellipsis = "...";
        float ellipsisWidth = paint.measureText(ellipsis);
        // Clamped at zero when the ellipsis alone is wider than maxWidth; breakText then returns 0
        // and only the ellipsis is shown.
        float targetWidth = Math.max(0.0f, maxWidth - ellipsisWidth);

        int index = paint.breakText(text, true, targetWidth, null);
        if (index <= 0) {
            return ellipsis;
        }

        return text.substring(0, index).trim() + ellipsis;
    }

    /**
     * 设置售价
     * @param price    售价
     * @param lastUnit 货币单位
     * @param unitFirst 单位是否放在价格前面
     * @param maxWidth 可用最大宽度
     */
    private void setPrice(double price, String lastUnit, boolean unitFirst, int maxWidth) {
        // When unitFirst is true the unit goes first with a space ("€ 12.50"). Otherwise it is
        // appended directly ("12.50€").
        String priceText =  unitFirst?lastUnit+" "+format(price):format(price)+lastUnit;
        tvPrice.setText(priceText);
        // 检查文本是否太长
        tvPrice.setTextSize(TypedValue.COMPLEX_UNIT_PX, 100);
        // Measured at 100px against 90% of the width (maxWidth 400 gives 360px). Text that is too
        // wide drops to 80px without being measured again.
        if (tvPrice.getPaint().measureText(priceText) > maxWidth * 0.9f) {
            tvPrice.setTextSize(TypedValue.COMPLEX_UNIT_PX, 80);
        }
    }


    private void setDiscount(double discount, double price, String lastUnit, boolean unitFirst,String promotionName) {
        if (discount > 0) {
            tvShopName.setVisibility(View.VISIBLE);
            tvOld.setVisibility(View.VISIBLE);
            tvShopName.setTextSize(TypedValue.COMPLEX_UNIT_PX, 35);
            tvOld.setTextSize(TypedValue.COMPLEX_UNIT_PX, 35);
            // The cast truncates, so a discount of 15.7 shows as 15%.
            int discountPercent = (int) discount;
            tvShopName.setText(discountPercent+"% Dto.");
            // Example: price 12.50 and discount 20 gives 12.50 × 80 = 1000, and dividing by 100 at
            // scale 2 with half-up rounding gives 10.00.
            BigDecimal scaledPrice = new BigDecimal(price).multiply(new BigDecimal(100 - discountPercent));
            BigDecimal discountedPrice = scaledPrice.divide(new BigDecimal(100), 2, BigDecimal.ROUND_HALF_UP);
            String priceText =  unitFirst?lastUnit+" "+format(discountedPrice.doubleValue()):format(discountedPrice.doubleValue())+lastUnit;

            tvPrice.setText(priceText);
            //给原价加删除线 并显示原价
            tvOld.setPaintFlags(tvOld.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            // The original price always puts the unit after the number, whatever unitFirst says.
            tvOld.setText(format(price)+ lastUnit);
        }else {
            // Clears any strike-through left on this view by an earlier discounted bind.
            tvOld.setPaintFlags(tvOld.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            tvOld.setText("PVP Iva Inc");
            tvShopName.setTextSize(TypedValue.COMPLEX_UNIT_PX, 25);
            tvOld.setTextSize(TypedValue.COMPLEX_UNIT_PX, 25);
            tvShopName.setText(promotionName);
            tvShopName.setVisibility(TextUtils.isEmpty(promotionName) ? View.GONE : View.VISIBLE);
        }
    }


    /**
     * 格式化为两位小数
     */
    private String format(double value) {
        // Pattern "0.00" always gives two decimals, for example 3 becomes "3.00". The decimal
        // separator follows the default locale.
        DecimalFormat df = new DecimalFormat("0.00");
        return df.format(value);
    }
}
