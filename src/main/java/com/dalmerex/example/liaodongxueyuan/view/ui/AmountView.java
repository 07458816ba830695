/*
 * A horizontal stepper that inflates its own layout with a label and decrease/increase buttons.
 * Clicks move amount by one within 1 to goods_storage and notify the listener, while setAmount and
 * setGoods_storage only redraw. showAmount is the one place that writes the label and enables or
 * disables each button, so every change goes through it.
 */
package com.dalmerex.example.liaodongxueyuan.view.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalmerex.example.liaodongxueyuan.R;

/**
 * Week stepper: "-" and "+" change the week between 1 and goods_storage and tell the listener;
 * setAmount only shows a week.
 */
public class AmountView extends LinearLayout implements View.OnClickListener {
    /**
     * The current week starts at 1 with a ceiling of 1, so both buttons start disabled.
     */
    private int amount = 1;
    private int goods_storage = 1;
    private OnAmountChangeListener mListener;
    private final TextView tvAmount;
    private final Button btnDecrease;
    private final Button btnIncrease;

    public AmountView(Context context) {
        this(context, null);
    }

    public AmountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_amount, this);
        tvAmount = findViewById(R.id.tv_amount);
        btnDecrease = findViewById(R.id.btn_decrease);
        btnIncrease = findViewById(R.id.btn_increase);
        btnDecrease.setOnClickListener(this);
        btnIncrease.setOnClickListener(this);
        // Draws the initial state before any setter runs.
        showAmount();
    }

    public void setOnAmountChangeListener(OnAmountChangeListener onAmountChangeListener) {
        this.mListener = onAmountChangeListener;
    }

    /** The highest week. */
    public void setGoods_storage(int goods_storage) {
        this.goods_storage = goods_storage;
        showAmount();
    }

    /** Shows amount without telling the listener. */
    public void setAmount(int amount) {
        // The value is not clamped, so a number outside 1..goods_storage is shown as given.
        this.amount = amount;
        showAmount();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_decrease) {
            if (amount <= 1) {
                return;
            }
            amount--;
        } else if (id == R.id.btn_increase) {
            // At the ceiling the click is ignored and the listener is not called.
            if (amount >= goods_storage) {
                return;
            }
            amount++;
        }
        showAmount();
        if (mListener != null) {
            mListener.onAmountChange(this, amount);
        }
    }

    private void showAmount() {
        tvAmount.setText("第" + amount + "周");
        // For example, with amount 3 and goods_storage 3, decrease stays enabled and increase is
        // disabled.
        btnDecrease.setEnabled(amount > 1);
        btnIncrease.setEnabled(amount < goods_storage);
    }

    public interface OnAmountChangeListener {
        void onAmountChange(View view, int amount);
    }
}
