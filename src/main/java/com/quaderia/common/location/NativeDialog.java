/*
 * Dialog that offers route navigation with installed map apps found by APPUtil.getMapApps, showing
 * at most five of them as icon labels in rows of three. When none is found, a fallback layout asks
 * whether to go on, and its positive button opens a web route in the browser. The content is built
 * once in the constructor, because the public setContentView overrides do nothing. Tapping an app
 * picks a launch by the package name stored in the view's tag, and show widens the window to 85%
 * of the screen.
 */
package com.quaderia.common.location;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaderia.common.R;

import java.util.LinkedList;
import java.util.List;

public class NativeDialog extends Dialog {

    private TextView title;
    private EditText editText;
    private TextView negativeButton;
    private TextView positiveButton;
    private LinearLayout lay_apps;
    private String msg = "选择您需要打开的应用";
    private String msg_default = "您的手机中没有安装地图导航工具，我们将打开浏览器进行web导航，我们任建议您下载百度或高德地图进行导航";

    private String positiveStr = "继续导航";
    private String negativeStr = "取消";
    private Context context;
    private List<AppInfo> apps;

    /**
     * 当前位置
     */
    private Location loc_now;
    /**
     *要去目的地
     */
    private Location loc_end;
    /**
     *要去目的地
     */
    private Location gaode_loc_end;
    /**
     * initApps must run before setMsgDialog, which reads apps to pick the layout.
     */
    public NativeDialog(@NonNull Context context,Location loc_now,Location loc_end,Location gaode_loc_end) {
        super(context, R.style.NativeDialog);
        this.context=context;
        this.loc_now=loc_now;
        this.loc_end=loc_end;
        this.gaode_loc_end=gaode_loc_end;
        initApps();
        setMsgDialog();
    }

    private void initApps() {
        apps = APPUtil.getMapApps(context);
        // Keeps only the first five apps; subList returns a view of the original list.
        if(apps != null && apps.size() > 5) {
            apps = apps.subList(0, 5);
        }
    }

    private void setMsgDialog() {
        View root=null;
        // A null or empty list both lead to the web-navigation fallback.
        if(apps==null||apps.size()==0){
            root= LayoutInflater.from(getContext()).inflate(R.layout.dialog_native_default,null);
            title = root.findViewById(R.id.title);
            positiveButton = root.findViewById(R.id.positiveButton);
            negativeButton = root.findViewById(R.id.negativeButton);

            // Each view is null-checked, so the layout may leave out any of these three.
            if(title != null){
                title.setText(msg_default);
            }
            if(positiveButton != null){
                positiveButton.setText(positiveStr);
            }
            if(negativeButton != null){
                negativeButton.setText(negativeStr);
            }
            if(positiveButton != null){
                positiveButton.setOnClickListener(weblistener);
            }
            if(negativeButton != null){
                negativeButton.setOnClickListener(deflistener);
            }
        }else {
            root = LayoutInflater.from(getContext()).inflate(R.layout.dialog_native,null);
            title = root.findViewById(R.id.title);
            negativeButton = root.findViewById(R.id.negativeButton);
            if(title != null){
                title.setText(msg);
            }
            if(negativeButton != null){
                negativeButton.setText(negativeStr);
            }
            if(negativeButton != null){
                negativeButton.setOnClickListener(deflistener);
            }

            // Collects up to three labels before they are placed together in one row.
            List<TextView> rowViews = new LinkedList<TextView>();
            lay_apps = root.findViewById(R.id.lay_apps);
            // Rows are stacked top to bottom inside lay_apps.
            lay_apps.setOrientation(LinearLayout.VERTICAL);
            for(int i = 0; i < apps.size(); i++){
                AppInfo app = apps.get(i);
                LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
                itemParams.setMargins(15,0,15,0);//4个参数按顺序分别是左上右下
                itemParams.gravity=Gravity.CENTER;
                TextView tv = new TextView(context);
                Drawable drawable=app.getAppIcon();
                tv.setCompoundDrawablesWithIntrinsicBounds(null,drawable,null,null);
                tv.setText(app.getAppName());
                tv.setTextAppearance(context, R.style.text_small_dark);
                tv.setLayoutParams(itemParams);
                tv.setGravity(Gravity.CENTER_HORIZONTAL);
                tv.setSingleLine(true);
                tv.setEllipsize(TextUtils.TruncateAt.END);
                tv.setMaxEms(6);
                // applistener reads this package name to decide which navigation to start.
                tv.setTag(app.getPackageName());
                tv.setOnClickListener(applistener);
                rowViews.add(tv);
                // A row is flushed at three labels or at the last app, so 5 apps give rows of 3
                // and 2, and 4 apps give rows of 3 and 1.
                if(rowViews.size() == 3 || i == apps.size() -1){
                    LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
                    rowParams.setMargins(0,30,0,0);//4个参数按顺序分别是左上右下
                    rowParams.gravity=Gravity.CENTER;

                    LinearLayout row = new LinearLayout(context);
                    row.setOrientation(LinearLayout.HORIZONTAL);
                    row.setGravity(Gravity.CENTER_HORIZONTAL);
                    row.setLayoutParams(rowParams);

                    for(TextView rowView : rowViews){
                        row.addView(rowView);
                    }
                    lay_apps.addView(row);
                    // Clearing starts the next row empty.
                    rowViews.clear();
                }

            }
        }

        // Must go through super, because this class's own setContentView overrides ignore their
        // arguments.
        super.setContentView(root);
    }

    @Override
    public void show() {
        super.show();
        Window window = this.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        DisplayMetrics metrics = new DisplayMetrics(); // 获取屏幕宽、高用
        ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(metrics);

        // The width is set after super.show; at 1080 px screen width this gives 918 px.
        params.width = (int) (metrics.widthPixels * 0.85); //设置宽度
        window.setAttributes(params);
    }

    /**
     * Empty overrides drop any content set from outside, keeping the layout built in setMsgDialog.
     */
    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {

    }
    @Override
    public void setContentView(@LayoutRes int layoutResID) {

    }
    @Override
    public void setContentView(View view) {

    }

    public View getEditText() {
        return editText;
    }
    /**
     * Replaces the dismiss-only listener, so the new listener must call dismiss itself if the
     * dialog should close.
     */
    public void setOnNegativeListener(View.OnClickListener listener){
        negativeButton.setOnClickListener(listener);
    }

    /**
     * 关闭对话框的回调
     */
    private View.OnClickListener deflistener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dismiss();
        }
    };

    /**
     * 进行native导航的回调
     */
    private View.OnClickListener applistener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String tag = (String) v.getTag();
            switch (tag){
                // Baidu needs both the current position and the destination, while Gaode uses only
                // gaode_loc_end.
                case APPUtil.PACKAGE_BAIDU:
                    APPUtil.startNative_Baidu(context,loc_now,loc_end);
                    break;
                case APPUtil.PACKAGE_GAODE:
                    APPUtil.startNative_Gaode(context,gaode_loc_end);
                    break;
                // For this package the Baidu web route opens in the browser instead of a map app.
                case "com.quaderia.bookstadium":
                    String url = APPUtil.getWebUrl_Baidu(loc_now, loc_end);
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    context.startActivity(intent);
                    break;
            }
            // The dialog closes after any tap, including a tag that matches no case.
            dismiss();
        }
    };

    /**
     * 进行web导航的回调
     */
    private View.OnClickListener weblistener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // This listener is attached only in the fallback layout, where no map app was found.
            String url = APPUtil.getWebUrl_Baidu(loc_now, loc_end);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            context.startActivity(intent);
            dismiss();
        }
    };
}
