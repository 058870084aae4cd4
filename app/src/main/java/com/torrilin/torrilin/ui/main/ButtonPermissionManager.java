/*
 * Asks the server which buttons are allowed for a given entrance, business type and code, and
 * turns the answer into UI. Operators whose position is "1" become items in a popup opened from a
 * title text view. All others show and wire fixed buttons inside a bottom layout. The request is
 * tied to the activity lifecycle, and only a successful response changes any view. Every tap ends
 * in one ButtonClickHandler method, picked by the operator's button code. The bottom layout is
 * optional, but the title view and the handler must be non-null on most paths.
 */
package com.torrilin.torrilin.ui.main;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solmeren.http.entity.JsonResponse;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.base.BaseActivity;
import com.torrilin.torrilin.common.operator.ButtonOperator;
import com.torrilin.torrilin.model.CommonModel;
import com.torrilin.torrilin.util.rx.RxUtil;
import com.torrilin.torrilin.widget.view.ActionItem;
import com.torrilin.torrilin.widget.view.RightTitlePopup;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class ButtonPermissionManager {

    public static final int ENTRANCE_TODO = 1;//待办列表
    public static final int ENTRANCE_LIST = 2;//列表详情
    public static final int ENTRANCE_TODO_COMPLETED = 3;//已处理列表
    public static final int ENTRANCE_TODO_MY = 4;//我提交的列表

    /**
     * Returns without making a request when code is null or empty, which leaves the title view and
     * the bottom layout unchanged.
     */
    public static void initButtonOperator(final BaseActivity activity, String code, String entrance, String bizType, CommonModel commonModel, final TextView view, final LinearLayout bottomLayout, final ButtonClickHandler buttonClickHandler) {
        if (TextUtils.isEmpty(code)) {
            return;
        }

        // bindToLifecycle disposes the request when the activity's lifecycle ends. onNext touches
        // views, so the schedulers applied here must deliver results on the main thread.
        commonModel.getButtonPermission(entrance, bizType, code)
                .compose(activity.<JsonResponse<List<ButtonOperator>>>bindToLifecycle())
                .compose(RxUtil.<JsonResponse<List<ButtonOperator>>>applySchedulers())
                .subscribe(new Observer<JsonResponse<List<ButtonOperator>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JsonResponse<List<ButtonOperator>> response) {
                        // A null or failed response leaves the UI as it was. getData may still be
                        // null, and successOperator handles that case.
                        if (response != null && response.isSuccess()) {
                            successOperator(response.getData(), view, bottomLayout, activity, buttonClickHandler);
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

    /**
     * If the data is null, only the log action is wired to the title view, and its text stays
     * unchanged. Otherwise the operators are split by position. With positions "1", "2" and null,
     * the first goes to the popup and the other two go to the bottom, because TextUtils.equals
     * treats null as not equal.
     */
    private static void successOperator(List<ButtonOperator> operators, final TextView view, final LinearLayout bottomLayout, final BaseActivity activity, final ButtonClickHandler buttonClickHandler) {
        if (operators == null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    buttonClickHandler.selectLog();
                }
            });
        } else {
            List<ButtonOperator> mores = new ArrayList<>();
            List<ButtonOperator> bottoms = new ArrayList<>();
            for (ButtonOperator operator : operators) {
                if (TextUtils.equals(operator.getPosition(), "1")) {
                    mores.add(operator);
                } else {
                    bottoms.add(operator);
                }
            }

            addMoreOperator(mores, view, activity, buttonClickHandler);
            // When there is no bottom layout, only the title menu is configured and the bottom
            // operators are dropped.
            if (null != bottomLayout) {
                addBottomOperator(bottoms, bottomLayout, buttonClickHandler);
            }
        }
    }

    /**
     * This method only makes buttons visible and never hides any, so buttons keep whatever
     * visibility the layout gave them. When two operators map to the same button, for example
     * SER_REPAIR_1005 and FIN_REFUND_1001 both mapping to the edit button, the later operator's
     * name and listener win.
     */
    private static void addBottomOperator(List<ButtonOperator> operators, LinearLayout bottomLayout, final ButtonClickHandler buttonClickHandler) {
        if (operators == null || operators.size() == 0) {
            return;
        }

        // Each id must resolve inside bottomLayout for any code that reaches the matching case, or
        // setVisibility throws.
        final Button editButton = (Button) bottomLayout.findViewById(R.id.button_edit);
        final Button submitButton = (Button) bottomLayout.findViewById(R.id.button_submit);
        final Button resubmitButton = (Button) bottomLayout.findViewById(R.id.button_resubmit);
        final Button assignButton = (Button) bottomLayout.findViewById(R.id.button_assign);
        final Button acceptButton = (Button) bottomLayout.findViewById(R.id.button_accept);
        final Button rejectButton = (Button) bottomLayout.findViewById(R.id.button_reject);
        final Button approvalAcceptButton = (Button) bottomLayout.findViewById(R.id.button_approval_accept);
        final Button approvalRejectButton = (Button) bottomLayout.findViewById(R.id.button_approval_reject);
        for (final ButtonOperator operator : operators) {
            // A switch on a String throws NullPointerException when the code is null, so every
            // operator needs a non-null button code.
            switch (operator.getButtonCode()) {
                case "SER_REPAIR_1001":
                    acceptButton.setVisibility(View.VISIBLE);
                    acceptButton.setText(operator.getButtonName());
                    acceptButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (null != buttonClickHandler) {
                                buttonClickHandler.accept();
                            }
                        }
                    });
                    break;
                case "SER_REPAIR_1002":
                    rejectButton.setVisibility(View.VISIBLE);
                    rejectButton.setText(operator.getButtonName());
                    rejectButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (null != buttonClickHandler) {
                                buttonClickHandler.reject();
                            }
                        }
                    });
                    break;
                case "SER_REPAIR_1004":
                    assignButton.setVisibility(View.VISIBLE);
                    assignButton.setText(operator.getButtonName());
                    assignButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (null != buttonClickHandler) {
                                buttonClickHandler.assign();
                            }
                        }
                    });
                    break;
                case "SER_REPAIR_1005":
                case "SER_SALAS_STOP_1002":
                case "SER_STOP_1002":
                case "SER_CLAIM_1002":
                    editButton.setVisibility(View.VISIBLE);
                    editButton.setText(operator.getButtonName());
                    editButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (null != buttonClickHandler) {
                                buttonClickHandler.edit();
                                // After the handler runs, the edit button hides itself, so one
                                // wiring allows a single edit tap. This happens only when a
                                // handler exists.
                                editButton.setVisibility(View.GONE);
                            }
                        }
                    });
                    break;
                case "AUDIT_1001":
                    approvalAcceptButton.setVisibility(View.VISIBLE);
                    approvalAcceptButton.setText(operator.getButtonName());
                    approvalAcceptButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (null != buttonClickHandler) {
                                buttonClickHandler.approvalAccept();
                            }
                        }
                    });
                    break;
                case "AUDIT_1002":
                    approvalRejectButton.setVisibility(View.VISIBLE);
                    approvalRejectButton.setText(operator.getButtonName());
                    approvalRejectButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (null != buttonClickHandler) {
                                buttonClickHandler.approvalReject();
                            }
                        }
                    });
                    break;
                // Behaves the same as the edit case group above, including hiding the button after
                // the tap.
                case "FIN_REFUND_1001":
                case "FIN_RECEIVABLES_ADJ_1001":
                    editButton.setVisibility(View.VISIBLE);
                    editButton.setText(operator.getButtonName());
                    editButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (null != buttonClickHandler) {
                                buttonClickHandler.edit();
                                editButton.setVisibility(View.GONE);
                            }
                        }
                    });
                    break;
                // These claim codes call common with their own code instead of a dedicated method.
                // The listener captures the final loop variable, so the code read at tap time
                // belongs to this operator.
                case "SER_CLAIM_1004":
                    rejectButton.setVisibility(View.VISIBLE);
                    rejectButton.setText(operator.getButtonName());
                    rejectButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (null != buttonClickHandler) {
                                buttonClickHandler.common(operator.getButtonCode());
                            }
                        }
                    });
                    break;
                case "SER_CLAIM_1003":
                    acceptButton.setVisibility(View.VISIBLE);
                    acceptButton.setText(operator.getButtonName());
                    acceptButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (null != buttonClickHandler) {
                                buttonClickHandler.common(operator.getButtonCode());
                            }
                        }
                    });
                    break;
                // These codes are listed but, like unknown codes, produce no bottom button.
                case "SER_REPAIR_1003":
                case "SER_STOP_1001":
                case "SER_CLAIM_1001":
                default:
                    break;
            }
        }

    }

    /**
     * With no popup operators, or with only SELECT_LOG_1001, the title shows the check-log text
     * and opens the log directly. For example, [SELECT_LOG_1001] opens the log directly, while
     * [SELECT_LOG_1001, AUDIT_1003] builds a two-item popup and leaves the title text unchanged.
     */
    private static void addMoreOperator(List<ButtonOperator> operators, TextView view, BaseActivity activity, final ButtonClickHandler buttonClickHandler) {
        if (operators == null || operators.size() == 0 || (operators.size() == 1 && TextUtils.equals("SELECT_LOG_1001", operators.get(0).getButtonCode()))) {
            view.setText(R.string.check_log);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    buttonClickHandler.selectLog();
                }
            });
        } else {

            // A new popup is built on every call, sized to wrap its content.
            final RightTitlePopup mTopRightMenu = new RightTitlePopup(activity, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // unknown codes keep the icon of the previous item
            int resId = R.mipmap.ic_check_log;
            // The icon carries over across iterations. For [AUDIT_1004, X], where X is an unknown
            // code, X gets the contract icon. An unknown first code gets the log icon.
            for (ButtonOperator operator : operators) {
                switch (operator.getButtonCode()) {
                    case "SELECT_LOG_1001":
                        resId = R.mipmap.ic_check_log;
                        break;
                    case "AUDIT_1003":
                        resId = R.mipmap.icon_ch;
                        break;
                    case "AUDIT_1004":
                        resId = R.mipmap.ic_contract;
                        break;
                    default:
                        break;
                }
                // Each item stores its button code, and operatorMoreListener switches on that code
                // when the item is tapped.
                mTopRightMenu.addAction(new ActionItem(activity, operator.getButtonName(), operator.getButtonCode(), resId));
            }

            mTopRightMenu.setItemOnClickListener(new RightTitlePopup.OnItemOnClickListener() {
                @Override
                public void onItemClick(ActionItem item, int position) {
                    operatorMoreListener(item, buttonClickHandler);
                }
            });
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The popup is anchored to the title view's parent, not to the title view
                    // itself.
                    mTopRightMenu.show((View) view.getParent());
                }
            });
        }
    }

    /**
     * Turns a tapped popup item into a handler call. A null item is ignored, codes other than the
     * three below do nothing, and a null action code would throw in the switch.
     */
    private static void operatorMoreListener(ActionItem item, ButtonClickHandler buttonClickHandler) {
        if (item == null) {
            return;
        }

        switch (item.getActionCode()) {
            case "SELECT_LOG_1001":
                buttonClickHandler.selectLog();
                break;
            case "AUDIT_1003":
                // AUDIT_1003 leads to undo and AUDIT_1004 to delete, matching the icons assigned
                // to those codes in addMoreOperator.
                buttonClickHandler.undo();
                break;
            case "AUDIT_1004":
                buttonClickHandler.delete();
                break;
            default:
                break;
        }
    }

}
