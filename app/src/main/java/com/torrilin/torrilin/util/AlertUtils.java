/*
 * Builds small dialogs. undo shows a confirm/cancel prompt; confirming sends an undo request for
 * the given code with the stored user code and name, then reports the outcome by toast and through
 * the optional listener. The two alert overloads show a custom-layout dialog with a title, a
 * message and only a close button. Closing dismisses the dialog first and then forwards the click
 * to the caller's listener; the five-argument form also sets whether the dialog is cancelable.
 */
package com.torrilin.torrilin.util;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.solmeren.base.utils.SPUtils;
import com.solmeren.http.entity.JsonResponse;
import com.solmeren.style.dialog.CustomDialogBuilder;
import com.solmeren.widget.toast.ToastUtil;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.base.BaseActivity;
import com.torrilin.torrilin.model.CommonModel;
import com.torrilin.torrilin.ui.main.UndoListener;
import com.torrilin.torrilin.util.rx.RxUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class AlertUtils {

    /**
     * No request is made unless the user presses the positive button; listener may be null, and
     * code identifies what is undone.
     */
    public static void undo(String message, final BaseActivity context, final UndoListener listener, final CommonModel commonModel, final String code) {
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton("撤回", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Identity is read when the button is pressed, so it reflects the login at
                        // that moment.
                        String userCode = (String) SPUtils.get(context, "userCode", "");
                        String userName = (String) SPUtils.get(context, "userName", "");
                        // The request runs through the activity's bindToLifecycle and the app's
                        // scheduler transformers before subscribing.
                        commonModel.undo(code, userCode, userName)
                                .compose(context.bindToLifecycle())
                                .compose(RxUtil.applySchedulers())
                                .subscribe(new Observer() {
                                    @Override
                                    public void onSubscribe(Disposable d) {

                                    }

                                    @Override
                                    public void onNext(Object o) {
                                        // Only JsonResponse values are examined. Success toasts
                                        // and calls undoSuccess. Failure toasts the server's data
                                        // when it is a String, or a generic text otherwise, and
                                        // then calls undoFailed. Any other value only toasts, and
                                        // the listener is not called.
                                        if (o instanceof JsonResponse) {
                                            JsonResponse jsonResponse = (JsonResponse) o;
                                            if (jsonResponse.isSuccess()) {
                                                ToastUtil.show(context, "撤回成功");
                                                if (listener != null) {
                                                    listener.undoSuccess();
                                                }
                                            } else {
                                                if (jsonResponse.getData() instanceof String) {
                                                    ToastUtil.show(context, StringUtils.toString(jsonResponse.getData()));
                                                } else {
                                                    ToastUtil.show(context, "撤回失败");
                                                }
                                                if (listener != null) {
                                                    listener.undoFailed();
                                                }
                                            }
                                        } else {
                                            ToastUtil.show(context, "撤回失败");
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable e) {

                                    }

                                    @Override
                                    public void onComplete() {

                                    }
                                });
                    }
                }).show();
    }

    /**
     * create() runs before setNegative because the close handler captures the created dialog in
     * order to dismiss it.
     */
    public static void alert(Context context, final String title, final String message, final View.OnClickListener listener) {
        CustomDialogBuilder builder = new CustomDialogBuilder(context);
        builder.initView(R.layout.dialog_device_scan_exception);
        builder.setContent(title, message);
        final AlertDialog dialog = builder.create();
        builder.setNegative(
                "关闭",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        if (listener != null) {
                            listener.onClick(v);
                        }
                    }
                });
        // With the positive button hidden, close is the only button shown.
        builder.setPositiveVisiable(false);
        dialog.show();
    }

    /**
     * Same flow as the four-argument alert, except that cancel is passed to the builder's
     * setCancelable before the dialog is created.
     */
    public static void alert(Context context, final String title, final String message, final boolean cancel, final View.OnClickListener listener) {
        CustomDialogBuilder builder = new CustomDialogBuilder(context);
        builder.initView(R.layout.dialog_device_scan_exception);
        builder.setContent(title, message);
        builder.setCancelable(cancel);
        final AlertDialog dialog = builder.create();
        builder.setNegative(
                "关闭",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        if (listener != null) {
                            listener.onClick(v);
                        }
                    }
                });
        builder.setPositiveVisiable(false);
        dialog.show();
    }
}
