/*
 * Shows a dialog with a course's address, name, teacher and phone number, filled from strings the
 * caller sets beforehand, and one button that passes its click to a caller-supplied listener. The
 * setters only store values, and initData copies them into the views once, when onCreate runs, so
 * they must be called before the dialog is first shown. Later calls do not update the visible
 * text.
 */
package com.dalmerex.example.liaodongxueyuan.view.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dalmerex.example.liaodongxueyuan.R;

public class SelfDialogkechengbiao extends Dialog {
	private Button btn_yiliaojie;
	private Context context;
	private TextView tv_dizhi;
	private TextView tv_kechengming;
	private TextView tv_teachername;
	private TextView tv_phone;
	private String dizhistr;
	private String kechengmingstr;
	private String teachernamestr;
	private String phonestr;
	private TextView tv_callphone;

    private onNoOnclickListener noOnclickListener;//取消按钮被点击了的监听器
    private onYesOnclickListener yesOnclickListener;//确定按钮被点击了的监听器

    /**
     * 设置确定按钮的监听
     * @param str 未使用
     * @param yesOnclickListener
     */

    public void setYesOnclickListener(String str,onYesOnclickListener yesOnclickListener) {

        this.yesOnclickListener = yesOnclickListener;
    }



    public SelfDialogkechengbiao(Context context){
    	// The theme comes from the constructor because the layout is only inflated later, in
    	// onCreate.
    	super(context,R.style.MyDialogs);
    	this.context=context;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	setContentView(R.layout.medialogkechengbiao);
    	setCanceledOnTouchOutside(false);
    	// initView has to run first: initData and initEvent use the view fields it fills, and
    	// would hit null references otherwise.
    	initView();
    	initData();
        initEvent();
    }
    private void initEvent() {
    	btn_yiliaojie.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
                // Without a listener a click does nothing, and the dialog never dismisses itself
                // here, so the listener has to close it.
                if (yesOnclickListener != null) {
                    yesOnclickListener.onYesClick();//事件的传递
                }
			}
		});
	}
    private void initData() {
      // A null string leaves the layout's own text in place, but the course name on the next line
      // is set even when unset.
      if (dizhistr!=null) {
    	  tv_dizhi.setText(dizhistr);
	}
      tv_kechengming.setText(kechengmingstr);
      if (teachernamestr!=null) {
        tv_teachername.setText(teachernamestr);
    	}
      if (phonestr!=null) {
    	  tv_phone.setText(phonestr);
	}
		
	}
    private void initView() {
    	tv_dizhi=findViewById(R.id.tv_dizhi);
    	tv_kechengming=findViewById(R.id.tv_kechengming);
    	tv_teachername=findViewById(R.id.tv_teachername);
    	tv_phone=findViewById(R.id.tv_phone);
    	btn_yiliaojie=findViewById(R.id.btn_yiliaojie);
	}

	public void setPhonestr(String phonestr) {
		this.phonestr = phonestr;
	}

	public void setDizhistr(String dizhistr) {
		this.dizhistr = dizhistr;
	}

	public void setKechengmingstr(String kechengmingstr) {
		this.kechengmingstr = kechengmingstr;
	}

	public void setTeachernamestr(String teachernamestr) {
		this.teachernamestr = teachernamestr;
	}
	/**
	 * 设置确定按钮被点击后，向外界提供监听
	* <p>Title:onYesOnclickListener</p>
	 */
	public interface onYesOnclickListener{
		public void onYesClick();
	}
	/**
	 * 设置取消按钮被点击后，向外界提供监听
	* <p>Title:onNoOnclickListener</p>
	 */
	public interface onNoOnclickListener{
		public void onNoClick();
	}
}
