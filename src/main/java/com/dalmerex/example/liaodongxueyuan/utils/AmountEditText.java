package com.dalmerex.example.liaodongxueyuan.utils;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

import java.math.BigDecimal;

/**
 * An input for a money amount. With setMultiple(100) the amount may have two decimals and
 * getContent gives it in hundredths (fen).
 */
public class AmountEditText extends AppCompatEditText {
    private int multiple = 1;

    public AmountEditText(Context context) {
        super(context);
    }

    public AmountEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AmountEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** How many of the smallest unit make one: 1, 10, 100, ... */
    public void setMultiple(int multiple) {
        this.multiple = multiple;
    }

    /** True when the text is an amount with no more decimals than the multiple allows. */
    public boolean isConformRules() {
        String text = getText() == null ? "" : getText().toString().trim();
        int decimals = String.valueOf(multiple).length() - 1;
        String regex = decimals == 0 ? "\\d+" : "\\d+(\\.\\d{1," + decimals + "})?";
        return text.matches(regex);
    }

    /** The amount in units of 1/multiple, or 0 when the text breaks the rules. */
    public long getContent() {
        if (!isConformRules()) {
            return 0;
        }
        return new BigDecimal(getText().toString().trim()).multiply(BigDecimal.valueOf(multiple)).longValue();
    }
}
