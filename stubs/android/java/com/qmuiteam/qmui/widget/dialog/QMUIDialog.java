/*
 * Stand-in for QMUI's QMUIDialog and its MessageDialogBuilder (QMUI 1.x is served by no registry
 * here); not the real library. A plain dialog built in code: title, message and a row of text
 * actions that report their index.
 */
package com.qmuiteam.qmui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class QMUIDialog extends Dialog {

    public QMUIDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class MessageDialogBuilder {
        private final Context context;
        private CharSequence title;
        private CharSequence message;
        private boolean cancelable = true;
        private final List<CharSequence> actionTexts = new ArrayList<>();
        private final List<QMUIDialogAction.ActionListener> actionListeners = new ArrayList<>();

        public MessageDialogBuilder(Context context) {
            this.context = context;
        }

        public MessageDialogBuilder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public MessageDialogBuilder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        /** Whether back and a touch outside close the dialog. */
        public MessageDialogBuilder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /** Adds an action; its index is its position among the added actions. */
        public MessageDialogBuilder addAction(CharSequence text, QMUIDialogAction.ActionListener listener) {
            actionTexts.add(text);
            actionListeners.add(listener);
            return this;
        }

        public QMUIDialog create(int themeResId) {
            final QMUIDialog dialog = new QMUIDialog(context, themeResId);
            float dp = context.getResources().getDisplayMetrics().density;
            int pad = (int) (20 * dp);

            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setPadding(pad, pad, pad, (int) (8 * dp));
            root.setMinimumWidth((int) (280 * dp));
            // Sizes and colours here are fixed, unlike QMUI, which styles its dialogs from its own
            // theme attributes; the theme passed to create reaches only the Dialog constructor.
            root.setBackgroundColor(0xFFFFFFFF);

            if (title != null) {
                TextView titleView = new TextView(context);
                titleView.setText(title);
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                titleView.setTypeface(Typeface.DEFAULT_BOLD);
                titleView.setTextColor(0xFF000000);
                root.addView(titleView);
            }
            if (message != null) {
                TextView messageView = new TextView(context);
                messageView.setText(message);
                messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                messageView.setTextColor(0xFF555555);
                messageView.setPadding(0, (int) (12 * dp), 0, (int) (12 * dp));
                root.addView(messageView);
            }

            LinearLayout actions = new LinearLayout(context);
            actions.setOrientation(LinearLayout.HORIZONTAL);
            actions.setGravity(Gravity.END);
            for (int i = 0; i < actionTexts.size(); i++) {
                final int index = i;
                final QMUIDialogAction.ActionListener listener = actionListeners.get(i);
                TextView action = new TextView(context);
                action.setText(actionTexts.get(i));
                action.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                action.setTextColor(0xFF2196F3);
                action.setPadding(pad / 2, pad / 2, pad / 2, pad / 2);
                action.setOnClickListener(v -> {
                    if (listener != null) listener.onClick(dialog, index);
                });
                actions.addView(action);
            }
            root.addView(actions);

            dialog.setContentView(root);
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(cancelable);
            return dialog;
        }
    }
}
