/*
 * Alert dialog fragment that a static factory fills with a title, a message, two button labels and
 * two click callbacks. The dialog window is created untitled and borderless, centred at
 * wrap-content size, while the fragment's own view is inflated from the same layout and filled in
 * by initialize. Which buttons can be clicked depends on which callbacks are non-null, and a click
 * hands the fragment itself to the matching callback.
 */
package com.brateno.relaxsleepwell.Utils;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.brateno.relaxsleepwell.R;

public class CustomAlertDialog extends DialogFragment implements View.OnClickListener {


    private String title, message, label1, label2;
    private MyAlertListener listener1, listener2;

    /**
     * Any argument may be null: an empty title hides the title view, empty labels keep the
     * layout's button text, and a null callback hides its button when the other one is set.
     */
    public static CustomAlertDialog newInstance(String title, String message, String label1, String label2, MyAlertListener listener1, MyAlertListener listener2) {
        CustomAlertDialog fragment = new CustomAlertDialog();
        fragment.title = title;
        fragment.message = message;
        fragment.listener1 = listener1;
        fragment.listener2 = listener2;
        fragment.label1 = label1;
        fragment.label2 = label2;
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog newDialog = new Dialog(getActivity(),R.style.alert_no_border);
        newDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        newDialog.setContentView(R.layout.custom_alert_dialog);
        // The current window attributes are copied first, so only width, height and gravity
        // change.
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(newDialog.getWindow().getAttributes());
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
        newDialog.getWindow().setAttributes(layoutParams);
        return newDialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View dialogView = inflater.inflate(R.layout.custom_alert_dialog, container, false);
        initialize(dialogView);
        return dialogView;
    }

    private void initialize(View dialogView) {
        TextView txtAlertTitle = dialogView.findViewById(R.id.txtAlertTitle),
                txtAlertMsg = dialogView.findViewById(R.id.txtAlertMsg);
        TextView btnAlert1 = dialogView.findViewById(R.id.btnAlert1);
        TextView btnAlert2 = dialogView.findViewById(R.id.btnAlert2);
        View vDivider = dialogView.findViewById(R.id.vDivider);
        if (TextUtils.isEmpty(title)) txtAlertTitle.setVisibility(View.GONE);
        else txtAlertTitle.setText(title);
        txtAlertMsg.setText(message);
        // With both callbacks, both buttons get this listener and the divider shows. With one, the
        // other button and the divider are hidden. With neither, no branch runs and no listener is
        // attached.
        if(listener1 != null && listener2 != null) {
            btnAlert1.setOnClickListener(this);
            btnAlert2.setOnClickListener(this);
            vDivider.setVisibility(View.VISIBLE);
        } else if(listener1 != null) {
            btnAlert1.setOnClickListener(this);
            btnAlert2.setVisibility(View.GONE);
            vDivider.setVisibility(View.GONE);
        } else if(listener2 != null) {
            btnAlert1.setVisibility(View.GONE);
            btnAlert2.setOnClickListener(this);
            vDivider.setVisibility(View.GONE);
        }
        // Labels are set even on a hidden button, which has no visible effect.
        if(!TextUtils.isEmpty(label1)) {
            btnAlert1.setText(label1);
        }
        if(!TextUtils.isEmpty(label2)) {
            btnAlert2.setText(label2);
        }
    }

    @Override
    public void onClick(View view) {
        // A button only gets this listener when its callback is non-null, so the callback called
        // in each branch is set.
        switch (view.getId()) {
            case R.id.btnAlert1: {
                listener1.doClick(this);
                break;
            }
            case R.id.btnAlert2: {
                listener2.doClick(this);
                break;
            }
        }
    }

    /**
     * Handlers get the fragment so they can act on it, for example to dismiss it.
     */
    public interface MyAlertListener {
        void doClick(DialogFragment dialogFragment);
    }
}
