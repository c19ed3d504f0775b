/*
 * Builds and shows a material-dialogs dialog in one call and returns it, so callers can dismiss
 * it. The message dialog has one positive button and no callback. The alert dialog adds a negative
 * button and a callback for each button, and it is not cancelable; the string confirm overload
 * just forwards to it. The resource-id confirm overload resolves its texts from resources and
 * stays cancelable.
 */
package dialog;

import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * The app's message and confirmation dialogs, built with material-dialogs.
 */
public class DialogUtils {

    public static MaterialDialog showMessageDialog(Context context, String title, String message) {
        return new MaterialDialog.Builder(context)
                .title(title)
                .content(message)
                .positiveText("确定")
                .show();
    }

    public static MaterialDialog showAlertDialog(Context context, String title, String message,
                                                 MaterialDialog.SingleButtonCallback onPositive,
                                                 MaterialDialog.SingleButtonCallback onNegative) {
        // cancelable(false) blocks the back press and outside taps, so the dialog ends only
        // through one of its two buttons.
        return new MaterialDialog.Builder(context)
                .title(title)
                .content(message)
                .positiveText("确定")
                .negativeText("取消")
                .onPositive(onPositive)
                .onNegative(onNegative)
                .cancelable(false)
                .show();
    }

    public static MaterialDialog showConfirmDialog(Context context, String title, String message,
                                                   MaterialDialog.SingleButtonCallback onPositive,
                                                   MaterialDialog.SingleButtonCallback onNegative) {
        return showAlertDialog(context, title, message, onPositive, onNegative);
    }

    /**
     * The content string is formatted with contentArgs.
     */
    public static MaterialDialog showConfirmDialog(Context context, int title, int content, int positive, int negative,
                                                   MaterialDialog.SingleButtonCallback onPositive,
                                                   MaterialDialog.SingleButtonCallback onNegative,
                                                   Object... contentArgs) {
        // Because this dialog is cancelable, a back press can dismiss it without either button
        // callback running.
        return new MaterialDialog.Builder(context)
                .title(title)
                .content(content, contentArgs)
                .positiveText(positive)
                .negativeText(negative)
                .onPositive(onPositive)
                .onNegative(onNegative)
                .show();
    }
}
