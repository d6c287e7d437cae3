/*
 * Builds a themed confirm dialog from an inflated custom layout. Builder setters store a title, a
 * message and up to two button texts with listeners, and each returns the builder so calls chain;
 * no view is touched until create. create makes a CustomDialog with the Dialog style, fills the
 * layout's title, message and button views from the stored values, and hides each button whose
 * text is null. Button clicks are passed to the stored DialogInterface listeners with this dialog
 * and the matching BUTTON_ constant.
 */
package com.zh.wuye.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.zh.wuye.R;

/**
 * ClassName: CustomDialog
 * Function: 用于构建CustomDialog
 *
 */
public class CustomDialog extends Dialog {

    /**
     * Uses the platform default dialog theme; Builder.create uses the themed constructor instead.
     */
    public CustomDialog(Context context) {
        super(context);
    }

    public CustomDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Holds the values for one dialog. A later setter call replaces an earlier one, and each
     * create call builds a new, separate dialog from the current values.
     */
    public static class Builder {
        private Context context;
        private String title;
        private String message;
        private String positiveButtonText;
        private String negativeButtonText;
        private DialogInterface.OnClickListener positiveButtonClickListener;
        private DialogInterface.OnClickListener negativeButtonClickListener;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * set confirm message,
         */
        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /**
         * set confirm message
         *
         * @param message strResource
         */
        public Builder setMessage(int message) {
            // The string resource must be plain, unstyled text, because the CharSequence from
            // getText is cast to String.
            this.message = (String) context.getText(message);
            return this;
        }

        /**
         * set the title from int resource
         */
        public Builder setTitle(int title) {
            // Same String cast as setMessage(int), so the title resource must be unstyled text
            // too.
            this.title = (String) context.getText(title);
            return this;
        }

        /**
         * set the title from a string
         */
        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * set positive button text and it's listener
         */
        public Builder setPositiveButton(int positiveButtonText, OnClickListener listener) {
            // The text is resolved now through context.getText. A null listener leaves the button
            // visible but without a click handler.
            this.positiveButtonText = (String) context.getText(positiveButtonText);
            this.positiveButtonClickListener = listener;
            return this;
        }

        /**
         * A null text hides the confirm button in create, exactly as if no positive button had
         * been set.
         */
        public Builder setPositiveButton(String text, OnClickListener listener) {
            this.positiveButtonText = text;
            this.positiveButtonClickListener = listener;
            return this;
        }

        /**
         * set negative button text and it's listener
         */
        public Builder setNegativeButton(int negativeButtonText, OnClickListener listener) {
            this.negativeButtonText = (String) context.getText(negativeButtonText);
            this.negativeButtonClickListener = listener;
            return this;
        }

        /**
         * Passing null text hides the cancel button in create, the same as never calling this
         * method.
         */
        public Builder setNegativeButton(String text, OnClickListener listener) {
            this.negativeButtonText = text;
            this.negativeButtonClickListener = listener;
            return this;
        }

        /**
         * create CustomDialog
         */
        public CustomDialog create() {
            // The layout is inflated without a parent, so its size comes from the LayoutParams
            // given to addContentView below: full width, with height wrapping the content.
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // instantiate the dialog with the custom Theme
            final CustomDialog dialog = new CustomDialog(context, R.style.Dialog);
            View layout = inflater.inflate(R.layout.custom_dailog_layout, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // set the dialog title
            ((TextView) layout.findViewById(R.id.tv_top_title)).setText(title);
            // set the confirm button
            if (positiveButtonText != null) {
                ((Button) layout.findViewById(R.id.setting_dialog_button_ok)).setText(positiveButtonText);
                // The wrapper does not dismiss the dialog. Closing it after a click is up to the
                // listener, which gets the dialog as its first argument.
                if (positiveButtonClickListener != null) {
                    ((Button) layout.findViewById(R.id.setting_dialog_button_ok)).setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            // BUTTON_POSITIVE tells a listener shared by both buttons which one
                            // was pressed.
                            positiveButtonClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                        }
                    });
                }
            } else {
                // if no confirm button just set the visibility to GONE
                layout.findViewById(R.id.setting_dialog_button_ok).setVisibility(View.GONE);
            }
            // set the cancel button
            if (negativeButtonText != null) {
                ((Button) layout.findViewById(R.id.setting_dialog_button_cancel)).setText(negativeButtonText);
                if (negativeButtonClickListener != null) {
                    ((Button) layout.findViewById(R.id.setting_dialog_button_cancel)).setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            negativeButtonClickListener.onClick(dialog,
                                    DialogInterface.BUTTON_NEGATIVE);
                        }
                    });
                }
            } else {
                // if no cancel button just set the visibility to GONE
                layout.findViewById(R.id.setting_dialog_button_cancel).setVisibility(View.GONE);
            }

            // set the content message
            if (message != null) {
                ((TextView) layout.findViewById(R.id.dialog_message)).setText(message);
            }
            // When no message was set, the message view keeps whatever text the layout declares.
            // The title view is always set, so a missing title shows as empty.
            dialog.setContentView(layout);
            // The dialog is returned without being shown; the caller calls show().
            return dialog;
        }
    }
}
