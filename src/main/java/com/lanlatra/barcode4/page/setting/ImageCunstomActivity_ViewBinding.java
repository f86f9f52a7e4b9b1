/*
 * Binds ImageCunstomActivity's views and click handlers by id. It assigns the settings button,
 * page indicator and PDF view fields, and routes both the settings and OK buttons to
 * target.onClick. unbind undoes all of this exactly once.
 */
package com.lanlatra.barcode4.page.setting;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatra.barcode4.R;
import com.lanlatra.barcode4.config.XlabelActivity_ViewBinding;
import com.lanlatra.barcode4.widget.pdf.PdfPageListener;
import com.lanlatra.barcode4.widget.pdf.PdfView;

public class ImageCunstomActivity_ViewBinding extends XlabelActivity_ViewBinding {
    private ImageCunstomActivity target;

    private View setButtonView;
    private View txtOkView;

    public ImageCunstomActivity_ViewBinding(ImageCunstomActivity target) {
        // The window's decor view serves as the root for every id lookup.
        this(target, target.getWindow().getDecorView());
    }

    public ImageCunstomActivity_ViewBinding(final ImageCunstomActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.set, "field 'mSettingButton' and method 'onClick'");
        target.mSettingButton = Utils.castView(view, R.id.set, "field 'mSettingButton'", ImageView.class);
        setButtonView = view;
        // The debouncing listener drops rapid repeat taps before forwarding to onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mPageIndicator = Utils.findRequiredViewAsType(source, R.id.pageIndicator, "field 'mPageIndicator'", PdfPageListener.class);
        target.pdfView = Utils.findRequiredViewAsType(source, R.id.pdf_view, "field 'pdfView'", PdfView.class);
        // The OK button has no field on the activity; only its view is kept here so that unbind
        // can detach its listener.
        view = Utils.findRequiredView(source, R.id.txt_ok, "method 'onClick'");
        txtOkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ImageCunstomActivity target = this.target;
        // A second unbind call throws because target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSettingButton = null;
        target.mPageIndicator = null;
        target.pdfView = null;

        // Listeners are removed so the views stop holding references to the activity.
        setButtonView.setOnClickListener(null);
        setButtonView = null;
        txtOkView.setOnClickListener(null);
        txtOkView = null;

        super.unbind();
    }
}
