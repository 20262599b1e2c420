/*
 * Template for full-screen popups over an Activity. The constructor asks the subclass for the
 * content view and an optional dismiss view, wires that view to dismiss(), and wraps the content
 * in a focusable PopupWindow. showPopupWindow() centres the window on the activity's decor view
 * and then runs the subclass's animation on its chosen view.
 */
package com.sysaren.linkme.lib.widget.basePopup;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.PopupWindow;

/**
 * A full-screen popup over an Activity. Its view comes from onCreatePopupView(), called from this
 * constructor; showPopupWindow() plays initShowAnimation() on initAnimaView().
 */
public abstract class BasePopupWindow {

    private final Activity context;
    private final PopupWindow popupWindow;

    public BasePopupWindow(Activity context) {
        this.context = context;
        // onCreatePopupView() runs inside this constructor, before the subclass constructor body,
        // so it must not depend on fields the subclass sets there. The final true makes the window
        // focusable.
        popupWindow = new PopupWindow(onCreatePopupView(), ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        // Also called during construction, with the same limit on subclass fields.
        View dismissView = getClickToDismissView();
        if (dismissView != null) {
            dismissView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
    }

    public abstract View onCreatePopupView();

    /**
     * The view that the show animation moves.
     */
    public abstract View initAnimaView();

    protected abstract Animation initShowAnimation();

    /**
     * A view that dismisses the popup when clicked, or null.
     */
    public abstract View getClickToDismissView();

    public void showPopupWindow() {
        popupWindow.showAtLocation(context.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        View animaView = initAnimaView();
        Animation animation = initShowAnimation();
        // Either hook may return null, and the popup then shows without animation.
        if (animaView != null && animation != null) {
            animaView.startAnimation(animation);
        }
    }


    public void dismiss() {
        popupWindow.dismiss();
    }

    public Context getContext() {
        return context;
    }

    protected Animation getTranslateAnimation(int start, int end, int duration) {
        // Moves only vertically, by pixel offsets relative to the view: (1000, 0, 300) slides in
        // from 1000 px below over 300 ms.
        Animation animation = new TranslateAnimation(0, 0, start, end);
        animation.setDuration(duration);
        return animation;
    }
}
