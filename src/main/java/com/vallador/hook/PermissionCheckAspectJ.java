/*
 * Intercepts media-picker and chat-screen actions in third-party libraries. When the needed
 * runtime permission is missing on Android 6.0 or later, it shows an explanatory two-button dialog
 * before the original action may run. Each around advice resolves a Context from the intercepted
 * object and asks Utils whether the permission is already held. It then either proceeds at once or
 * hands the join point to a dialog click listener, so the original method runs later from the UI
 * callback, after the advice itself has returned. The last advice inspects the arguments of a
 * permission request and gates only a single audio-recording request.
 */
package com.vallador.hook;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.vallador.R;
import com.vallador.utils.DialogHelp;
import com.vallador.utils.PermissionTipOverlayHelper;
import com.vallador.utils.Utils;
import com.melvetix.utils.AppGlobals;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;

@Aspect
public class PermissionCheckAspectJ {
    private static final String TAG = "PermissionCheck";

    /**
     * Guards the picker's media loading behind the storage check; the loading runs either
     * immediately or from the dialog's second listener.
     */
    @Around("execution(* com.luck.picture.lib.PictureSelectorActivity.loadAllMediaData())")
    public void onActivitySelectPicMethodAround(final ProceedingJoinPoint joinPoint) throws Throwable {
        // The permission check runs first, and below SDK 23 the whole condition is false. For
        // example, API 22 always takes the else branch and proceeds without a dialog, since
        // runtime permissions are not requested there.
        if (!Utils.checkSdCardPermission(AppGlobals.getApplication())&&Build.VERSION.SDK_INT>= Build.VERSION_CODES.M) {
            final Context finalContext;
            Context context = null;
            try {
                // The intercepted object may be a Fragment, whose hosting Activity is used, or the
                // Activity itself; a Fragment that is not yet attached yields null from
                // getActivity().
                if (joinPoint.getThis() instanceof Fragment)
                    context = ((Fragment) joinPoint.getThis()).getActivity();
                else
                    context = (Context) joinPoint.getThis();

            } catch (Exception e) {
                // A ClassCastException from a target that is not a Context lands here and leaves
                // context null.
                e.printStackTrace();
            }
            // Copied into a final local so the anonymous listeners below can capture it.
            finalContext = context;
            // With no usable Context, neither the dialog nor the original method runs, so the
            // intercepted call has no effect.
            if (finalContext!=null) {
                // When permission is missing, this dialog is the only path to the original method;
                // its title and message come from the picker's storage strings.
                DialogHelp.showMsgTwoButtonTitle(finalContext, finalContext.getString(R.string.picture_storage_permission_dialog_title)
                        , finalContext.getString(R.string.picture_storage_permission_dialog_msg), "同意", "取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // This listener closes the picker screen when the host is a
                                // FragmentActivity, so media loading never happens on this path.
                                if (finalContext instanceof FragmentActivity) {
                                    ((FragmentActivity) finalContext).finish();
                                }
                            }
                        }, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The tip overlay is shown before proceeding, and only when the
                                // Context is an Activity, because the helper needs an Activity.
                                try {
                                    if(finalContext instanceof Activity){
                                        PermissionTipOverlayHelper.showUntilWindowFocusReturn(((Activity)finalContext),R.string.picture_storage_permission_tip_desc);
                                    }
                                    // This re-enters the original method after the advice has
                                    // returned, so any Throwable it throws can no longer reach the
                                    // caller and is only printed.
                                    joinPoint.proceed();
                                } catch (Throwable throwable) {
                                    throwable.printStackTrace();
                                }
                            }
                        });
            }
        }else {
            // When permission is already held or the device is below SDK 23, the original method
            // runs synchronously and its exceptions propagate to the caller.
            joinPoint.proceed();
        }
    }

    /**
     * Same flow for taking a photo, gated on the camera permission. Here the first listener does
     * nothing, so choosing it leaves the capture unrun while the picker stays open.
     */
    @Around("execution(* com.luck.picture.lib.PictureSelectorActivity.onTakePhoto())")
    public void onActivityMethodAround(final ProceedingJoinPoint joinPoint) throws Throwable {
        if (!Utils.checkCameraPermission(AppGlobals.getApplication())&&Build.VERSION.SDK_INT>= Build.VERSION_CODES.M) {
            final Context finalContext;
            Context context = null;
            try {
                if (joinPoint.getThis() instanceof Fragment)
                    context = ((Fragment) joinPoint.getThis()).getActivity();
                else
                    context = (Context) joinPoint.getThis();

            } catch (Exception e) {
                e.printStackTrace();
            }
            finalContext = context;
            if (finalContext!=null) {
                DialogHelp.showMsgTwoButtonTitle(finalContext, finalContext.getString(R.string.avatar_camera_permission_dialog_title)
                        , finalContext.getString(R.string.avatar_camera_permission_dialog_msg), "同意", "取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        }, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    if(finalContext instanceof Activity){
                                        PermissionTipOverlayHelper.showUntilWindowFocusReturn(((Activity)finalContext),R.string.avatar_camera_permission_tip_desc);
                                    }
                                    // As above, the capture runs only from this listener, after
                                    // the tip overlay has been requested.
                                    joinPoint.proceed();
                                } catch (Throwable throwable) {
                                    throwable.printStackTrace();
                                }
                            }
                        });
            }
        }else {
            joinPoint.proceed();
        }
    }

    /**
     * udesk
     */

    @Around("execution(* cn.udesk.activity.UdeskChatActivity.clickCamera())")
    public void onActivityMethodAroundUdeskClickCamera(final ProceedingJoinPoint joinPoint) throws Throwable {
        // Chat-screen camera button, using the same camera gate but with its own dialog and tip
        // strings.
        if (!Utils.checkCameraPermission(AppGlobals.getApplication())&&Build.VERSION.SDK_INT>= Build.VERSION_CODES.M) {
            final Context finalContext;
            Context context = null;
            try {
                if (joinPoint.getThis() instanceof Fragment)
                    context = ((Fragment) joinPoint.getThis()).getActivity();
                else
                    context = (Context) joinPoint.getThis();

            } catch (Exception e) {
                e.printStackTrace();
            }
            finalContext = context;
            if (finalContext!=null) {
                DialogHelp.showMsgTwoButtonTitle(finalContext, finalContext.getString(R.string.picture_camera_permission_dialog_title)
                        , finalContext.getString(R.string.picture_camera_permission_dialog_msg), "同意", "取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        }, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    if(finalContext instanceof Activity){
                                        PermissionTipOverlayHelper.showUntilWindowFocusReturn(((Activity) finalContext),R.string.picture_camera_permission_tip_desc);
                                    }
                                    joinPoint.proceed();
                                } catch (Throwable throwable) {
                                    throwable.printStackTrace();
                                }
                            }
                        });
            }
        }else {
            joinPoint.proceed();
        }
    }
    /**
     * Chat-screen album button, gated on the storage permission check rather than the camera
     * check.
     */
    @Around("execution(* cn.udesk.activity.UdeskChatActivity.clickPhoto())")
    public void onActivityMethodAroundUdeskClickPhoto(final ProceedingJoinPoint joinPoint) throws Throwable {
        if (!Utils.checkSdCardPermission(AppGlobals.getApplication())&&Build.VERSION.SDK_INT>= Build.VERSION_CODES.M) {
            final Context finalContext;
            Context context = null;
            try {
                if (joinPoint.getThis() instanceof Fragment)
                    context = ((Fragment) joinPoint.getThis()).getActivity();
                else
                    context = (Context) joinPoint.getThis();

            } catch (Exception e) {
                e.printStackTrace();
            }
            finalContext = context;
            if (finalContext!=null) {
                DialogHelp.showMsgTwoButtonTitle(finalContext, finalContext.getString(R.string.kefu_album_permission_dialog_title)
                        , finalContext.getString(R.string.kefu_album_permission_dialog_msg), "同意", "取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        }, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    if(finalContext instanceof Activity){
                                        PermissionTipOverlayHelper.showUntilWindowFocusReturn(((Activity) finalContext),R.string.kefu_album_permission_tip_desc);
                                    }
                                    joinPoint.proceed();
                                } catch (Throwable throwable) {
                                    throwable.printStackTrace();
                                }
                            }
                        });
            }
        }else {
            joinPoint.proceed();
        }
    }
    /**
     * Chat-screen file button, also gated on storage permission, with file-specific dialog and tip
     * strings.
     */
    @Around("execution(* cn.udesk.activity.UdeskChatActivity.clickFile())")
    public void onActivityMethodAroundUdeskClickFile(final ProceedingJoinPoint joinPoint) throws Throwable {
        if (!Utils.checkSdCardPermission(AppGlobals.getApplication())&&Build.VERSION.SDK_INT>= Build.VERSION_CODES.M) {
            final Context finalContext;
            Context context = null;
            try {
                if (joinPoint.getThis() instanceof Fragment)
                    context = ((Fragment) joinPoint.getThis()).getActivity();
                else
                    context = (Context) joinPoint.getThis();

            } catch (Exception e) {
                e.printStackTrace();
            }
            finalContext = context;
            if (finalContext!=null) {
                DialogHelp.showMsgTwoButtonTitle(finalContext, finalContext.getString(R.string.kefu_file_permission_dialog_title)
                        , finalContext.getString(R.string.kefu_file_permission_dialog_msg), "同意", "取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        }, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    if(finalContext instanceof Activity){
                                        PermissionTipOverlayHelper.showUntilWindowFocusReturn(((Activity) finalContext),R.string.kefu_file_permission_tip_desc);
                                    }
                                    joinPoint.proceed();
                                } catch (Throwable throwable) {
                                    throwable.printStackTrace();
                                }
                            }
                        });
            }
        }else {
            joinPoint.proceed();
        }
    }


    /**
     * 仅拦截单独申请录音权限的调用，其余权限申请直接放行
     * @param joinPoint
     * @throws Throwable
     */
    @Around("execution(* cn.udesk.permission.XPermissionUtils.requestPermissions(android.app.Activity,..))")
    public void onActivityMethodAroundUdeskGetPermission(final ProceedingJoinPoint joinPoint) throws Throwable {
        // Argument index 0 is expected to be the Activity, matching the pointcut's leading
        // Activity parameter, and index 2 the array of permission names.
        Object[] permissions =  joinPoint.getArgs();
        Activity activity = null;
        boolean isRecordPermission = false;
        // Each index is bounds-checked and type-checked before use, so shorter or differently
        // typed argument lists fall through to proceeding.
        if(permissions!=null){
            if(permissions.length>0&&permissions[0] instanceof Activity){
                activity =  (Activity) permissions[0];
            }
            // Only an array holding exactly one entry equal to the audio-record permission counts.
            // For example, {RECORD_AUDIO, CAMERA} has length 2 and passes straight through, as
            // does a lone {CAMERA}.
            if(permissions.length>2&&permissions[2] instanceof String[]
                    &&((String[]) permissions[2]).length == 1&&"android.permission.RECORD_AUDIO".equals(((String[]) permissions[2])[0])){
                //录音权限
                isRecordPermission = true;
            }
        }
        // Any other request, or a call without an Activity as its first argument, runs unchanged
        // and returns at once.
        if(activity == null||!isRecordPermission){
            joinPoint.proceed();
            return;
        }
        // Unlike the other advices, no tip overlay is shown, and the dialog text is written inline
        // rather than taken from resources.
        if (!Utils.checkAudioPermission(AppGlobals.getApplication())&&Build.VERSION.SDK_INT>= Build.VERSION_CODES.M) {

            // The first listener is empty, so that choice leaves the permission request unsent;
            // only the second listener forwards it.
            DialogHelp.showMsgTwoButtonTitle(activity, "温馨提示", "爱善天使需申请录音权限以便提供语音功能", "同意", "取消", new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Errors from the deferred request are printed, not rethrown, because the
                        // advice has already returned.
                        joinPoint.proceed();
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            });
        }else {
            // When the permission is already granted or the device is below SDK 23, the request is
            // forwarded directly.
            joinPoint.proceed();
            return;
        }

    }


}
