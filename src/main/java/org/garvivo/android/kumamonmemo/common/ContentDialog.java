/*
 * Dialog with a fixed frame whose inner area holds content supplied by the caller; tapping outside
 * the dialog cancels it.
 */
package org.garvivo.android.kumamonmemo.common;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import org.garvivo.android.kumamonmemo.R;

public class ContentDialog extends Dialog {

    private LinearLayout contentLayout;

    /**
     * The content view is set in the constructor, so setContent works before show is called.
     */
    public ContentDialog(Context context) {
        super(context, R.style.Garvivo_Dialog);
        this.setContentView(R.layout.garvivo_dialog);

        // garvivo_dialog must contain LayoutRoot as a LinearLayout, or this assignment fails.
        contentLayout = this.findViewById(R.id.LayoutRoot);
        this.setCanceledOnTouchOutside(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Earlier content is removed first, so each call leaves exactly one child view.
     */
    public void setContent(View view) {
        contentLayout.removeAllViews();
        contentLayout.addView(view);
    }
}
