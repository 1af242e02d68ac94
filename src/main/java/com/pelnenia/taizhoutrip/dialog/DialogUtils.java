/*
 * Shows centered message dialogs built with DialogPlus from the dialog_message layout. Both show
 * methods build the same dialog, with 40dp side margins, a bordered background and a cancelable
 * flag, then fill its close button, message, icon and action button. They differ only in how much
 * the caller controls. showDialogSucc always hides the close button, uses the success icon and
 * dismisses after the button's listener. showDialog lets the caller choose the close button, the
 * icon and whether the button dismisses.
 */
package com.pelnenia.taizhoutrip.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.pelnenia.taizhoutrip.R;
import com.pelnenia.taizhoutrip.views.TntIconText;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;

public class DialogUtils {

    /**
     * Because the listener may be null, a plain acknowledgement dialog can be shown with no
     * callback.
     */
    public static void showDialogSucc(Context context, boolean cancelable, String msg, String btn, final BtnListener btnListenner) {

        // dp2px converts to the screen density, so 40dp becomes 120 px at density 3.
        final DialogPlus dialogPlus = DialogPlus.newDialog(context)
                .setMargin(SizeUtils.dp2px(40), 0, SizeUtils.dp2px(40), 0)
                .setContentHolder(new ViewHolder(R.layout.dialog_message))
                .setContentBackgroundResource(R.drawable.shape_dialog_border)
                .setGravity(Gravity.CENTER)
                .setCancelable(cancelable)
                .create();

        // INVISIBLE still keeps the close button's space in the layout, unlike GONE.
        dialogPlus.getHolderView().findViewById(R.id.dialog_close).setVisibility(View.INVISIBLE);
        ((TextView) dialogPlus.getHolderView().findViewById(R.id.dialog_msg)).setText(msg);
        ((TntIconText) dialogPlus.getHolderView().findViewById(R.id.dialog_icon)).setIconText(context.getString(R.string.icon_succuss));

        Button button = dialogPlus.getHolderView().findViewById(R.id.dialog_btn);
        button.setText(btn);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (btnListenner != null) {
                    btnListenner.onBtn();
                }
                // Dismissal follows the listener, so the callback runs while the dialog is still
                // showing.
                dialogPlus.dismiss();
            }
        });
        dialogPlus.show();
    }

    /**
     * The parameter closeable controls the corner close button, icontext sets the icon glyph and
     * btnAutoClose decides whether the action button dismisses.
     */
    public static void showDialog(Context context, boolean cancelable,
                                  boolean closeable, String msg, String icontext,
                                  String btn, final boolean btnAutoClose,
                                  final BtnListener btnListenner) {

        final DialogPlus dialogPlus = DialogPlus.newDialog(context)
                .setMargin(SizeUtils.dp2px(40), 0, SizeUtils.dp2px(40), 0)
                .setContentHolder(new ViewHolder(R.layout.dialog_message))
                .setContentBackgroundResource(R.drawable.shape_dialog_border)
                .setGravity(Gravity.CENTER)
                .setCancelable(cancelable)
                .create();

        //右上角关闭按钮
        if (closeable) {
            // Only the dismiss is attached here; the corner button never calls btnListenner.
            dialogPlus.getHolderView().findViewById(R.id.dialog_close).setVisibility(View.VISIBLE);
            dialogPlus.getHolderView().findViewById(R.id.dialog_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogPlus.dismiss();
                }
            });
        } else {
            dialogPlus.getHolderView().findViewById(R.id.dialog_close).setVisibility(View.INVISIBLE);
        }

        //消息
        ((TextView) dialogPlus.getHolderView().findViewById(R.id.dialog_msg)).setText(msg);

        //图标
        if (TextUtils.isEmpty(icontext)) {
            // An empty or null icontext removes the icon and its space completely.
            dialogPlus.getHolderView().findViewById(R.id.dialog_icon).setVisibility(View.GONE);
        } else {
            dialogPlus.getHolderView().findViewById(R.id.dialog_icon).setVisibility(View.VISIBLE);
            ((TntIconText) dialogPlus.getHolderView().findViewById(R.id.dialog_icon)).setIconText(icontext);
        }

        //按钮
        Button button = dialogPlus.getHolderView().findViewById(R.id.dialog_btn);
        button.setText(btn);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (btnListenner != null) {
                    btnListenner.onBtn();
                }
                // When btnAutoClose is false the dialog stays open after the click. It then closes
                // only through the corner button or by cancelling, if those were enabled.
                if (btnAutoClose) {
                    dialogPlus.dismiss();
                }
            }
        });
        dialogPlus.show();
    }

    /**
     * The callback a dialog's action button runs when clicked.
     */
    public interface BtnListener {
        void onBtn();
    }

    public interface AutoDismissListener {
        void onAutoDismiss();
    }
}
