/*
 * Shows a full-screen invite dialog built from a Config: a sized, bordered panel with an avatar,
 * name, title, description, countdown, tips and two buttons. onCreate sets the theme, inflates the
 * layout, stretches the window, styles each view from the config, and then reports "show". Every
 * event goes back through the same UZModuleContext as a JSON object whose eventType is show, mask,
 * timeout, cancel or ok. Either button, like any dismiss, stops the countdown. A timeout only
 * reports the event and leaves the dialog open.
 */
package com.dorrobex.uialert.invite;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrobex.uialert.R;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;
import com.uzmap.pkg.uzkit.UZUtility;

import org.json.JSONException;
import org.json.JSONObject;

import static com.uzmap.pkg.uzkit.UZUtility.dipToPix;

public class InviteDialog extends Dialog {

    private Config mConfig;

    private UZModuleContext mContext;

    private View contentView;

    /**
     * Assigned in initView and null until then, which is why dismiss checks it.
     */
    private CountDownTimer timer;

    public InviteDialog(Context context, Config config, UZModuleContext uzContext) {
        super(context);
        this.mConfig = config;
        this.mContext = uzContext;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before the layout is inflated so that inflation uses it. initView needs
        // the contentView that setDialogContentView creates.
        setCustomTheme();
        setDialogContentView();
        matchParent();
        initView(contentView, mConfig);

        callback(mContext,"show");
    }

    public void setCustomTheme() {
        getContext().setTheme(R.style.dialogBox);
    }

    public void setDialogContentView() {
        //设置自定义对话框的布局
        contentView = View.inflate(getContext(), R.layout.invite_dialog_layout,null);
        setContentView(contentView);
    }

    public void matchParent() {
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        // A MATCH_PARENT window lets the root content view cover the screen, so taps on it report
        // "mask".
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(attributes);
    }

    public void initView(View contentView, Config config) {

        // Reports "mask" without dismissing the dialog.
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback(mContext,"mask");
            }
        });

        View dialogView = contentView.findViewById(R.id.dialogView);
        dialogView.getLayoutParams().width = config.w;
        dialogView.getLayoutParams().height = config.h;
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(UZUtility.parseCssColor(config.bgColor));
        gradientDrawable.setCornerRadius(dipToPix(10));
        gradientDrawable.setStroke(mConfig.viewBorderW, UZUtility.parseCssColor(mConfig.viewBorderColor));
        dialogView.setBackgroundDrawable(gradientDrawable);

        View avatorBorderBgView = contentView.findViewById(R.id.avatorBorderBg);
        LinearLayout.LayoutParams avatorBorderParams = (LinearLayout.LayoutParams) avatorBorderBgView.getLayoutParams();
        // Adds back the border that Config subtracted. With the defaults, the frame is 40dp and
        // the image inside it is 30dp.
        avatorBorderParams.width = config.avatorSize + config.avatorBorderW * 2;
        avatorBorderParams.height = config.avatorSize + config.avatorBorderW * 2;
        avatorBorderParams.topMargin = config.avatorMarginTop;
        GradientDrawable avatorBorderBg = new GradientDrawable();
        avatorBorderBg.setColor(UZUtility.parseCssColor(mConfig.avatorBorderColor));
        avatorBorderBg.setCornerRadius(config.avatorSize + config.avatorBorderW * 2 / 2);
        avatorBorderBgView.setBackgroundDrawable(avatorBorderBg);
        CircleImageView avator = contentView.findViewById(R.id.avator);
        avator.getLayoutParams().width = config.avatorSize;
        avator.getLayoutParams().height = config.avatorSize;
        ImageLoader loader = new ImageLoader();
        // Only sources starting with "http" are downloaded. The format is ".png" for URLs ending
        // in ".png" and ".jpg" otherwise. Every other value, including an empty one, goes to
        // getLocalImage. In both paths the image is rounded with half its size as the radius.
        if (!TextUtils.isEmpty(config.avator) && config.avator.startsWith("http")) {
            String format = ".jpg";
            if (!TextUtils.isEmpty(config.avator) && config.avator.endsWith(".png")) {
                format = ".png";
            }
            loader.load(avator, config.avator, config.avatorSize / 2, format);
        } else {
            Bitmap bitmap = UZUtility.getLocalImage(config.avator);
            avator.setWillRoundedBitmap(bitmap, config.avatorSize / 2);
        }

        TextView nameView = contentView.findViewById(R.id.name);
        LinearLayout.LayoutParams nameParams = (LinearLayout.LayoutParams) nameView
                .getLayoutParams();
        nameParams.topMargin = config.nameMarginTop;
        nameView.setTextColor(UZUtility.parseCssColor(config.nameColor));
        // setTextSize treats the value as sp, so text sizes skip dipToPix.
        nameView.setTextSize(config.nameSize);
        nameView.setText(config.name);

        TextView titleView = contentView.findViewById(R.id.title);
        LinearLayout.LayoutParams titleParams = (LinearLayout.LayoutParams) titleView
                .getLayoutParams();
        titleParams.topMargin = config.titleMarginTop;
        titleView.setTextColor(UZUtility.parseCssColor(config.titleColor));
        titleView.setTextSize(config.titleSize);
        titleView.setText(config.title);

        TextView descriptionView = contentView.findViewById(R.id.description);
        LinearLayout.LayoutParams descriptionParams = (LinearLayout.LayoutParams) descriptionView
                .getLayoutParams();
        descriptionParams.topMargin = config.descriptionMarginTop;
        descriptionView.setTextColor(UZUtility.parseCssColor(config.descriptionColor));
        descriptionView.setTextSize(config.descriptionSize);
        descriptionView.setText(config.description);

        timer = contentView.findViewById(R.id.timer);
        LinearLayout.LayoutParams timerParams = (LinearLayout.LayoutParams) timer.getLayoutParams();
        timerParams.topMargin = config.timerMarginTop;
        timerParams.width = config.timerSize;
        timerParams.height = config.timerSize;

        timer.setNormalColor(UZUtility.parseCssColor(config.timerProgressNormalColor));
        timer.setHighlightColor(UZUtility.parseCssColor(config.timerProgressHightlightColor));
        // Counting starts as soon as the views are built. The first tick comes 1000 ms later,
        // after the listener below has been attached.
        timer.startTimer(config.duration);

        timer.setmOnTimerCancelListener(new CountDownTimer.OnTimerCancelListener() {
            @Override
            public void onCanceled() {
                // Runs on the timer's background thread, not the UI thread.
                callback(mContext,"timeout");
            }
        });

        TextView tipsView = contentView.findViewById(R.id.tips);
        LinearLayout.LayoutParams tipsParams = (LinearLayout.LayoutParams) tipsView.getLayoutParams();
        tipsParams.topMargin = config.tipsMarginTop;

        tipsView.setTextColor(UZUtility.parseCssColor(config.tipsColor));
        tipsView.setTextSize(config.tipsSize);
        tipsView.setText(config.tips);

        Button leftBtn = contentView.findViewById(R.id.leftBtn);
        leftBtn.getLayoutParams().width = config.leftBtnW;
        leftBtn.getLayoutParams().height = config.leftBtnH;
        GradientDrawable leftBtnBg = new GradientDrawable();
        leftBtnBg.setColor(UZUtility.parseCssColor(config.leftBtnBgColor));
        leftBtnBg.setCornerRadius(config.leftBtnCorner);
        leftBtn.setText(config.leftBtnTitle);
        leftBtn.setTextColor(UZUtility.parseCssColor(config.leftBtnColor));
        leftBtn.setTextSize(config.leftBtnSize);
        leftBtn.setBackgroundDrawable(leftBtnBg);

        Button rightBtn = contentView.findViewById(R.id.rightBtn);
        rightBtn.getLayoutParams().width = config.rightBtnW;
        rightBtn.getLayoutParams().height = config.rightBtnH;
        LinearLayout.LayoutParams rightBtnParams = (LinearLayout.LayoutParams) rightBtn.getLayoutParams();
        // Only the right button gets a left margin, and that margin is the gap between the two
        // buttons.
        rightBtnParams.leftMargin = config.rightBtnMarginLeft;
        GradientDrawable rightBtnBg = new GradientDrawable();
        rightBtnBg.setColor(UZUtility.parseCssColor(config.rightBtnBgColor));
        rightBtnBg.setCornerRadius(config.rightBtnCorner);
        rightBtn.setText(config.rightBtnTitle);
        rightBtn.setTextColor(UZUtility.parseCssColor(config.rightBtnColor));
        rightBtn.setTextSize(config.rightBtnSize);
        rightBtn.setBackgroundDrawable(rightBtnBg);

        leftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops the countdown before dismissing so the timer stops firing after a choice.
                // dismiss cancels it again, which java.util.Timer allows.
                timer.cancelTimer();
                dismiss();
                callback(mContext,"cancel");
            }
        });

        rightBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                timer.cancelTimer();
                dismiss();
                callback(mContext,"ok");
            }
        });
    }

    /**
     * Wraps eventType in a JSON object and sends it through the given context with success(ret,
     * false). A JSONException from put is only printed.
     */
    public void callback(UZModuleContext moduleContext,String eventType){
        JSONObject ret = new JSONObject();
        try {
            ret.put("eventType", eventType);
            moduleContext.success(ret, false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Guards the case where dismiss runs before initView has assigned the timer.
        if (timer != null) {
            timer.cancelTimer();
        }
    }
}
