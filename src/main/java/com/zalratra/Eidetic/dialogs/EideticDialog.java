/*
 * Base dialog that applies the app's dialog theme and a full-screen window. It registers itself as
 * its own show and cancel listener, so subclasses override onShow or onCancel rather than setting
 * listeners.
 */
package com.zalratra.Eidetic.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.WindowManager;

import com.zalratra.Eidetic.R;

public class EideticDialog extends Dialog implements DialogInterface.OnShowListener,
                                                     DialogInterface.OnCancelListener {
    public EideticDialog(Context pContext) {
        super(pContext, R.style.AppTheme_Dialog);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                             WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Registering here means a caller who sets another listener replaces these hooks.
        setOnCancelListener(this);
        setOnShowListener(this);
    }

    @Override
    public void onShow(DialogInterface pDialog) {

    }

    @Override
    public void onCancel(DialogInterface pDialog) {

    }
}
